/*
 * Shows a CameraX back-camera preview with time, date, user name and address labels laid over it.
 * The user name comes from the arguments set by newInstance, and the address arrives through
 * EventBus while the fragment is started. Each press of the button saves a JPEG to the cache and
 * opens ViewPhotoActivity with the path and label values. startCamera must have built imageCapture
 * before a picture can be taken. A confirmed result becomes the host activity's result, and the
 * host then finishes.
 */
package com.zenvilin.uppercomputer.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.config.ConfigApp;
import com.zenvilin.uppercomputer.utils.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * 水印相机（API 23 及以上）：预览上叠着时间、日期、用户名和定位地址，按“拍照”后把照片存下，
 * 交给 ViewPhotoActivity 合成水印并确认；确认后的照片路径（pic_path）作为结果返回给发起拍照的页面。
 * 地址由宿主 WaterCamera2Activity 定位后以 AddressEvent 发来。
 */
public class CameraFragment extends Fragment {

    /**
     * Marks the confirmation screen's reply so onActivityResult can tell it apart from other
     * results.
     */
    private static final int REQUEST_CONFIRM = 1001;

    private PreviewView previewView;
    private TextView tvTime;
    private TextView tvDate;
    private TextView tvUserName;
    private TextView tvAddress;
    /**
     * Stays null until the startCamera listener builds it; takePicture checks for null before
     * using it.
     */
    private ImageCapture imageCapture;
    /**
     * Starts empty so the label and the intent extra get text even without an argument.
     */
    private String userName = "";
    /**
     * Holds the last address received, even across stop and start, until a new event replaces it.
     */
    private String addressText = "";

    /**
     * @param context  宿主 Activity
     * @param userName 印在水印上的用户名
     */
    public static CameraFragment newInstance(Context context, String userName) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putString(ConfigApp.USER_NAME, userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water_camera, container, false);
        previewView = view.findViewById(R.id.preview_view);
        tvTime = view.findViewById(R.id.tv_time);
        tvDate = view.findViewById(R.id.tv_date);
        tvUserName = view.findViewById(R.id.tv_username);
        tvAddress = view.findViewById(R.id.tv_address);
        Button btnTakePicture = view.findViewById(R.id.btn_take_picture);
        btnTakePicture.setOnClickListener(v -> takePicture());
        // A missing bundle or a null name keeps the empty default.
        if (getArguments() != null && getArguments().getString(ConfigApp.USER_NAME) != null) {
            userName = getArguments().getString(ConfigApp.USER_NAME);
        }
        tvUserName.setText(userName);
        // The labels show the creation time and change again only when a picture is taken; they do
        // not tick.
        showTime(System.currentTimeMillis());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checks registration first so the same subscriber is not registered a second time.
        if (!EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().register(this);
        }
        // Runs on every start, so the camera is set up again each time the fragment returns.
        startCamera();
    }

    @Override
    public void onStop() {
        // While stopped, address events are missed; addressText keeps the last value.
        EventBusHelper.getInstance().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(map.AddressEvent event) {
        // A null address becomes empty, so the label and the cur_address extra are never null.
        addressText = event.getAddress() == null ? "" : event.getAddress();
        if (tvAddress != null) {
            tvAddress.setText(addressText);
        }
    }

    private Executor mainExecutor() {
        // Runs each task on the UI thread, so CameraX callbacks can touch views and show toasts.
        return command -> getActivity().runOnUiThread(command);
    }

    private void startCamera() {
        Activity activity = getActivity();
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                imageCapture = new ImageCapture.Builder().build();
                // Dropping the earlier use cases first keeps a rebind on a later onStart from
                // piling onto the previous preview and capture.
                provider.unbindAll();
                // Binds to the host activity's lifecycle, so the host must be a LifecycleOwner;
                // otherwise the cast throws into the catch below.
                provider.bindToLifecycle((LifecycleOwner) activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "相机打开失败", Toast.LENGTH_SHORT).show();
            }
        }, mainExecutor());
    }

    private void showTime(long millis) {
        // Time is 24-hour HH:mm, and the date adds the weekday in the device's default locale.
        tvTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis)));
        tvDate.setText(new SimpleDateFormat("yyyy/MM/dd E", Locale.getDefault()).format(new Date(millis)));
    }

    private void takePicture() {
        if (imageCapture == null) {
            Toast.makeText(getActivity(), "相机未就绪", Toast.LENGTH_SHORT).show();
            return;
        }
        // One timestamp feeds the labels, the file name and cur_time_millis, so all of them agree.
        final long captureTime = System.currentTimeMillis();
        showTime(captureTime);
        File dir = new File(getActivity().getCacheDir(), "water_camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir, captureTime + ".jpg");
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file).build();
        imageCapture.takePicture(options, mainExecutor(), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                Intent intent = new Intent(getActivity(), ViewPhotoActivity.class);
                intent.putExtra(ConfigApp.USER_NAME, userName);
                intent.putExtra("pic_path", file.getAbsolutePath());
                // These are the label texts that showTime just set from captureTime.
                intent.putExtra("cur_date", tvDate.getText().toString());
                intent.putExtra("cur_time", tvTime.getText().toString());
                intent.putExtra("cur_address", addressText);
                intent.putExtra("cur_time_millis", captureTime);
                // Started from the fragment, so the reply comes to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CONFIRM);
            }

            @Override
            public void onError(ImageCaptureException exception) {
                Toast.makeText(getActivity(), "拍照失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 确认后的照片交回发起拍照的页面；取消时留在相机继续拍
        if (requestCode == REQUEST_CONFIRM && resultCode == Activity.RESULT_OK) {
            // The confirmation screen's data intent, which holds pic_path, is passed on unchanged
            // as the host's result.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
}
