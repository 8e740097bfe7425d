/*
 * Shows a 3D OBJ model in a GLSurfaceView and turns it to follow the phone's orientation sensor.
 * init looks up the sensors and then builds the view: it configures the title bar and a three-stop
 * seek bar, creates a Scene and its SceneRenderer, registers both with Renderer, and attaches the
 * renderer to the GL view. The start button registers the sensor listeners. Orientation events
 * then set the model's absolute rotation, scaled by the seek-bar multiplier, and stop unregisters
 * the listeners and resets the rotation. Touch drags write volatile per-frame deltas that
 * updateScene adds to every scene child and then clears.
 */
package com.zenvilin.uppercomputer.modle.more.speed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.min3d.core.Object3d;
import com.zenvilin.uppercomputer.min3d.core.RendererActivity;
import com.zenvilin.uppercomputer.min3d.core.Scene;
import com.zenvilin.uppercomputer.min3d.core.SceneRenderer;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.zenvilin.uppercomputer.views.seekbar.SignSeekBar;

import java.util.ArrayList;
import java.util.List;

import interfaces.SceneHost;

import loader.ModelLoader;
import app.texture.Releasable;

import shared.Renderer;

import values.Light;

public class MagneticActivity extends BaseActivity implements SceneHost, View.OnClickListener, SensorEventListener {

    private static final String TAG = "---MagneticActivity";

    private SensorManager mSensorManager;
    private Sensor accelerometer;//加速度传感器
    private Sensor magnetic;//地磁场传感器
    private Sensor mOrig;
    /**
     * Three-element sensor readings that calculateOrientation combines into a rotation matrix.
     */
    private float[] accelerometerValues = new float[3];
    private float[] magneticFieldValues = new float[3];
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    /**
     * Whether a two-finger (tag2) or one-finger (tag1) drag already has an anchor point; cleared
     * on down, up and finger-count changes so a new gesture never moves from a stale anchor.
     */
    private boolean continue_tag2 = false;
    private boolean continue_tag1 = false;
    /**
     * Last anchor of the one-finger drag (xpos, ypos) and of the two-finger midpoint (xpos2,
     * ypos2), in view pixels.
     */
    private float xpos, ypos, xpos2, ypos2;


    public Scene scene;//场景的实例化对象



    private Object3d objModel;//obj模型
    public static int displayWidth;
    public static int displayHeight;
    @BindView(R.id.signseekbar)
    SignSeekBar signseekbar;
    @BindView(R.id.start_btn)
    Button startBtn;
    @BindView(R.id.stop_btn)
    Button stopBtn;

    /**
     * Pending changes from touch: onTouchEvent writes them, updateScene adds them once and resets
     * them to zero; volatile so the writes are visible to whichever thread runs updateScene.
     */
    private volatile float rotate_x = 0f;
    private volatile float rotate_z = 0f;
    private volatile float move_x = 0f;
    private volatile float move_z = 0f;
    private List<String> xData=new ArrayList<>();
    private List<String> yData=new ArrayList<>();
    private List<String> zData=new ArrayList<>();
    private Handler handler = new Handler();
    public enum State {NONE, SAVING, ERROR, DONE}

    protected GLSurfaceView _glSurfaceView;
    private Runnable runnable;

    protected GLSurfaceView glSurfaceView() {
        return _glSurfaceView;
    }

