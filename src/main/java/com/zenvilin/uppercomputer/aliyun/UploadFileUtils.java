/*
 * Shows a progress dialog and uploads one local file to the bucket that OssController returns for
 * "oss_file", then reports the result to the caller's Handler. The dialog's views are bound inside
 * the builder's view callback and stored in one-element arrays, so the progress and completion
 * callbacks of the same call can reach them. Progress values are posted to the main looper before
 * any view is touched. getInstance lazily creates the one shared instance.
 */
package com.zenvilin.uppercomputer.aliyun;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenvilin.printtools.dialog.DialogCreate;
import com.zenvilin.uppercomputer.R;

import java.io.File;

public class UploadFileUtils {
    private static UploadFileUtils instance=null;

    private UploadFileUtils(){}

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both passed the first check from each building an instance.
     */
    public static UploadFileUtils getInstance(){
        if (instance==null){
            synchronized (UploadFileUtils.class){
                if (instance==null){
                    instance=new UploadFileUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Sends message.what 1 on success, or 0 with obj "上传失败" on failure. Each call's callbacks
     * keep using the dialog and views created by that call.
     */
    public void updateFile(Context context, String upFile, String name, Handler handler){
        // Lambdas can only capture effectively final locals, so these one-element arrays let them
        // read values that are assigned later, inside the view callback and after build().
        final DialogCreate[] dialog = new DialogCreate[1];
        final ProgressBar[] bar = new ProgressBar[1];
        final TextView[] percent = new TextView[1];
        mDialogCreate = new DialogCreate.Builder(context)
                .setAddViewId(R.layout.dialog_download)
                .setIsHasCloseView(false)
                .setDialogSetDateInterface(view -> {
                    ivDelete = view.findViewById(R.id.iv_delete);
                    tvPercent = view.findViewById(R.id.tv_percent);
                    progressBar = view.findViewById(R.id.progressbar);
                    tvHintText = view.findViewById(R.id.tv_hint_text);
                    // Copies the views into this call's arrays because the instance fields are
                    // overwritten by the next call.
                    percent[0] = tvPercent;
                    bar[0] = progressBar;
                    tvHintText.setText("正在为您上传,请耐心等待");
                    ivDelete.setOnClickListener((v)->{
                        // dialog[0] is only filled after build() returns, so this relies on the
                        // click arriving after the assignment below.
                        dialog[0].dismiss();
                    });

                }).build();
        // Must happen before any progress or completion callback, because they all dismiss through
        // dialog[0].
        dialog[0] = mDialogCreate;

        mDialogCreate.showSingle();

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "oss_record/";
        File recordDir = new File(path);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        String uploadFilePath2 = upFile;
        // The object key is name and the data comes from the local path upFile.
        PutObjectRequest put = new PutObjectRequest(
                OssController.getInstance().getBucket("oss_file"), name, uploadFilePath2);

        put.setCRC64(OSSRequest.CRC64Config.YES);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        put.setProgressCallback((request, currentSize, totalSize) -> {
            Log.d("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
            // Multiplies before dividing so integer math keeps precision, e.g. 512 of 2048 bytes
            // gives 51200 / 2048 = 25.
            int progress = (int) (currentSize * 100 / totalSize);
            mainHandler.post(() -> {
                bar[0].setMax(100);
                percent[0].setText(progress+"%");
                bar[0].setProgress(progress);
                // The dialog can close here, at full size, before onSuccess arrives; onSuccess and
                // onFailure dismiss it again.
                if (currentSize==totalSize) {
                    dialog[0].dismiss();
                }
            });
        });
        OSS oss = OssController.getInstance().init();
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The message is handled on the looper of the caller's handler, whatever thread
                // the SDK calls back on.
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);

                Log.d("resumableUpload", "success!");
                dialog[0].dismiss();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = "上传失败";
                handler.sendMessage(message);

                dialog[0].dismiss();
            }
        });
    }

    /**
     * These are replaced on each call, so they refer only to the views of the newest dialog.
     */
    private DialogCreate mDialogCreate;
    private ProgressBar progressBar;
    private TextView tvPercent;
    private TextView tvHintText;
    private ImageView ivDelete;
}
