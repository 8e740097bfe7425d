/*
 * Loads one JSON document holding all of the app's data sources and hands out its sections.
 * initDataSource reads the JSON from a file on the SD card, falls back to the bundled asset of the
 * same name when that read yields nothing, parses it with Gson and caches the result in
 * dataSourceBean. The other getters read that cached bean, so they return null until a load has
 * succeeded; only initLogicParamGroup triggers the load itself. All state lives in the lazily
 * created singleton.
 */
package com.zenvilin.uppercomputer.utils.other;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bean.DataSourceBean;
import com.zenvilin.uppercomputer.bean.ErrorDataSourceBean;
import com.zenvilin.uppercomputer.bean.IODefineBean;
import com.zenvilin.uppercomputer.bean.ResponBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.modle.terminal.bean.TerminalConstantBean_New;
import com.zenvilin.uppercomputer.utils.AssetsUtil;
import com.zenvilin.uppercomputer.utils.SDCardUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目中所有数据源的工具类，由于数据源比较多，所以统一从一个json中获取然后解析
 */

public class DataSourceUtil {
    private final static String TAG = "DataSourceUtil";
    private static DataSourceUtil instance;
    /**
     * Cached parse result; stays null until initDataSource parses a non-null response, and a later
     * failed load leaves the previous value in place.
     */
    private DataSourceBean dataSourceBean;

    private static final String DATA_DIR="ZenviLinUpper";
    private static final String DATA_FILENAME="JsonData.txt";

    private DataSourceUtil() {
    }

    public static DataSourceUtil getInstance() {
        if (instance == null) {
            instance = new DataSourceUtil();
        }
        return instance;
    }

    public DataSourceBean initDataSource() {
        try {
            // A missing file gives null and an empty file gives "", both sending control to the
            // asset fallback; an IOException while reading instead jumps straight to the catch and
            // skips the fallback.
            String json = readFile(SDCardUtil.getSdcardUrl()+ File.separator+DATA_DIR+File.separator+DATA_FILENAME);
            if (TextUtils.isEmpty(json)) {
                //读取失败，考虑本地数据源
                json = AssetsUtil.readTxt(BaseApplication.getInstance(), "JsonData.txt");

            }

            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
            // DataSourceBean objects inside ResponBean instead of plain maps.
            Type type = new TypeToken<ResponBean<DataSourceBean>>() {
            }.getType();
            ResponBean<DataSourceBean> responBean = new Gson().fromJson(json, type);
            if (responBean != null) {
                dataSourceBean = responBean.getData();
            }
            Log.e(TAG, "DataSourceBean>>>>>>>>>>>>>>" + dataSourceBean);
            return dataSourceBean;
        } catch (Exception e) {
            e.printStackTrace();
            // The empty bean returned here is not stored, so dataSourceBean keeps whatever it held
            // before and the other getters still see that.
            return new DataSourceBean();
        }

    }

    private String readFile(String path) throws IOException {
        File htmlFile = new File(path);
        Log.e(TAG,"readFile: "+!htmlFile.exists());
        if(!htmlFile.exists()){
            return null;
        }
        InputStreamReader isr = new InputStreamReader(new FileInputStream(htmlFile), "UTF-8");
        BufferedReader br = new BufferedReader(isr);

        String mimeTypeLine = null;
        StringBuilder builder = new StringBuilder();
        try {
            // Line breaks are dropped as lines are joined; the JSON still parses because line
            // breaks in JSON only separate tokens.
            while ((mimeTypeLine = br.readLine()) != null) {
                builder.append(mimeTypeLine);
            }
        } finally {
            br.close();
            isr.close();
        }

        return builder.toString();
    }

    /**
     * 获取普通的界面参数信息
     */
    public List<ParameterGroupBean> initParamGroup() {
        return dataSourceBean != null ? dataSourceBean.getParameter() : null;
    }

    /**
     * 获取逻辑参数信息
     * 这里过滤出group_id为1的进行返回
     */
    public List<ParameterGroupBean> initLogicParamGroup() {
        // Unlike the other getters, this one attempts a load first when nothing is cached.
        if (dataSourceBean == null) {
            initDataSource();
        }
        //网络数据为空|本地数据为空这里直接返回null
        if (dataSourceBean == null || dataSourceBean.getParameter().size() == 0) {
            return null;
        }
        List<ParameterGroupBean> allGroupBeans = dataSourceBean.getParameter();
        List<ParameterGroupBean> groupBeans = new ArrayList<>();

        // Keeps groups whose group id is 1, e.g. ids [0, 1, 1] yield the second and third groups;
        // the new list shares the same group objects as the cached bean.
        for (int i = 0; i < allGroupBeans.size(); i++) {
            ParameterGroupBean paramGroup = allGroupBeans.get(i);
            if (paramGroup.getGroupId() == 1) {
                groupBeans.add(allGroupBeans.get(i));
            }
        }
        return groupBeans;
    }

    /**
     * 获取交频逻辑参数信息
     * 这里过滤出group_id为0的进行返回
     */
    public List<ParameterGroupBean> initFreqParamGroup() {
        //网络数据为空|本地数据为空这里直接返回null
        if (dataSourceBean == null || dataSourceBean.getParameter().size() == 0) {
            return null;
        }
        List<ParameterGroupBean> allGroupBeans = dataSourceBean.getParameter();
        List<ParameterGroupBean> groupBeans = new ArrayList<>();

        // Same filter with group id 0, but this method never loads data itself, so it returns null
        // before initDataSource has run.
        for (int i = 0; i < allGroupBeans.size(); i++) {
            ParameterGroupBean paramGroup = allGroupBeans.get(i);
            if (paramGroup.getGroupId() == 0) {
                groupBeans.add(allGroupBeans.get(i));
            }
        }
        return groupBeans;
    }

    /**
     * 端子定义的信息
     */
    public List<TerminalConstantBean_New> initTerminalConstant() {
        return dataSourceBean != null ? dataSourceBean.getTerminal() : null;
    }

    /**
     * 获取故障信息的数据源
     */
    public ErrorDataSourceBean initErrorDataSource() {
        return dataSourceBean != null ? dataSourceBean.getERROR() : null;
    }

    public IODefineBean initIoDefine() {
        return dataSourceBean != null ? dataSourceBean.getIODefined() : null;
    }
}
