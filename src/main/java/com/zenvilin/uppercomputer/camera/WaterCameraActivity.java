/*
 * Runs a portrait, full-screen capture screen on the legacy Camera API, drawing a preview into a
 * SurfaceView under a date, time, user name and address overlay. The camera is opened from onStart
 * and surfaceCreated, previewed once the surface reports a size, and released from
 * surfaceDestroyed or onDestroy. A capture tap sets preview size, picture size and flash.
 * PictureTakenCallback then turns the JPEG upright, saves it through PhotoSaver and opens
 * ViewPhotoActivity with the overlay text for a result. When that screen returns RESULT_OK this
 * one forwards the data and closes.
 */
package com.zenvilin.uppercomputer.camera;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.zenvilin.uppercomputer.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.ui.helper.CacheStore;

import map.LocationHelper;
import map.OnLocationChangedListener;

@SuppressWarnings("deprecation")
public class WaterCameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Request code for ViewPhotoActivity; onActivityResult forwards data only for this code.
     */
    private final int requestCode = 1001;
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private int cameraId;
    private int screenHeight;
    private int screenWidth;
    private RelativeLayout takePicLayout;
    private TextView timeView;
    private TextView userNameView;
    private TextView addressView;
    private Button backButton;
    private Intent intent;
    /**
     * Set once in initData when the screen opens, not at the shutter. It drives the date and time
     * text and is passed as a string to PhotoSaver and ViewPhotoActivity, so every shot from one
     * visit carries the same value.
     */
    private long captureTime = 0L;
    private TextView dateView;
    private String dateText = "";
    private String timeText = "";
    private String addressText = "";
    private String userNameText = "";
    private ImageView flashView;
    private SurfaceView surfaceView;
    /**
     * 0 off, 1 auto, 2 torch; reloaded from CacheStore in onResume and saved on every flash tap.
     */
    private int flashMode = 1;
    private AMapLocationClient locationClient = null;
    /**
     * Time of the last accepted shutter tap, used for the two-second guard.
     */
    private long lastCaptureTime = 0;
    private CameraHandler handler = new CameraHandler();
    private Camera.AutoFocusCallback autoFocusCallback = (success, cam) -> onAutoFocus(success, cam);
    /**
     * Updates both the field, which later goes into the extras, and the view; failed fixes leave
     * the address empty.
     */
    OnLocationChangedListener locationListener = new OnLocationChangedListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null && location.getErrorCode() == 0) {
                addressText = location.getAddress();
                addressView.setText(addressText);
            }
        }
    };

    /**
     * FEATURE_CAMERA reports a back-facing camera; when it is false, onStart skips opening one.
     */
    private boolean hasCamera(Context context) {
        PackageManager packageManage = context.getPackageManager();
        boolean hasCamera = packageManage.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        return hasCamera;
    }

    private void stopLocationClient() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void bindViews() {
        surfaceView = (SurfaceView) findViewById(R.id.sfv_camera);
        takePicLayout = (RelativeLayout) findViewById(R.id.btn_takePic);
        timeView = (TextView) findViewById(R.id.tv_time);
        userNameView = (TextView) findViewById(R.id.tv_username);
        addressView = (TextView) findViewById(R.id.tv_address);
        dateView = (TextView) findViewById(R.id.tv_date);
        flashView = (ImageView) findViewById(R.id.iv_flash);
        backButton = (Button) findViewById(R.id.imgvBtn_back);
    }

    private void onTakePicClick(View view) {
        if (camera == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Ignore repeated taps within two seconds
        if ((now - this.lastCaptureTime) < 2000) {
            return;
        }
        // Only accepted taps move the mark: with taps at 10000 ms and 11500 ms the mark stays at
        // 10000, so a tap at 12000 ms passes because 2000 is not below 2000.
        this.lastCaptureTime = now;
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size suitable = chooseBestPreviewSize(sizes, screenWidth, screenHeight);
        parameters.setPreviewSize(suitable.width, suitable.height);
        // Picture size is set to the chosen preview size when the camera supports it, so the
        // saved photo has the preview's dimensions.
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        // contains relies on Camera.Size equality, which compares width and height.
        if (pictureSizes != null && pictureSizes.contains(suitable)) {
            parameters.setPictureSize(suitable.width, suitable.height);
        }
        // Any other flashMode value leaves the flash setting as it was; mode 2 uses torch, which
        // lights continuously instead of firing at capture.
        switch (flashMode) {
            case 0:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                break;
            case 1:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case 2:
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                break;
        }
        camera.setParameters(parameters);
        // Parameters are applied before takePicture so size and flash affect this shot; the JPEG
        // arrives in PictureTakenCallback.
        camera.takePicture(null, null, new PictureTakenCallback(this));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFlashClick(View view) {
        // Cycles off, auto, on and back to off, keeping the icon in step and saving the new mode
        // at once.
        switch (flashMode) {
            case 0:
                flashMode = 1;
                flashView.setImageResource(R.mipmap.camera_flash_auto);
                break;
            case 1:
                flashMode = 2;
                flashView.setImageResource(R.mipmap.camera_flash_on);
                break;
            case 2:
                flashMode = 0;
                flashView.setImageResource(R.mipmap.camera_flash_off);
                break;
        }
        saveFlashMode(flashMode);
    }

    private static void onAutoFocus(boolean success, Camera cam) {
    }

    /**
     * Returns a new bitmap turned by alpha degrees with filtering and leaves the source as it is;
     * turning 4000 by 3000 by 90 gives 3000 by 4000.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int alpha) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(alpha);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    private void openCamera() {
        // Records the camera's info, then opens and previews only when the id is the back camera;
        // Camera.open() without an id opens the first back-facing camera. The preview surface is
        // attached later by startPreview2.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        cameraInfo = info;
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            camera = Camera.open();
            camera.startPreview();
        }

    }

    private void startPreview2(Camera camera, SurfaceHolder holder) {
        // 90 degrees turns the landscape sensor image upright for this portrait-locked screen.
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // A failed attach is only printed; startPreview is still called.
            e.printStackTrace();
        }
        camera.startPreview();
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    private void initData() {
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The one-shot request answers through locationListener, which fills the address field and
        // view.
        LocationHelper.requestSingleLocation(this, locationClient, locationListener);

        surfaceView.setFocusable(true);
        surfaceHolder = surfaceView.getHolder();
        // Camera preview surfaces needed push buffers on old platform levels; newer levels set the
        // type automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // This callback later opens the camera in surfaceCreated and starts the preview in
        // surfaceChanged.
        surfaceHolder.addCallback(this);

        captureTime = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd E");
        dateText = dateFormat.format(captureTime);
        dateView.setText(dateText);

        // 24-hour clock, so 2:05 pm shows as 14:05.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timeText = timeFormat.format(captureTime);
        timeView.setText(timeText);
        Intent intent = getIntent();
        if (null != intent) {
            // The field is kept because PictureTakenCallback reuses this same intent to launch
            // ViewPhotoActivity, so user_name travels with it.
            this.intent = intent;
            userNameText = intent.getStringExtra("user_name");
            userNameView.setText(userNameText);
        }
        this.cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    private void initListener() {
        takePicLayout.setOnClickListener((v) -> onTakePicClick(v));
        backButton.setOnClickListener((v) -> onBackClick(v));
        flashView.setOnClickListener((v) -> onFlashClick(v));
        surfaceView.setOnTouchListener(new AutoFocusTouchListener());
    }

    public int getSavedFlashMode() {
        // Defaults to 1 (auto) when nothing has been stored yet.
        int value = CacheStore.getInstance().getInt("camera_flash_mode_key", 1);
        return value;
    }

    /**
     * Looks for a size that equals the screen with width and height swapped. With a 1080 by 2340
     * screen, a 2340 by 1080 size is picked. If none matches, the loop ends with index equal to
     * the list size and the first entry is used; an empty list makes get(0) throw.
     */
    public Camera.Size chooseBestPreviewSize(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
        int index = 0;
        // Preview sizes are reported in landscape, so they are matched against the swapped screen size
        for (Camera.Size size : sizes) {
            if (size.height == screenWidth && size.width == screenHeight) {
                break;
            }
            index++;
        }
        // No exact match: fall back to the first supported size
        if (index == sizes.size()) {
            index = 0;
        }
        Camera.Size bestSize = sizes.get(index);
        return bestSize;
    }


    public void saveFlashMode(int flashMode) {
        CacheStore.getInstance().putInt("camera_flash_mode_key", flashMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK. Any OK result closes this screen, but data is forwarded only for this
        // screen's request code; any other result code leaves the camera screen open for another
        // shot.
        if (-1 == resultCode) {
            if (requestCode == this.requestCode) {
                setResult(-1, data);
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager != null) {
            // The screen size feeds chooseBestPreviewSize; if the window manager is null both stay
            // 0, nothing matches and the first supported size is used.
            screenWidth = mWindowManager.getDefaultDisplay().getWidth();
            screenHeight = mWindowManager.getDefaultDisplay().getHeight();
        }
        setContentView(R.layout.activity_water_camera);
        // Views must be bound before initData writes to them and registers the surface callback,
        // and before initListener attaches handlers.
        bindViews();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Releases any camera still held; surfaceDestroyed may already have cleared it.
        if (null != camera) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        stopLocation();
        stopLocationClient();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on each resume so the icon matches the stored mode; a stored value outside 0 to 2
        // leaves the icon unchanged.
        flashMode = getSavedFlashMode();
        switch (flashMode) {
            case 0:
                flashView.setImageResource(R.mipmap.camera_flash_off);
                break;
            case 1:
                flashView.setImageResource(R.mipmap.camera_flash_auto);
                break;
            case 2:
                flashView.setImageResource(R.mipmap.camera_flash_on);
                break;
        }
    }

    @Override
    protected void onStart() {
        // Opens only when no camera is held; surfaceCreated also opens one by id and stores it in
        // the same field.
        if (hasCamera(this) && camera == null) {
            openCamera();
        }
        super.onStart();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if (camera != null) {
            // The preview is restarted on every size change, using the activity's own holder
            // field.
            startPreview2(camera, surfaceHolder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(cameraId);
            Camera.getCameraInfo(cameraId, cameraInfo);
        } catch (Exception e) {
            // Failures are only printed; a null camera makes later taps return early.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (null != camera) {
            // Clearing the field makes onTakePicClick return early and onDestroy skip a second
            // release.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private class CameraHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    }

    private class AutoFocusTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every touch event, whether down, move or up, requests focus; a missing camera throws
            // inside the try and is only printed. Returning false leaves the event unconsumed.
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    class PictureTakenCallback implements Camera.PictureCallback {
        private Activity activity;

        private PictureTakenCallback(Activity context) {
            this.activity = context;
        }

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The JPEG bytes are decoded and turned 90 degrees to match the portrait preview
            // before saving.
            Bitmap raw = BitmapFactory.decodeByteArray(data, 0, data.length);
            Bitmap bitmap = rotateBitmap(raw, 90);
            String filePath = PhotoSaver.savePhoto(WaterCameraActivity.this, null, String.valueOf(captureTime), bitmap, false, handler);
            // A null or empty returned path counts as a failed capture.
            if (null != filePath && filePath.length() > 0) {
                // Retargets the intent kept from initData, so the user_name extra it already
                // carries reaches ViewPhotoActivity along with the new extras.
                intent.setClass(activity, ViewPhotoActivity.class);
                intent.putExtra("pic_path", filePath);
                intent.putExtra("cur_date", dateText);
                intent.putExtra("cur_address", addressText);
                intent.putExtra("cur_time", timeText);
                intent.putExtra("cur_time_millis", captureTime);
                activity.startActivityForResult(intent, requestCode);
            } else {
                Toast.makeText(activity, "拍照失败", Toast.LENGTH_SHORT).show();
                // On failure, the camera handed to this callback is stopped, released and cleared.
                camera.stopPreview();
                camera.release();
                WaterCameraActivity.this.camera = null;
            }
        }
    }
}
