/*
 * Sends HTTP requests through xUtils on behalf of BaseNetUtils and reports the outcome to a
 * DateCallBack. createRequestParams builds the shared timeouts, retry count and headers. get turns
 * BaseMap entries into parameters, while post and postString send objectType or the map itself as
 * a JSON body. Failures become numeric codes: 1 for connection, 4 for timeout or I/O, 5 for other
 * errors and 6 for cancel. After a failure, or a non-zero code from parse, errorResGetCash may
 * hand cached data to the callback with code 2. get and post call the DialogDissmiss hook on every
 * outcome.
 */
package com.zenvilin.uppercomputer.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求
 */
public class ApiRequester implements BaseState {

    private static final String TAG = "ApiRequester";

    /**
     * 通用的获取RequestParams方法
     */
    public static RequestParams createRequestParams(String url) {
        // Called only when the caller passes no RequestParams of its own, so a caller-built object
        // keeps its own headers and timeouts.
        RequestParams params = new RequestParams(Url.resolve(url));
        // 设置连接超时时间
        params.setConnectTimeout(9000);
        // Both the connect and read timeouts are 9000 ms.
        params.setReadTimeout(9000);
        //设置重试次数
        params.setMaxRetryCount(2);
        params.setCharset("utf-8");
        //添加header
        params.addHeader("OS", "2");
        params.addHeader("DEVICE-ID", "deviceId");
        params.addHeader("DEVICE-TYPE", "IMEI");
        params.addHeader("OS-VERSION", DeviceUtils.getOsVersion());
        params.addHeader("APP-VERSION", DeviceUtils.getAppVersionName(BaseApplication.getInstance()));
        params.addHeader("CLIENT", "6000");
        // The token and user id are read from preferences on every request, so a new login applies
        // to the next call. A missing value is sent as an empty header rather than left out.
        String token = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("token");
        String userId = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString("userId");
        params.addHeader("BIT-TOKEN", token == null ? "" : token);
        params.addHeader("BIT-UID", userId == null ? "" : userId);
        params.addHeader("Content-Type", "application/json");
        params.addHeader("APP-ID", "APP_ID_PLACEHOLDER");
        return params;
    }

    /**
     * Runs only when the params enable caching and allow fallback on error, which is the default.
     * A stored entry that has not timed out is parsed as the callback's type and delivered through
     * onSuccess with code 2. A null params does nothing.
     */
    private static <T> void errorResGetCash(BaseMap params, DateCallBack<T> callBack) {
        //如果服务器请求失败
        if (params != null && params.isNeedCash() && params.isErrorResponseGetCash()) {
            SaveResponceDate responceDate = BaseNetUtils.getCash(params, callBack);
            if (responceDate != null && callBack.getType() != null) {
                // Uses the same key that getCash reads: cashKey when it is set, otherwise the
                // name of the callback type.
                if (!responceDate.isTimeOut(DeviceUtils.isBlank(params.getCashKey()) ? callBack.getType().toString() : params.getCashKey())) {
                    Gson gson = new Gson();
                    callBack.onSuccess(2, gson.fromJson(responceDate.getT(), callBack.getType()));
                }
            }
        }
    }

