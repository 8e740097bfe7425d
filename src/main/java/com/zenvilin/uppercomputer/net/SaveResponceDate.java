/*
 * A cache record that DateCallBack stores as JSON in preferences. It holds the creation time in
 * epoch milliseconds, two durations measured from it, and the response data as JSON text in t.
 * isNeedRefresh and isTimeOut compare the current time with createTime plus refreshTime or
 * failureTime. isTimeOut also blanks the stored entry under the given key once it has expired.
 */
package com.zenvilin.uppercomputer.net;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import java.util.Date;

/**
 * 缓存实体
 */
public class SaveResponceDate {

    private long createTime;

    /**
     * This is a duration, not an absolute time, because it is added to createTime. With createTime
     * 1000 and refreshTime 500, a refresh is needed after 1500.
     */
    private long refreshTime;

    private long failureTime;

    private String t;


    public long getCreateTime() {
        return createTime;
    }

    public long getFailureTime() {
        return failureTime;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public String getT() {
        return t;
    }

    /**
     * 设置数据生成时间
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    /**
     * 设置失效时间
     */
    public void setFailureTime(long failureTime) {
        this.failureTime = failureTime;
    }


    public void setT(String t) {
        this.t = t;
    }

    /**
     * 设置需要更新的时间
     */
    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public boolean isNeedRefresh() {
        // The comparison is strict, so at exactly createTime + refreshTime the record still counts
        // as fresh.
        return new Date().getTime() > createTime + refreshTime ? true : false;
    }

    public boolean isTimeOut(String key) {
        // For example, with createTime 1000 and failureTime 3000, the record expires once the
        // current time passes 4000.
        if (new Date().getTime() > createTime + failureTime) {
            if (!DeviceUtils.isBlank(key)) {
                // The expired entry is overwritten with "" rather than removed. A blank key skips
                // this step, but true is still returned.
                PreferenceUtils.getInstance(BaseApplication.getAppContext()).putString(key, "");
            }
            return true;
        }
        return false;
    }


}
