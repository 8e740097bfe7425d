/*
 * Runs the camera scanning screen and handles each decoded QR text. onResume requests camera
 * permission, and a grant sets hasSurface. The next window focus then calls initView, which builds
 * a CameraManager, links the viewfinder and light manager, and opens the camera through
 * initCamera2 or, if there is no surface yet, through the surfaceCreated callback. initCamera2
 * creates the CaptureActivityHandler. handleDecode gives beep and vibration feedback for each
 * Result, and subclasses override it for their own routing. onPause stops the handler and closes
 * the camera, and onDestroy releases the beep player.
 */
package com.zenvilin.Zxing;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.zenvilin.Zxing.view.ViewfinderView;
import com.zenvilin.printtools.dialog.ImageAlertDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.Zxing.camera.CameraManager;

import com.zenvilin.Zxing.decode.CaptureActivityHandler;
import com.zenvilin.Zxing.decode.InactivityTimer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import app.ui.helper.DialogHelper;
import com.zenvilin.uppercomputer.utils.PermissionRequester;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Opens the camera, draws a viewfinder to help the user place the barcode,
 * gives feedback on a successful scan and handles the decoded result.
 */
public class CaptureActivity extends BaseActivity implements
        SurfaceHolder.Callback, View.OnClickListener {

    private SharedPreferences preferences;
    private static final String TAG = "CaptureActivity";
    CameraManager cameraManager;
    private CaptureActivityHandler decodeHandler;
    protected InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Set by the permission grant and by surfaceCreated, and cleared in surfaceDestroyed. When
     * true, initView opens the camera directly; when false, it waits for the surface callback, and
     * onPause removes that callback only in this case.
     */
    private boolean hasSurface;
    private boolean playBeep;
    private boolean vibrate;
    protected ViewfinderView viewfinderView;
    private TextView closeButton;
    private TextView statusTextView;
    private ImageAlertDialog loadingDialog;
    private TitleBarView titleBarView;
    private Map<DecodeHintType, ?> decodeHints;
    private Vector<BarcodeFormat> decodeFormats;
    /**
     * Holds a result that arrived while decodeHandler was null, so sendDecodeResult can post it
     * once the handler exists.
     */
    private Result lastResult;
    private String characterSet;
    private AmbientLightManager ambientLightManager;
    private PermissionRequester permissionManager;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qr_ex) {
            finish();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_qr;
    }

    @Override
    protected void init() {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        preferences = getSharedPreferences("remeber", Context.MODE_PRIVATE);
        titleBarView = (TitleBarView) findViewById(R.id.title_bar_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        closeButton = (TextView) findViewById(R.id.qr_ex);
        closeButton.setOnClickListener(this);
        statusTextView = (TextView) findViewById(R.id.textView2);

        titleBarView.setTvTitleText("扫一扫");

        titleBarView.setLeftOnClickListener(v -> onBackClicked(v));

        ambientLightManager = new AmbientLightManager(this);
        permissionManager = new PermissionRequester(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen rechecks the camera permission. A
        // denial hands off to DialogHelper.showMessageAndExit.
        permissionManager.requestPermissions(getString(R.string.dialog_permission_camera_prompt), new PermissionRequester.PermissionCallback() {
            @Override
            public void doAfterGrand(String... permission) {
                // Only marks readiness here; the camera is opened later from onWindowFocusChanged.
                hasSurface = true;
            }

            @Override
            public void doAfterDenied(String... permission) {
                DialogHelper.getInstance().showMessageAndExit(CaptureActivity.this, R.string.dialog_permission_miss_prompt, false);
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Focus without the flag does nothing, so the camera waits for the permission grant. Focus
        // changes after that call initView again, which returns early while the camera is open.
        if (hasFocus && hasSurface) {
            initView();
        }
    }

    private void initView() {
        // Repeated focus changes reach here, so only a closed or never-created camera gets a fresh
        // CameraManager.
        if (cameraManager != null && cameraManager.isOpen()) {
            return;
        }
        cameraManager = new CameraManager(getApplication());
        ambientLightManager.enable(cameraManager);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        try {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // With hasSurface true the holder is used at once. Otherwise this activity becomes the
            // surface callback and surfaceCreated opens the camera.
            if (hasSurface) {
                initCamera2(surfaceHolder);
            } else {
                // Install the callback and wait for surfaceCreated() to init
                // the
                // camera.
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }

            decodeFormats = null;
            characterSet = null;

            playBeep = true;
            AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Beeps only in normal ringer mode. Silent and vibrate modes clear playBeep before
            // initBeepSound, so no player is prepared and playFeedback skips the sound.
            if (audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false;
            }
            initBeepSound();
            vibrate = true;
        } catch (Exception e) {
            // Exceptions that escape the setup, such as the IllegalStateException thrown by
            // initCamera2 for a null holder, are only logged.
            Log.e(TAG, "initCamera Exception");
        }

    }

    @Override
    protected void onPause() {
        // Stops and drops the decode handler first, then releases the light sensor and the camera.
        // The null handler makes initCamera2 build a new one on the next open.
        if (decodeHandler != null) {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        ambientLightManager.disable();
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        // The callback is added only when no surface existed, so it is removed only in that case.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param rawResult The contents of the barcode.
     * @param barcode   A greyscale bitmap of the camera data which was decoded.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        String result = rawResult.toString().trim();
        inactivityTimer.onActivity();
        viewfinderView.drawResultBitmap(barcode);
        playFeedback();

        if (!TextUtils.isEmpty(result)) {
            // The map is never null but can be empty. For example, text with a space such as "a b"
            // fails URI parsing and gives an empty map, so HOST is null, the size check below
            // fails, and the error message is shown.
            Map<String, String> map = parseQueryParams(result);
            // 不是电梯信息链接，是普通二维码，走url创建和打开
            if (map == null || (map.get("HOST") != null && !"/qrcode/eleinfo.html".equals(map.get("PATH")))) {
                // For example, a web link with a host and the path /index.html opens here through
                // ACTION_VIEW; text without a host never takes this branch.
                Uri uri = Uri.parse(result);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();
                return;
            }
            // 电梯信息二维码
            if (map.size() > 0 && "/qrcode/eleinfo.html".equals(map.get("PATH")) && "1".equals(map.get("TYPE"))) {
                // Elevator codes need that path and biz=1, and their encrypted payload comes from
                // the para parameter.
                String DATA = map.get("DATA");
                if (!TextUtils.isEmpty(DATA)) {
                    try {
                        byte[] key = "AES_KEY_PLACEHOLDER".getBytes();
                        byte[] iv = "AES_IV_PLACEHOLDER".getBytes();
                        // Decodes the Base64 para value and decrypts it with AES in CTR mode using
                        // the fixed key and IV above. A failure is caught below and ends at the
                        // error message.
                        result = new String(EncryptUtils.decryptBase64AES(DATA.getBytes(), key, "AES/CTR/PKCS7Padding", iv));
                        // The plaintext must contain "elevatorId=" and be longer than those 11
                        // characters.
                        if (!result.contains("elevatorId=") || result.length() <= 11) {
                            showMessage("二维码信息有误");
                        } else {
                            // Treats the plaintext as a query string appended to the scanned host
                            // and path, so Uri can pull out the elevatorId value.
                            String elevatorId = Uri.parse("http://" + map.get("HOST") + map.get("PATH") + "?" + result).getQueryParameter("elevatorId");
                            if (TextUtils.isEmpty(elevatorId)) {
                                showMessage("二维码信息有误");
                            }
                        }
                        // Returns whether or not the id was found. The generic error below is
                        // reached only when DATA is empty, the type or path does not match, or
                        // decryption throws.
                        return;
                    } catch (Exception e) {
                    }
                }
            }
            showMessage("二维码信息有误");
        } else {
            showMessage("二维码无法识别");
        }
    }


    /**
     * java.net.URI checks the syntax and supplies host, path and raw query, while Android Uri
     * reads the v, client, biz and para parameters. On a syntax error the trace is printed and an
     * empty map is returned.
     */
    private Map<String, String> parseQueryParams(String text) {
        Map<String, String> map = new HashMap<>();
        try {
            URI uri = new URI(text);

            map.put("VERSION", Uri.parse(text).getQueryParameter("v"));
            map.put("CLIENT_TYPE", Uri.parse(text).getQueryParameter("client"));
            map.put("TYPE", Uri.parse(text).getQueryParameter("biz"));
            map.put("DATA", Uri.parse(text).getQueryParameter("para"));

            map.put("HOST", uri.getHost());
            map.put("PATH", uri.getPath());
            map.put("QUERY", uri.getQuery());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return map;
    }

    private void initCamera2(SurfaceHolder surfaceHolder) {

        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Creates the handler once per open cycle; onPause nulls it, so the next open builds a
            // fresh one with the current formats, hints and charset.
            if (decodeHandler == null) {
                decodeHandler = new CaptureActivityHandler(this, decodeFormats,
                        decodeHints, characterSet, cameraManager);
            }
            // Flushes any result stored in lastResult while no handler existed; if nothing is
            // stored, nothing is sent.
            sendDecodeResult(null, null);
        } catch (IOException ioe) {
            // I/O and runtime failures while opening the driver both show the camera permission
            // prompt through showMessageAndExit.
            DialogHelper.getInstance().showMessageAndExit(this, R.string.dialog_permission_camera_prompt, false);
            return;
        } catch (RuntimeException e) {
            DialogHelper.getInstance().showMessageAndExit(this, R.string.dialog_permission_camera_prompt, false);
            return;
        }
    }


    private void sendDecodeResult(final Bitmap barcode, final Result rawResult) {
        if (decodeHandler == null) {
            lastResult = rawResult;
        } else {
            // With a handler present, a new result replaces any stored one and is posted as a
            // decode_succeeded message carrying the Result. lastResult is cleared either way.
            if (rawResult != null) {
                lastResult = rawResult;
            }
            if (lastResult != null) {
                Message message = Message.obtain(decodeHandler,
                        R.id.decode_succeeded, lastResult);
                decodeHandler.sendMessage(message);
            }
            lastResult = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (holder == null) {
                Log.e(TAG,
                        "** WARNING ** surfaceCreated is null.");
            }
            // Opens the camera only on the first creation after hasSurface was false. initCamera2
            // also ignores the call if the camera is already open.
            if (!hasSurface) {
                hasSurface = true;
                initCamera2(holder);
            }
        } catch (Exception e) {
            Log.e(TAG, "surfaceCreated is Exception");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next initView install the callback and wait for a new
        // surface.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void resetViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    private void initBeepSound() {
        // Builds the player once. It stays null when beeping is off or the raw beep resource fails
        // to load.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    protected void playFeedback() {
        // Sound needs both playBeep and a prepared player. The 200 ms vibration depends only on
        // vibrate, which initView sets, and on a vibrator service being present.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200L);
            }
        }
    }

    private void showStatusText(String text) {
        statusTextView.setText(text);
        statusTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Entry point for subclasses and handleDecode; the text appears in the status view, which is
     * made visible.
     */
    protected void showMessage(String text) {
        showStatusText(text);
    }

    public Handler getDecodeHandler() {
        return decodeHandler;
    }

    private void onBackClicked(View v) {
        finish();
    }

}
