/*
 * Provides the fixed list of fifteen F04 parameter descriptions, built lazily and shared by every
 * caller. getParameterF4Utile returns one instance. getParameterF4 fills the static list under a
 * double-checked lock on first use and returns the same mutable ArrayList afterwards. Upward and
 * downward travel each get four entries in the same order, followed by two switching frequencies
 * and five further coefficients. Most entries use the condition "随时"; only F04.08 to F04.10 use
 * "仅停梯".
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

public class ParameterF4Utile {

    //各个参数的详情
    //参数名，参数名称，参数单位，下限，上限，小数点后位数
    //参数设置条件更改，参数初始化数值，数值范围数组
    private static volatile List<ParameterBean> parameterBeanList;

    /**
     * Volatile, so a thread that finds it non-null without locking also sees the completed
     * instance.
     */
    private static volatile ParameterF4Utile singleton;

    private ParameterF4Utile() {

    }

    //单例模式返回参数工具类
    public static ParameterF4Utile getParameterF4Utile() {
        // The first null check avoids the lock once the instance exists. The second check, taken
        // under the lock, stops two threads that both saw null from creating separate instances.
        if (singleton == null) {
            synchronized (ParameterF4Utile.class) {
                if (singleton == null) {
                    singleton = new ParameterF4Utile();
                }
            }
        }
        return singleton;
    }

    //返回参数，单例模式
    public List<ParameterBean> getParameterF4() {
        // Once the list is built, every call returns that same ArrayList, so edits made by a
        // caller persist for all later callers.
        if (parameterBeanList == null) {
            synchronized (ParameterF4Utile.class) {
                if (parameterBeanList == null) {
                    // Assigned only after initParameterF4 returns all fifteen entries, so a reader
                    // outside the lock never sees a partly built list.
                    parameterBeanList = initParameterF4();
                }
            }
        }
        return parameterBeanList;
    }

    //初始化参数
    private List<ParameterBean> initParameterF4() {
        // The four-digit code after the condition string is the group followed by the index in
        // hex. F04.10 to F04.14 therefore become "040A" to "040E".
        List<ParameterBean> parameterBeanList = new ArrayList<>();
        //上行对应的参数
        parameterBeanList.add(new ParameterBean("F04.00",
                "上行低速比例",
                null,
                "0",
                "9.999",
                "0.001",
                "随时",
                "0400",
                "0.800",
                null, 0, 1, 1));
        // Each integral entry has an upper bound of "0.999", while each proportional entry above
        // allows up to "9.999". The defaults are 0.600 and 0.800 respectively.
        parameterBeanList.add(new ParameterBean("F04.01",
                "上行低速积分",
                null,
                "0",
                "0.999",
                "0.001",
                "随时",
                "0401",
                "0.600",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F04.02",
                "上行高速比例",
                null,
                "0",
                "9.999",
                "0.001",
                "随时",
                "0402",
                "0.800",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F04.03",
                "上行高速积分",
                null,
                "0",
                "0.999",
                "0.001",
                "随时",
                "0403",
                "0.600",
                null, 0, 1, 1));
        //下行对应的参数
        parameterBeanList.add(new ParameterBean("F04.04",
                "下行低速比例",
                null,
                "0",
                "9.999",
                "0.001",
                "随时",
                "0404",
                "0.800",
                null, 0, 1, 1));
        // The downward entries repeat the upward entries' bounds, steps and defaults pair by pair.
        // Nothing links the two sides, so a range change on one side must be made on the other
        // side separately.
        parameterBeanList.add(new ParameterBean("F04.05",
                "下行低速积分",
                null,
                "0",
                "0.999",
                "0.001",
                "随时",
                "0405",
                "0.600",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F04.06",
                "下行高速比例",
                null,
                "0",
                "9.999",
                "0.001",
                "随时",
                "0406",
                "0.800",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F04.07",
                "下行高速积分",
                null,
                "0",
                "0.999",
                "0.001",
                "随时",
                "0407",
                "0.600",
                null, 0, 1, 1));
        // The two switching frequencies give their bounds as "0" and "60" and their defaults with
        // two decimals, matching the "0.01" step. The default for F04.08 is 8.00 and for F04.09 is
        // 20.00.
        parameterBeanList.add(new ParameterBean("F04.08",
                "低速切换频率",
                "Hz",
                "0",
                "60",
                "0.01",
                "仅停梯",
                "0408",
                "8.00",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F04.09",
                "高速切换频率",
                "Hz",
                "0",
                "60",
                "0.01",
                "仅停梯",
                "0409",
                "20.00",
                null, 0, 1, 1));
        // The range 0 to 0.2 at a step of 0.001 allows 201 values. The default of 0.100 sits at
        // the midpoint, step 100.
        parameterBeanList.add(new ParameterBean("F04.10",
                "速度前馈参数",
                null,
                "0",
                "0.2",
                "0.001",
                "仅停梯",
                "040A",
                "0.100",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F04.11",
                "力矩电流比例",
                null,
                "0",
                "0.999",
                "0.001",
                "随时",
                "040B",
                "0.100",
                null, 0, 1, 1));
        // The two integral entries here default to 0.050, half of the 0.100 used by their
        // proportional partners.
        parameterBeanList.add(new ParameterBean("F04.12",
                "力矩电流积分",
                null,
                "0",
                "0.999",
                "0.001",
                "随时",
                "040C",
                "0.050",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F04.13",
                "励磁电流比例",
                null,
                "0",
                "0.999",
                "0.001",
                "随时",
                "040D",
                "0.100",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F04.14",
                "励磁电流积分",
                null,
                "0",
                "0.999",
                "0.001",
                "随时",
                "040E",
                "0.050",
                null, 0, 1, 1));

        return parameterBeanList;
    }

}
