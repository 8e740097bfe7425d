package com.zenvilin.uppercomputer.min3d.core;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.config.ConfigApp;
import com.zenvilin.uppercomputer.modle.more.speed.JSDHandler;
import com.zenvilin.uppercomputer.utils.HexUtils;

import java.util.ArrayList;

import interfaces.SceneHost;

/**
 * A screen showing a 3D scene full-screen in a GLSurfaceView. It makes the scene and its renderer,
 * lets the subclass set the view up (glSurfaceViewConfig) and fill the scene (initScene), and keeps
 * the view paused and resumed with the screen.
 * <p>
 * Opened with a recorded attitude file (extra "name", and a "data" bundle holding the string lists
 * "xData", "yData" and "zData" of hex bytes, two bytes per value), it plays the file back: every
 * {@link #SAMPLE_PERIOD_MS} ms the next x, y and z values go to rotateScene, once through.
 * Opened without one while the acceleration box is connected, it shows the box live: on resume it
 * asks for the attitude stream (ANGLE_REALTIME) and hands each 8A2A frame's x, y and z angles
 * (signed 16-bit) to rotateScene; on pause it stops the stream (JSD_STOP).
 */
public class RendererActivity extends Activity implements SceneHost {
    /**
     * Time between two recorded samples, as the history screens count it.
     */
    public static final int SAMPLE_PERIOD_MS = 5;

    public static int displayWidth;
    public static int displayHeight;

    public Scene scene;
    protected GLSurfaceView glSurfaceview;

    private Handler initSceneHandler;
    private Handler updateSceneHandler;
    private final Runnable initSceneRunnable = this::onInitScene;
    private final Runnable updateSceneRunnable = this::onUpdateScene;

    private final Handler playHandler = new Handler();
    private final ArrayList<int[]> samples = new ArrayList<>();
    private int playIndex;
    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (playIndex >= samples.size()) return;
            int[] s = samples.get(playIndex++);
            rotateScene(s[0], s[1], s[2]);
            if (playIndex < samples.size()) playHandler.postDelayed(this, SAMPLE_PERIOD_MS);
        }
    };

    private boolean live;
    private final JSDHandler boxHandler = new JSDHandler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 5) return;
            String frame = HexUtils.bytesToHex(msg.getData().getByteArray("extra_data"));
            if (frame.length() >= 20 && frame.startsWith(ConfigApp.REPLY_ANGLE_DATA + "E0")) {
                rotateScene(HexUtils.parseHex(frame.substring(8, 12)), HexUtils.parseHex(frame.substring(12, 16)),
                        HexUtils.parseHex(frame.substring(16, 20)));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        displayWidth = dm.widthPixels;
        displayHeight = dm.heightPixels;
        initSceneHandler = new Handler();
        updateSceneHandler = new Handler();

        shared.Renderer.attachHost(this);
        scene = new Scene(this);
        SceneRenderer renderer = new SceneRenderer(scene);
        shared.Renderer.registerRenderer(renderer);

        glSurfaceview = new GLSurfaceView(this);
        glSurfaceViewConfig();
        glSurfaceview.setRenderer(renderer);
        glSurfaceview.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        setContentView(glSurfaceview);

        // The scene is filled here, on the UI thread, so its objects exist (and can be turned)
        // before the GL surface is up; the renderer then finds it set up.
        scene.init();
        readRecording(getIntent());
        if (!samples.isEmpty()) playHandler.post(playRunnable);
        live = getIntent().getStringExtra("name") == null && BaseApplication.getInstance().isConnected();
    }

    private void sendToBox(String command) {
        BaseApplication.getInstance().getBleService().writeData(command + HexUtils.checksum(command));
    }

    /**
     * Pairs of hex bytes joined into one unsigned 16-bit value per axis; the shortest axis decides
     * the number of samples and a lone last byte is left out.
     */
    private void readRecording(Intent intent) {
        if (intent == null || intent.getStringExtra("name") == null) return;
        Bundle bundle = intent.getBundleExtra("data");
        if (bundle == null) return;
        ArrayList<String> x = bundle.getStringArrayList("xData");
        ArrayList<String> y = bundle.getStringArrayList("yData");
        ArrayList<String> z = bundle.getStringArrayList("zData");
        if (x == null || y == null || z == null) return;
        int count = Math.min(x.size(), Math.min(y.size(), z.size())) / 2;
        for (int i = 0; i < count; i++) {
            samples.add(new int[]{
                    HexUtils.hexToInt(x.get(i * 2) + x.get(i * 2 + 1)),
                    HexUtils.hexToInt(y.get(i * 2) + y.get(i * 2 + 1)),
                    HexUtils.hexToInt(z.get(i * 2) + z.get(i * 2 + 1))});
        }
    }

    /**
     * Called before the renderer is set; the EGL configuration and surface format go here.
     */
    protected void glSurfaceViewConfig() {
    }

    /**
     * Called when the scene is set up: add lights and objects here.
     */
    @Override
    public void initScene() {
    }

    /**
     * Called on the GL thread before each frame.
     */
    @Override
    public void updateScene() {
    }

    /**
     * Called on the UI thread after initScene.
     */
    public void onInitScene() {
    }

    /**
     * Called on the UI thread after each updateScene.
     */
    public void onUpdateScene() {
    }

    /**
     * Called with each attitude sample, raw values of the x, y and z angles; subclasses turn their
     * model with it. The base screen has nothing of its own to turn.
     */
    public void rotateScene(int x, int y, int z) {
    }

    @Override
    public Handler getInitSceneHandler() {
        return initSceneHandler;
    }

    @Override
    public Runnable getInitSceneRunnable() {
        return initSceneRunnable;
    }

    @Override
    public Handler getUpdateSceneHandler() {
        return updateSceneHandler;
    }

    @Override
    public Runnable getUpdateSceneRunnable() {
        return updateSceneRunnable;
    }

    @Override
    protected void onResume() {
        super.onResume();
        glSurfaceview.onResume();
        if (live) {
            BaseApplication.getInstance().setJsdHandler(boxHandler);
            sendToBox(ConfigApp.ANGLE_REALTIME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        glSurfaceview.onPause();
        if (live) {
            sendToBox(ConfigApp.JSD_STOP);
            BaseApplication.getInstance().setJsdHandler(null);
        }
    }

    @Override
    protected void onDestroy() {
        playHandler.removeCallbacks(playRunnable);
        super.onDestroy();
    }
}