    /**
     * GET请求
     */
    public static <T> void get(String url,final BaseMap params, RequestParams requestParams,final DateCallBack<T> callBack, final DialogDissmiss dialogDissmiss) {

        //如果url为空
        if (TextUtils.isEmpty(url)) {
            // An empty URL returns before any callback or dialog hook runs, so the caller gets no
            // result at all.
            return;
        }

        if (requestParams == null) {
            //创建请求的基本请求体
            requestParams = createRequestParams(url);
        }
        final String finalUrl = url;

        StringBuilder header = new StringBuilder();
        for (int i = 0; i < requestParams.getHeaders().size(); i++) {
            // The BIT-TOKEN value is logged as "***"; every other header value is logged in full.
            header.append(requestParams.getHeaders().get(i).key).append("  ").append("BIT-TOKEN".equals(requestParams.getHeaders().get(i).key) ? "***" : requestParams.getHeaders().get(i).getValueStrOrEmpty()).append("  " + "\n");
        }
        LogUtils2.log(TAG, "（get请求头）request header:" + header);

        //请求参数
        if (params != null) {
            // The map is raw, so each key is turned into its string form before use.
            for (Object key : params.keySet()) {
                //加入参数
                String keyStr = key.toString();
                String req_param = "";
                // Only String, Double and Integer values are sent. Any other type, such as a
                // Boolean, is skipped, so {"page": 1, "flag": true} sends only page=1.
                if (params.get(keyStr) instanceof String) {
                    if (params.get(keyStr) == null) {
                        req_param = "";
                    } else {
                        req_param = (String) params.get(keyStr);
                    }
                } else if (params.get(keyStr) instanceof Double) {
                    Double value = (Double) params.get(keyStr);
                    req_param = Double.toString(value);
                    if (req_param == null) {
                        continue;
                    }
                } else if (params.get(keyStr) instanceof Integer) {
                    Integer value = (Integer) params.get(keyStr);
                    req_param = Integer.toString(value);
                    if (req_param == null) {
                        continue;
                    }
                } else {
                    continue;
                }
                requestParams.addBodyParameter(keyStr, req_param);
            }
        }
        LogUtils2.log(TAG, "（get请求路径）request:" + requestParams.toString() + requestParams.getBodyContent());

        x.http().request(HttpMethod.GET, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The hook is also called in onFinished, so a DialogDissmiss must tolerate being
                // called twice.
                if (dialogDissmiss != null) {
                    dialogDissmiss.onDismiss();
                }
                LogUtils2.log(TAG, "response: url=" + finalUrl + "  \\n 请求结果：" + result);
                // An exception thrown by parse is only printed. The getCode check below still
                // runs, using whatever code parse set before it failed.
                try {
                    callBack.parse(params, result);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                //如果服务器请求失败
                if (callBack.getCode() != 0) {
                    errorResGetCash(params, callBack);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (dialogDissmiss != null) {
                    dialogDissmiss.onDismiss();
                }
                // The message may be null; the check below guards against that.
                String message = ex.getMessage();
                // A message starting with "time" shows a toast, reports code 4 and offers cached
                // data, then returns.
                if (message != null && message.startsWith("time")) {
                    // Unlike the branches below, this toast ignores isShowProgress and the error
                    // is not logged.
                    ToastUtils2.showToastText("网络连接超时，请重试");
                    callBack.onFailure(4, new ServiceException(message));
                    errorResGetCash(params, callBack);
                    return;
                }
                LogUtils2.log(TAG, "response:" + ex.getMessage() + " url=" + finalUrl);
                //请求出错
                if (ex instanceof ConnectException || ex instanceof SocketException) {
                    //弹出来
                    if (params == null || params.isShowProgress()) {
                        ToastUtils2.showToastText("连接异常，请检查网络");
                    }
                    callBack.onFailure(1, new ServiceException(ex.getMessage()));
                } else if (ex instanceof UnknownHostException || ex instanceof SocketTimeoutException || ex instanceof IOException) {
                    //弹出来
                    if (params == null || params.isShowProgress()) {
                        ToastUtils2.showToastText("网络连接超时，请重试");
                    }
                    callBack.onFailure(4, new ServiceException(ex.getMessage()));
                } else {
                    callBack.onFailure(5, new ServiceException(ex.getMessage()));
                }

                // The failure is reported first, then the cache fallback may follow with a code 2
                // success.
                errorResGetCash(params, callBack);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (dialogDissmiss != null) {
                    dialogDissmiss.onDismiss();
                }
                // A cancelled request reports code 6 and never falls back to the cache.
                callBack.onFailure(6, new ServiceException("取消请求"));
            }

            @Override
            public void onFinished() {
                // Runs after each of the other callbacks, so the dialog is dismissed on every
                // path.
                if (dialogDissmiss != null) {
                    dialogDissmiss.onDismiss();
                }

            }

        });
    }

