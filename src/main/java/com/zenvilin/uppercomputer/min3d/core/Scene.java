package com.zenvilin.uppercomputer.min3d.core;

import android.util.Log;

import java.util.ArrayList;
import min3d.interfaces.IDirtyParent;
import min3d.interfaces.IObject3dContainer;
import min3d.vos.CameraVo;
import min3d.vos.Color4;
import min3d.vos.Color4Managed;
import min3d.vos.TextureFilter;

/**
 * Root of the scene tree. It holds the top-level objects, the camera, the lights and the render
 * settings. Its children are reached by index through getChild() and counted through
 * getChildCount().
 */
public class Scene implements IObject3dContainer, IDirtyParent {
    private CameraVo sceneTree;
    /*摄像机*/
    private Color4Managed camera;
    /*子场景集合*/
    private ArrayList<Object3d> children = new ArrayList<>();
    private boolean initialized;
    private interfaces.SceneHost sceneHost;
    private LightList lights;//光源
    /*设置的背景颜色*/
    private Color4 backgroundColor;
    /*近裁剪平面距离*/
    private float nearClip;
    /*远裁剪平面距离*/
    private float farClip;
    private TextureFilter filter;
    private boolean debugMode;

    //需要一个整体场景管理主机的主机类
    public Scene(interfaces.SceneHost host) {
        sceneHost = host;
        lights = new LightList();
        backgroundColor = new Color4(255, 255, 255, 255);
        // Defaults: opaque white background, clip range 0 to 10 and linear texture filtering.
        nearClip = 0;
        farClip = 10;
        filter = TextureFilter.LINEAR;
        debugMode = false;
    }

    /**
     * Visits every object from the last index down to the first and clears it. It recurses into
     * groups so the whole tree is covered.
     */
    private void updateChildren(IObject3dContainer container) {
        for (int i = container.getChildCount() - 1; i >= 0; --i) {
            Object3d child = container.getChild(i);
            child.clear();
            if (child instanceof SceneContainer) {//如果是组
                SceneContainer g = (SceneContainer) child;
                //递归处理整棵树
                updateChildren(g);
            }
        }
    }

    @Override
    public Object3d getChild(final int index) {
        return children.get(index);
    }

    @Override
    public void onDirty() {

    }

    /**
     * Clears both back-references before removing the child. Returns false if it was not a child
     * here.
     */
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
     * A repeated add is ignored, so an object appears at most once and its back-references are set
     * once.
     */
    public void addChild(Object3d child) {
        if (children.contains(child)) return;
        //添加子场景
        children.add(child);
        child.setParent(this);
        child.setScene(this);
    }

    public Color4Managed getCamera() {
        return camera;
    }

    public CameraVo getSceneTree() {
        return sceneTree;
    }

    ArrayList<Object3d> getChildren() {
        return children;
    }

    public Color4 getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public float getFarClip() {
        return farClip;
    }

    public float getNearClip() {
        return nearClip;
    }

    public TextureFilter getFilter() {
        return filter;
    }

    /**
     * Order matters. reset() creates the camera that getCamera() uses below, and initScene() fills
     * the freshly emptied scene before the init runnable is posted.
     */
    void init() {
        Log.i("Min3D", "Scene.init()");
        //场景初始化
        reset();
        sceneHost.initScene();//调用场景主机的初始化场景(方法)
        getCamera().setAll(0L);
        //post the runnable
        sceneHost.getInitSceneHandler().post(sceneHost.getInitSceneRunnable());
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public LightList getLights() {
        return lights;
    }

    /**
     * Visits the existing children before the list is replaced. It then builds a new tree, camera
     * and lights, and marks the scene initialized.
     */
    public void reset() {
        updateChildren(this);
        //更新一个children集合
        children = new ArrayList<>();
        sceneTree = new CameraVo();
        //更新一个摄像机
        camera = new Color4Managed(0, 0, 0, 255, this);
        //更新一个灯光的集合
        lights = new LightList();
        //设置这个scene的初始化状态
        setInitialized(true);
    }

    //内部的更新
    void update() {
        //场景更新
        sceneHost.updateScene();
        // post the runnable
        sceneHost.getUpdateSceneHandler().post(sceneHost.getUpdateSceneRunnable());
    }
}
