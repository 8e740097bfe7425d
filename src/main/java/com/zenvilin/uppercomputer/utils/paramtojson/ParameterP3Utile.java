/*
 * Builds and caches the quick-debug group P03 as a list of 23 ParameterBean entries, P03.00
 * through P03.22, which ParameterGroupUtile places in its logic and full tables. A double-checked
 * singleton gives access, and getParameterP3 fills the static list once, then returns that same
 * list object on every call. Most entries take a value-range element from ValueRangeUtil's initP03
 * list by index; three entries pass fixed strings and no range instead.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.utils.other.ValueRangeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * State is held in static fields, so the instance only serves as the call target.
 */
public class ParameterP3Utile {
    private volatile static ParameterP3Utile singleton;
    private static volatile List<ParameterBean> parameterBeanList;

    private ParameterP3Utile() {
    }

    public static ParameterP3Utile getParameterP3Utile() {
        // Double-checked locking on the class object; the volatile field makes the created
        // instance visible to threads that skip the lock.
        if (singleton == null) {
            synchronized (ParameterP3Utile.class) {
                if (singleton == null) {
                    singleton = new ParameterP3Utile();
                }
            }
        }
        return singleton;
    }

    public List<ParameterBean> getParameterP3() {
        // Callers share the returned list, so adding, removing or editing entries through it
        // changes P03 in every table that holds it.
        if (parameterBeanList == null) {
            synchronized (ParameterP3Utile.class) {
                if (parameterBeanList == null) {
                    // The list is published only after initParameterP3 has filled it.
                    parameterBeanList = initParameterP3();
                }
            }
        }
        return parameterBeanList;
    }

    /**
     * 初始化 快捷调试参数 P03
     */
    private List<ParameterBean> initParameterP3() {
        // Entries are appended in code order, so list position k holds P03.k for k from 0 to 22.
        List<ParameterBean> parameterBeanList = new ArrayList<>();
        // Each of the 20 entries with a value range passes null for the four arguments after the
        // name and ends with 1, 2, 0. The eighth argument counts in hexadecimal, P03.nn giving
        // 0x3000 + nn, so P03.10 gives 300A and P03.16 gives 3010. initP03 is called again for
        // each entry and must supply at least 20 elements, since indices 0 to 19 are read.
        parameterBeanList.add(new ParameterBean("P03.00", "清除\n所有调试设置",
                null, null, null, null, "随时", "3000", "0",
                ValueRangeUtil.getInstance().initP03().get(0), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.01", "机房检修",
                null, null, null, null, "仅停梯", "3001", "0",
                ValueRangeUtil.getInstance().initP03().get(1), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.02", "运行至最底层",
                null, null, null, null, "随时", "3002", "0",
                ValueRangeUtil.getInstance().initP03().get(2), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.03", "运行至中间层",
                null, null, null, null, "随时", "3003", "0",
                ValueRangeUtil.getInstance().initP03().get(3), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.04", "运行至最高层",
                null, null, null, null, "随时", "3004", "0",
                ValueRangeUtil.getInstance().initP03().get(4), 1, 2, 0));
        // P03.05 to P03.07 take no initP03 element: the tenth argument is null, arguments four to
        // six are "0", "F6.00" and "1", and the trailing values are 1, 1, 0 instead of 1, 2, 0.
        parameterBeanList.add(new ParameterBean("P03.05", "运行至\n任意内召层",
                null, "0", "F6.00", "1", "随时", "3005", "0", null, 1, 1, 0));
        parameterBeanList.add(new ParameterBean("P03.06", "运行至\n任意上召层",
                null, "0", "F6.00", "1", "随时", "3006", "0", null, 1, 1, 0));
        parameterBeanList.add(new ParameterBean("P03.07", "运行至\n任意下召层",
                null, "0", "F6.00", "1", "随时", "3007", "0", null, 1, 1, 0));
        // Because three entries skip it, the initP03 index falls behind the code from here on.
        // P03.nn reads index nn - 3, so P03.08 uses 5 and P03.22 uses 19.
        parameterBeanList.add(new ParameterBean("P03.08", "呼叫保持",
                null, null, null, null, "随时", "3008", "0",
                ValueRangeUtil.getInstance().initP03().get(5), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.09", "随机运行使能",
                null, null, null, null, "随时", "3009", "0",
                ValueRangeUtil.getInstance().initP03().get(6), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.10", "外召禁止",
                null, null, null, null, "随时", "300A", "0",
                ValueRangeUtil.getInstance().initP03().get(7), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.11", "门止动",
                null, null, null, null, "随时", "300B", "0",
                ValueRangeUtil.getInstance().initP03().get(8), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.12", "开关门极限开关\n检测使能",
                null, null, null, null, "随时", "300C", "0",
                ValueRangeUtil.getInstance().initP03().get(9), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.13", "测高自测定",
                null, null, null, null, "仅停梯", "300D", "0",
                ValueRangeUtil.getInstance().initP03().get(10), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.14", "取消超载检测",
                null, null, null, null, "随时", "300E", "0",
                ValueRangeUtil.getInstance().initP03().get(11), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.15", "参数备份",
                null, null, null, null, "仅停梯", "300F", "0",
                ValueRangeUtil.getInstance().initP03().get(12), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.16", "参数应用",
                null, null, null, null, "仅停梯", "3010", "0",
                ValueRangeUtil.getInstance().initP03().get(13), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.17", "清除记录故障码",
                null, null, null, null, "随时", "3011", "0",
                ValueRangeUtil.getInstance().initP03().get(14), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.18", "专用状态",
                null, null, null, null, "仅停梯", "3012", "0",
                ValueRangeUtil.getInstance().initP03().get(15), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.19", "制动力\n诊断测试",
                null, null, null, null, "仅停梯", "3013", "0",
                ValueRangeUtil.getInstance().initP03().get(16), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.20", "预制动力\n诊断检测",
                null, null, null, null, "仅停梯", "3014", "0",
                ValueRangeUtil.getInstance().initP03().get(17), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.21", "上行制动\n距离检测",
                null, null, null, null, "仅停梯", "3015", "0",
                ValueRangeUtil.getInstance().initP03().get(18), 1, 2, 0));
        parameterBeanList.add(new ParameterBean("P03.22", "下行制动\n距离检测",
                null, null, null, null, "仅停梯", "3016", "0",
                ValueRangeUtil.getInstance().initP03().get(19), 1, 2, 0));
        return parameterBeanList;
    }
}
