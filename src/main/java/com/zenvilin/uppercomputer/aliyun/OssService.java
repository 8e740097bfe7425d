/*
 * Runs OSS work over a supplied client and reports through a UIDisplay: asyncPutImage uploads a
 * local file through the SDK's async call, and the two presign methods make 300-second signed URLs
 * on background threads. Results reach the display's setters first and then its notify methods,
 * which hand them to the main thread. Signing takes the OssService class lock and writes through
 * the shared url field.
 */
package com.zenvilin.uppercomputer.aliyun;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class OssService {

    private OSS oss;
    //调用者填写的bucket
    private String bucket;
    private UIDisplay mUIDisplay;//把UI显示和逻辑分离

    /**
     * Leaves mUIDisplay null, and bucket defaults to bit-test.
     */
    public OssService(OSS oss) {
        this.oss = oss;
        this.bucket = "bit-test";
    }

    public OssService(OSS oss, String bucket, UIDisplay display) {
        this.oss = oss;
        this.bucket = bucket;
        this.mUIDisplay = display;
    }


    public OssService(OSS oss, UIDisplay display) {
        this(oss, "bit-test", display);
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setOss(OSS oss) {
        this.oss = oss;
    }

    public void asyncPutImage(String object, String localFile) {
        final long upload_start = System.currentTimeMillis();
        // Empty object names and missing local files are logged and dropped without any UIDisplay
        // call.
        if (object.equals("")) {
            LogUtil.e("上传的对象名字为空");
            return;
        }

        File file = new File(localFile);

        if (!file.exists()) {
            LogUtil.e("本地路径不存在：" + localFile);
            return;
        }

        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(OssController.getInstance().getBucket(OssController.OSS_FILE), object, localFile);
        // The target bucket is always getBucket(OSS_FILE), which is bit-test, not the bucket
        // field; that field appears only in the success log. CRC64 asks the SDK to verify the
        // uploaded data.
        put.setCRC64(OSSRequest.CRC64Config.YES);

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e("PutObject", "UploadSuccess");
                Log.e("ETag", result.getETag());
                Log.e("RequestId", result.getRequestId());
                final long upload_end = System.currentTimeMillis();
                OSSLog.logDebug("upload cost: " + (float) (upload_end - upload_start) / 1000);
                LogUtil.e("upload cost: " + (float) (upload_end - upload_start) / 1000);

                LogUtil.e(
                        "Bucket: " + bucket + "\n"
                                + "Object: " + request.getObjectKey() + "\n"
                                + "ETag: " + result.getETag() + "\n"
                                + "RequestId: " + result.getRequestId() + "\n"
                                + "Callback: " + result.getServerCallbackReturnBody());
                // Stores the request and result before uploadComplete posts UPLOAD_OK, so the
                // main-thread handler reads this upload's values.
                mUIDisplay.setUploadSuccess(request,result);
                mUIDisplay.uploadComplete();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String msg = "";
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    msg = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    // When both exceptions are present the service message wins, since it is
                    // assigned last.
                    msg = serviceException.toString();
                }
                LogUtil.e(msg);
                mUIDisplay.setUploadFailure(request,clientExcepion,serviceException);
                mUIDisplay.uploadFail(msg);
            }
        });
    }

    /**
     * 通过objectKey 获取url
     * @param object ObjectKey
     */
    public void presignConstrainedURL(final String object) {
        // Each call starts its own thread, so the result arrives later through setSignUrl on the
        // main thread.
        new Thread(new Runnable() {
          @Override
          public void run() {
              try {
                  // The lock is class-wide, so signing from every OssService instance runs one at
                  // a time.
                  synchronized (OssService.class) {
                      // The bucket is taken from the key itself, and the link below expires after
                      // 60 * 5 = 300 seconds.
                      String bucketFromObjectKey = OssController.getInstance().getBucketFromObjectKey(object);
                      // 生成URL
                      url = oss.presignConstrainedObjectURL(bucketFromObjectKey, object, 60 * 5);
                      OSSLog.logDebug("signContrainedURL", "get url: " + url);
                      Log.e("signContrainedURL", "get url: " + url);
                      mUIDisplay.setSignUrl(url);
                  }
              } catch (ClientException e) {
                  // On a signing failure only a log is written, and no callback reaches the
                  // display.
                  e.printStackTrace();
                  LogUtil.e(e.toString());
              }
          }
        }).start();
    }

    /**
     * 通过objectKey 获取url
     * @param list ObjectKey集合
     */
    public void presignConstrainedListURL(final List<String> list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (OssService.class) {
                        // Edits the caller's list in place; empty entries and those already
                        // starting with http: or https: are left as they are.
                        for (int i = 0; i < list.size(); i++) {
                            if(TextUtils.isEmpty(list.get(i))){
                                continue;
                            }
                            if(list.get(i).startsWith("http:") || list.get(i).startsWith("https:")){
                                continue;
                            }
                            String bucketFromObjectKey = OssController.getInstance().getBucketFromObjectKey(list.get(i));
                            // 生成URL
                            url = oss.presignConstrainedObjectURL(bucketFromObjectKey, list.get(i), 60 * 5);
                            // Removing and then adding at the same index swaps in the signed URL
                            // without changing size or order, so [key1, empty, key2] becomes
                            // [url1, empty, url2].
                            list.remove(i);
                            list.add(i,url);
                        }
                        // The same list object is delivered. If signing throws midway, the earlier
                        // entries are already replaced and this call is skipped.
                        mUIDisplay.setSignListUrl(list);
                    }
                } catch ( ClientException e) {
                    e.printStackTrace();
                    LogUtil.e(e.toString());
                }
            }
        }).start();
    }

    /**
     * Last signed URL, written inside the class lock by both presign methods.
     */
    private String url;
}
