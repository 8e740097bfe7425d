/*
 * HashMap that carries the request entries together with options read by ApiRequester and
 * BaseNetUtils. objectType replaces the entries as a POST body, and showProgress controls both the
 * loading dialog and the error toasts. progressDesc is the dialog text. The cache key and times
 * are read by getCash. Caching can only be turned on through the three-argument constructor,
 * because isNeedCash has no setter.
 */
package com.zenvilin.uppercomputer.net;

import java.util.HashMap;

/**
 * 基础参数集合
 */
public class BaseMap<K, V> extends HashMap<K, V> {

    /**
     * When non-null, POST sends this object as JSON instead of the map entries.
     */
    private Object objectType;
    /**
     * 是否显示进度条
     */
    private boolean showProgress = true;
    /**
     * 缓存key
     */
    private String cashKey;
    /**
     * 缓存刷新时间
     */
    private long refreshTime;
    /**
     * 缓存失效时间
     */
    private long failureTime;
    /**
     * 是否缓存
     */
    private boolean isNeedCash = false;
    /**
     * 服务器错误是否返回缓存
     */
    private boolean isErrorResponseGetCash = true;
    /**
     * 进度条描述
     */
    private String progressDesc;

    public BaseMap() {
        super();
        // Only the no-argument constructor calls init, so a subclass override of init does not run
        // for maps built with caching.
        this.init();
    }

    /**
     * @param cashKey     缓存Key
     * @param refreshTime 缓存刷新时间
     * @param failureTime 缓存失效时间
     */
    public BaseMap(String cashKey, long refreshTime, long failureTime) {
        super();
        // This constructor is the only place caching is switched on.
        this.isNeedCash = true;
        this.cashKey = cashKey;
        this.refreshTime = refreshTime;
        this.failureTime = failureTime;
    }

    /**
     * 初始化
     */
    public void init() {
    }

    public String getCashKey() {
        return cashKey;
    }

    public long getFailureTime() {
        return failureTime;
    }

    public Object getObjectType() {
        return objectType;
    }

    public String getProgressDesc() {
        return progressDesc;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public boolean isErrorResponseGetCash() {
        return isErrorResponseGetCash;
    }

    public boolean isNeedCash() {
        return isNeedCash;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * 服务器错误是否返回缓存
     */
    public void setErrorResponseGetCash(boolean isErrorResponseGetCash) {
        this.isErrorResponseGetCash = isErrorResponseGetCash;
    }

    public void setObjectType(Object objectType) {
        this.objectType = objectType;
    }

    /**
     * 设置进度条描述
     */
    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }
}
