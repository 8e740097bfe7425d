package com.zenvilin.uppercomputer.min3d.core;

import java.util.ArrayList;

import values.Light;

/**
 * The lights of a scene, at most eight (the number OpenGL ES always offers).
 */
public class LightList {
    public static final int MAX_LIGHTS = 8;
    private final ArrayList<Light> lights = new ArrayList<>();

    /**
     * Returns false when the list is full or already holds the light.
     */
    public boolean add(Light light) {
        if (lights.size() >= MAX_LIGHTS || lights.contains(light)) return false;
        return lights.add(light);
    }

    public Light get(int index) {
        return lights.get(index);
    }

    public int size() {
        return lights.size();
    }
}
