/*
 * Bridges OSS worker threads to the main thread: each public notify method posts a Message to a
 * Handler on the main looper, which then calls the registered listener. Upload outcomes arrive in
 * two steps: setUploadSuccess or setUploadFailure stores the request data in fields, then
 * uploadComplete or uploadFail posts the message that reads them. Signed URLs travel in the
 * message itself to the single-URL or list listener.
 */
package com.zenvilin.uppercomputer.aliyun;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class UIDisplay {

    private AppCompatActivity mActivity;

    /**
     * Upload listener; the handler skips it when null.
     */
    private DefaultCallBack<PutObjectRequest,PutObjectResult> mCallBack;

    private OnSignUrlCallBack mOnSignUrlCallBack;

    private OnSignListUrlCallBack mOnSignListUrlCallBack;

    /**
     * Written by the setUpload methods on the SDK callback thread and read later by the handler on
     * the main thread.
     */
    private PutObjectRequest mPutObjectRequest;

    private PutObjectResult mPutObjectResult;

    private ClientException mClientException;

    private ServiceException mServiceException;

    private ImageView imageView;

    /**
     * Message codes for Message.what, dispatched in handleMessage.
     */
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;
    private static final int SIGN_URL = 8;
    private static final int SIGN_LIST_URL = 9;

    public UIDisplay(){}

    public UIDisplay(DefaultCallBack<PutObjectRequest,PutObjectResult> callBack){
        this.mCallBack = callBack;
    }

    public UIDisplay(OnSignUrlCallBack callBack){
        this.mOnSignUrlCallBack = callBack;
    }

    public UIDisplay(OnSignListUrlCallBack callBack){
        this.mOnSignListUrlCallBack = callBack;
    }

    public OnSignListUrlCallBack getmOnSignListUrlCallBack() {
        return mOnSignListUrlCallBack;
    }

    public void setmOnSignListUrlCallBack(OnSignListUrlCallBack mOnSignListUrlCallBack) {
        this.mOnSignListUrlCallBack = mOnSignListUrlCallBack;
    }

    public void setOnSignUrlCallBack(OnSignUrlCallBack mOnSignUrlCallBack) {
        this.mOnSignUrlCallBack = mOnSignUrlCallBack;
    }

    public void setmCallBack(DefaultCallBack<PutObjectRequest, PutObjectResult> mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void setUploadSuccess(PutObjectRequest request, PutObjectResult result){
        this.mPutObjectRequest = request;this.mPutObjectResult = result;
    }

    /**
     * Neither setter clears the other's fields, so a failure after a success still holds the old
     * result, and a later success still holds the old exceptions.
     */
    public void setUploadFailure(PutObjectRequest request, ClientException exception, ServiceException serviceException){
        this.mPutObjectRequest = request;this.mClientException = exception;this.mServiceException = serviceException;
    }

    /**
     * Can be called from any thread; the URL rides in message.obj to the main-thread handler.
     */
    public void setSignUrl(String url){
        Message message = handler.obtainMessage(SIGN_URL);
        message.obj = url;
        handler.sendMessage(message);
    }

    public void setSignListUrl(List<String> list){
        Message message = handler.obtainMessage(SIGN_LIST_URL);
        message.obj = list;
        handler.sendMessage(message);
    }



    /**
     * Posts DISPLAY_IMAGE only for a non-null bitmap, then DOWNLOAD_OK.
     */
    public void downloadComplete(Bitmap bitmap) {
        if(bitmap != null) {
            displayImage(bitmap);
        }
        handler.obtainMessage(DOWNLOAD_OK).sendToTarget();
    }

    public void downloadFail(String info) {
        handler.obtainMessage(DOWNLOAD_FAIL, info).sendToTarget();
    }

    public void uploadComplete() {
        handler.obtainMessage(UPLOAD_OK).sendToTarget();
    }

    public void uploadFail(String info) {
        handler.obtainMessage(UPLOAD_FAIL, info).sendToTarget();
    }

    /**
     * Clamps to 0..100, so 150 becomes 100 and -5 becomes 0, then sends the value as both obj and
     * arg1.
     */
    public void updateProgress(int prog) {
        if(prog>100){
            prog = 100;
        }else if(prog<0) {
            prog = 0;
        }
        Message msg = handler.obtainMessage(UPDATE_PROGRESS, prog);
        msg.arg1 = prog;
        msg.sendToTarget();
    }

    public void displayImage(Bitmap bitmap) {
        handler.obtainMessage(DISPLAY_IMAGE, bitmap).sendToTarget();
    }

    public void displayInfo(String info) {
        handler.obtainMessage(DISPLAY_INFO, info).sendToTarget();
    }

    /**
     * Bound to the main looper at construction, so handleMessage runs on the main thread whichever
     * thread posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_OK:

                    break;
                case DOWNLOAD_FAIL:
                    String fail = (String) msg.obj;
                    break;
                // Uses whatever request and result the last setUploadSuccess left in the fields.
                case UPLOAD_OK:
                    if(mCallBack != null)
                        mCallBack.onSuccess(mPutObjectRequest,mPutObjectResult);
                    break;
                case UPLOAD_FAIL:
                    String fail2 = (String) msg.obj;
                    // Hands the listener the request and exceptions stored by setUploadFailure.
                    if(mCallBack != null)
                        mCallBack.onFailure(mPutObjectRequest,mClientException,mServiceException);
                    break;
                case UPDATE_PROGRESS:
                    break;
                case DISPLAY_IMAGE:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    break;
                case DISPLAY_INFO:
                    LogUtil.e("upload failure info = " + (String)msg.obj);
                    break;
                case SIGN_URL:
                    // mOnSignUrlCallBack must be set before setSignUrl is used, since it is called
                    // here without a null check.
                    String url = (String) msg.obj;
                    mOnSignUrlCallBack.onSignUrl(url);
                    break;
                case SIGN_LIST_URL:
                    // Unchecked cast back to the list posted by setSignListUrl;
                    // mOnSignListUrlCallBack must likewise be set.
                    List<String> list = (List<String>) msg.obj;
                    mOnSignListUrlCallBack.onSignListUrl(list);
                    break;
            }
        }
    };

}
