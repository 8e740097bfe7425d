/*
 * Keeps the list of binding error records in preferences under one key, behind a lazily created
 * singleton. The constructor loads the saved list once. addError prepends to that in-memory copy
 * and writes it back. updateStatus reloads the list from storage, edits matching entries and saves
 * the result.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.utils;

import android.content.Context;

import com.zenvilin.uppercomputer.modle.more.bean.BundlingErrorBean;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import java.util.ArrayList;

public class BundlingErrorListUtils {
    private Context context;
    private ArrayList<BundlingErrorBean> errorList;
    /**
     * Marked volatile so that the double-checked creation in getInstance publishes a fully built
     * object to other threads.
     */
    private volatile static BundlingErrorListUtils instance;
    private PreferenceUtils mCache;

    private BundlingErrorListUtils(){

    }

    private BundlingErrorListUtils(Context context){
        // Keeps the application context rather than the passed one, because the static instance
        // can outlive any activity.
        this.context = context.getApplicationContext();
        mCache = PreferenceUtils.getInstance(this.context);
        errorList = getErrorList();
    }

    public static BundlingErrorListUtils getInstance(Context context){
        if (instance == null){
            synchronized (BundlingErrorListUtils.class){
                if (instance == null){
                    instance = new BundlingErrorListUtils(context);
                }
            }
        }
        return  instance;
    }

    private void putErrorList(ArrayList<BundlingErrorBean> errList){
        mCache.put("bundling_error_list", errList);
    }

    public void addError(BundlingErrorBean errorBean){
        for (BundlingErrorBean mErrorBean : this.errorList){
            // An entry with the same error time already exists, so nothing is added and nothing is
            // written.
            if (mErrorBean.getErrorTime() == errorBean.getErrorTime()){
                return;
            }
        }
        errorList.add(0, errorBean);
        mCache.put("bundling_error_list", this.errorList);
    }

    public ArrayList<BundlingErrorBean> getErrorList(){
        if (mCache.getObject("bundling_error_list") != null){
            return (ArrayList<BundlingErrorBean>) mCache.getObject("bundling_error_list");
        }else {
            return new ArrayList<>();
        }
    }

    public void updateStatus(long errorTime, int status) {
        // Reloading replaces the in-memory list, so later addError calls work on this fresh copy.
        errorList = getErrorList();
        for (BundlingErrorBean errorBean : errorList){
            if (errorTime == errorBean.getErrorTime()){
                errorBean.setStatus(status);
            }
        }
        putErrorList(errorList);
    }
}
