/*
 * Previews a just-taken photo under a watermark of date, time, user name and address, all read
 * from the launching intent's extras. onCreate binds the views, fills them, then wires the two
 * buttons, in that order because filling needs the bound views. OK renders the watermarked layout
 * to a bitmap and passes it to PhotoSaver along with ResultHandler. When that handler receives
 * message 1 carrying the saved path, the path goes back to the caller with result -1 (RESULT_OK)
 * and the screen closes. Cancel deletes the file at the picture path on a background thread and
 * closes at once.
 */
package com.zenvilin.uppercomputer.camera;


import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvilin.uppercomputer.R;

public class ViewPhotoActivity extends AppCompatActivity {
    private Intent intent;
    private ImageView photoView;
    private RelativeLayout captureLayout;
    private TextView cancelView;
    private TextView timeView;
    private TextView dateView;
    private TextView userNameView;
    private TextView addressView;
    private TextView okView;
    private String picPath = "";
    private String curDate = "";
    private String curTime = "";
    private String address = "";
    private ResultHandler resultHandler = new ResultHandler();
    private String userName = "";
    private long captureTimeMillis;

    private void onCancelClick(View view) {
        // Deletion is not awaited: finish runs straight away while the worker thread removes the
        // file.
        new Thread(() -> deletePicture()).start();
        finish();
    }

    @SuppressWarnings("deprecation")
    private void initData() {
        Display display = getWindowManager().getDefaultDisplay();
        display.getWidth();
        display.getHeight();
        intent = getIntent();
        if (null != intent) {
            picPath = intent.getStringExtra("pic_path");
            curDate = intent.getStringExtra("cur_date");
            curTime = intent.getStringExtra("cur_time");
            userName = intent.getStringExtra("user_name");
            address = intent.getStringExtra("cur_address");

            intent.getStringExtra("ts_hub_op_signal");
            // Falls back to the current time when the extra is absent; the value becomes the
            // string handed to PhotoSaver in onOkClick.
            captureTimeMillis = intent.getLongExtra("cur_time_millis", System.currentTimeMillis());

            timeView.setText(curTime);
            dateView.setText(curDate);
            userNameView.setText(userName);
            addressView.setText(address);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(picPath, opts);
            photoView.setImageBitmap(bitmap);
        } else {
            // Without an intent no text is set and no image is decoded; only this toast appears.
            Toast.makeText(ViewPhotoActivity.this, "intent equals null,please try again!", Toast.LENGTH_SHORT).show();
        }
    }

    private void initListener() {
        okView.setOnClickListener((v) -> onOkClick(v));
        cancelView.setOnClickListener((v) -> onCancelClick(v));
    }

    private void bindViews() {
        photoView = (ImageView) findViewById(R.id.imgv_photo);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        okView = (TextView) findViewById(R.id.tv_ok);
        captureLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        timeView = (TextView) findViewById(R.id.tv_time);
        dateView = (TextView) findViewById(R.id.tv_date);
        userNameView = (TextView) findViewById(R.id.tv_userName);
        addressView = (TextView) findViewById(R.id.tv_address);
    }

    private void onOkClick(View view) {
        // Render the photo together with its watermark overlay into a single bitmap
        Bitmap bitmap = captureLayoutBitmap(captureLayout);
        // The screen stays open until ResultHandler gets message 1 with the saved path. The
        // rendered bitmap is recycled as soon as this call returns.
        PhotoSaver.savePhoto(this, this.picPath, String.valueOf(captureTimeMillis), bitmap, true, resultHandler);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void deletePicture() {
        PhotoSaver.deletePhoto(picPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_photo);
        bindViews();
        initData();
        initListener();
    }

    public Bitmap captureLayoutBitmap(RelativeLayout layout) {
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache();
        Bitmap temp = layout.getDrawingCache();
        // Copies exactly the layout's width by height out of the cache, so the layout must already
        // be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(temp, 0, 0, layout.getWidth(), layout.getHeight());
        layout.destroyDrawingCache();
        temp.recycle();
        return bitmap;
    }

    /**
     * Created together with the activity, so it is bound to the main thread's looper and
     * handleMessage can touch the activity; any what other than 1 is ignored.
     */
    private class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String filePath = (String) msg.obj;
                intent.putExtra("pic_path", filePath);
                setResult(-1, intent);
                finish();
            }
        }
    }
}
