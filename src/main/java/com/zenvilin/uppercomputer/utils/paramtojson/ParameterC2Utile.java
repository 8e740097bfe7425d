/*
 * Builds, once and lazily, the fixed table of C02 parameter descriptors and hands the same list to
 * every caller. getParameterC2Utile returns the one instance, created under the class lock.
 * getParameterC2 checks the shared static list and, only while it is still null, calls
 * initParamterC2 under that same lock to fill it. Every descriptor is made from constant strings
 * and numbers, so the content never depends on input. The list is kept in a static field and
 * returned as is, so a change a caller makes to it is seen by all later callers.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

public class ParameterC2Utile {
    /**
     * Volatile, so a thread that reads a non-null value in the unlocked check also sees a fully
     * constructed instance.
     */
    private volatile static ParameterC2Utile singleton = null;
    /**
     * Shared cache of the descriptor table. It is null until the first getParameterC2 call and is
     * never reset by this class afterwards.
     */
    private volatile static List<ParameterBean> parameterBeanList = null;

    /**
     * Private so that instances come only from getParameterC2Utile.
     */
    private ParameterC2Utile() {
    }

    public static ParameterC2Utile getParameterC2Utile() {
        // The unlocked check skips the monitor once the instance exists. The second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (singleton == null) {
            synchronized (ParameterC2Utile.class) {
                if (singleton == null) {
                    singleton = new ParameterC2Utile();
                }
            }
        }
        return singleton;
    }


    /**
     * An instance method, but it touches only static state, so it returns the same list no matter
     * which reference calls it.
     */
    public List<ParameterBean> getParameterC2() {
        if (parameterBeanList == null) {
            // Uses the same class monitor as getParameterC2Utile, so the two methods contend on
            // one lock.
            synchronized (ParameterC2Utile.class) {
                if (parameterBeanList == null) {
                    // The return value is dropped because initParamterC2 stores the list into the
                    // static field itself. The field is therefore non-null by the time the lock is
                    // released.
                    initParamterC2();
                }
            }
        }
        return parameterBeanList;
    }

    /**
     * Creates 41 descriptors, C02.00 through C02.40, in code order. Each address string is 02
     * followed by the index in hex, so C02.10 gets 020A and C02.40 gets 0228.
     */
    private List<ParameterBean> initParamterC2() {
        // This local shadows the static field, so the list is filled privately and published only
        // once it is complete.
        List<ParameterBean> parameterBeanList = new ArrayList<>();
        parameterBeanList.add(new ParameterBean("C02.00", "主板时间-年", "年", "0", "99", "1", "仅停梯", "0200", "0", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.01", "主板时间-月", "月", "1", "12", "1", "仅停梯", "0201", "1", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.02", "主板时间-日", "日", "1", "31", "1", "仅停梯", "0202", "1", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.03", "主板时间-时", "时", "0", "23", "1", "仅停梯", "0203", "0", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.04", "主板时间-分", "分", "0", "59", "1", "仅停梯", "0204", "0", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.05", "主板时间-秒", "秒", "0", "59", "1", "仅停梯", "0205", "0", null, 1, 1,1));
        // The weekday entries (C02.06, C02.19, C02.20, C02.25 and C02.26) use a 0 to 6 range and
        // pass 2 as the twelfth argument, where every other entry passes 1.
        parameterBeanList.add(new ParameterBean("C02.06", "主板时间-星期", "星期", "0", "6", "1", "仅停梯", "0206", "0", null, 1, 2,1));
        parameterBeanList.add(new ParameterBean("C02.07", "自返基站/\n分散层时间", "min", "0", "20", "1", "仅停梯", "0207", "3", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.08", "风扇照明\n自动关闭时间", "min", "0", "20", "1", "仅停梯", "0208", "0", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.09", "外召开门\n保持时间", "s", "1", "60", "1", "仅停梯", "0209", "4", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.10", "内召开门\n保持时间", "s", "1", "60", "1", "仅停梯", "020A", "3", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.11", "基站开门\n保持时间", "s", "1", "60", "1", "仅停梯", "020B", "15", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.12", "开门延迟\n保持时间", "min", "1", "10", "1", "仅停梯", "020C", "3", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.13", "自救平层感应器\n动作延迟时间", "ms", "0", "500", "1", "仅停梯", "020D", "0", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.14", "最大楼层\n运行间隔时间", "s", "5", "60", "1", "仅停梯", "020E", "45", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.15", "开门极限\n异常开门时间", "s", "5", "60", "1", "仅停梯", "020F", "15", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.16", "关门极限\n异常开门时间", "s", "5", "60", "1", "仅停梯", "0210", "15", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.17", "开门极限异常\n故障判断时间", "s", "1", "10", "1", "仅停梯", "0211", "5", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.18", "关门极限异常\n故障判断时间", "s", "1", "10", "1", "仅停梯", "0212", "5", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.19", "上班高峰\n日期开始", "星期", "0", "6", "1", "仅停梯", "0213", "1", null, 1, 2,1));
        parameterBeanList.add(new ParameterBean("C02.20", "上班高峰\n日期结束", "星期", "0", "6", "1", "仅停梯", "0214", "5", null, 1, 2,1));
        // From here to C02.36, the bounds and defaults are hour:minute strings such as 00:00 to
        // 23:59 and the step is null, so these values are not plain numbers.
        parameterBeanList.add(new ParameterBean("C02.21", "上班高峰\n时间1开始", "时.分", "00:00", "23:59", null, "仅停梯", "0215", "08:00", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.22", "上班高峰\n时间1结束", "时.分", "00:00", "23:59", null, "仅停梯", "0216", "09:00", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.23", "上班高峰\n时间2开始", "时.分", "00:00", "23:59", null, "仅停梯", "0217", "13:00", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.24", "上班高峰\n时间2结束", "时.分", "00:00", "23:59", null, "仅停梯", "0218", "14:00", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.25", "下班高峰\n日期开始", "星期", "0", "6", "1", "仅停梯", "0219", "1", null, 1, 2,1));
        parameterBeanList.add(new ParameterBean("C02.26", "下班高峰\n日期结束", "星期", "0", "6", "1", "仅停梯", "021A", "5", null, 1, 2,1));
        parameterBeanList.add(new ParameterBean("C02.27", "下班高峰\n时间1开始", "时.分", "00:00", "23:59", null, "仅停梯", "021B", "12:00", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.28", "下班高峰\n时间1结束", "时.分", "00:00", "23:59", null, "仅停梯", "021C", "13:00", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.29", "下班高峰\n时间2开始", "时.分", "00:00", "23:59", null, "仅停梯", "021D", "17:00", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.30", "下班高峰\n时间2结束", "时.分", "00:00", "23:59", null, "仅停梯", "021E", "18:00", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.31", "分时服务\n时间1起点", "时.分", "00:00", "23:59", null, "仅停梯", "021F", "00:00", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.32", "分时服务\n时间1结束", "时.分", "00:00", "23:59", null, "仅停梯", "0220", "23:59", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.33", "分时服务\n时间2起点", "时.分", "00:00", "23:59", null, "仅停梯", "0221", "00:00", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.34", "分时服务\n时间2结束", "时.分", "00:00", "23:59", null, "仅停梯", "0222", "23:59", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.35", "分时服务\n时间3起点", "时.分", "00:00", "23:59", null, "仅停梯", "0223", "00:00", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.36", "分时服务\n时间3结束", "时.分", "00:00", "23:59", null, "仅停梯", "0224", "23:59", null, 1, 1,1));
        // C02.37 to C02.40 go back to numeric bounds but still pass null as the step.
        parameterBeanList.add(new ParameterBean("C02.37", "自动运行\n时间间隔", "秒", "5", "60", null, "仅停梯", "0225", "10", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.38", "停电自救切断\n输出延时时间", "秒", "5", "20", null, "仅停梯", "0226", "10", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.39", "关门重开门\n到位保持时间", "秒", "0", "60", null, "仅停梯", "0227", "3", null, 1, 1,1));
        parameterBeanList.add(new ParameterBean("C02.40", "外召预约召梯开门\n到位保持时间", "秒", "0", "60", null, "仅停梯", "0228", "3", null, 1, 1,1));
        // Writing the volatile field only after all adds means that any reader who sees it
        // non-null also sees all 41 entries.
        ParameterC2Utile.parameterBeanList = parameterBeanList;
        return parameterBeanList;
    }
}
