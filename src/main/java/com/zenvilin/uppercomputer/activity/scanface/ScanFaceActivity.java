/*
 * Takes one front-camera photo, uploads it, and then either registers it as the user's face or has
 * the server verify it, returning a result to the caller. init starts an endless scan-line
 * animation and requests the camera provider. Once the camera is bound, a picture is taken after 5
 * seconds and saved to a per-user cache file. On save, a loading popup appears and the file is
 * uploaded; uploadHandler then routes to uploadFace for type 'add' or verifyFace for 'scan'.
 * verifyFace records faceMatched and deletes the uploaded object, and verifyHandler finishes 2
 * seconds later with RESULT_OK on a match or code 1001 otherwise.
 */
package com.zenvilin.uppercomputer.activity.scanface;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import app.ui.helper.CacheStore;
import app.ui.helper.DialogHelper;

import com.zenvilin.uppercomputer.aliyun.ImageUploader;
import com.zenvilin.uppercomputer.aliyun.ObjectDeleter;
import com.zenvilin.uppercomputer.aliyun.OssClientFactory;

public class ScanFaceActivity extends BaseActivity {

    /**
     * handleIntent overwrites these defaults whenever an intent exists. from becomes null when its
     * extra is absent, while type keeps its default.
     */
    private String type = "scan";
    private String from = "action";
    /**
     * Set in initCamera. It is read in bindCameraWhenReady, which runs only after the future
     * completes, so get() there does not block.
     */
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Null until bindCamera runs. takePicture is scheduled only from bindCamera, so it always sees
     * the built use case.
     */
    private ImageCapture imageCapture;
    /**
     * Object key of the uploaded photo, set in onImageSaved before the upload starts. The server
     * requests send it, and the delete step removes the object by it.
     */
    private String faceImagePath;
    /**
     * Created lazily when the first picture is saved, starting in state 3 for 'add' and state 0
     * for any other type.
     */
    private PopupScanFaceLoading loadingPopup;
    private ValueAnimator scanAnimator;
    /**
     * Both handlers are built with the activity, on the thread that creates it, so upload and
     * delete completion messages are handled on that thread.
     */
    private final Handler uploadHandler = new Handler(this::handleUploadMessage);
    private final Handler verifyHandler = new Handler(this::handleVerifyMessage);
    /**
     * Written only in verifyFace's code-2 success branch. It stays false on any other code or on
     * failure, so those paths end with result 1001.
     */
    private boolean faceMatched;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_scan_face;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            String extraType = intent.getStringExtra("type");
            if (extraType != null) type = extraType;
            from = intent.getStringExtra("from");
        }
    }

    @Override
    protected void init() {
        // Back exits with RESULT_CANCELED. ScanFacePrepareActivity's onScanResult does not act on
        // that code, so it stays open.
        findViewById(R.id.fl_back).setOnClickListener(view -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        // The animation starts before the camera, so the scan line moves while the provider is
        // still loading.
        startScanAnimation();
        initCamera();
    }

    private void initCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor because bindCamera looks up views and binds
        // CameraX use cases, and both need the main thread.
        cameraProviderFuture.addListener(this::bindCameraWhenReady,
                ContextCompat.getMainExecutor(this));
    }

    private void bindCamera(ProcessCameraProvider cameraProvider) {
        PreviewView previewView = findViewById(R.id.sv_surface);
        Preview preview = new Preview.Builder().build();

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build();

        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        ImageCapture.Builder builder = new ImageCapture.Builder();
        imageCapture = builder.setCaptureMode(1).build();

        // Binding to this activity's lifecycle lets CameraX stop the camera when the activity is
        // destroyed.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
        // Exactly one picture is taken, 5000 ms after binding; nothing schedules another.
        new Handler().postDelayed(this::takePicture, 5000); // 延迟5秒
    }

    private void takePicture() {
        // onImageSaved rebuilds the same per-user path for the upload. A later capture overwrites
        // this file.
        File file = new File(getImagePath());
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture
                .OutputFileOptions.Builder(file).build();

        imageCapture.takePicture(
                outputFileOptions, ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                        // The popup's state follows type: 3 for 'add', and 0 for any other type,
                        // including 'scan'. The null checks keep an existing popup with whatever
                        // state it already has.
                        if (type.equals("add")) {
                            if (loadingPopup == null) {
                                loadingPopup = new PopupScanFaceLoading(mActivity, 3);
                            }
                        }
                        else {
                            if (loadingPopup == null) {
                                loadingPopup = new PopupScanFaceLoading(mActivity, 0);
                            }
                        }
                        DialogHelper.getInstance().showPopupView(mActivity, loadingPopup);
                        // 上传识别照片
                        faceImagePath = getOssImageKey();
                        ImageUploader.getInstance()
                                .uploadFile(getImagePath(), faceImagePath, OssClientFactory.getInstance().bucketFor("oss_image"), uploadHandler);

                    }

                    @Override
                    public void onError(ImageCaptureException e) {
                        Log.e("camera_log", Objects.requireNonNull(e.getMessage()));
                        ToastUtils2.showToastText("获取图片失败，请稍后再试");
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }
        );
    }

    private void startScanAnimation() {
        ImageView ivScanLine = findViewById(R.id.iv_scan_anim);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivScanLine.getLayoutParams();
        params.topMargin = 0; // 设置初始位置为顶部
        ivScanLine.setLayoutParams(params);

        // The animator drives a 0-to-1 fraction over 5000 ms and repeats until onDestroy cancels
        // it.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        scanAnimator = animator;
        animator.setDuration(5000); // 5秒
        animator.setRepeatCount(ValueAnimator.INFINITE); // 循环播放
        animator.addUpdateListener(animation -> {
            float val = (float) animation.getAnimatedValue();
            updateScanLine(params, ivScanLine, val);
        });
        animator.start();
    }

    private void updateScanLine(ViewGroup.MarginLayoutParams params, ImageView ivScanLine, float val) {
        // The fraction scales the full display height. For example, val 0.5 on a 2000-pixel-high
        // display gives topMargin 1000. The same params object is reassigned on every frame so the
        // layout is requested again.
        params.topMargin = (int) (val * getResources().getDisplayMetrics().heightPixels);
        ivScanLine.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingPopup();
        // Without this cancel, the infinite animator would keep updating the scan line after the
        // activity is destroyed.
        if (scanAnimator != null) scanAnimator.cancel();
        super.onDestroy();
    }

    private void dismissLoadingPopup() {
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }

    private String getImagePath() {
        String userId = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("userId");
        // The file name depends on the 'userId' preference; for example, userId 42 gives the cache
        // directory path followed by /scan_42.jpg.
        return getCacheDir() + "/scan_" + userId + ".jpg";
    }

    private String getOssImageKey() {
      return OssClientFactory.getInstance().buildObjectKey("oss_image");
    }

    private boolean handleUploadMessage(Message msg) {
        // what == 1 signals a finished upload, and any other value ends the activity with
        // RESULT_CANCELED. After a successful upload, a type other than 'add' or 'scan' starts no
        // request.
        if (msg.what == 1) {
            if (type.equals("add"))
                uploadFace();
            else if (type.equals("scan")) {
                verifyFace();
            }

        }
        else {
            ToastUtils2.showToastText("获取图片失败，请稍后再试");
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
        return true;
    }

    private boolean handleVerifyMessage(Message msg) {
        // The message content is ignored; only faceMatched decides the result. The 2000 ms delay
        // keeps the popup's success or failure state on screen before the activity finishes.
        if (faceMatched) {
            new Handler().postDelayed(()-> {
                setResult(Activity.RESULT_OK);
                finish();
            }, 2000);
        }
        else {
            new Handler().postDelayed(this::returnToPrevious, 2000);
        }
        return true;
    }

    private void returnToPrevious() {
        // ScanFacePrepareActivity maps 1001 to RESULT_CANCELED and finishes itself in turn.
        setResult(1001);
        finish();
    }

    private void bindCameraWhenReady() {
        try {
            // get() on a completed future returns at once. It throws if provider creation failed,
            // and that case ends the activity with RESULT_CANCELED.
            bindCamera(cameraProviderFuture.get());
        } catch (ExecutionException | InterruptedException e) {
            Log.e("camera_log", "camera provider unavailable", e);
            ToastUtils2.showToastText("获取图片失败，请稍后再试");
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }
    /**
     * Sends the stored object key as 'faceImage'. Code 2 shows a toast and finishes with
     * RESULT_CANCELED, which ScanFacePrepareActivity ignores. Any other code shows the error
     * message and keeps this activity open.
     */
    private void uploadFace() {
        BaseMap map = new BaseMap();
        map.put("faceImage", faceImagePath);

        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        baseNetUtils.postDate("http://api.example/v1/accountLog/updateFace", map, new DateCallBack<String>() {
            @Override
            public void onSuccess(int code, String o) {
                super.onSuccess(code, o);
                if (code == 2) {
                    ToastUtils2.showToastText("上传成功");
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
                else {
                    ToastUtils2.showToastText(getErrorMsg());
                }
            }
        });
    }

    private void verifyFace() {
        String url;
        // The login endpoint is chosen only when from equals 'login'. A null from, which
        // handleIntent sets when the extra is absent, selects the other endpoint.
        if (from != null && !TextUtils.isEmpty(from) && from.equals("login")) {
            url = "http://api.example/v1/accountLog/verifyFaceLogin";
        }
        else {
            url = "http://api.example/v1/accountLog/verifyFace";
        }
        BaseMap map = new BaseMap();
        map.put("faceImage", faceImagePath);

        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        baseNetUtils.postDate(url, map, new DateCallBack<Boolean>() {
            @Override
            public void onSuccess(int code, Boolean o) {
                super.onSuccess(code, o);
                if (code == 2) {
                    // The popup state is changed only when loadingPopup.isShow() returns true.
                    if (loadingPopup != null && loadingPopup.isShow()) {
                        // true maps to state 1, success, and false to state 2, failure.
                        loadingPopup.setState(o ? 1 : 2);
                    }
                    faceMatched = o;
                    if (faceMatched) {
                        // The match time, in epoch milliseconds, is stored under 'lastFaceTime'.
                        CacheStore.getInstance().putLong("lastFaceTime",  System.currentTimeMillis());
                    }

                }
                else {
                    ToastUtils2.showToastText(getErrorMsg());
                }
                // The delete is requested for every code on this path. verifyHandler is passed so
                // the finishing step follows the delete.
                String bucket = OssClientFactory.getInstance().bucketFor("oss_image");
                ObjectDeleter.getInstance().deleteObject(bucket, faceImagePath, verifyHandler);
            }

            @Override
            public void onFailure(int code, ServiceException error) {
                super.onFailure(code, error);
                ToastUtils2.showToastText(getErrorMsg());
                // 删除照片
                String bucket = OssClientFactory.getInstance().bucketFor("oss_image");
                // A failed request also ends through verifyHandler, with faceMatched still false
                // and therefore result 1001.
                ObjectDeleter.getInstance().deleteObject(bucket, faceImagePath, verifyHandler);
            }
        });

    }
}
