/*
 * Sends GET and POST requests with an optional loading dialog and a JSON response cache in front
 * of them. get and post first show the dialog if the BaseMap asks for it. When caching is on, they
 * read a SaveResponceDate from CacheStore and can answer from it with code 2 without making a
 * request. Otherwise getDate or postDate hand the call to ApiRequester along with a hook that
 * closes the dialog. The dialog lives in a per-instance field and only works when the constructor
 * was given an Activity.
 */
package com.zenvilin.uppercomputer.net;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.views.LoadingDialog;

import app.ui.helper.CacheStore;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.NetworkUtils;

import java.util.Date;

import org.xutils.http.RequestParams;

public class BaseNetUtis implements BaseState {

    /**
     * The instance built here has a null context, so the dialog and remark methods on it skip all
     * their work.
     */
    private BaseNetUtis() {
        super();
    }

    protected Context context;
    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile BaseNetUtis singleton = null;

    public static BaseNetUtis getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both passed the first check from each creating
        // an instance.
        if (singleton == null) {
            synchronized (BaseNetUtis.class) {
                if (singleton == null) {
                    singleton = new BaseNetUtis();
                }
            }
        }
        return singleton;
    }

    /**
     * The context must be an Activity for the dialog to show, close or take a remark.
     */
    public BaseNetUtis(Context context) {
        super();
        this.context = context;
    }

    //请求网络方法
    public <T> void get(String url, BaseMap map, DateCallBack<T> callBack) {
        if (map != null) {
            if (map.isShowProgress()) {
                showProgressDilog();
                if (!StringUtils2.isEmpty(map.getProgressDesc())) {
                    setLoadingDialogTvRemark(map.getProgressDesc());
                }
            }
            if (map.isNeedCash()) {
                SaveResponceDate saveResponceDate = BaseNetUtis.getCash(map, callBack);
                if (saveResponceDate != null) {
                    // The key passed to isTimeOut is the same one getCash read from: the explicit
                    // cache key, or the callback type string when that key is empty. A result of
                    // false means the entry has not expired.
                    if (saveResponceDate.isTimeOut(StringUtils2.isEmpty(map.getCashKey()) ? callBack.getType().toString() : map.getCashKey()) == false) {//判断是否超时，true已经过期
                        // An unexpired entry with no refresh due is served straight from the
                        // cache. If a refresh is due but the network is down, the cached copy is
                        // still served. If a refresh is due and the network is up, the code falls
                        // through to the request, and so does an expired entry.
                        if (!saveResponceDate.isNeedRefresh()) {
                            dismissDialog();
                            // 2: read from cache
                            callBack.onSuccess(2, new Gson().fromJson(saveResponceDate.getT(), callBack.getType()));
                            return;
                        } else {
                            if (!NetworkUtils.isNetworkAvailable(this.context)) {
                                dismissDialog();
                                callBack.onSuccess(2, new Gson().fromJson(saveResponceDate.getT(), callBack.getType()));
                                return;
                            }
                        }
                    }

                }
            }
        } else {
            // Without a map the dialog is always shown, and the null map is passed on to the
            // request.
            showProgressDilog();
        }
        // Reached when the map is null, caching is off, there is no entry, the entry has expired,
        // or a refresh is due while online.
        getDate(url, map, callBack);
    }

    public void getDate(String url, BaseMap map, DateCallBack callBack) {
        // No RequestParams are sent. The anonymous hook lets ApiRequester close this instance's
        // dialog.
        ApiRequester.get(url, map, null, callBack, new ApiRequester.DialogDissmiss() {
            @Override
            public void onDismiss() {
                dismissDialog();
            }
        });
    }

    public void getDate(String url, BaseMap map, RequestParams params, DateCallBack callBack) {
        ApiRequester.get(url, map, params, callBack, new ApiRequester.DialogDissmiss() {
            @Override
            public void onDismiss() {
                dismissDialog();
            }
        });
    }

    /**
     * Follows the same dialog and cache steps as get, then sends a POST through postDate.
     */
    public <T> void post(String url, BaseMap map, DateCallBack callBack) {
        if (map != null) {
            if (map.isShowProgress()) {
                showProgressDilog();
                if (!StringUtils2.isEmpty(map.getProgressDesc())) {
                    setLoadingDialogTvRemark(map.getProgressDesc());
                }
            }
            if (map.isNeedCash()) {
                SaveResponceDate saveResponceDate = BaseNetUtis.getCash(map, callBack);
                if (saveResponceDate != null) {
                    if (saveResponceDate.isTimeOut(StringUtils2.isEmpty(map.getCashKey()) ? callBack.getType().toString() : map.getCashKey()) == false) {//判断是否超时，true已经过期
                        if (!saveResponceDate.isNeedRefresh()) {
                            dismissDialog();
                            callBack.onSuccess(2, new Gson().fromJson(saveResponceDate.getT(), callBack.getType()));
                            return;
                        } else {
                            if (!NetworkUtils.isNetworkAvailable(this.context)) {
                                dismissDialog();
                                callBack.onSuccess(2, new Gson().fromJson(saveResponceDate.getT(), callBack.getType()));
                                return;
                            }
                        }
                    }

                }
            }
        } else {
            showProgressDilog();
        }
        postDate(url, map, callBack);
    }

    /**
     * Delegates to the four-argument form with null RequestParams.
     */
    public void postDate(String url, BaseMap map, DateCallBack dateCallBack) {
        postDate(url, map, null, dateCallBack);
    }

    public void postDate(String url, BaseMap map, RequestParams requestParams, DateCallBack dateCallBack) {
        ApiRequester.post(url, map, requestParams, dateCallBack, new ApiRequester.DialogDissmiss() {
            @Override
            public void onDismiss() {
                dismissDialog();
            }
        });
    }

    /**
     * Stamps the entry with the current epoch milliseconds and stores the map's failure and
     * refresh windows next to the JSON text. It writes under map.getCashKey() exactly as given.
     */
    public static void saveCashJsonContent(BaseMap map, String json) {
        SaveResponceDate responceDate = new SaveResponceDate();
        responceDate.setCreateTime(new Date().getTime());
        responceDate.setT(json);
        responceDate.setFailureTime(map.getFailureTime());
        responceDate.setRefreshTime(map.getRefreshTime());
        String strjson = new Gson().toJson(responceDate);
        CacheStore.getInstance().putString(map.getCashKey(), strjson);
    }

    //读取缓存，缓存不存在时返回null
    public static SaveResponceDate getCash(BaseMap map, DateCallBack callBack) {
        String jsonContent;
        if (StringUtils2.isEmpty(map.getCashKey())) {
            jsonContent = CacheStore.getInstance().getString(callBack.getType().toString());
        } else {
            jsonContent = CacheStore.getInstance().getString(map.getCashKey());
        }
        if (jsonContent != null && jsonContent.length() > 0) {
            SaveResponceDate saveResponceDate = new Gson().fromJson(jsonContent, SaveResponceDate.class);
            saveResponceDate.setRefreshTime(map.getRefreshTime());
            saveResponceDate.setFailureTime(map.getFailureTime());
            return saveResponceDate;
        } else {
            return null;
        }
    }


    /**
     * Uses the same key fallback as getCash but keeps the saved times, and reports the result
     * through onCashBack instead of returning it.
     */
    public static void getCashFromCashKey(String cashKey, DateCallBack dateCallBack) {
        String jsonContent;
        if (StringUtils2.isEmpty(cashKey)) {
            jsonContent = CacheStore.getInstance().getString(dateCallBack.getType().toString());
        } else {
            jsonContent = CacheStore.getInstance().getString(cashKey);
        }
        if (jsonContent != null && jsonContent.length() > 0) {
            SaveResponceDate saveResponceDate = new Gson().fromJson(jsonContent, SaveResponceDate.class);
            // The null check guards against Gson giving back null for the stored text. Expired
            // entries drop through to code 3.
            if (saveResponceDate != null && !saveResponceDate.isTimeOut(StringUtils2.isEmpty(cashKey) ? dateCallBack.getType().toString() : cashKey)) {
                // 7: read from cache, refresh needed; 2: read from cache
                dateCallBack.onCashBack(saveResponceDate.isNeedRefresh() ? 7 : 2, new Gson().fromJson(saveResponceDate.getT(), dateCallBack.getType()));
                return;
            }
        }
        // 3: reading from cache failed
        dateCallBack.onCashBack(3, null);
    }

    /**
     * Created lazily by showProgressDilog on the UI thread and reused for later requests on this
     * instance.
     */
    public LoadingDialog loadingDialog;

    public void setLoadingDialogTvRemark(final String loadingRemark) {
        // These checks run on the calling thread before posting. If showProgressDilog has only
        // queued the dialog's creation from a background thread, the dialog is still null here and
        // the remark is skipped.
        if (context != null && loadingDialog != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.setRemark(loadingRemark);
                }
            });
        }
    }

    public void showProgressDilog() {
        if (context != null && (context instanceof Activity)) {
            // A destroyed Activity is skipped so that no dialog is shown on it.
            if (((Activity) context).isDestroyed()) {
                return;
            }
            // On the main thread the dialog is built and shown directly; from any other thread the
            // same steps are posted to the UI thread. The isShowing check stops overlapping
            // requests from showing the dialog twice.
            if (DeviceUtils.isMainThread()) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(context);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog == null) {
                            loadingDialog = new LoadingDialog(context);
                        }
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    }
                });
            }
        }
    }

    public void dismissDialog() {
        if (context != null && (context instanceof Activity)) {
            // The dismissal is always routed through runOnUiThread, which runs at once when the
            // caller is already on the UI thread.
            if (((Activity) context).isDestroyed()) {
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }
}
