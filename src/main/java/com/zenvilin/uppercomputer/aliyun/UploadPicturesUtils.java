/*
 * Uploads images to the bucket that OssController returns for "oss_image", and reports through a
 * caller's Handler. A single image goes through OssService, and a UIDisplay callback turns the
 * outcome into message 1 or 0. A list is uploaded one element at a time in list order: each
 * completion calls checkIsAllEnd, which starts the next element or, after the last, sends one
 * summary message. That summary comes from successType and resultObj, two fields on the shared
 * singleton that are reset when each list upload starts.
 */
package com.zenvilin.uppercomputer.aliyun;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.UploadImageModel;

import java.io.File;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class UploadPicturesUtils {
    private static UploadPicturesUtils instance=null;
    private UploadPicturesUtils(){}
    public static UploadPicturesUtils getInstance(){
        if (instance==null){
            synchronized (UploadPicturesUtils.class){
                if (instance==null){
                    instance=new UploadPicturesUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Sends what 1 on success; on failure it sends what 0 with the exception text as obj.
     */
    public void updateImage(String name, String path, Handler handler) {
        OSS oss = OssController.getInstance().init();
        UIDisplay uiDisplay = new UIDisplay(new DefaultCallBack<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String info = "";
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    clientException.printStackTrace();
                    info = clientException.toString();
                }
                // When both exceptions are present, the service exception's text replaces the
                // client text in info.
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                LogUtil.e(info);

                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = info;
                handler.sendMessage(message);
            }
        });
        OssService ossService = new OssService(oss, uiDisplay);
        ossService.asyncPutImage(name, path);
    }
    /**
     * Summary codes: 3 is set by any skipped element and never changes after that. Otherwise the
     * first success turns 0 into 1, and a later failure turns 1 into 2. So the order [fail, ok]
     * ends as 1, [ok, fail] as 2, and all failures stay 0.
     */
    private int successType = 0;
    /**
     * Holds the first failure text, but a skipped element overwrites it without checking.
     */
    private Object resultObj = null;
    /**
     * synchronized covers only the reset and the first request; later elements upload after this
     * returns. An empty list makes get(0) throw.
     */
    public synchronized void updateImage(List<UploadImageModel> list, Handler handler) {
        successType = 0;
        resultObj = null;
        UploadImageModel firstImage = list.get(0);
        asyncPutListImage(firstImage, list, handler,0);
    }

    /**
     * sPosition is the index of uploadObj in list, and each path below continues at sPosition + 1.
     */
    public void asyncPutListImage(UploadImageModel uploadObj, List<UploadImageModel> list, Handler handler,int sPosition) {
        final long upload_start = System.currentTimeMillis();
        /*
        判断是否需要上传
        */
        if (TextUtils.isEmpty(uploadObj.getOssName())) {
            LogUtil.e("上传的对象名字为空");
            // A skipped element marks the error but still moves on to the next index instead of
            // stopping the run.
            successType = 3;
            resultObj = "上传的对象名字为空";
            uploadObj.setUploadSuccess(false);
            uploadObj.setError(true);
            checkIsAllEnd(sPosition + 1,list,handler);
            return;
        }
        if (!(new File(uploadObj.getImagePath()).exists())) {
            LogUtil.e("本地路径不存在：" + uploadObj.getImagePath());
            successType = 3;
            resultObj = "本地路径不存在";
            uploadObj.setUploadSuccess(false);
            uploadObj.setError(true);
            checkIsAllEnd(sPosition + 1,list,handler);
            return;
        }

        final int lastPosition = sPosition + 1;
        // Returns without any handler message when sPosition is already past the last index.
        if (lastPosition > list.size()) {
            return;
        }
        PutObjectRequest put = new PutObjectRequest(
                OssController.getInstance().getBucket("oss_image"), uploadObj.getOssName(), uploadObj.getImagePath());
        put.setCRC64(OSSRequest.CRC64Config.YES);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The next upload is only started from these callbacks, so at most one request of a list
        // is in flight at a time.
        OssController.getInstance().init().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("PutObject", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                // Only the first success upgrades 0; codes 2 and 3 are kept.
                if (successType==0){
                    successType = 1;
                }
                uploadObj.setUploadSuccess(true);
                uploadObj.setError(false);
                long upload_end = System.currentTimeMillis();
                long cost = upload_end - upload_start;
                OSSLog.logDebug("upload cost: " + (float) (cost) / 1000);
               LogUtil.e("upload cost: " + (float) (cost) / 1000);
                LogUtil.e("\nObject: " + request.getObjectKey()
                                + "\nETag: " + result.getETag()
                                + "\nRequestId: " + result.getRequestId()
                                + "\nCallback: " + result.getServerCallbackReturnBody()
                );

                LogUtil.e("callBack before" + Thread.currentThread().getName());
                LogUtil.e("callBack later" + Thread.currentThread().getName());

                checkIsAllEnd(lastPosition,list,handler);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String info="";
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    clientException.printStackTrace();
                    info="网络异常!";
                   LogUtil.e(clientException.toString());
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    LogUtil.e(serviceException.toString());
                    info="服务异常!";
                }
                // Keeps the earliest failure text; when both exceptions are present, info holds
                // the service message.
                if (info.length()>0&&resultObj==null){
                    resultObj=info;
                }
                if (successType == 1) {
                    successType = 2;
                }
                uploadObj.setUploadSuccess(false);
                // The error flag stays false for a failed upload and is set true only for the two
                // skip cases.
                uploadObj.setError(false);
                LogUtil.e(info);

                checkIsAllEnd(lastPosition,list,handler);
            }
        });
    }

    /**
     * sPosition is the index to try next. With three elements, finishing index 2 calls this with
     * 3, and since 3 > 2 the summary message is sent.
     */
    private void checkIsAllEnd(int sPosition, List<UploadImageModel> list, Handler handler) {
        if (sPosition<=list.size()-1){
            UploadImageModel nextImage=list.get(sPosition);
            asyncPutListImage(nextImage,list,handler,sPosition);
        } else {
            Message message = handler.obtainMessage();
            // what carries the summary code 0–3, and obj carries resultObj, which is null when
            // nothing failed.
            message.what = successType;
            message.obj = resultObj;
            handler.sendMessage(message);
        }

    }
}
