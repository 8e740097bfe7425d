/*
 * Supplies parameter groups to the rest of the app from several cached sources. Default groups
 * come from DataSourceLoader when it has any, and otherwise from a fixed table of per-group
 * singletons. Stored and loaded groups are two more DataSourceLoader lists cached the same lazy
 * way, and clearCache drops these three so the next getter reloads them. Custom groups are rebuilt
 * from JSON in shared preferences under a key tied to the data version, by picking ParameterBean
 * objects out of the default groups. The active group list is whatever a caller last set; this
 * class does not load it itself.
 */
package app.parameter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.erroranalysis.DataSourceLoader;
import com.zenvilin.uppercomputer.modle.parameter.ParamBeanComparator;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.paramtojson.ParameterP3Utile;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ParamGroupManager {
    private static volatile ParamGroupManager instance = null;
    /**
     * These caches are static, so every caller shares them. The lazy getters fill the default,
     * stored and loaded caches on first use.
     */
    private static volatile List<ParameterGroupBean> defaultGroups;
    /**
     * Holds the last result of loadCustomGroups; it is null when no custom data was stored.
     */
    private static volatile List<ParameterGroupBean> customGroups;
    private static volatile List<ParameterGroupBean> loadedGroups;
    private static volatile List<ParameterGroupBean> storedGroups;
    private static volatile List<ParameterGroupBean> activeGroups;
    /**
     * Holds the last result of loadCustomKeys. clearCache resets neither this nor customGroups.
     */
    private static volatile List<String> customKeys;

    private ParamGroupManager() {
    }

    /**
     * The key contains the version that DataSourceLoader resolves from its saved version. Custom
     * groups saved under one version are therefore not read back under another.
     */
    public static String getCustomParamKey() {
        String dataVersion = DataSourceLoader.getInstance().getSavedVersion();
        String version = DataSourceLoader.getInstance().resolveVersion(dataVersion);
        return "CUSTOM_PARAM_" + version;
    }

    public static ParamGroupManager getInstance() {
        if (instance == null) {
            synchronized (ParamGroupManager.class) {
                if (instance == null) {
                    instance = new ParamGroupManager();
                }
            }
        }
        return instance;
    }

    private List<String> readCustomKeys(Context context) {
        // Returns only the custom group names, which are the top-level keys of the JSON. If
        // nothing is stored, or the map is empty, the result is an empty list rather than null.
        // Malformed JSON makes Gson throw, and that exception is not caught here.
        String json = StorageUtils.getShareValue(context, getCustomParamKey());
        List<String> keys = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<Map<String, List<Map<String, List<String>>>>>() {
            }.getType();
            Gson gson = new Gson();
            Map<String, List<Map<String, List<String>>>> stringListMap = gson.fromJson(json, type);
            if (stringListMap != null && stringListMap.size() != 0) {
                keys.addAll(stringListMap.keySet());
            }
        }
        return keys;
    }

    private List<ParameterGroupBean> buildDefaultGroups() {
        // This fallback table has 19 groups in a fixed order: six C groups, then P03, then F00 to
        // F11. Each group holds the list object that its singleton's getter returns.
        List<ParameterGroupBean> all = new ArrayList<>();
        all.add(new ParameterGroupBean("C00", "00", "基本参数", ParameterConfigHolder.getInstance().getParameters()));
        all.add(new ParameterGroupBean("C01", "01", "扩展功能", ParameterTable.getInstance().getParameters()));
        all.add(new ParameterGroupBean("C02", "02", "时间参数", TimeParameters.getInstance().getParameters()));
        all.add(new ParameterGroupBean("C03", "03", "楼层数显", FloorDisplayParameters.getInstance().getParameters()));
        all.add(new ParameterGroupBean("C04", "04", "端子功能", TerminalFunctionParameters.getInstance().getParameters()));
        all.add(new ParameterGroupBean("C05", "05", "系统信息", BoardInfoParameters.getInstance().getParameters()));
        all.add(new ParameterGroupBean("P03", "A0", "快捷调试", ParameterP3Utile.getParameterP3Utile().getParameterP3()));
        all.add(new ParameterGroupBean("F00", "00", "基本参数", BasicParameters.getInstance().getParameters()));
        all.add(new ParameterGroupBean("F01", "01", "变频器参数", InverterParameters.getInstance().getParameters()));
        all.add(new ParameterGroupBean("F02", "02", "电机参数", MotorParameters.getInstance().getParameters()));
        all.add(new ParameterGroupBean("F03", "03", "编码器参数", EncoderParameters.getInstance().getParameters()));
        all.add(new ParameterGroupBean("F04", "04", "矢量控制参数", VectorControlParameters.getInstance().getParameters()));
        all.add(new ParameterGroupBean("F05", "05", "速度参数", SpeedParamList.getInstance().getParams()));
        all.add(new ParameterGroupBean("F06", "06", "井道参数", FloorParamList.getInstance().getParams()));
        all.add(new ParameterGroupBean("F07", "07", "启停控制参数", TorqueCompensationParams.getInstance().getParameters()));
        all.add(new ParameterGroupBean("F08", "08", "检测及故障参数", FaultProtectionParams.getInstance().getParameters()));
        all.add(new ParameterGroupBean("F09", "09", "显示参数", RunStatusParams.getInstance().getParameters()));
        all.add(new ParameterGroupBean("F10", "0A", "优化参数", CreepStartParams.getInstance().getParameters()));
        // The prefix 0B matches the start of the hex code on each ExtensionParamCatalog entry.
        all.add(new ParameterGroupBean("F11", "0B", "拓展参数", ExtensionParamCatalog.getInstance().getParams()));
        return all;
    }

    public void clearCache() {
        // customGroups, customKeys and activeGroups keep their old contents. They change only when
        // loadCustomGroups, loadCustomKeys or setActiveGroups is called again.
        loadedGroups = null;
        storedGroups = null;
        defaultGroups = null;
    }

    public List<ParameterGroupBean> loadCustomGroups(Context context) {
        customGroups = buildCustomGroups(context);
        return customGroups;
    }

    public List<String> loadCustomKeys(Context context) {
        List<String> keys = readCustomKeys(context);
        customKeys = keys;
        return keys;
    }

    public List<ParameterGroupBean> getStoredGroups() {
        if (storedGroups == null) {
            storedGroups = DataSourceLoader.getInstance().getGroupZeroParameters();
            // An empty list from the loader is replaced by a fresh empty list; in every case the
            // result is not null.
            if (storedGroups == null || storedGroups.size() == 0) {
                storedGroups = new ArrayList<>();
            }
        }
        return storedGroups;
    }

    public List<ParameterGroupBean> getLoadedGroups() {
        if (loadedGroups == null) {
            loadedGroups = DataSourceLoader.getInstance().getGroupOneParameters();
            // Unlike getStoredGroups, this keeps an empty list from the loader as it is and
            // replaces only null.
            if (loadedGroups == null) {
                loadedGroups = new ArrayList<>();
            }
        }
        return loadedGroups;
    }

    public List<ParameterGroupBean> getDefaultGroups() {
        if (defaultGroups == null) {
            defaultGroups = DataSourceLoader.getInstance().getParameters();
            // A null or empty loader result falls back to the built-in table, so this never
            // returns null or an empty list.
            if (defaultGroups == null || defaultGroups.size() == 0) {
                defaultGroups = buildDefaultGroups();
            }
        }
        return defaultGroups;
    }

    public List<ParameterGroupBean> getActiveGroups() {
        // Returns null until setActiveGroups is first called.
        return activeGroups;
    }

    // Stored JSON maps a custom group name to a list of {groupCode: [paramCode, ...]} entries.
    public List<ParameterGroupBean> buildCustomGroups(Context context) {
        // Each matching ParameterBean is added by reference from the default groups, so edits to a
        // custom group's beans also show in the default group. For example, {"Fav": [{"F11":
        // ["F11.00", "F11.07"]}]} yields one group whose code is Fav, holding those two F11 beans.
        String json = StorageUtils.getShareValue(context, getCustomParamKey());
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<Map<String, List<Map<String, List<String>>>>>(){}.getType();
            Gson gson = new Gson();
            Map<String, List<Map<String, List<String>>>> stringListMap = gson.fromJson(json, type);
            List<ParameterGroupBean> all = getDefaultGroups();
            List<ParameterGroupBean> result = new ArrayList<>();
            // Returns null when nothing is stored or the map is empty. It returns an empty list
            // when every name's entry list is null or empty.
            if (stringListMap != null && stringListMap.size() != 0) {
                for (Map.Entry<String, List<Map<String, List<String>>>> entry : stringListMap.entrySet()) {
                    String key = entry.getKey();
                    List<Map<String, List<String>>> value = entry.getValue();
                    Log.e("initCustomParamGroup", "initCustomParamGroup: " + value + "--" + entry.getKey());
                    // A name whose entry list is null or empty produces no group at all.
                    if (value != null && value.size() != 0) {
                        ParameterGroupBean parameterGroup = new ParameterGroupBean();
                        List<ParameterBean> list = new ArrayList<>();
                        for (int i = 0; i < value.size(); i++) {
                            Map<String, List<String>> map2 = value.get(i);
                            for (Map.Entry<String, List<String>> entry2 : map2.entrySet()) {
                                String key2 = entry2.getKey();
                                List<String> value2 = entry2.getValue();
                                // Group and parameter codes are matched ignoring case. A code
                                // listed twice, or present twice in one group, is added once for
                                // each match. Codes not found in the default groups are dropped
                                // without notice.
                                for (int j = 0; j < all.size(); j++) {
                                    ParameterGroupBean group = all.get(j);
                                    if (group.getGroupCode().equalsIgnoreCase(key2)) {
                                        for (int k = 0; k < value2.size(); k++) {
                                            String code = value2.get(k);
                                            List<ParameterBean> param = group.getParam();
                                            for (int l = 0; l < param.size(); l++) {
                                                ParameterBean parameterBean = param.get(l);
                                                if (code.equalsIgnoreCase(parameterBean.getCode())) {
                                                    list.add(parameterBean);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The custom group's name is stored as its group code; no other group
                        // field is set.
                        parameterGroup.setGroupCode(key);
                        // Sorting with ParamBeanComparator happens after collecting, so the order
                        // of codes in the JSON does not decide the list's order.
                        Collections.sort(list, new ParamBeanComparator());
                        parameterGroup.setParam(list);
                        result.add(parameterGroup);
                    }
                }
                return result;
            }
        }
        return null;
    }

    public void setActiveGroups(List<ParameterGroupBean> groups) {
        activeGroups = groups;
    }
}
