/*
 * Lazily builds and caches the fixed table of F09 parameter definitions as ParameterBean objects.
 * Callers go through the getParameterF9Utile singleton and then getParameterF9, which fills the
 * static list once under the class lock and returns that same list afterwards. Every entry in this
 * table is "只读" with a null default.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

public class ParameterF9Utile {
    /**
     * volatile so that a thread which sees a non-null value without the lock also sees a fully
     * built instance.
     */
    private static volatile ParameterF9Utile singleton;

    private ParameterF9Utile() {}

    public static ParameterF9Utile getParameterF9Utile() {
        if (singleton == null) {
            synchronized (ParameterF9Utile.class) {
                if (singleton == null) {
                    singleton = new ParameterF9Utile();
                }
            }
        }
        return singleton;
    }


    /**
     * Shared by all callers, since the getter returns this ArrayList itself. It is written only by
     * initParameterF9, after all 16 entries are added.
     */
    private static volatile List<ParameterBean> parameterBeanList;

    public List<ParameterBean> getParameterF9() {
        if (parameterBeanList == null) {
            synchronized (ParameterF9Utile.class) {
                if (parameterBeanList == null) {
                    // The return value is discarded; the cache is set because initParameterF9
                    // writes the static field. The inner null check stops a second build by a
                    // thread that waited on the lock.
                    initParameterF9();
                }
            }
        }
        return parameterBeanList;
    }

    private List<ParameterBean> initParameterF9() {
        List<ParameterBean> parameterBeanList = new ArrayList<>();
        // Each entry here passes a null default and 0, 0, 0 as its last three ints, so code
        // reading a default from this table has to handle null.
        parameterBeanList.add(new ParameterBean("F09.00", "运行速度", "m/s", "0", "4.000", "0.001", "只读", "0900", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.01", "输出电压", "V", "0", "600", "1", "只读", "0901", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.02", "输出电流", "A", "0", "200.0", "0.1", "只读", "0902", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.03", "输出功率", "%", "1", "200", "1", "只读", "0903", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.04", "运行转速", "r/min", "1", "4000", "1", "只读", "0904", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.05", "输出频率", "Hz", "0", "60.00", "0.01", "只读", "0905", null, null, 0, 0, 0));
        // This entry passes null for both range bounds while still giving a step of "1", so code
        // that reads min or max must allow null here.
        parameterBeanList.add(new ParameterBean("F09.06", "当前楼层", null, null, null, "1", "只读", "0906", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.07", "当前位置", "m", "0", "999.9", "0.1", "只读", "0907", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.08", "直流母线电压", "V", "0", "800", "1", "只读", "0908", null, null, 0, 0, 0));
        // The unit is the empty string rather than null, so a null check alone does not tell this
        // entry apart from one that has a unit.
        parameterBeanList.add(new ParameterBean("F09.09", "上电时\n功率模块温度", "", "0", "120.0", "0.1", "只读", "0909", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.10", "功率模块温度", "摄氏度", "0", "120.0", "0.1", "只读", "090A", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.11", "减速距离", "m", "0", "99.99", "0.01", "只读", "090B", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.12", "强迫减速距离", "m", "0", "99.99", "0.01", "只读", "090C", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.13", "最短运行距离", "m", "0", "99.99", "0.01", "只读", "090D", null, null, 0, 0, 0));
        // 0 to 65535 is the full unsigned 16-bit range. The hex strings continue the base-16 index
        // pattern: F09.14 gives "090E" and F09.15 gives "090F".
        parameterBeanList.add(new ParameterBean("F09.14", "电梯当前位置H", null, "0", "65535", "1", "只读", "090E", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F09.15", "电梯当前位置L", null, "0", "65535", "1", "只读", "090F", null, null, 0, 0, 0));
        // Assigned only after all adds, so readers that skip the lock see the complete list.
        ParameterF9Utile.parameterBeanList = parameterBeanList;
        return parameterBeanList;
    }


}
