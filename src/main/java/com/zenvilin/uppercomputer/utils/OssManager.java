/*
 * Singleton that uploads local image files to Alibaba Cloud OSS and shows OSS images in ImageViews
 * through signed URLs. Both paths use the cached STS token in token and, when it is absent or
 * fails config.isTokenValid, ask the OssConfigProvider for a new one through a TokenCallback.
 * Image loads run doLoadImage on a background thread, where the semaphore serializes token
 * refreshes, then loadSignedImage signs the URL and posts the Glide load to the main thread.
 * Uploads go through upload, which checks file sizes and the token, then uploadImages, whose
 * per-file completions are counted by onOneUploadFinished until one result is reported. setConfig
 * must be called first, since most methods dereference config.
 */
package com.zenvilin.uppercomputer.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.HmacSHA1Signature;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zenvilin.uppercomputer.bean.OssToken;
import com.zenvilin.uppercomputer.bean.OssUploadListBean;
import com.zenvilin.uppercomputer.net.Url;
import com.bumptech.glide.request.RequestOptions;
import com.zenvilin.uppercomputer.views.LoadingDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;

public class OssManager {

    /**
     * Carries every image-load argument across the asynchronous token request so the load can
     * resume once the provider answers.
     */
    static class TokenRequestCallback implements TokenCallback {
        final String key;
        final int sizeType;
        final long expires;
        final Context context;
        final RequestOptions options;
        final ImageView imageView;
        final Handler handler;
        final int errorResId;
        final OssManager manager;
        TokenRequestCallback(OssManager ossManager, String key, int sizeType, long expires, Context context, RequestOptions options, ImageView imageView, Handler handler, int errorResId) {
            this.manager = ossManager;
            this.key = key;
            this.sizeType = sizeType;
            this.expires = expires;
            this.context = context;
            this.options = options;
            this.imageView = imageView;
            this.handler = handler;
            this.errorResId = errorResId;
        }
        
        @Override
        public void onTokenReady(OssToken token) {
            if(token != null)
            {
                // The new token becomes the shared one, gets the configured bucket, and is saved
                // as JSON under ossSaveKey through the provider.
                manager.token = token;
                manager.token.setBucket(manager.config.getBucketName());
                manager.config.saveString(ossSaveKey, new Gson().toJson(manager.token));
                manager.loadSignedImage(key, sizeType, expires, manager.token, context, options, imageView, handler, errorResId);
            }else{
                // A null token means no signed URL can be built, so the error drawable is posted
                // to the handler, which doLoadImage creates on the main looper.
                handler.post(new ErrorImageRunnable(this));
            }
            // The permit taken in doLoadImage is released only after the token is stored, so
            // threads waiting on the semaphore see the new token and do not request another.
            manager.semaphore.release();
        }
        
        /**
         * Sets the ImageView to the error drawable; it is run through the handler so the view is
         * touched on the main thread.
         */
        class ErrorImageRunnable implements Runnable {
            final TokenRequestCallback callback;
            ErrorImageRunnable(TokenRequestCallback callback) {
                this.callback = callback;
            }
            @Override
            public void run() {
                callback.imageView.setImageDrawable(callback.context.getResources().getDrawable(callback.errorResId));
            }
        }
    }
    private static final Object TAG = "OssManager";
    private static final String ossSaveKey = "OssManager_ossSaveKey";
    /**
     * Fair semaphore with one permit: only one image load at a time can check and refresh the
     * token.
     */
    final Semaphore semaphore = new Semaphore(1, true);


    private OSS oss;
    /**
     * The token the current OSS client was built from; getOssClient compares it by reference with
     * token.
     */
    private OssToken clientToken;
    /**
     * Package-visible so TokenRequestCallback can replace it; upload and the load path also write
     * it.
     */
    OssToken token;

    private static final OssManager INSTANCE = new OssManager();
    private LoadingDialog loadingDialog;

    /**
     * Receives the whole list bean once, after every item has finished or when upload stops early.
     */
    public interface UploadResultCallback {
        void OnUploadImageBack(OssUploadListBean datas);
    }

    private OssManager() {
    }

