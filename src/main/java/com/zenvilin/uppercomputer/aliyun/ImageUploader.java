/*
 * Stateless singleton for uploads: a batch is handed to UploadPicturesUtils, while a single file
 * goes straight to OssController as an asynchronous put. Results are posted to the caller's
 * Handler, so they arrive on that handler's thread whatever thread the storage callback runs on.
 */
package com.zenvilin.uppercomputer.aliyun;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.UploadImageModel;

import java.util.List;

/**
 * 图片上传入口：一批图片按顺序逐张传到图片桶，或把单个文件传到指定的桶。
 * 结果以 Handler 消息返回（见 UploadPicturesUtils：批量时 what 1 全部成功，0/2/3 有失败；单个时 1 成功，0 失败）。
 */
public class ImageUploader {

    private static final ImageUploader INSTANCE = new ImageUploader();

    private ImageUploader() {
    }

    public static ImageUploader getInstance() {
        return INSTANCE;
    }

    /** 按顺序上传一批图片，每张的结果写回它的 UploadImageModel。 */
    public void uploadAll(List<UploadImageModel> images, Handler handler) {
        UploadPicturesUtils.getInstance().updateImage(images, handler);
    }

    /** 把本地文件 localPath 以对象名 objectKey 传到 bucket。 */
    public void uploadFile(String localPath, String objectKey, String bucket, Handler handler) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localPath);
        // init() is called on every upload, before the put is issued.
        OssController.getInstance().init().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (handler != null) {
                    // When the handler is null the result is dropped; on success the message
                    // carries the object key as obj.
                    handler.sendMessage(handler.obtainMessage(1, objectKey));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The service error is preferred over the client error, and when there is neither
                // a fixed message is sent.
                String info = serviceException != null ? serviceException.toString()
                        : clientException != null ? clientException.toString() : "图片上传失败";
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(0, info));
                }
            }
        });
    }
}