    private boolean _renderContinuously;
    /**
     * Created in initView and null before it; handed to the renderer through the SceneHost
     * getters.
     */
    protected Handler _initSceneHander;
    protected Handler _updateSceneHander;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_magnetic;
    }

    /**
     * Builds a rotation matrix from the stored accelerometer and magnetic readings, gets azimuth,
     * pitch and roll in radians, converts them to degrees and passes them on as pitch to x, roll
     * to y and azimuth to z.
     */
    private void calculateOrientation() {
        float[] values = new float[3];
        float[] R = new float[9];
        //调用getRotationMatrix()函数来获取旋转矩阵
        SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
        //调用getOrientation()函数来得到倾斜角度
        SensorManager.getOrientation(R, values);
        //利用Math.toDegrees()来将弧度转换为角度
        values[0] = (float) Math.toDegrees(values[0]);
        values[1] = (float) Math.toDegrees(values[1]);
        values[2] = (float) Math.toDegrees(values[2]);
        rotateScene(values[1], values[2], values[0]);
    }

    /**
     * Reads the default display's size into RendererActivity's static fields; does nothing when
     * the window service is unavailable.
     */
    public static void initDisplayInfo(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();// 得到显示屏
            RendererActivity.displayWidth = display.getWidth();
            RendererActivity.displayHeight = display.getHeight();
        }
    }

    private void initView() {
        _initSceneHander = new Handler();
        _updateSceneHander = new Handler();
        titleBarView.setTvTitleText("实时姿态角");
        titleBarView.setLeftOnClickListener(view -> finish());
        titleBarView.setIvRightImage(R.mipmap.icon_savetolocal);
        titleBarView.setRightOnClickListener(view -> {

        });
        // A range of 0 to 10 in two sections gives stops at 0, 5 and 10, and seekBySection makes
        // the thumb snap to them.
        signseekbar.getConfigBuilder()
                .min(0) //设置最小值
                .max(10) //设置最大值
                .sectionCount(2)
                .secondTrackColor(ContextCompat.getColor(this, R.color.white)) //左边部分seek滑过的颜色
                .trackColor(ContextCompat.getColor(this, R.color.theme)) //右边部分没有seek滑过的颜色
                .thumbColor(ContextCompat.getColor(this, R.color.theme))  //seek滑块的背景圆的颜色
                .hideThumbBorder() //将滑块的背景圆的颜色去掉圆边框
                .thumbIconColor(ContextCompat.getColor(this, R.color.white)) //seek滑块图标的颜色
                .hideSectionText() //将上面数字的显示去掉
                .seekBySection()
                .sectionTextPosition(2)
                .build();

        //进度条滑动监听
        signseekbar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Stop 0 maps to a multiplier of 1 rather than 0, so the lowest stop keeps the
                // sensor angle as it is instead of flattening every rotation to 0. Stops 5 and 10
                // multiply by themselves, and any other progress leaves multiNum as it was.
                switch (progress) {
                    case 0:
                        multiNum = 1;
                        break;
                    case 5:
                    case 10:
                        multiNum = progress;
                        break;
                }
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }
        });
        startBtn.setOnClickListener(this);
        stopBtn.setOnClickListener(this);

        //注册场景初始化回调接口
        Renderer.attachHost(this);
        //实例化场景
        scene = new Scene(this);
        //创建渲染器
        SceneRenderer r = new SceneRenderer(scene);
        //注册渲染器,用于渲染加载的模型
        Renderer.registerRenderer(r);
        _glSurfaceView = findViewById(R.id.gl_surfaceview);
        // The EGL config chooser must be set before setRenderer below, and setRenderMode only
        // works after it; GLSurfaceView fails if either order is reversed.
        glSurfaceViewConfig1();
        //初始化渲染器
        _glSurfaceView.setRenderer(r);
        _glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    private void rotate() {
    }

    /**
     * Factor applied to every sensor angle in rotateScene; the seek bar sets it to 1, 5 or 10.
     */
    private int multiNum = 1;

    @Override
    protected void init() {
        // Sensors are only looked up here; listening starts with the start button.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//获取加速度传感器

        magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);//获取地磁场传感器

        mOrig = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        initView();
    }

    public void onInitScene() {

    }

    /**
     * Adds one light, loads the raw OBJ resource named elevator, scales the loaded node by 2 on
     * every axis and adds it to the scene; until this runs objModel is null and rotateScene does
     * nothing.
     */
    @Override
    public void initScene() {
        //给场景添加一个灯光对象
        scene.getLights().add(new Light());
        //加载obj模型文件
        Releasable r = ModelLoader.load(ModelLoader.ModelType.OBJ, getResources(),
                getPackageName() + ":raw/elevator", true);
        r.release();
        //这里获取obj节点
        objModel = r.getScene();
        //对模型进行缩放操作
        objModel.getScale().x = 2;
        objModel.getScale().y = 2;
        objModel.getScale().z = 2;
        //最后添加在场景中
        scene.addChild(objModel);
    }

    public void onUpdateScene() {
    }

    @Override
    public Handler getInitSceneHandler() {
        return _initSceneHander;
    }

    @Override
    public Runnable getInitSceneRunnable() {
        return _initSceneRunnable;
    }

    /**
     * Handed to the renderer through the SceneHost getters; each runnable only calls the matching
     * onInitScene or onUpdateScene hook.
     */
    final Runnable _initSceneRunnable = () -> onInitScene();

    @Override
    public Handler getUpdateSceneHandler() {
        return _updateSceneHander;
    }

    @Override
    public Runnable getUpdateSceneRunnable() {
        return _updateSceneRunnable;
    }

    final Runnable _updateSceneRunnable = () -> onUpdateScene();

    /**
     * Stores the choice, then switches between drawing every frame and drawing only when a render
     * is requested.
     */
    public void renderContinuously(boolean b) {
        _glSurfaceView.setRenderMode((_renderContinuously = b) ? GLSurfaceView.RENDERMODE_CONTINUOUSLY : GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Sets the rotation absolutely rather than adding to it, so each sensor event replaces the x
     * and z turns made by a two-finger drag. Example: a pitch of 10° from onSensorChanged arrives
     * as x = -10 and, with multiNum 5, sets rotation.x to -50.
     */
    public void rotateScene(float x, float y, float z) {
        Log.e("xyz", x + "__" + y + "__" + z);
        Object3d model = objModel;
        // Sensor events can arrive before initScene has loaded the model.
        if (model == null) {
            return;
        }
        model.getRotation().x = (float) x * multiNum;
        model.getRotation().y = (float) y * multiNum;
        model.getRotation().z = (float) z * multiNum;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_btn:
                // Registers all three sensors at game rate with this activity as listener; only
                // orientation events change the model.
                mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);//注册加速度传感器
                mSensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_GAME);//注册磁场传感器
                mSensorManager.registerListener(this, mOrig, SensorManager.SENSOR_DELAY_GAME);
                break;
            case R.id.stop_btn:
                if (mSensorManager != null) {
                    mSensorManager.unregisterListener(this);
                }
                // Puts the model back to zero rotation on all three axes once listening has
                // stopped.
                rotateScene(0, 0, 0);
                break;
        }
    }

    protected void onCreateSetContentView() {
        setContentView(_glSurfaceView);
    }

    protected void glSurfaceViewConfig() {
        _glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        _glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    protected void glSurfaceViewConfig1() {
        _glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        _glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        _glSurfaceView.setZOrderOnTop(true);
    }

    @Override
    protected void onPause() {
        // Sensor listening stops while paused and onResume does not restart it, so the user must
        // press start again. GLSurfaceView's own onPause and onResume pause and restart its render
        // thread.
        if (mSensorManager != null)
            mSensorManager.unregisterListener(this);
        super.onPause();
        _glSurfaceView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        _glSurfaceView.onResume();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only orientation events are handled; accelerometer and magnetic events fall through the
        // switch. values[0..2] are azimuth, pitch and roll in degrees, each negated and passed as
        // x = -pitch, y = -roll, z = -azimuth.
        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                float[] values = sensorEvent.values;
                rotateScene(-values[1], -values[2], -values[0]);
                break;
        }
    }

    int count=0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and up end any drag, so the next move records a fresh anchor instead of jumping
        // from the old one.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            continue_tag1 = false;
            continue_tag2 = false;
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //第1根手指
            if (event.getPointerCount() == 1) {
                continue_tag2 = false;
                if (!continue_tag1) {
                    xpos = event.getX();
                    ypos = event.getY();
                    continue_tag1 = true;
                } else {
                    //根据滑动事件来更新gl视图的上下左右位置
                    float distance_x = event.getX() - xpos;
                    float distance_y = event.getY() - ypos;
                    xpos = event.getX();
                    ypos = event.getY();
                    // A hundred pixels of drag move the model one scene unit: a 50 px drag to the
                    // right gives move_x 0.5, and vertical drag maps to the z axis.
                    float pos_x_new = distance_x / 100;
                    float pos_y_new = distance_y / 100;
                    // Overwrites rather than adds, so only the last delta before the next
                    // updateScene is applied.
                    move_x = pos_x_new;

                    move_z = pos_y_new;
                }
            }
            //两根手指
            if (event.getPointerCount() == 2) {
                continue_tag1 = false;
                if (!continue_tag2) {
                    // Two-finger drags follow the midpoint of both pointers.
                    xpos2 = (event.getX(0) + event.getX(1)) / 2;
                    ypos2 = (event.getY(0) + event.getY(1)) / 2;
                    continue_tag2 = true;
                } else {
                    float distance_x = (event.getX(0) + event.getX(1)) / 2 - xpos2;
                    float distance_y = (event.getY(0) + event.getY(1)) / 2 - ypos2;

                    xpos2 = (event.getX(0) + event.getX(1)) / 2;
                    ypos2 = (event.getY(0) + event.getY(1)) / 2;
                    // Fifteen pixels of midpoint movement make one unit of rotation: moving the
                    // midpoint 30 px down sets rotate_x to 2, and horizontal movement turns the
                    // model about z.
                    rotate_z = distance_x / 15;
                    rotate_x = distance_y / 15;
                }
            }
            return true;
        } else {
            // Other actions, such as a second finger going down, pause the thread for 10 ms and
            // then go to the default handling.
            try {
                Thread.sleep(10);
            } catch (Exception e) {

            }
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void updateScene() {
        // Applies the pending touch deltas to every child of the scene; rotate_z is subtracted, so
        // its sign is reversed on the model.
        for (int i = 0; i < scene.getChildCount(); i++) {
            Object3d node = scene.getChild(i);
            node.getPosition().x += move_x;
            node.getPosition().z += move_z;
            node.getRotation().z += -rotate_z;
            node.getRotation().x += rotate_x;
        }
        // Clearing after applying makes each delta take effect once; without it the model would
        // keep drifting every frame.
        rotate_x = 0f;
        rotate_z = 0f;
        move_x = 0f;
        move_z = 0f;
    }
}