    /**
     * Called once per finished item, whether skipped, succeeded or failed; the counter is updated
     * under a lock because the completions come from separate asynchronous callbacks. With three
     * items the counts go 1, 2, 3 and only the third call dismisses the dialog and reports.
     */
    private void onOneUploadFinished(OssUploadListBean datas, UploadResultCallback callback, boolean isShowUploadingDialog, int[] uploadCount)
    {
        int count;
        synchronized (uploadCount) {
            count = ++uploadCount[0];
        }
        if(datas.getUploadList().size() == count) {
            if (isShowUploadingDialog) {
                loadingDialog.dismiss();
            }
            // The list counts as uploaded only if every item carries the success flag, including
            // items skipped as already uploaded.
            boolean isAllUploadSuccess = true;
            for (OssUploadListBean.OssUploadBean item : datas.getUploadList()) {
                if (!item.isUploadSuccess()) {
                    isAllUploadSuccess = false;
                    break;
                }
            }
            datas.setUploadSuccess(isAllUploadSuccess);
            if (datas.isUploadSuccess()) {
                datas.setUploadResultMessage("图片上传成功");
            } else {
                datas.setUploadResultMessage("图片上传失败");
            }
            callback.OnUploadImageBack(datas);
        }
    }
    /**
     * Signs a GET for one object with the OSS query-string scheme: the string to sign holds the
     * verb, empty Content-MD5 and Content-Type, the expiry in seconds and the resource with its
     * security-token and image-process subresources. The signature is HMAC-SHA1 over it with the
     * secret, URL-encoded, and the finished URL is passed through Url.resolve.
     */
    private String buildSignedUrl(long expires, String bucketName, String endPoint, String key, String accessKeyId, String accessKeySecret, String securityToken, String size) throws ClientException {
        StringBuilder sb = new StringBuilder();
        String stringToSign = "GET\n" + "\n"
                + "" + "\n"
                + expires + "\n"
                + "/" + bucketName + "/" + key + "?security-token=" + securityToken + "&x-oss-process=image/" + size;
        HmacSHA1Signature hmacSHA1Signature = new HmacSHA1Signature();
        String signature = hmacSHA1Signature.computeSignature(accessKeySecret, stringToSign);
        try {
            sb.append("https://").append(bucketName).append(".").append(endPoint).append("/").append(key).append("?OSSAccessKeyId=").append(accessKeyId).append("&Expires=").append(expires).append("&Signature=").append(URLEncoder.encode(signature, "utf-8")).append("&security-token=").append(URLEncoder.encode(securityToken, "utf-8")).append("&x-oss-process=image/").append(size);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Url.resolve(sb.toString());

    }
    public static OssManager getInstance() {
        return INSTANCE;
    }

    private OSS getOssClient(Context context) {
        // The client is created lazily, and again whenever the held token has been replaced.
        if (oss == null || clientToken != token) {
            clientToken = token;
            initOssClient(context, token);
        }
        return oss;
    }

    /**
     * Builds the client from the token's STS credentials. Returns the singleton.
     */
    private OssManager initOssClient(Context context, OssToken oss) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(oss.getAccessKeyId(), oss.getAccessKeySecret(), oss.getSecurityToken());
        // The endpoint goes through the backend address setting, like every other host the app calls.
        String endPoint = oss.getEndPoint().contains("://") ? oss.getEndPoint() : "https://" + oss.getEndPoint();
        this.oss = new OSSClient(context, Url.resolve(endPoint), credentialProvider);
        // Storing the same object that getOssClient saved in clientToken keeps the next
        // getOssClient call from rebuilding the client.
        this.token = oss;
        return OssManager.getInstance();
    }

