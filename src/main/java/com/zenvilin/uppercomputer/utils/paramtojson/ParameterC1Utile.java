/*
 * Keeps one lazily built, process-wide list of parameter descriptions for group C01, entries
 * C01.00 to C01.55 (56 in total), each built as a ParameterBean. Callers get the single instance
 * through getParameterC1Utile and then call getParameterC1. The first such call builds the list in
 * initParameterC1, and every later call returns that same list. Both lazy steps use double-checked
 * locking on the class object. Option lists for selectable entries come from the ValueRangeUtil
 * singleton.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.utils.other.ValueRangeUtil;

import java.util.ArrayList;
import java.util.List;

public class ParameterC1Utile {
    /**
     * Volatile so that a thread passing the unlocked null check in getParameterC1Utile sees a
     * fully constructed instance, not a reference published before the constructor finished.
     */
    private volatile static ParameterC1Utile singleton;
    /**
     * Static, so every caller of getParameterC1 shares one list however it reached the instance;
     * volatile so the finished list is visible to threads that skip the lock.
     */
    private volatile static List<ParameterBean> parameterBeanList;

    private ParameterC1Utile() {
    }

    /**
     * The outer null check avoids taking the lock once the instance exists; only the first callers
     * contend for the monitor.
     */
    public static ParameterC1Utile getParameterC1Utile() {
        if (singleton == null) {
            synchronized (ParameterC1Utile.class) {
                // Rechecked under the lock because two threads can both pass the outer check;
                // without it each would create its own instance.
                if (singleton == null) {
                    singleton = new ParameterC1Utile();
                }
            }
        }
        return singleton;
    }

    /**
     * 获取参数C1
     */
    public List<ParameterBean> getParameterC1() {
        // Locks on the same class monitor as getParameterC1Utile, so building the list and
        // creating the singleton never run at the same time.
        if (parameterBeanList == null) {
            synchronized (ParameterC1Utile.class) {
                // The second check keeps initParameterC1 from running twice when two threads race
                // past the outer check.
                if (parameterBeanList == null) {
                    parameterBeanList = initParameterC1();
                }
            }
        }
        // The same mutable ArrayList is returned to every caller, so an add, remove or bean change
        // made by one caller is seen by all later callers.
        return parameterBeanList;
    }

    /**
     * Builds a new list that the caller assigns to the field, so a second call would discard the
     * earlier entries and any changes made to them.
     */
    private List<ParameterBean> initParameterC1() {
        // This local shadows the static field, and the field is only assigned after this method
        // returns, so other threads never see a half-filled list.
        List<ParameterBean> parameterBeanList = new ArrayList<>();

        // Entries with a value-range list from ValueRangeUtil pass null for the three bound and
        // step strings. The twelfth argument is 2 only here, while the other list-backed entries
        // use 4.
        parameterBeanList.add(new ParameterBean("C01.00", "单双开门配置", null, null,
                null, null, "仅停梯", "0100", "0", ValueRangeUtil.getInstance().initDoubleDoorC1_00(), 1, 2, 1));
        // Floor-group entries come in threes covering floors 1-16, 17-32 and 33-48. Each takes a
        // 16-bit value from 0x0 to 0xFFFF, one bit per floor in its group. They pass a null step
        // and 3 as the twelfth argument.
        parameterBeanList.add(new ParameterBean("C01.01", "副门开关门\n服务层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0101", "0", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C01.02", "副门开关门\n服务层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0102", "0", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.03", "副门开关门\n服务层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0103", "0", null, 1, 3, 1));

        // Plain numeric entries give minimum, maximum and step as decimal strings, here 0 to 10 in
        // steps of 1, with 1 as the twelfth argument.
        parameterBeanList.add(new ParameterBean("C01.04", "并联高低脚\n补偿层", null, "0",
                "10", "1", "仅停梯", "0104", "0", null, 1, 1, 1));

        parameterBeanList.add(new ParameterBean("C01.05", "对方梯主门运算\n服务层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0105", "0", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.06", "对方梯主门运算\n服务层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0106", "0", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.07", "对方梯主门运算\n服务层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0107", "0", null, 1, 3, 1));

        // The upper bound here is the text F6.00, which has the same form as a parameter code
        // rather than a number. C01.15, C01.22 and C01.23 use it too.
        parameterBeanList.add(new ParameterBean("C01.08", "无呼自返分散层", null, "0",
                "F6.00", "1", "仅停梯", "0108", "0", null, 1, 1, 1));

        parameterBeanList.add(new ParameterBean("C01.09", "微动平层使能", null, null,
                null, null, "仅停梯", "0109", "0", ValueRangeUtil.getInstance().initEnable(), 1, 4, 1));

        // The eighth argument is the hex form of 0x0100 plus the entry index: C01.10 gives 0x0100
        // + 10 = 0x010A, written as "010A".
        parameterBeanList.add(new ParameterBean("C01.10", "平层预开门使能", null, null,
                null, null, "仅停梯", "010A", "0", ValueRangeUtil.getInstance().initEnable(), 1, 4, 1));

        // This entry uses its own list from initPowerOutageC1_11 instead of initEnable, but still
        // passes 4 as the twelfth argument.
        parameterBeanList.add(new ParameterBean("C01.11", "停电自救使能", null, null,
                null, null, "仅停梯", "010B", "0", ValueRangeUtil.getInstance().initPowerOutageC1_11(), 1, 4, 1));

        parameterBeanList.add(new ParameterBean("C01.12", "语音报站使能", null, null,
                null, null, "仅停梯", "010C", "0", ValueRangeUtil.getInstance().initEnable(), 1, 4, 1));

        parameterBeanList.add(new ParameterBean("C01.13", "报站钟使能", null, null,
                null, null, "仅停梯", "010D", "0", ValueRangeUtil.getInstance().initEnable(), 1, 4, 1));

        parameterBeanList.add(new ParameterBean("C01.14", "误指令取消使能", null, null,
                null, null, "仅停梯", "010E", "0", ValueRangeUtil.getInstance().initEnable(), 1, 4, 1));

        parameterBeanList.add(new ParameterBean("C01.15", "防恶作剧指令数", null, "0",
                "F6.00", "1", "仅停梯", "010F", "0", null, 1, 1, 1));

        parameterBeanList.add(new ParameterBean("C01.16", "外召内闪使能", null, null,
                null, null, "仅停梯", "0110", "0", ValueRangeUtil.getInstance().initEnable(), 1, 4, 1));

        // 65535 is the largest value an unsigned 16-bit word can hold.
        parameterBeanList.add(new ParameterBean("C01.17", "随机运行次数", null, "0",
                "65535", "1", "仅停梯", "0111", "0", null, 1, 1, 1));

        parameterBeanList.add(new ParameterBean("C01.18", "不停层使能", null, null,
                null, null, "仅停梯", "0112", "0", ValueRangeUtil.getInstance().initEnable(), 1, 4, 1));

        parameterBeanList.add(new ParameterBean("C01.19", "主门不停层\n楼层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0113", "0", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.20", "主门不停层\n楼层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0114", "0", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.21", "主门不停层\n楼层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0115", "0", null, 1, 3, 1));

        // Here and in C01.23 the default is "1", although the minimum is "0".
        parameterBeanList.add(new ParameterBean("C01.22", "上班高峰楼层", null, "0",
                "F6.00", "1", "仅停梯", "0116", "1", null, 1, 1, 1));

        parameterBeanList.add(new ParameterBean("C01.23", "下班高峰楼层", null, "0",
                "F6.00", "1", "仅停梯", "0117", "1", null, 1, 1, 1));

        parameterBeanList.add(new ParameterBean("C01.24", "分时服务1\n运行使能", null, null,
                null, null, "仅停梯", "0118", "0", ValueRangeUtil.getInstance().initEnable(), 1, 4, 1));

        // In the time-sharing floor groups the default is "0xFFFF", which sets all 16 bits, one
        // for each floor in the group.
        parameterBeanList.add(new ParameterBean("C01.25", "分时服务1\n楼层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0119", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.26", "分时服务1\n楼层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "011A", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.27", "分时服务1\n楼层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "011B", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.28", "分时服务2\n运行使能", null, null,
                null, null, "仅停梯", "011C", "0", ValueRangeUtil.getInstance().initEnable(), 1, 4, 1));

        parameterBeanList.add(new ParameterBean("C01.29", "分时服务2\n楼层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "011D", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.30", "分时服务2\n楼层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "011E", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.31", "分时服务2\n楼层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "011F", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.32", "分时服务3\n运行使能", null, null,
                null, null, "仅停梯", "0120", "0", ValueRangeUtil.getInstance().initEnable(), 1, 4, 1));

        parameterBeanList.add(new ParameterBean("C01.33", "分时服务3\n楼层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0121", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.34", "分时服务3\n楼层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0122", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.35", "分时服务3\n楼层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0123", "0xFFFF", null, 1, 3, 1));

        // The minimum here is 1 rather than 0. The defaults differ between the two retry counts:
        // 100 for door-close failures here and 10 for door-open failures in C01.37.
        parameterBeanList.add(new ParameterBean("C01.36", "连续关门失败时\n重试次数", null, "1",
                "9999", "1", "仅停梯", "0124", "100", null, 1, 1, 1));

        parameterBeanList.add(new ParameterBean("C01.37", "连续开门失败时\n重试次数", null, "1",
                "9999", "1", "仅停梯", "0125", "10", null, 1, 1, 1));

        parameterBeanList.add(new ParameterBean("C01.38", "本梯副门运算\n服务层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0126", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.39", "本梯副门运算\n服务层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0127", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.40", "本梯副门运算\n服务层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0128", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.41", "本梯副门内召\n服务层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0129", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.42", "本梯副门内召\n服务层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "012A", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.43", "本梯副门内召\n服务层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "012B", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.44", "本梯副门上召\n服务层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "012C", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.45", "本梯副门上召\n服务层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "012D", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.46", "本梯副门上召\n服务层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "012E", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.47", "本梯副门下召\n服务层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "012F", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.48", "本梯副门下召\n服务层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0130", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.49", "本梯副门下召\n服务层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0131", "0xFFFF", null, 1, 3, 1));

        // From here to the end, the default is written as "0x0000" rather than the "0" used by the
        // earlier floor groups.
        parameterBeanList.add(new ParameterBean("C01.50", "对方梯副门运算\n服务层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0132", "0x0000", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.51", "对方梯副门运算\n服务层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0133", "0x0000", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.52", "对方梯副门运算\n服务层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0134", "0x0000", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.53", "本梯副门不停层\n楼层（1-16）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0135", "0x0000", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.54", "本梯副门不停层\n楼层（17-32）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0136", "0x0000", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C01.55", "本梯副门不停层\n楼层（33-48）", null, "0x0",
                "0xFFFF", null, "仅停梯", "0137", "0x0000", null, 1, 3, 1));

        // The last entry, C01.55, has address 0x0100 + 55 = 0x0137, so the addresses run without
        // gaps over the 56 entries.
        return parameterBeanList;
    }
}
