/*
 * Builds and holds the controller's parameter tables as lists of groups, each with two short
 * codes, a label and its list of parameter beans. The full, logic and frequency-converter tables
 * are built on first request. Each one uses what DataSourceUtil supplies and falls back to
 * hard-coded groups filled from per-group singleton utilities. The custom table is rebuilt on
 * every request from JSON stored under the shared key CUSTOM_PARAM, picking beans out of the full
 * table. All tables live in static fields, so every caller sees the same lists; the save table is
 * whatever setSaveParamGroup last stored.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvilin.uppercomputer.modle.parameter.ParamBeanComparator;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.other.DataSourceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The instance has no state of its own: every getter reads or writes the static fields, so the
 * singleton only serves as a handle to call them through.
 */
public class ParameterGroupUtile {
    private volatile static ParameterGroupUtile singleton;

    /**
     * 所有参数纵表数据
     */
    private volatile static List<ParameterGroupBean> parameterGroup;
    /**
     * 逻辑参数纵表数据
     */
    private volatile static List<ParameterGroupBean> paramLogicGroup;
    /**
     * 变频器参数纵表数据
     */
    private volatile static List<ParameterGroupBean> paramFreqGroup;

    /**
     * 用户自定义参数纵表数据
     */
    private volatile static List<ParameterGroupBean> paramCustomGroup;

    /**
     * 用户自定义参数纵表数据-分类编码
     */
    private volatile static List<String> paramCustomGroupCodes;

    /**
     * 存储参数数据
     */
    private volatile static List<ParameterGroupBean> saveParamGroup;

    private ParameterGroupUtile() {
    }

