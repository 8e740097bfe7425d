/*
 * Stores a mesh's per-vertex data: positions always, and texture coordinates, normals and colors
 * only when their flag is set. The sized constructor allocates only the flagged lists, while the
 * list-taking constructor adopts the given lists and derives the flags from them. addVertex
 * appends to every present list in one step, so one index addresses the same vertex in each list.
 * clone copies the lists and rebuilds the mesh through the list-taking constructor.
 */
package com.zenvilin.uppercomputer.min3d.core;

import min3d.vos.Number3d;
import min3d.vos.Uv;
import min3d.vos.Color4;

public class MeshData {
    private ElementList vertices;
    private ColorList colors;
    private Vector2Buffer uvs;
    private ElementList normals;
    private boolean hasColors;
    private boolean hasUvs;
    private boolean hasNormals;

    /**
     * The Boolean flags are unboxed into the fields. Lists for unset flags stay null, and their
     * getters return null.
     */
    public MeshData(int initialSize, Boolean hasUVSs, Boolean hasNormals, Boolean hasColors) {
        vertices = new ElementList(initialSize);
        this.hasUvs = hasUVSs;
        this.hasNormals = hasNormals;
        this.hasColors = hasColors;
        if (this.hasUvs) {
            uvs = new Vector2Buffer(initialSize);
        }
        if (this.hasNormals) {
            //顶点法线
            normals = new ElementList(initialSize);
        }
        if (this.hasColors) {
            //顶点颜色List
            colors = new ColorList(initialSize);
        }
    }

    /**
     * Flags are derived from the lists. A list that is null, or whose size() is 0, counts as
     * absent.
     */
    public MeshData(ElementList vertices, Vector2Buffer uvs, ElementList normals, ColorList colors) {
        this.vertices = vertices;
        this.uvs = uvs;
        this.normals = normals;
        this.colors = colors;
        hasUvs = (uvs != null && uvs.getCount() > 0) ? true : false;
        hasNormals = (this.normals != null && this.normals.size() > 0) ? true : false;
        hasColors = (this.colors != null && this.colors.size() > 0) ? true : false;
    }

    /**
     * Arguments for absent lists are ignored and may be null. The result is the new vertex's index
     * narrowed to short, so the third call returns 2. Indices above 32767 wrap to negative values.
     */
    public short addVertex(Number3d v, Uv u, Number3d n, Color4 c) {
        vertices.add(v);
        if (hasUvs) uvs.add(u);
        if (hasNormals) normals.add(n);
        if (hasColors) colors.add(c);
        return (short) (vertices.size() - 1);
    }

    @Override
    public MeshData clone() {
        // Flags are recomputed from the copies. A mesh created with UVs enabled but no vertices
        // added therefore clones with hasUvs false, because its UV count is 0.
        return new MeshData(vertices.clone(),
                uvs != null ? uvs.clone() : null,
                normals != null ? normals.clone() : null,
                colors != null ? colors.clone() : null);
    }

    ColorList getColors() {
        return colors;
    }

    public boolean hasColors() {
        return hasColors;
    }

    public boolean hasNormals() {
        return hasNormals;
    }

    public boolean hasUvs() {
        return hasUvs;
    }

    ElementList getNormals() {
        return normals;
    }

    public void setNormals(float[] normals) {
        this.normals.overwrite(normals);
    }

    public void setVertices(float[] vertices) {
        this.vertices.overwrite(vertices);
    }

    ElementList getVertices() {
        return vertices;
    }

    public int getVertexCount() {
        return vertices.size();
    }

    Vector2Buffer getUvs() {
        return uvs;
    }
}
