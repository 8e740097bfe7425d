package com.zenvilin.uppercomputer.min3d.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import min3d.interfaces.IObject3dContainer;
import min3d.vos.Number3d;
import min3d.vos.Color4;

/**
 * A 3D object of the scene: its position, rotation (degrees about x, y and z) and scale, and its
 * geometry - vertices with normals in a MeshData and triangles as three vertex indices each. The
 * renderer draws it in its colour, moved, turned and scaled in that order of reading.
 */
public class Object3d {
    private final Number3d position = new Number3d(0, 0, 0);
    private final Number3d rotation = new Number3d(0, 0, 0);
    private final Number3d scale = new Number3d(1, 1, 1);
    private final Color4 color = new Color4(200, 200, 200, 255);

    private MeshData mesh;
    private ShortBuffer faces;
    private int faceCount;

    private IObject3dContainer parent;
    private Scene scene;

    /**
     * An object with room for the given number of vertices (with normals) and triangles.
     */
    public Object3d(int maxVertices, int maxFaces) {
        mesh = new MeshData(maxVertices, false, true, false);
        faces = ByteBuffer.allocateDirect(maxFaces * 3 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
    }

    /**
     * An object without geometry of its own (a group).
     */
    protected Object3d() {
    }

    public Number3d getPosition() {
        return position;
    }

    public Number3d getRotation() {
        return rotation;
    }

    public Number3d getScale() {
        return scale;
    }

    public Color4 getColor() {
        return color;
    }

    public MeshData getMesh() {
        return mesh;
    }

    /**
     * Adds a triangle of three vertex indices, corners anticlockwise seen from the front.
     */
    public void addFace(short a, short b, short c) {
        faces.put(faceCount * 3, a);
        faces.put(faceCount * 3 + 1, b);
        faces.put(faceCount * 3 + 2, c);
        faceCount++;
    }

    ShortBuffer getFaces() {
        return faces;
    }

    int getFaceCount() {
        return faceCount;
    }

    public void setParent(IObject3dContainer parent) {
        this.parent = parent;
    }

    /**
     * The scene this object was added to, directly or through a group; null when it is in none.
     */
    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /**
     * Drops the geometry and takes the object out of its parent.
     */
    public void clear() {
        mesh = null;
        faces = null;
        faceCount = 0;
        if (parent != null) parent.removeChild(this);
    }
}
