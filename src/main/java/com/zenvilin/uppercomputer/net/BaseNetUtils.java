/*
 * Front for ApiRequester that adds a LoadingDialog shown on the given Activity and a cache read
 * from preferences. get and post show the dialog when params is null or showProgress is set. If
 * caching is on, an entry that has not timed out is delivered with code 2 and no request when it
 * needs no refresh, or when it needs one but the network is down. Otherwise the request goes to
 * ApiRequester with dismissDialog as the hook. All dialog work is posted to the Activity's UI
 * thread.
 */
package com.zenvilin.uppercomputer.net;

import android.app.Activity;
import android.content.Context;

import com.zenvilin.uppercomputer.views.LoadingDialog;

import com.google.gson.Gson;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.NetworkUtils;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import org.xutils.http.RequestParams;

/**
 * 转发请求类
 */
public class BaseNetUtils implements BaseState {

    /**
     * The singleton is built without a context, so its dialog methods return without doing
     * anything.
     */
    private static volatile BaseNetUtils singleton;
    /**
     * The dialog appears only when this context is an Activity.
     */
    protected Context context;

    /**
     * Created lazily by showProgressDilog on the UI thread.
     */
    public LoadingDialog loadingDialog;

    private BaseNetUtils() {
    }

    public BaseNetUtils(Context context) {
        super();
        this.context = context;
    }

    /**
     * Reads the cached response stored under cashKey, or under the name of the callback's
     * response type (e.g. "java.util.List<...>") when cashKey is blank. Returns null when nothing is stored. params must be
     * non-null.
     */
    public static SaveResponceDate getCash(BaseMap params, DateCallBack callBack) {
        String cash;
        if (DeviceUtils.isBlank(params.getCashKey())) {
            cash = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString(callBack.getType().toString());
        } else {
            cash = PreferenceUtils.getInstance(BaseApplication.getInstance()).getString(params.getCashKey());
        }
        if (cash != null && !cash.isEmpty()) {
            Gson gson = new Gson();
            SaveResponceDate responceDate = gson.fromJson(cash, SaveResponceDate.class);
            // The refresh and failure times come from the current params, not from the stored
            // entry, so new values in a BaseMap apply to entries that already exist.
            responceDate.setRefreshTime(params.getRefreshTime());
            responceDate.setFailureTime(params.getFailureTime());
            return responceDate;
        }
        return null;
    }

    public static BaseNetUtils getInstance() {

        // Double-checked locking on a volatile field creates the instance only once across
        // threads.
        if (singleton == null) {
            synchronized (BaseNetUtils.class) {
                if (singleton == null) {
                    singleton = new BaseNetUtils();
                }
            }
        }

        return singleton;
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        if (context != null && context instanceof Activity) {
            // Returns early for a destroyed Activity so its window is never touched. Otherwise the
            // dismissal is posted to the UI thread.
            if (((Activity) context).isDestroyed()) {
                return;
            }
            ((Activity) context).runOnUiThread(() -> {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 真实的GET请求
     *
     * @param callBack 回调接口
     */
    public <T> void get(String url, final BaseMap params, DateCallBack<T> callBack) {

        //请求参数 ===========================================================
        if (params != null) {
            // The dialog is shown before the cache check, so each cached return below dismisses it
            // first.
            if (params.isShowProgress()) {
                //加载框显示
                showProgressDilog();
                if (!DeviceUtils.isBlank(params.getProgressDesc())) {
                    setLoadingDialogTvRemark(params.getProgressDesc());
                }

            }
            //如果需要网络缓存
            if (params.isNeedCash()) {

                SaveResponceDate responceDate = getCash(params, callBack);
                // The entry is looked up and timed out under the same key getCash used, cashKey or
                // else the type name. An entry that has timed out falls through to the network.
                if (responceDate != null && !responceDate.isTimeOut(DeviceUtils.isBlank(params.getCashKey()) ? callBack.getType().toString() : params.getCashKey())) {
                    //无需刷新时直接使用缓存
                    if (!responceDate.isNeedRefresh()) {

                        dismissDialog();
                        Gson gson = new Gson();
                        callBack.onSuccess(2, gson.fromJson(responceDate.getT(), callBack.getType()));

                        return;
                    } else {//需要刷新但无网络时使用缓存

                        // Needs refresh and offline: serve the cache. Needs refresh and online:
                        // fall through to the network request.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            dismissDialog();
                            Gson gson = new Gson();
                            callBack.onSuccess(2, gson.fromJson(responceDate.getT(), callBack.getType()));
                            return;
                        }

                    }
                }
            }

        } else {//如果为空
            //加载框显示
            showProgressDilog();
        }

        //回调接口 ==========================================================
        getDate(url, params, callBack);
    }

    /**
     * 获取数据
     */
    public void getDate(String url, BaseMap params, DateCallBack callBack) {
        // dismissDialog is passed as the DialogDissmiss hook, so every response path closes the
        // dialog.
        ApiRequester.get(url, params, null, callBack, this::dismissDialog);
    }

    /**
     * 真实的POST请求
     *
     * @param callBack 回调接口
     */
    public <T> void post(String url,final BaseMap params, final DateCallBack callBack) {

        //请求参数 ===========================================================
        if (params != null) {
            if (params.isShowProgress()) {
                //加载框显示
                showProgressDilog();
                if (!DeviceUtils.isBlank(params.getProgressDesc())) {
                    setLoadingDialogTvRemark(params.getProgressDesc());
                }
            }
            //如果需要网络缓存
            if (params.isNeedCash()) {

                SaveResponceDate responceDate = getCash(params, callBack);
                // Same cache decision as in get.
                if (responceDate != null && !responceDate.isTimeOut(DeviceUtils.isBlank(params.getCashKey()) ? callBack.getType().toString() : params.getCashKey())) {
                    //无需刷新时直接使用缓存
                    if (!responceDate.isNeedRefresh()) {
                        dismissDialog();
                        Gson gson = new Gson();
                        callBack.onSuccess(2, gson.fromJson(responceDate.getT(), callBack.getType()));

                        return;
                    } else {//需要刷新但无网络时使用缓存

                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            dismissDialog();
                            Gson gson = new Gson();
                            callBack.onSuccess(2, gson.fromJson(responceDate.getT(), callBack.getType()));
                            return;
                        }

                    }
                }
            }

        } else {//如果为空
            // Even with no params the dialog is shown, matching get.
            showProgressDilog();
        }

        //回调接口 ==========================================================
        postDate(url, params, callBack);
    }

    /**
     * 提交数据
     */
    public void postDate(String url, BaseMap params, DateCallBack callBack) {
        // A null RequestParams makes ApiRequester build the default headers and timeouts.
        postDate(url, params, null, callBack);
    }

    public void postDate(String url, BaseMap params, RequestParams requestParams, DateCallBack callBack) {

        ApiRequester.post(url, params, requestParams, callBack,this::dismissDialog);
    }

    /**
     * 添加描述到加载对话框
     */
    public void setLoadingDialogTvRemark(String msg) {
        // Does nothing until loadingDialog exists. The remark is set on the UI thread.
        if (context != null && loadingDialog != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> loadingDialog.setRemark(msg));
        }
    }

    /**
     * 显示进度加载框
     */
    public void showProgressDilog() {

        //如果Activity为null或者destroy
        if (context == null || !(context instanceof Activity)) {
            return;
        }

        if (((Activity) context).isDestroyed()) {
            return;
        }

        //如果是在主线程
        if (DeviceUtils.isMainThread()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

        } else {
            ((Activity) context).runOnUiThread(() -> {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(context);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            });
        }
    }
}
