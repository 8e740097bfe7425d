package app.texture;

import com.zenvilin.uppercomputer.min3d.core.Object3d;

import java.util.ArrayList;
import java.util.List;

import min3d.vos.Number3d;

/**
 * One object of a parsed model file: its faces, each a polygon given by indices into the parser's
 * vertex list. build() turns it into an Object3d.
 */
public class ParsedObject {
    private final ArrayList<int[]> faces = new ArrayList<>();

    /**
     * A polygon of three or more corners, as 0-based indices into the vertex list.
     */
    public void addFace(int[] corners) {
        if (corners.length >= 3) faces.add(corners);
    }

    /**
     * Splits each polygon into triangles fanning out from its first corner and gives every
     * triangle its own three vertices with the triangle's normal, so the faces are lit flat.
     * Returns null when there are no faces.
     */
    public Object3d build(List<Number3d> points) {
        int triangles = 0;
        for (int[] f : faces) {
            triangles += f.length - 2;
        }
        if (triangles == 0) return null;
        Object3d obj = new Object3d(triangles * 3, triangles);
        for (int[] f : faces) {
            for (int i = 1; i < f.length - 1; i++) {
                Number3d a = points.get(f[0]);
                Number3d b = points.get(f[i]);
                Number3d c = points.get(f[i + 1]);
                Number3d n = normal(a, b, c);
                short ia = obj.getMesh().addVertex(a, null, n, null);
                short ib = obj.getMesh().addVertex(b, null, n, null);
                short ic = obj.getMesh().addVertex(c, null, n, null);
                obj.addFace(ia, ib, ic);
            }
        }
        return obj;
    }

    /**
     * Unit normal of the triangle, facing the side from which its corners run anticlockwise.
     */
    private static Number3d normal(Number3d a, Number3d b, Number3d c) {
        float ux = b.x - a.x, uy = b.y - a.y, uz = b.z - a.z;
        float vx = c.x - a.x, vy = c.y - a.y, vz = c.z - a.z;
        Number3d n = new Number3d(uy * vz - uz * vy, uz * vx - ux * vz, ux * vy - uy * vx);
        float len = (float) Math.sqrt(n.x * n.x + n.y * n.y + n.z * n.z);
        if (len > 0) {
            n.x /= len;
            n.y /= len;
            n.z /= len;
        }
        return n;
    }
}