    /**
     * POST请求
     */
    public static <T> void post(String url,final BaseMap params, RequestParams requestParams, final DateCallBack<T> callBack, final DialogDissmiss dialogDissmiss) {

        //如果url为空
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (requestParams == null) {
            //创建请求的基本请求体
            requestParams = createRequestParams(url);
        }

        final String finalUrl = url;

        StringBuilder header = new StringBuilder();
        for (int i = 0; i < requestParams.getHeaders().size(); i++) {
            header.append(requestParams.getHeaders().get(i).key).append("：").append("BIT-TOKEN".equals(requestParams.getHeaders().get(i).key) ? "***" : requestParams.getHeaders().get(i).getValueStrOrEmpty()).append("  " + "\n");
        }
        LogUtils2.log(TAG, "（post请求头）request header:" + header);
        // The body is sent as JSON with the content type set to match.
        requestParams.setAsJsonContent(true);

        //请求参数
        if (params != null) {
            // A non-null objectType becomes the whole body, and the map entries are ignored.
            if (params.getObjectType() != null) {
                Gson gson = new Gson();
                String gsonStr = gson.toJson(params.getObjectType()); //gson字符串对象
                requestParams.setBodyContent(gsonStr);

            } else if (!params.isEmpty()) {
                Gson gson = new Gson();
                // Gson writes a Map subclass as a JSON object of its entries, so BaseMap option
                // fields such as showProgress are not sent.
                String gsonStr = gson.toJson(params); //gson字符串对象

                requestParams.setBodyContent(gsonStr);
            }

        }
        LogUtils2.log(TAG, "（post请求路径）request:" + requestParams.getBodyContent());

        x.http().request(HttpMethod.POST, requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (dialogDissmiss != null) {
                    dialogDissmiss.onDismiss();
                }
                LogUtils2.log(TAG, "response: url=" + finalUrl + "  \\n 请求结果：" + result);
                try {
                    callBack.parse(params, result);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                //如果服务器请求失败
                if (callBack.getCode() != 0) {
                    errorResGetCash(params, callBack);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (dialogDissmiss != null) {
                    dialogDissmiss.onDismiss();
                }
                // Unlike get, there is no separate branch for messages starting with "time";
                // timeouts go through the exception checks below.
                LogUtils2.log(TAG, "response:" + ex.getMessage() + " url=" + finalUrl);
                //请求出错
                if (ex instanceof ConnectException || ex instanceof SocketException) {
                    //弹出来
                    if (params == null || params.isShowProgress()) {
                        ToastUtils2.showToastText("连接异常，请检查网络");
                    }
                    callBack.onFailure(1, new ServiceException(ex.getMessage()));
                } else if (ex instanceof UnknownHostException || ex instanceof SocketTimeoutException || ex instanceof IOException) {
                    //弹出来
                    if (params == null || params.isShowProgress()) {
                        ToastUtils2.showToastText("网络连接超时，请重试");
                    }
                    callBack.onFailure(4, new ServiceException(ex.getMessage()));
                } else {
                    callBack.onFailure(5, new ServiceException(ex.getMessage()));
                }

                errorResGetCash(params, callBack);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (dialogDissmiss != null) {
                    dialogDissmiss.onDismiss();
                }
                callBack.onFailure(6, new ServiceException("取消请求"));
            }

            @Override
            public void onFinished() {
                if (dialogDissmiss != null) {
                    dialogDissmiss.onDismiss();
                }
            }

        });
    }

    /**
     * POST请求，直接返回结果字符串
     */
    public static <T> void postString(String url, final BaseMap params, RequestParams requestParams, final DateCallBack<String> callBack) {

        //如果url为空
        if (TextUtils.isEmpty(url)) {
            // As in get, an empty URL returns without invoking any callback.
            return;
        }

        if (requestParams == null) {
            //创建请求的基本请求体
            requestParams = createRequestParams(url);
        }

        final String finalUrl = url;

        StringBuilder header = new StringBuilder();
        for (int i = 0; i < requestParams.getHeaders().size(); i++) {
            header.append(requestParams.getHeaders().get(i).key).append("：").append("BIT-TOKEN".equals(requestParams.getHeaders().get(i).key) ? "***" : requestParams.getHeaders().get(i).getValueStrOrEmpty()).append("  " + "\n");
        }
        LogUtils2.log(TAG, "（post请求头）request header:" + header);
        requestParams.setAsJsonContent(true);

        //请求参数
        if (params != null) {
            if (params.getObjectType() != null) {
                Gson gson = new Gson();
                String gsonStr = gson.toJson(params.getObjectType()); //gson字符串对象
                requestParams.setBodyContent(gsonStr);

            } else if (!params.isEmpty()) {
                Gson gson = new Gson();
                String gsonStr = gson.toJson(params); //gson字符串对象

                requestParams.setBodyContent(gsonStr);
            }

        }
        LogUtils2.log(TAG, "（post请求路径）request:" + requestParams.getBodyContent());

        x.http().request(HttpMethod.POST, requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils2.log(TAG, "response: url=" + finalUrl + "  \\n 请求结果：" + result);
                // The raw response goes straight to onSuccess with code 0. There is no parse step
                // and no code check, so a server error body also arrives as success.
                callBack.onSuccess(0, result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtils2.log(TAG, "response:" + ex.getMessage() + " url=" + finalUrl);
                //请求出错
                if (ex instanceof SocketException) {
                    //弹出来
                    if (params == null || params.isShowProgress()) {
                        ToastUtils2.showToastText("连接异常，请检查网络");
                    }
                    callBack.onFailure(1, new ServiceException(ex.getMessage()));
                } else if (ex instanceof IOException) {
                    //弹出来
                    if (params == null || params.isShowProgress()) {
                        ToastUtils2.showToastText("网络连接超时，请重试");
                    }
                    callBack.onFailure(4, new ServiceException(ex.getMessage()));
                } else {
                    callBack.onFailure(5, new ServiceException(ex.getMessage()));
                }

                // The cached JSON is parsed with callBack.getType(), even though this callback is
                // declared for String.
                errorResGetCash(params, callBack);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // No dialog hook exists here, and cancellation skips the cache fallback.
                callBack.onFailure(6, new ServiceException("取消请求"));
            }

            @Override
            public void onFinished() {}

        });
    }

    /**
     * ApiRequester calls this on every completion path of get and post, and sometimes more than
     * once per request.
     */
    public interface DialogDissmiss {

        void onDismiss();
    }
}
