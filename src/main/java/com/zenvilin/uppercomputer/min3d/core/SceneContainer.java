package com.zenvilin.uppercomputer.min3d.core;

import java.util.ArrayList;

import min3d.interfaces.IObject3dContainer;

/**
 * A group of 3D objects that moves, turns and scales as one: the renderer applies the group's
 * position, rotation and scale, then draws the children in it. A parsed model comes as one.
 */
public class SceneContainer extends Object3d implements IObject3dContainer {
    private final ArrayList<Object3d> children = new ArrayList<>();

    public SceneContainer() {
        super();
    }

    /**
     * A repeated add is ignored.
     */
    public void addChild(Object3d child) {
        if (children.contains(child)) return;
        children.add(child);
        child.setParent(this);
        child.setScene(getScene());
    }

    @Override
    public Object3d getChild(int index) {
        return children.get(index);
    }

    @Override
    public boolean removeChild(Object3d child) {
        if (!children.contains(child)) return false;
        child.setParent(null);
        child.setScene(null);
        return children.remove(child);
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    /**
     * The children follow the group into (or out of) a scene.
     */
    @Override
    public void setScene(Scene scene) {
        super.setScene(scene);
        for (Object3d child : children) {
            child.setScene(scene);
        }
    }
}
