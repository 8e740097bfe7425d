/*
 * Lazily builds and caches the fixed table of F07 parameter definitions as ParameterBean objects.
 * Callers get the single instance through getParameterF7Utile, then call getParameterF7, which
 * builds the list on first use and returns that same list afterwards. The instance and the list
 * are both static fields guarded by one lock on the class object. The builder stores its result
 * into the static list field itself.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.utils.other.ValueRangeUtil;

import java.util.ArrayList;
import java.util.List;

public class ParameterF7Utile {
    /**
     * volatile so that a thread which sees a non-null value without taking the lock also sees a
     * fully constructed instance.
     */
    private static volatile ParameterF7Utile singleton;

    private ParameterF7Utile() {}

    public static ParameterF7Utile getParameterF7Utile() {
        if (singleton == null) {
            synchronized (ParameterF7Utile.class) {
                if (singleton == null) {
                    singleton = new ParameterF7Utile();
                }
            }
        }
        return singleton;
    }


    /**
     * Shared by every caller, because the getter hands out this ArrayList itself: an element added
     * or removed by one caller is seen by all later ones. Only initParameterF7 writes it, after
     * every entry is added, so a non-null value holds the whole table.
     */
    private static volatile List<ParameterBean> parameterBeanList;

    public List<ParameterBean> getParameterF7() {
        if (parameterBeanList == null) {
            synchronized (ParameterF7Utile.class) {
                if (parameterBeanList == null) {
                    // The return value is ignored; the cache is filled because initParameterF7
                    // assigns the static field before returning. The second null check inside the
                    // lock stops two threads that both saw null from building the table twice.
                    initParameterF7();
                }
            }
        }
        return parameterBeanList;
    }

    private List<ParameterBean> initParameterF7() {
        List<ParameterBean> parameterBeanList = new ArrayList<>();
        // The hex string in each entry follows the parameter index: F07.00 gives "0700", and
        // F07.10 gives "070A" because 10 is 0x0A.
        parameterBeanList.add(new ParameterBean("F07.00", "开始零速时间", "s", "0", "3", "0.001", "仅停梯", "0700", "0.000", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F07.01", "结束零速时间", "s", "0", "3", "0.001", "仅停梯", "0701", "0.000", null, 0, 1, 1));
        // These two entries pass null for min, max and step, take a value from ValueRangeUtil
        // where the others pass null, and carry 2 as the second-to-last int where the
        // numeric-range entries carry 1.
        parameterBeanList.add(new ParameterBean("F07.02", "预转矩选择", null, null, null, null, "仅停梯", "0702", "0", ValueRangeUtil.getInstance().initF7_02(), 0, 2, 1));
        parameterBeanList.add(new ParameterBean("F07.03", "电梯平衡系数", "%", "40", "60", "0.1", "仅停梯", "0703", "50.0", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F07.04", "补偿链安装方式", null, null, null, null, "仅停梯", "0704", "1", ValueRangeUtil.getInstance().initF7_04(), 0, 2, 1));
        parameterBeanList.add(new ParameterBean("F07.05", "钢丝绳补偿增益", null, "0", "0.100", "0.001", "仅停梯", "0705", "0.010", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F07.06", "驱动侧增益", null, "0", "0.999", "0.001", "仅停梯", "0706", "0.300", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F07.07", "制动侧增益", null, "0", "0.999", "0.001", "仅停梯", "0707", "0.300", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F07.08", "无称重电流比例", null, "0", "1.999", "0.001", "随时", "0708", "1.000", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F07.09", "无称重电流积分", null, "0", "0.199", "0.001", "随时", "0709", "0.040", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F07.10", "无称重速度比例", null, "0", "0.299", "0.001", "随时", "070A", "0.080", null, 0, 1, 1));
        // The "只读" entries pass 0, 0, 0 as their last three ints; the editable ones pass 0, 1, 1.
        parameterBeanList.add(new ParameterBean("F07.11", "保留", null, null, null, null, "只读", "070B", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F07.12", "轿内重量显示", null, "0", "255", "1", "只读", "070C", "0", null, 0, 0, 0));
        // These name strings contain an embedded newline, so any lookup by name has to include the
        // "\n".
        parameterBeanList.add(new ParameterBean("F07.13", "轿内负荷检测\n零点设置", null, "0", "255", "1", "仅停梯", "070D", "0", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F07.14", "轿内负荷检测\n满载设置", null, "0", "255", "1", "仅停梯", "070E", "255", null, 0, 1, 1));
        // Assigned only after every add, so the volatile write publishes a complete list to
        // threads that read it without the lock.
        ParameterF7Utile.parameterBeanList = parameterBeanList;
        return parameterBeanList;
    }


}