    /**
     * A null key does nothing. Keys starting with "http" are treated as full URLs and go straight
     * to Glide unsigned; other keys are object keys and need a token, so that work moves to a new
     * thread because it may block on the semaphore.
     */
    private void doLoadImage(String key, int sizeType, long expires, Context context, RequestOptions options, ImageView imageView, int errorResId) {
        if(key != null) {
            if (key.startsWith("http")) {
                Glide.with(context).load(new ImageUrlModel(key)).apply(options).into(imageView);
            }else{
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                try {
                    semaphore.acquire();
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // The permit stays held while the token is requested; TokenRequestCallback
                    // releases it after storing the token and starting the load.
                    if(token == null || !config.isTokenValid(token)){
                        config.requestToken(new TokenRequestCallback(OssManager.this, key, sizeType, expires, context, options, imageView, handler, errorResId), true);
                    }else{
                        // Nothing is pending, so the permit is returned before signing to let
                        // other loads proceed.
                        semaphore.release();
                        loadSignedImage(key, sizeType, expires, token, context, options, imageView, handler, errorResId);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    semaphore.release();
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageDrawable(context.getResources().getDrawable(errorResId));
                        }
                    });
                }
                    }
                }).start();
             }
        }
    }
    /**
     * Signs the URL on the calling thread and hands only the Glide call to the handler. sizeType 1
     * asks OSS for quality 35 at width 512, 2 for quality 65 at width 1024, any other value for
     * quality 99 at width 2048.
     */
    final void loadSignedImage(String key, int sizeType, long expires, OssToken token, Context context, RequestOptions options, ImageView imageView, Handler handler, int errorResId) {
        try {
            String size = "";
            if(sizeType == 1) {
                size = "quality,Q_35/resize,w_512";
            }else if(sizeType == 2) {
                size = "quality,Q_65/resize,w_1024";
            } else {
                size = "quality,Q_99/resize,w_2048";
            }
            String bucketName = null;
            // A key with at least three underscore-separated parts names its own bucket in the
            // second part, so "a_pics_b.jpg" signs against bucket "pics"; other keys use the
            // configured bucket.
            if(key != null  && key.split("_").length >= 3)
                bucketName = key.split("_")[1];
            if(bucketName == null)
                bucketName = config.getBucketName();
            final String signedUrl = buildSignedUrl(expires, bucketName, token.getEndPoint(), key, token.getAccessKeyId(), token.getAccessKeySecret(), token.getSecurityToken(), size);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Glide refuses to start a load for a destroyed Activity, so the posted load
                    // is dropped if the screen closed while signing.
                    if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                        return;
                    }
                    Glide.with(context).load(new ImageUrlModel(signedUrl)).apply(options).into(imageView);
                }
            });
        } catch (ClientException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageDrawable(context.getResources().getDrawable(errorResId));
                }
            });
        }
    }

    /**
     * A null or empty list is reported at once, unchanged, without a dialog. Otherwise each
     * non-null item starts one asynchronous put.
     */
    private void uploadImages(OssToken token, Activity context, final OssUploadListBean uploadListBean, final UploadResultCallback callback, final boolean isShowUploadingDialog) {
        if (uploadListBean == null || uploadListBean.getUploadList() == null || uploadListBean.getUploadList().size() == 0) {
            callback.OnUploadImageBack(uploadListBean);
            return;
        } else {
            if (isShowUploadingDialog) {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.showLoading("上传图片中...");
            }

            // A one-element array lets the anonymous callbacks share and increment the same
            // counter.
            final int[] uploadCount = new int[1];
            uploadCount[0] = 0;
            for (int i = 0; i < uploadListBean.getUploadList().size(); i++) {
                if (uploadListBean.getUploadList().get(i) != null) {
                    // Items already flagged as uploaded still count toward the total, so the final
                    // report is not held back by them.
                    if (uploadListBean.getUploadList().get(i).isUploadSuccess()) {
                        LogUtils2.log("图片上传", uploadListBean.getUploadList().get(i).getName() + "不需要重新上传，跳过");
                        onOneUploadFinished(uploadListBean, callback, isShowUploadingDialog, uploadCount);
                        continue;
                    }
                    // The object key is the item's name, written into the shared token before each
                    // put, which lets the callbacks find their item again by request key.
                    token.setName(uploadListBean.getUploadList().get(i).getName());
                    PutObjectRequest put = new PutObjectRequest(token.getBucket(), token.getName(), uploadListBean.getUploadList().get(i).getPath());
                    getOssClient(context).asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // Items are matched by name, so names must be unique; addUploadItems
                            // adds a random suffix for that reason.
                            for(OssUploadListBean.OssUploadBean item: uploadListBean.getUploadList()){
                                if(item.getName().equals(request.getObjectKey())) {
                                    item.setUploadSuccess(true);
                                }
                            }
                            onOneUploadFinished(uploadListBean, callback, isShowUploadingDialog, uploadCount);
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // 请求异常
                            for(OssUploadListBean.OssUploadBean item: uploadListBean.getUploadList()){
                                if(item.getName().equals(request.getObjectKey())) {
                                    item.setUploadSuccess(false);
                                }
                            }
                            // The item is counted before the error is logged, so the result report
                            // does not depend on the logging.
                            onOneUploadFinished(uploadListBean, callback, isShowUploadingDialog, uploadCount);
                            if (clientException != null) {
                                // 本地异常如网络异常等
                                clientException.printStackTrace();
                            }
                            if (serviceException != null) {
                                // 服务异常
                                LogUtils2.log("ErrorCode", serviceException.getErrorCode());
                                LogUtils2.log("RequestId", serviceException.getRequestId());
                                LogUtils2.log("HostId", serviceException.getHostId());
                                LogUtils2.log("RawMessage", serviceException.getRawMessage());
                            }
                        }
                    });
                }
            }
        }
    }
    /**
     * Supplies bucket, limits, naming, persistence and tokens; null until setConfig is called.
     */
    OssConfigProvider config;

    public boolean isUploadableFile(final OssUploadListBean.OssUploadBean item){
        return isUploadableFile(item, config.getMaxSizeKb());
    }

    /**
     * Stores the file size in whole kilobytes, truncated, on the item: 1,536,000 bytes gives 1500
     * and passes a 1500 KB limit. A missing path or a directory fails.
     */
    private boolean isUploadableFile(final OssUploadListBean.OssUploadBean item, long maxSizeKb){
        File file = new File(item.getPath());
        if(file.isFile()){
            item.setSize(file.length() / 1024);
            if(item.getSize() <= maxSizeKb){
                return true;
            }
        }
        return false;
    }
    /**
     * Returns null and leaves the bean alone when no paths are given; otherwise creates the bean
     * or its list as needed and appends one entry per path.
     */
    public OssUploadListBean addUploadItems(OssUploadListBean uploadListBean, List<String> items) {
        if(items != null && items.size() > 0) {
            if (uploadListBean == null) {
                uploadListBean = new OssUploadListBean();
                uploadListBean.setUploadSuccess(false);
            }
            if (uploadListBean.getUploadList() == null) {
                uploadListBean.setUploadList(new ArrayList<OssUploadListBean.OssUploadBean>());
            }
            for (String item : items) {

                String name = config.buildFileName(config.getBucketName());

                if (name.contains(".")) {
                    // A random UUID with its dashes removed is inserted before the last extension,
                    // so "img.jpg" becomes "img-" plus 32 hex digits plus ".jpg"; names without a
                    // dot get the suffix at the end.
                    name = name.substring(0, name.lastIndexOf(".")) + "-" + UUID.randomUUID().toString().replaceAll("-", "") + name.substring(name.lastIndexOf("."));
                } else {
                    name = name + "-" + UUID.randomUUID().toString().replaceAll("-", "");
                }
                OssUploadListBean.OssUploadBean ossItem = new OssUploadListBean.OssUploadBean(item, name);
                uploadListBean.getUploadList().add(ossItem);
            }
            return uploadListBean;
        }
        return null;
    }
    /**
     * Wraps one path in a list, so its return rules are those of addUploadItems.
     */
    public OssUploadListBean addUploadItem(OssUploadListBean uploadListBean, String item) {
        List<String> items = new ArrayList<>();
        items.add(item);
        return addUploadItems(uploadListBean, items);
    }

    public void loadImage(String key, int sizeType, Context context, RequestOptions options, ImageView imageView, int errorResId){
        // Expiry is in epoch seconds, 300000 seconds (about 3.5 days) ahead of now.
        long expires = new Date().getTime() / 1000 + 300000;
        // A negative errorResId is replaced by the provider's default drawable resource.
        doLoadImage(key, sizeType, expires, context, options, imageView, (errorResId < 0 ? config.getDefaultSize() : errorResId));
    }

    public void setConfig(OssConfigProvider ossConfigProvider) {
        this.config = ossConfigProvider;
    }

    /**
     * The lazy flag is passed as true by both callers in this class.
     */
    public interface OssConfigProvider{
        void saveString(String key, String value);
        long getMaxSizeKb();
        boolean isTokenValid(OssToken token);
        void requestToken(TokenCallback callback, boolean lazy);
        int getDefaultSize();
        String getBucketName();
        String buildFileName(String bucketName);
    }

    public void upload(final Activity context, final OssUploadListBean uploadListBean, final UploadResultCallback callback, final boolean isShowUploadingDialog) {
        // A limit of 0 means "use the configured limit"; a negative limit after that skips the
        // size check.
        if(uploadListBean.getMaxImageSize() == 0)
            uploadListBean.setMaxImageSize(config.getMaxSizeKb());
        if(uploadListBean.getMaxImageSize() > 0) {
            // The first oversized or missing file fails the whole list and reports before any
            // upload starts.
            for (final OssUploadListBean.OssUploadBean item : uploadListBean.getUploadList()) {
                if(!isUploadableFile(item, uploadListBean.getMaxImageSize())){
                    uploadListBean.setUploadSuccess(false);
                    uploadListBean.setUploadResultMessage("上传失败：选择的部分图片过大");
                    callback.OnUploadImageBack(uploadListBean);
                    return;
                }
            }
        }
        if(token == null || !config.isTokenValid(token)) {
            config.requestToken(new TokenCallback() {
                @Override
                public void onTokenReady(OssToken ossToken) {
                    // With no token the bean is reported as is, without a failure message being
                    // set.
                    if(ossToken == null){
                        callback.OnUploadImageBack(uploadListBean);
                    }else {
                        token = ossToken;
                        token.setBucket(config.getBucketName());
                        uploadImages(token, context, uploadListBean, callback, isShowUploadingDialog);
                    }
                }
            }, true);
        }else{
            uploadImages(token, context, uploadListBean, callback, isShowUploadingDialog);
        }
    }

    /**
     * Both callers treat a null token as the failure case.
     */
    public interface TokenCallback{
        void onTokenReady(OssToken ossToken);
    }
}
