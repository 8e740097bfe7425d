package com.zenvilin.uppercomputer.min3d.core;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import values.Light;
import min3d.vos.Color4;
import min3d.vos.CameraVo;

/**
 * Draws a scene with OpenGL ES 1.0 on a GLSurfaceView. On the first surface it sets the scene up
 * unless that was done already; each frame it lets the scene update, clears to the scene's clear
 * colour, sets the view from the scene's camera (kept by Scene under getSceneTree()), switches on
 * its lights, and draws every object moved, turned and scaled, groups with their children.
 */
public class SceneRenderer implements GLSurfaceView.Renderer {
    private final Scene scene;
    private GL10 gl;
    private float aspectRatio = 1f;

    public SceneRenderer(Scene scene) {
        this.scene = scene;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.gl = gl;
        if (!scene.isInitialized()) scene.init();
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glCullFace(GL10.GL_BACK);
        // Scaled objects keep unit normals for lighting.
        gl.glEnable(GL10.GL_NORMALIZE);
        // Lit faces take their colour from the current colour.
        gl.glEnable(GL10.GL_COLOR_MATERIAL);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.gl = gl;
        gl.glViewport(0, 0, width, height);
        aspectRatio = height == 0 ? 1f : (float) width / height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        this.gl = gl;
        scene.update();

        Color4 clear = scene.getCamera();
        gl.glClearColor(clear.r / 255f, clear.g / 255f, clear.b / 255f, clear.a / 255f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        CameraVo camera = scene.getSceneTree();
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        float half = camera.shortSideLength / 2f;
        // The short side of the near plane gets shortSideLength; the long side follows the aspect.
        float w = aspectRatio >= 1f ? half * aspectRatio : half;
        float h = aspectRatio >= 1f ? half : half / aspectRatio;
        gl.glFrustumf(-w, w, -h, h, camera.zNear, camera.zFar);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        GLU.gluLookAt(gl, camera.position.x, camera.position.y, camera.position.z,
                camera.target.x, camera.target.y, camera.target.z,
                camera.upAxis.x, camera.upAxis.y, camera.upAxis.z);

        setLights(gl);
        for (int i = 0; i < scene.getChildCount(); i++) {
            draw(gl, scene.getChild(i));
        }
    }

    private void setLights(GL10 gl) {
        LightList lights = scene.getLights();
        if (lights.size() == 0) {
            gl.glDisable(GL10.GL_LIGHTING);
            return;
        }
        gl.glEnable(GL10.GL_LIGHTING);
        for (int i = 0; i < LightList.MAX_LIGHTS; i++) {
            if (i >= lights.size()) {
                gl.glDisable(GL10.GL_LIGHT0 + i);
                continue;
            }
            Light light = lights.get(i);
            int id = GL10.GL_LIGHT0 + i;
            gl.glEnable(id);
            // w = 0: a directional light coming from the position's direction.
            gl.glLightfv(id, GL10.GL_POSITION, new float[]{light.position.x, light.position.y, light.position.z, 0f}, 0);
            gl.glLightfv(id, GL10.GL_AMBIENT, rgba(light.ambient), 0);
            gl.glLightfv(id, GL10.GL_DIFFUSE, rgba(light.diffuse), 0);
        }
    }

    private static float[] rgba(Color4 c) {
        return new float[]{c.r / 255f, c.g / 255f, c.b / 255f, c.a / 255f};
    }

    private void draw(GL10 gl, Object3d o) {
        gl.glPushMatrix();
        gl.glTranslatef(o.getPosition().x, o.getPosition().y, o.getPosition().z);
        gl.glRotatef(o.getRotation().x, 1, 0, 0);
        gl.glRotatef(o.getRotation().y, 0, 1, 0);
        gl.glRotatef(o.getRotation().z, 0, 0, 1);
        gl.glScalef(o.getScale().x, o.getScale().y, o.getScale().z);

        MeshData mesh = o.getMesh();
        if (mesh != null && o.getFaceCount() > 0) {
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mesh.getVertices().getBuffer());
            if (mesh.hasNormals()) {
                gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
                gl.glNormalPointer(GL10.GL_FLOAT, 0, mesh.getNormals().getBuffer());
            } else {
                gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
            }
            if (mesh.hasColors()) {
                gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
                gl.glColorPointer(4, GL10.GL_FLOAT, 0, mesh.getColors().getBuffer());
            } else {
                gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
                Color4 c = o.getColor();
                gl.glColor4f(c.r / 255f, c.g / 255f, c.b / 255f, c.a / 255f);
            }
            o.getFaces().position(0);
            gl.glDrawElements(GL10.GL_TRIANGLES, o.getFaceCount() * 3, GL10.GL_UNSIGNED_SHORT, o.getFaces());
        }
        if (o instanceof SceneContainer) {
            SceneContainer group = (SceneContainer) o;
            for (int i = 0; i < group.getChildCount(); i++) {
                draw(gl, group.getChild(i));
            }
        }
        gl.glPopMatrix();
    }

    /**
     * Uploads the bitmap as a texture on the GL thread's context and returns its GL name. Call on
     * the GL thread once the surface exists.
     */
    public int uploadTexture(Bitmap bitmap, boolean generateMipMap) {
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
        if (generateMipMap && gl instanceof GL11) {
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, GL10.GL_TRUE);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR_MIPMAP_LINEAR);
        } else {
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        }
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        return ids[0];
    }

    /**
     * Frees a texture made by uploadTexture.
     */
    public void deleteTexture(int textureName) {
        gl.glDeleteTextures(1, new int[]{textureName}, 0);
    }
}
