/*
 * Holds the fixed list of six F03 parameter descriptions, which is created on the first
 * getParameterF3 call and returned unchanged afterwards. getParameterF3Utile hands out one
 * instance. getParameterF3 builds the static list under a double-checked lock on the class object,
 * so all callers share one mutable ArrayList. Two entries draw their choices from ValueRangeUtil,
 * and the others give numeric bounds as strings.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.utils.other.ValueRangeUtil;

import java.util.ArrayList;
import java.util.List;

public class ParameterF3Utile {

    //各个参数的详情
    //参数名，参数名称，参数单位，下限，上限，小数点后位数
    //参数设置条件更改，参数初始化数值，数值范围数组
    private static volatile List<ParameterBean> parameterBeanList;

    /**
     * Volatile, so threads that read it outside the lock see a fully built instance.
     */
    private static volatile ParameterF3Utile singleton;

    private ParameterF3Utile() {

    }

    public static ParameterF3Utile getParameterF3Utile() {
        // The outer check avoids locking after the first call. The inner check keeps two racing
        // threads from each creating an instance.
        if (singleton == null) {
            synchronized (ParameterF3Utile.class) {
                if (singleton == null) {
                    singleton = new ParameterF3Utile();
                }
            }
        }
        return singleton;
    }

    public List<ParameterBean> getParameterF3() {
        if (parameterBeanList == null) {
            synchronized (ParameterF3Utile.class) {
                if (parameterBeanList == null) {
                    // Set only after initParameterF3 returns the full list, so a reader that skips
                    // the lock sees either null or all six entries.
                    parameterBeanList = initParameterF3();
                }
            }
        }
        return parameterBeanList;
    }

    private List<ParameterBean> initParameterF3() {
        List<ParameterBean> parameterBeanList = new ArrayList<>();
        // The encoder type choices come from ValueRangeUtil, so unit, bounds and step are left
        // null.
        parameterBeanList.add(new ParameterBean("F03.00",
                "编码器类型",
                null,
                null,
                null,
                null,
                "仅停梯",
                "0300",
                "1",
                ValueRangeUtil.getInstance().initF3_00(), 0, 2, 1));
        parameterBeanList.add(new ParameterBean("F03.01",
                "编码器脉冲数",
                null,
                "500",
                "9999",
                "1",
                "仅停梯",
                "0301",
                "2048",
                null, 0, 1, 1));
        // Uses ValueRangeUtil's initDirection list rather than a list named after this group.
        parameterBeanList.add(new ParameterBean("F03.02",
                "编码器方向取反",
                null,
                null,
                null,
                null,
                "仅停梯",
                "0302",
                "0",
                ValueRangeUtil.getInstance().initDirection(), 0, 2, 1));
        parameterBeanList.add(new ParameterBean("F03.03",
                "编码器磁极角度",
                "度",
                "0",
                "359.9",
                "0.1",
                "仅停梯",
                "0303",
                "0",
                null, 0, 1, 1));
        // Even though it is named as reserved, this entry still carries bounds 0 to 4096 and a
        // default of "0", and all three trailing ints are 0.
        parameterBeanList.add(new ParameterBean("F03.04",
                "保留",
                null,
                "0",
                "4096",
                "1",
                "仅停梯",
                "0304",
                "0",
                null, 0, 0, 0));
        // Read-only with a null initial value, so no default is supplied.
        parameterBeanList.add(new ParameterBean("F03.05",
                "层高分频系数",
                null,
                "0",
                "4096",
                "1",
                "只读",
                "0305",
                null,
                null, 0, 0, 0));

        return parameterBeanList;
    }

}
