/*
 * Stateless singleton that deletes one object asynchronously through the client from
 * OssController. It posts the outcome to the caller's Handler, which moves it onto that handler's
 * thread.
 */
package com.zenvilin.uppercomputer.aliyun;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;

/**
 * 删除对象存储中的一个对象；结果以 Handler 消息返回（what 1 成功，0 失败）
 */
public class ObjectDeleter {

    private static final ObjectDeleter INSTANCE = new ObjectDeleter();

    private ObjectDeleter() {
    }

    public static ObjectDeleter getInstance() {
        return INSTANCE;
    }

    public void deleteObject(String bucket, String objectKey, Handler handler) {
        DeleteObjectRequest delete = new DeleteObjectRequest(bucket, objectKey);
        // init() runs on each call, before the request is issued.
        OssController.getInstance().init().asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(1, objectKey));
                }
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (handler != null) {
                    // A failure also carries only the object key, so the cause of the error is not
                    // passed on; a null handler drops either result.
                    handler.sendMessage(handler.obtainMessage(0, objectKey));
                }
            }
        });
    }
}