    public static ParameterGroupUtile getParameterGroupUtile() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each creating one. The
        // volatile field makes the finished object visible to other threads.
        if (singleton == null) {
            synchronized (ParameterGroupUtile.class) {
                if (singleton == null) {
                    singleton = new ParameterGroupUtile();
                }
            }
        }
        return singleton;
    }

    public List<ParameterGroupBean> getParameterGroup() {
        // The lazy getters here all lock the same class object, so while one table is being built
        // the others wait to enter their own blocks.
        if (parameterGroup == null) {
            synchronized (ParameterGroupUtile.class) {
                if (parameterGroup == null) {
                    // 优先使用数据源中的数据
                    parameterGroup = DataSourceUtil.getInstance().initParamGroup();
                    // A null or empty result from the data source counts as missing, so the
                    // hard-coded table of 19 groups (7 logic, 12 frequency-converter) is built
                    // instead.
                    if (parameterGroup == null || parameterGroup.size() == 0) {
                        // 初始化 所有参数纵表
                        parameterGroup = initparameterGroup();
                    }
                }
            }
        }
        // This class never resets the field, so every call after the first returns the same list
        // object, and any edit a caller makes to it is seen by all later callers.
        return parameterGroup;
    }

    /**
     * 获取 逻辑参数纵表
     */
    public List<ParameterGroupBean> getParamLogicGroup() {
        // Cached like getParameterGroup, with the data source's logic table taking priority over
        // the 7 hard-coded groups.
        if (paramLogicGroup == null) {
            synchronized (ParameterGroupUtile.class) {
                if (paramLogicGroup == null) {
                    // 优先使用数据源中的数据
                    paramLogicGroup = DataSourceUtil.getInstance().initLogicParamGroup();
                    if (paramLogicGroup == null || paramLogicGroup.size() == 0) {
                        // 初始化 逻辑参数纵表
                        paramLogicGroup = initLogicParam();
                    }
                }
            }
        }
        return paramLogicGroup;
    }

    /**
     * 获取 变频器纵表
     */
    public List<ParameterGroupBean> getParamFreqGroup() {
        // Same pattern for the frequency-converter table, whose fallback holds 12 groups.
        if (paramFreqGroup == null) {
            synchronized (ParameterGroupUtile.class) {
                if (paramFreqGroup == null) {
                    // 优先使用数据源中的数据
                    paramFreqGroup = DataSourceUtil.getInstance().initFreqParamGroup();
                    if (paramFreqGroup == null || paramFreqGroup.size() == 0) {
                        // 初始化 变频器参数纵表
                        paramFreqGroup = initFreqParam();
                    }
                }
            }

        }
        return paramFreqGroup;
    }

    /**
     * 获取 用户自定义纵表
     */
    public List<ParameterGroupBean> getParamCustomGroup(Context context) {
        // Unlike the cached tables, this one is rebuilt on each call, so changes saved under
        // CUSTOM_PARAM show up at once. The result is null when nothing is stored, and the field
        // only keeps the latest result.
        paramCustomGroup = initCustomParamGroup(context);
        return paramCustomGroup;
    }

    /**
     * 获取 用户自定义纵表-分类编码
     */
    public List<String> getParamCustomGroupCodes(Context context) {
        // Also re-read on each call, and returns an empty list rather than null when nothing is
        // stored.
        paramCustomGroupCodes = initCustomParamGroupCodes(context);
        return paramCustomGroupCodes;
    }

    /**
     * 获取 存储参数纵表
     */
    public List<ParameterGroupBean> getSaveParamGroup() {
        // Null until setSaveParamGroup has been called; the stored reference is returned as is, so
        // the caller gets the very list that was set.
        return saveParamGroup;
    }

    /**
     * 设置 存储纵表参数
     */
    public void setSaveParamGroup(List<ParameterGroupBean> saveParamGroup) {
        ParameterGroupUtile.saveParamGroup = saveParamGroup;
    }

    /**
     * 初始 逻辑参数纵表 C：C0、C1、C2、C3、C4、C5，以及 P03
     */
    private List<ParameterGroupBean> initLogicParam() {
        // A new outer list is built on each call, holding seven groups in the fixed order C00 to
        // C05 then P03. The parameter lists inside come from the per-group utilities; for P03 that
        // is the single list ParameterP3Utile caches.
        List<ParameterGroupBean> paramUtilList = new ArrayList<>();
        ParameterGroupBean parameterGroupBean00 = new ParameterGroupBean("C00", "00", "基本参数",
                ParameterC0Utile.getParameterC0Utile().getParameterC0());
        paramUtilList.add(parameterGroupBean00);
        ParameterGroupBean parameterGroupBean01 = new ParameterGroupBean("C01", "01", "扩展功能",
                ParameterC1Utile.getParameterC1Utile().getParameterC1());
        paramUtilList.add(parameterGroupBean01);
        ParameterGroupBean parameterGroupBean02 = new ParameterGroupBean("C02", "02", "时间参数",
                ParameterC2Utile.getParameterC2Utile().getParameterC2());
        paramUtilList.add(parameterGroupBean02);
        ParameterGroupBean parameterGroupBean03 = new ParameterGroupBean("C03", "03", "楼层数显",
                ParameterC3Utile.getParameterC3Utile().getParameterC3());
        paramUtilList.add(parameterGroupBean03);
        ParameterGroupBean parameterGroupBean04 = new ParameterGroupBean("C04", "04", "端子功能",
                ParameterC4Utile.getParameterC4Utile().getParameterC4());
        paramUtilList.add(parameterGroupBean04);
        ParameterGroupBean parameterGroupBean05 = new ParameterGroupBean("C05", "05", "系统信息",
                ParameterC5Utile.getParameterC5Utile().getParameterC5());
        paramUtilList.add(parameterGroupBean05);
        // P03 sits with the logic groups, taking A0 as its second code where the C groups use 00
        // to 05.
        ParameterGroupBean parameterGroupBeanP03 = new ParameterGroupBean("P03", "A0", "快捷调试",
                ParameterP3Utile.getParameterP3Utile().getParameterP3());
        paramUtilList.add(parameterGroupBeanP03);
        return paramUtilList;
    }

    /**
     * 初始化 变频器纵表数据 F: F0、F1、F2、F3、F4、F5、F6、F7、F8、F9、FA、FB
     */
    private List<ParameterGroupBean> initFreqParam() {
        List<ParameterGroupBean> paramUtilList = new ArrayList<>();
        ParameterGroupBean parameterGroupBean00 = new ParameterGroupBean("F00", "00", "基本参数",
                ParameterF0Utile.getParameterF0Utile().getParameterF0());
        paramUtilList.add(parameterGroupBean00);
        ParameterGroupBean parameterGroupBean01 = new ParameterGroupBean("F01", "01", "变频器参数",
                ParameterF1Utile.getParameterF1Utile().getParameterF1());
        paramUtilList.add(parameterGroupBean01);
        ParameterGroupBean parameterGroupBean02 = new ParameterGroupBean("F02", "02", "电机参数",
                ParameterF2Utile.getParameterF2Utile().getParameterF2());
        paramUtilList.add(parameterGroupBean02);
        ParameterGroupBean parameterGroupBean03 = new ParameterGroupBean("F03", "03", "编码器参数",
                ParameterF3Utile.getParameterF3Utile().getParameterF3());
        paramUtilList.add(parameterGroupBean03);
        ParameterGroupBean parameterGroupBean04 = new ParameterGroupBean("F04", "04", "矢量控制参数",
                ParameterF4Utile.getParameterF4Utile().getParameterF4());
        paramUtilList.add(parameterGroupBean04);
        ParameterGroupBean parameterGroupBean05 = new ParameterGroupBean("F05", "05", "速度参数",
                ParameterF5Utile.getParameterF5Utile().getParameterF5());
        paramUtilList.add(parameterGroupBean05);
        ParameterGroupBean parameterGroupBean06 = new ParameterGroupBean("F06", "06", "井道参数",
                ParameterF6Utile.getParameterF6Utile().getParameterF6());
        paramUtilList.add(parameterGroupBean06);
        ParameterGroupBean parameterGroupBean07 = new ParameterGroupBean("F07", "07", "启停控制参数",
                ParameterF7Utile.getParameterF7Utile().getParameterF7());
        paramUtilList.add(parameterGroupBean07);
        ParameterGroupBean parameterGroupBean08 = new ParameterGroupBean("F08", "08", "检测及故障参数",
                ParameterF8Utile.getParameterF8Utile().getParameterF8());
        paramUtilList.add(parameterGroupBean08);
        ParameterGroupBean parameterGroupBean09 = new ParameterGroupBean("F09", "09", "显示参数",
                ParameterF9Utile.getParameterF9Utile().getParameterF9());
        paramUtilList.add(parameterGroupBean09);
        // F10 and F11 take 0A and 0B as their second code, continuing the two-character sequence
        // in hexadecimal form after 09.
        ParameterGroupBean parameterGroupBean10 = new ParameterGroupBean("F10", "0A", "优化参数",
                ParameterFAUtile.getParameterFAUtile().getParameterFA());
        paramUtilList.add(parameterGroupBean10);
        ParameterGroupBean parameterGroupBean11 = new ParameterGroupBean("F11", "0B", "拓展参数",
                ParameterFBUtile.getParameterFBUtile().getParameterFB());
        paramUtilList.add(parameterGroupBean11);
        return paramUtilList;
    }

    /**
     * 初始化 所有参数纵表（逻辑参数 + 变频器参数），数据结构：List<GroupBean>，GroupBean中有分类编码 groupCode，
     * 另有List<ParamBean>,ParamBean中有参数编码code
     */
    private List<ParameterGroupBean> initparameterGroup() {
        // Repeats the seven logic groups and then the twelve frequency-converter groups, 19 in
        // all, instead of calling initLogicParam and initFreqParam. A group changed in either of
        // those builders must be changed here too for the full table to match.
        List<ParameterGroupBean> paramUtilList = new ArrayList<>();
        // 逻辑参数
        ParameterGroupBean parameterGroupBean00 = new ParameterGroupBean("C00", "00", "基本参数",
                ParameterC0Utile.getParameterC0Utile().getParameterC0());
        paramUtilList.add(parameterGroupBean00);
        ParameterGroupBean parameterGroupBean01 = new ParameterGroupBean("C01", "01", "扩展功能",
                ParameterC1Utile.getParameterC1Utile().getParameterC1());
        paramUtilList.add(parameterGroupBean01);
        ParameterGroupBean parameterGroupBean02 = new ParameterGroupBean("C02", "02", "时间参数",
                ParameterC2Utile.getParameterC2Utile().getParameterC2());
        paramUtilList.add(parameterGroupBean02);
        ParameterGroupBean parameterGroupBean03 = new ParameterGroupBean("C03", "03", "楼层数显",
                ParameterC3Utile.getParameterC3Utile().getParameterC3());
        paramUtilList.add(parameterGroupBean03);
        ParameterGroupBean parameterGroupBean04 = new ParameterGroupBean("C04", "04", "端子功能",
                ParameterC4Utile.getParameterC4Utile().getParameterC4());
        paramUtilList.add(parameterGroupBean04);
        ParameterGroupBean parameterGroupBean05 = new ParameterGroupBean("C05", "05", "系统信息",
                ParameterC5Utile.getParameterC5Utile().getParameterC5());
        paramUtilList.add(parameterGroupBean05);
        ParameterGroupBean parameterGroupBeanP03 = new ParameterGroupBean("P03", "A0", "快捷调试",
                ParameterP3Utile.getParameterP3Utile().getParameterP3());
        paramUtilList.add(parameterGroupBeanP03);
        // 变频器参数
        ParameterGroupBean parameterGroupBean00_f = new ParameterGroupBean("F00", "00", "基本参数",
                ParameterF0Utile.getParameterF0Utile().getParameterF0());
        paramUtilList.add(parameterGroupBean00_f);
        ParameterGroupBean parameterGroupBean01_f = new ParameterGroupBean("F01", "01", "变频器参数",
                ParameterF1Utile.getParameterF1Utile().getParameterF1());
        paramUtilList.add(parameterGroupBean01_f);
        ParameterGroupBean parameterGroupBean02_f = new ParameterGroupBean("F02", "02", "电机参数",
                ParameterF2Utile.getParameterF2Utile().getParameterF2());
        paramUtilList.add(parameterGroupBean02_f);
        ParameterGroupBean parameterGroupBean03_f = new ParameterGroupBean("F03", "03", "编码器参数",
                ParameterF3Utile.getParameterF3Utile().getParameterF3());
        paramUtilList.add(parameterGroupBean03_f);
        ParameterGroupBean parameterGroupBean04_f = new ParameterGroupBean("F04", "04", "矢量控制参数",
                ParameterF4Utile.getParameterF4Utile().getParameterF4());
        paramUtilList.add(parameterGroupBean04_f);
        ParameterGroupBean parameterGroupBean05_f = new ParameterGroupBean("F05", "05", "速度参数",
                ParameterF5Utile.getParameterF5Utile().getParameterF5());
        paramUtilList.add(parameterGroupBean05_f);
        ParameterGroupBean parameterGroupBean06_f = new ParameterGroupBean("F06", "06", "井道参数",
                ParameterF6Utile.getParameterF6Utile().getParameterF6());
        paramUtilList.add(parameterGroupBean06_f);
        ParameterGroupBean parameterGroupBean07_f = new ParameterGroupBean("F07", "07", "启停控制参数",
                ParameterF7Utile.getParameterF7Utile().getParameterF7());
        paramUtilList.add(parameterGroupBean07_f);
        ParameterGroupBean parameterGroupBean08_f = new ParameterGroupBean("F08", "08", "检测及故障参数",
                ParameterF8Utile.getParameterF8Utile().getParameterF8());
        paramUtilList.add(parameterGroupBean08_f);
        ParameterGroupBean parameterGroupBean09_f = new ParameterGroupBean("F09", "09", "显示参数",
                ParameterF9Utile.getParameterF9Utile().getParameterF9());
        paramUtilList.add(parameterGroupBean09_f);
        ParameterGroupBean parameterGroupBean10_f = new ParameterGroupBean("F10", "0A", "优化参数",
                ParameterFAUtile.getParameterFAUtile().getParameterFA());
        paramUtilList.add(parameterGroupBean10_f);
        ParameterGroupBean parameterGroupBean11_f = new ParameterGroupBean("F11", "0B", "拓展参数",
                ParameterFBUtile.getParameterFBUtile().getParameterFB());
        paramUtilList.add(parameterGroupBean11_f);
        return paramUtilList;
    }

    /**
     * 自定义参数纵表-数据
     * <p>
     * 自定义参数纵表数据结构：GroupBean，GroupBean中有分类编码 groupCode，另有List<ParamBean>,ParamBean中 有参数编码code
     * <p>
     * 如：
     * <p>
     * |分类编码|
     * <p>
     * |00|
     * <p>
     * |参数列表|
     * <p>
     * |00.00|
     * <p>
     * |00.01|
     * <p>
     * |01|
     * <p>
     * |参数列表|
     * <p>
     * |01.00|
     * <p>
     * |01.01|
     */
    public List<ParameterGroupBean> initCustomParamGroup(Context context) {
        // The stored JSON maps each custom category name to a list of objects, and each object
        // maps a group code to the parameter codes chosen from that group. For example,
        // {"MyGroup":[{"G1":["P1","P2"]}]} yields one group coded MyGroup holding G1's beans with
        // codes P1 and P2.
        String customParamCodeCategory = StorageUtils.getShareValue(context, "CUSTOM_PARAM");
        // A missing or empty value returns null, not an empty list, so callers must handle null.
        if (TextUtils.isEmpty(customParamCodeCategory)) return null;
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson can
        // build the maps and lists of strings.
        Type type = new TypeToken<Map<String, List<Map<String, List<String>>>>>() {
        }.getType();
        // Malformed JSON makes Gson throw a JsonSyntaxException, which is not caught here; the
        // JSON literal null yields a null map, which is handled below.
        Map<String, List<Map<String, List<String>>>> customParamCodes = new Gson().fromJson(customParamCodeCategory, type);
        // This is fetched before the emptiness check, so the full table is built even when the
        // method goes on to return null.
        List<ParameterGroupBean> parameterGroupBeanList = getParameterGroup();
        List<ParameterGroupBean> paramGroupBeanList = new ArrayList<>();
        if (customParamCodes == null || customParamCodes.size() == 0) return null;
        // Each outer entry becomes one output group in the map's iteration order; Gson's default
        // map keeps insertion order, so categories come out in JSON order.
        for (Map.Entry<String, List<Map<String, List<String>>>> entry : customParamCodes.entrySet()) {
            List<Map<String, List<String>>> customParamCode = entry.getValue();
            Log.e("initCustomParamGroup", "initCustomParamGroup: " + customParamCode + "--" + entry.getKey());
            // A category with no selections gets no group in the result, although
            // initCustomParamGroupCodes still returns its name.
            if (customParamCode == null || customParamCode.size() == 0) continue;
            ParameterGroupBean parameterGroupBean = new ParameterGroupBean();
            // 存储自定义参数纵表
            List<ParameterBean> parameter = new ArrayList<>();
            for (int i = 0; i < customParamCode.size(); i++) {
                for (Map.Entry<String, List<String>> entry1 : customParamCode.get(i).entrySet()) {
                    String code = entry1.getKey();
                    List<String> paramCodes = entry1.getValue();
                    // Every group whose code matches, ignoring case, is searched, so a code shared
                    // by two groups contributes beans from both.
                    for (int j = 0; j < parameterGroupBeanList.size(); j++) {
                        ParameterGroupBean parameterGroupBeanCode = parameterGroupBeanList.get(j);
                        if (parameterGroupBeanCode.getGroupCode().equalsIgnoreCase(code)) {
                            // Selection order does not matter, since the list is sorted
                            // afterwards. A code listed twice adds its bean twice, so duplicates
                            // are kept. For example, {"G1":["p2","P1"]}, with G1 holding beans P1
                            // and P2, adds P2 and then P1 before sorting.
                            for (int k = 0; k < paramCodes.size(); k++) {
                                String paramCode = paramCodes.get(k);
                                for (int kk = 0; kk < parameterGroupBeanCode.getParam().size(); kk++) {
                                    ParameterBean parameterBean = parameterGroupBeanCode.getParam().get(kk);
                                    if (paramCode.equalsIgnoreCase(parameterBean.getCode())) {
                                        // The bean itself is added, not a copy, so an edit through
                                        // the custom table also changes the full table.
                                        parameter.add(parameterBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            parameterGroupBean.setGroupCode(entry.getKey());
            // ParamBeanComparator alone decides the final order within the category.
            Collections.sort(parameter, new ParamBeanComparator());
            parameterGroupBean.setParam(parameter);
            paramGroupBeanList.add(parameterGroupBean);
        }
        // When the map has entries but every category was skipped, the result is an empty list,
        // not null.
        return paramGroupBeanList;
    }

    /**
     * 自定义参数-分类编码
     */
    private List<String> initCustomParamGroupCodes(Context context) {
        String customParamCodeCategory = StorageUtils.getShareValue(context, "CUSTOM_PARAM");
        List<String> parameterGroupCustomCodeList = new ArrayList<>();
        // Returns an empty list where initCustomParamGroup returns null for the same stored value.
        if (TextUtils.isEmpty(customParamCodeCategory)) return parameterGroupCustomCodeList;
        Type type = new TypeToken<Map<String, List<Map<String, List<String>>>>>() {
        }.getType();
        Map<String, List<Map<String, List<String>>>> customParamCodes = new Gson().fromJson(customParamCodeCategory, type);
        if (customParamCodes != null && customParamCodes.size() != 0) {
            // Keys come in the same map order as the groups built by initCustomParamGroup, but
            // they include categories that method skips. Positions in the two lists therefore line
            // up only when no category is empty.
            parameterGroupCustomCodeList.addAll(customParamCodes.keySet());
        }
        return parameterGroupCustomCodeList;
    }

}
