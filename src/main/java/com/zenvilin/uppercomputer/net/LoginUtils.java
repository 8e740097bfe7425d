/*
 * Wraps backend calls: SMS-code login, SMS code requests, paging and adding upgrade packages, the
 * latest JSON version and the OSS token. Each call uses the inherited post or get. Each method
 * checks network availability first; when offline it shows a toast and reports 2 at once.
 * Otherwise it builds a BaseMap and passes an anonymous DateCallBack whose type argument decides
 * how the "data" field is parsed. Results go to OnDateCallBack as 1 with data or 2 with null, but
 * each method treats TYPE_OTHER and null results differently, so some outcomes produce no
 * callback.
 */
package com.zenvilin.uppercomputer.net;

import android.content.Context;
import android.text.TextUtils;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.RemoteDebugBean;
import com.zenvilin.uppercomputer.bean.MpVersionPages;
import com.zenvilin.uppercomputer.bean.OssToken;
import com.zenvilin.uppercomputer.bean.LoginBean;
import com.zenvilin.uppercomputer.utils.NetworkUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

public class LoginUtils extends BaseNetUtils{

    public LoginUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 使用验证码登录
     */
    public void loginVerCode(String phone, String verCode,
                               final OnDateCallBack<LoginBean> onDateCallBack) {
        // 判断网络
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            // The offline result is delivered synchronously, before any request is sent.
            ToastUtils2.showToastText("连接网络异常，请检查网络");
            if (onDateCallBack != null) {
                onDateCallBack.onDateCallBack(2, null);
            }
            return;
        }
        BaseMap params = new BaseMap();
        params.put("mobile", phone);
        params.put("smsCode", verCode);
        post("/v1/user/signIn/smsCode", params, new DateCallBack<LoginBean>() {
            @Override
            public void onFailure(int type, ServiceException e) {
                super.onFailure(type, e);
                // The error toast is shown only when a callback was supplied.
                if (onDateCallBack != null) {
                    onDateCallBack.onDateCallBack(2, null);
                    ToastUtils2.showToastText(e.getMsg());
                }
            }


            @Override
            public void onSuccess(int type, LoginBean t) {
                super.onSuccess(type, t);
                if (onDateCallBack == null) {
                    return;
                }
                // TYPE_OTHER, meaning a non-zero code not marked as failed, is treated as failure
                // here.
                if(type == DateCallBack.TYPE_SUCCESS){
                    onDateCallBack.onDateCallBack(1, t);
                } else {
                    onDateCallBack.onDateCallBack(2, null);
                }
            }
        });

    }

    /**
     * Queries one page of upgrade packages, 20 per page, with optional elevator filters.
     */
    public void mpVersionPage(int page,String elevatorNo,int elevatorType,
                             final OnDateCallBack<MpVersionPages> onDateCallBack) {
        // 判断网络
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils2.showToastText("连接网络异常，请检查网络");
            if (onDateCallBack != null) {
                onDateCallBack.onDateCallBack(2, null);
            }
            return;
        }
        BaseMap params = new BaseMap();
        // elevatorNo is sent only when it is non-empty. elevatorType is sent only when it is 0 or
        // more, so passing -1 leaves it out.
        if(!TextUtils.isEmpty(elevatorNo)&&!elevatorNo.equals("")){
            params.put("elevatorNo", elevatorNo);
        }
        if(elevatorType>-1){
            params.put("elevatorType", elevatorType);
        }
        params.put("page", page);
        params.put("size", 20);
        post("/v1/debugger/mpVersion/queryPage", params, new DateCallBack<MpVersionPages>() {
            @Override
            public void onFailure(int type, ServiceException e) {
                super.onFailure(type, e);
                if (onDateCallBack != null) {
                    onDateCallBack.onDateCallBack(2, null);
                    ToastUtils2.showToastText(e.getMsg());
                }
            }

            @Override
            public void onSuccess(int type, MpVersionPages t) {
                super.onSuccess(type, t);
                // Only TYPE_SUCCESS is forwarded, and a TYPE_OTHER result produces no callback.
                // Callers need a non-null onDateCallBack here, because it is called without a
                // check.
                if(type == DateCallBack.TYPE_SUCCESS){
                    onDateCallBack.onDateCallBack(1, t);
                }
            }
        });

    }

    /**
     * 根据手机号码获取验证码
     */
    public void getVerificationCode(String phone,
                                      final OnDateCallBack<String> onDateCallBack) {
        // 判断网络
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils2.showToastText("连接网络异常，请检查网络");
            if (onDateCallBack != null) {
                onDateCallBack.onDateCallBack(2, null);
            }
            return;
        }
        BaseMap params = new BaseMap();
        params.put("mobile", phone);
        params.put("bizCode", "101001");
        // With String as K, parse returns the data field as text when the code is 0.
        post("/v1/user/getSMSCode", params, new DateCallBack<String>() {
            @Override
            public void onFailure(int type, ServiceException e) {
                super.onFailure(type, e);
                if (onDateCallBack != null) {
                    onDateCallBack.onDateCallBack(2, null);
                }
            }


            @Override
            public void onSuccess(int type, String t) {
                super.onSuccess(type, t);
                // parse as shown never calls onSuccess with TYPE_FAILURE, and TYPE_OTHER is not
                // handled, so only TYPE_SUCCESS reaches the caller.
                switch (type){
                    case DateCallBack.TYPE_SUCCESS:
                        if (onDateCallBack != null) {
                            onDateCallBack.onDateCallBack(1, t);
                        }
                        break;
                    case DateCallBack.TYPE_FAILURE:
                        if (onDateCallBack != null) {
                            onDateCallBack.onDateCallBack(2, null);
                        }
                        break;
                }
            }

        });
    }


    /**
     * 获取json包的最新版本
     */
    public void initJsonVersion(final OnDateCallBack<RemoteDebugBean> onDateCallBack) {
        // 判断网络
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils2.showToastText("连接网络异常，请检查网络");
            if (onDateCallBack != null) {
                onDateCallBack.onDateCallBack(2, null);
            }
            return;
        }
        get("/v1/debugger/jsonVersion/getLatestVersion", null, new DateCallBack<RemoteDebugBean>() {
            @Override
            public void onFailure(int type, ServiceException e) {
                super.onFailure(type, e);
                if (onDateCallBack != null) {
                    onDateCallBack.onDateCallBack(2, null);
                }
            }

            @Override
            public void onSuccess(int type, RemoteDebugBean t) {
                super.onSuccess(type, t);
                switch (type){
                    case TYPE_SUCCESS:
                        // Success with no data field yields t == null, and then the caller gets no
                        // callback at all.
                        if(t!=null) {
                            onDateCallBack.onDateCallBack(1, t);
                        }
                        break;
                    case TYPE_OTHER:
                        // For TYPE_OTHER, this only dismisses the inherited dialog; the caller is
                        // not notified.
                        dismissDialog();
                        break;
                }

            }
        });
    }

    /**
     * 获取OSS令牌
     */
    public void initOssToken(final OnDateCallBack<OssToken> onDateCallBack) {
        // 判断网络
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils2.showToastText("连接网络异常，请检查网络");
            if (onDateCallBack != null) {
                onDateCallBack.onDateCallBack(2, null);
            }
            return;
        }
        get("https://api.example/v1/thirdApp/getAppAssumeRole", null, new DateCallBack<OssToken>() {
            @Override
            public void onFailure(int type, ServiceException e) {
                super.onFailure(type, e);
                if (onDateCallBack != null) {
                    onDateCallBack.onDateCallBack(2, null);
                }
            }

            @Override
            public void onSuccess(int type, OssToken t) {
                super.onSuccess(type, t);
                switch (type){
                    case TYPE_SUCCESS:
                        if(t!=null) {
                            onDateCallBack.onDateCallBack(1, t);
                        }
                        break;
                    // As in initJsonVersion, TYPE_OTHER closes the dialog and leaves the caller
                    // without a result.
                    case TYPE_OTHER:
                        dismissDialog();
                        break;
                }

            }
        });
    }

    /**
     * 添加新的升级包
     */
    public void addMpVersion(String elevatorNo,int elevatorType, String version, String filePath,
                            final OnDateCallBack<String> onDateCallBack) {
        // 判断网络
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils2.showToastText("连接网络异常，请检查网络");
            if (onDateCallBack != null) {
                onDateCallBack.onDateCallBack(2, null);
            }
            return;
        }
        // All four fields are always put, even when their values are null or empty.
        BaseMap params = new BaseMap();
        params.put("elevatorNo", elevatorNo);
        params.put("elevatorType", elevatorType);
        params.put("version", version);
        params.put("filePath", filePath);
        post("/v1/debugger/mpVersion/add", params, new DateCallBack<String>() {
            @Override
            public void onFailure(int type, ServiceException e) {
                super.onFailure(type, e);
                if (onDateCallBack != null) {
                    onDateCallBack.onDateCallBack(2, null);
                    ToastUtils2.showToastText(e.getMsg());
                }
            }

            @Override
            public void onSuccess(int type, String t) {
                super.onSuccess(type, t);
                // Only TYPE_SUCCESS is forwarded. TYPE_OTHER is ignored, and the callback is
                // called without a null check.
                if(type == DateCallBack.TYPE_SUCCESS){
                    onDateCallBack.onDateCallBack(1, t);
                }

            }
        });
    }



    /**
     * type is 1 for success with data, and 2 for failure or no network with null.
     */
    public interface OnDateCallBack<T> {
        void onDateCallBack(int type, T t);
    }

}
