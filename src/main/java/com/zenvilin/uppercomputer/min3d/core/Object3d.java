package com.zenvilin.uppercomputer.min3d.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import u8.ChildContainer;
import w8.Face;
import w8.ImageData;

/**
 * A 3D object of the scene: its position, rotation (degrees about x, y and z) and scale, and its
 * geometry - vertices with normals in a MeshData and triangles as three vertex indices each. The
 * renderer draws it in its colour, moved, turned and scaled in that order of reading.
 */
public class Object3d {
    private final Face position = new Face(0, 0, 0);
    private final Face rotation = new Face(0, 0, 0);
    private final Face scale = new Face(1, 1, 1);
    private final ImageData color = new ImageData(200, 200, 200, 255);

    private MeshData mesh;
    private ShortBuffer faces;
    private int faceCount;

    private ChildContainer parent;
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

    public Face getPosition() {
        return position;
    }

    public Face getRotation() {
        return rotation;
    }

    public Face getScale() {
        return scale;
    }

    public ImageData getColor() {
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

    public void setParent(ChildContainer parent) {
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
