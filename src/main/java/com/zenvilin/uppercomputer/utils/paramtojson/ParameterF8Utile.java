/*
 * Lazily builds and caches the fixed table of F08 parameter definitions as ParameterBean objects.
 * A caller gets the single instance from getParameterF8Utile, then calls getParameterF8, which
 * builds the list once under the class lock and returns that same list afterwards. The table mixes
 * 0/1 switch entries, numeric ranges, "保留" placeholders and "只读" entries. Both static fields share
 * the lock on the class object.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

public class ParameterF8Utile {
    /**
     * volatile so that a thread which passes the unlocked null check sees a fully constructed
     * instance.
     */
    private static volatile ParameterF8Utile singleton;

    private ParameterF8Utile() {
    }

    public static ParameterF8Utile getParameterF8Utile() {
        if (singleton == null) {
            synchronized (ParameterF8Utile.class) {
                if (singleton == null) {
                    singleton = new ParameterF8Utile();
                }
            }
        }
        return singleton;
    }


    /**
     * Shared by every caller: the getter returns this ArrayList itself, so a change made through
     * one caller's reference shows up for all. It is written only at the end of initParameterF8,
     * once all 25 entries exist.
     */
    private static volatile List<ParameterBean> parameterBeanList;

    public List<ParameterBean> getParameterF8() {
        if (parameterBeanList == null) {
            synchronized (ParameterF8Utile.class) {
                if (parameterBeanList == null) {
                    // The second null check inside the lock keeps two threads that both saw null
                    // from building and assigning the table twice.
                    initParameterF8();
                }
            }
        }
        return parameterBeanList;
    }

    /**
     * Builds the list, then stores it in the static field; the getter does not use the return value.
     */
    private List<ParameterBean> initParameterF8() {
        // The hex string follows the index in base 16: F08.10 gives "080A", and F08.24 gives
        // "0818" because 24 is 0x18.
        List<ParameterBean> parameterBeanList = new ArrayList<>();
        // In this file, every entry with range 0 to 1 and step 1 passes 0, 4, 1 as its last three
        // ints; the other editable entries pass 0, 1, 1.
        parameterBeanList.add(new ParameterBean("F08.00", "输入缺相\n检测使能", null, "0", "1", "1", "随时", "0800", "1", null, 0, 4, 1));
        parameterBeanList.add(new ParameterBean("F08.01", "输出缺相\n检测使能", null, "0", "1", "1", "随时", "0801", "1", null, 0, 4, 1));
        parameterBeanList.add(new ParameterBean("F08.02", "IPM过热\n保护使能", null, "0", "1", "1", "随时", "0802", "1", null, 0, 4, 1));
        parameterBeanList.add(new ParameterBean("F08.03", "编码器故障\n保护使能", null, "0", "1", "1", "随时", "0803", "1", null, 0, 4, 1));
        // Bounds, step and default are kept as decimal strings whose digit counts vary between
        // entries. For example, F08.08 gives "0.100", "5.000", "0.001" and "1.00". Code that
        // compares them as text rather than as numbers will not line up.
        parameterBeanList.add(new ParameterBean("F08.04", "编码器故障\n检测时间", "s", "0", "5.0", "0.1", "仅停梯", "0804", "2.0", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F08.05", "速度反馈\n滤波系数", null, "0", "63", "1", "随时", "0805", "0", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F08.06", "速度滤波\n切换频率", "Hz", "0", "99.99", "0.01", "仅停梯", "0806", "6.00", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F08.07", "速度误差\n检测宽度", "%", "1", "20.0", "0.1", "仅停梯", "0807", "15.0", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F08.08", "速度误差\n检测时间", "s", "0.100", "5.000", "0.001", "仅停梯", "0808", "1.00", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F08.09", "电流检测\n故障使能", null, "0", "1", "1", "随时", "0809", "1", null, 0, 4, 1));
        parameterBeanList.add(new ParameterBean("F08.10", "电流反馈\n滤波系数", null, "2", "32", "1", "仅停梯", "080A", "2", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F08.11", "电机过载\n保护使能", null, "0", "1", "1", "随时", "080B", "1", null, 0, 4, 1));
        parameterBeanList.add(new ParameterBean("F08.12", "电机过载\n保护系数", "%", "20.0", "110.0", "0.1", "随时", "080C", "100.0", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F08.13", "软件过流\n保护使能", null, "0", "1", "1", "随时", "080D", "1", null, 0, 4, 1));
        // This "保留" placeholder passes null for unit, bounds, step and default, plus 0, 0, 0. It
        // differs from the two at F08.17 and F08.18 only in its "随时" text.
        parameterBeanList.add(new ParameterBean("F08.14", "保留", null, null, null, null, "随时", "080E", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F08.15", "母线过压\n检测阈值", "V", "300", "800", "1", "随时", "080F", "750", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F08.16", "母线欠压\n检测阈值", "V", "300", "800", "1", "随时", "0810", "410", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F08.17", "保留", null, null, null, null, "只读", "0811", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F08.18", "保留", null, null, null, null, "只读", "0812", null, null, 0, 0, 0));
        // These three entries share a range of 0 to 47 with step 1 and default "0", and are "只读"
        // with 0, 0, 0.
        parameterBeanList.add(new ParameterBean("F08.19", "第1次故障类型", null, "0", "47", "1", "只读", "0813", "0", null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F08.20", "第2次故障类型", null, "0", "47", "1", "只读", "0814", "0", null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F08.21", "第3次故障类型", null, "0", "47", "1", "只读", "0815", "0", null, 0, 0, 0));
        // The last three entries are also "只读" with 0, 0, 0, and each carries its own unit and
        // precision: "m/s" with step 0.001, "A" with 0.1 and "V" with 1.
        parameterBeanList.add(new ParameterBean("F08.22", "最后一次故障\n时刻运行速度", "m/s", "0", "4.000", "0.001", "只读", "0816", "0", null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F08.23", "最后一次故障\n时刻实际电流", "A", "0", "999.9", "0.1", "只读", "0817", "0", null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F08.24", "最后一次故障\n时刻母线电压", "V", "0", "999", "1", "只读", "0818", "0", null, 0, 0, 0));
        // Assigned after every add, so the volatile write publishes the complete list to readers
        // that skip the lock.
        ParameterF8Utile.parameterBeanList = parameterBeanList;
        return parameterBeanList;
    }


}
