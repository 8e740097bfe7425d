/*
 * Builds a fixed table of ParameterBean entries once per process and hands the same list to every
 * caller. Callers get the single instance through getParameterQ1Utile and then call
 * getParameterQ1. On first use, getParameterQ1 runs initParameterQ1 under the class lock; later
 * calls return the stored list without locking. The table sits in a static volatile field shared
 * by all callers. Its order is the order of the add calls: C-prefixed codes first, then F-prefixed
 * codes.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.utils.other.ValueRangeUtil;

import java.util.ArrayList;
import java.util.List;

public class ParameterQ1Utile {
    /**
     * Written once, inside the class lock. Because the field is volatile, threads that read it
     * outside the lock see the fully constructed instance.
     */
    private static volatile ParameterQ1Utile singleton = null;
    /**
     * Stays null until the first getParameterQ1 call. It is set only by the last statement of
     * initParameterQ1, so a reader never sees a half-filled list.
     */
    private static volatile List<ParameterBean> parameterBeanList;

    private ParameterQ1Utile() {

    }

    /**
     * Double-checked locking. The unlocked test skips synchronization once the instance exists.
     * The second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static ParameterQ1Utile getParameterQ1Utile() {
        if (singleton == null) {
            synchronized (ParameterQ1Utile.class) {
                if (singleton == null) {
                    singleton = new ParameterQ1Utile();
                }
            }
        }
        return singleton;
    }

    /**
     * Every caller gets the same mutable list, so adding or removing entries through it changes
     * the table for all later callers.
     */
    public List<ParameterBean> getParameterQ1() {
        if (parameterBeanList == null) {
            synchronized (ParameterQ1Utile.class) {
                if (parameterBeanList == null) {
                    // The return value is discarded; the list is read back from the static field
                    // that initParameterQ1 assigns.
                    initParameterQ1();
                }
            }
        }
        return parameterBeanList;
    }

    private List<ParameterBean> initParameterQ1() {
        // This local list shadows the static field, so the shared table is published only after
        // every entry has been added.
        List<ParameterBean> parameterBeanList = new ArrayList<>();
        // Entries that pass a ValueRangeUtil list leave the unit and the next three string slots
        // null. They use 2 as the second-to-last argument, except C00.27 (4) and F07.02 (1).
        parameterBeanList.add(new ParameterBean("C00.00", "控制方式", null, null, null, null, "仅停梯", "00000000", "0", ValueRangeUtil.getInstance().initControlMethodC0_00(), 1, 2, 1));
        // For C codes, the hex string puts the group in the upper digits and the index, in hex, in
        // the low byte, so C00.01 gives 00000001. The third-to-last argument is 1 for every C code
        // and 0 for every F code.
        parameterBeanList.add(new ParameterBean("C00.01", "梯号", null, "1", "8", "1", "仅停梯", "00000001", "1", null, 1, 1, 1));
        // Rows bounded by 0x0 and 0xFFFF use 3 as the second-to-last argument. Each group has
        // three such rows, labelled 1-16, 17-32 and 33-48, and 0xFFFF fills 16 bits.
        parameterBeanList.add(new ParameterBean("C00.02", "本梯主门运算\n服务层（1-16）", null, "0x0", "0xFFFF", null, "仅停梯", "00000002", "0xFFFF", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C00.03", "本梯主门运算\n服务层（17-32）", null, "0x0", "0xFFFF", null, "仅停梯", "00000003", "0xFFFF", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C00.04", "本梯主门运算\n服务层（33-48）", null, "0x0", "0xFFFF", null, "仅停梯", "00000004", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C00.05", "本梯主门内召\n服务层（1-16）", null, "0x0", "0xFFFF", null, "仅停梯", "00000005", "0xFFFF", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C00.06", "本梯主门内召\n服务层（17-32）", null, "0x0", "0xFFFF", null, "仅停梯", "00000006", "0xFFFF", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C00.07", "本梯主门内召\n服务层（33-48）", null, "0x0", "0xFFFF", null, "仅停梯", "00000007", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C00.08", "本梯主门上召\n服务层（1-16）", null, "0x0", "0xFFFF", null, "仅停梯", "00000008", "0xFFFF", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C00.09", "本梯主门上召\n服务层（17-32）", null, "0x0", "0xFFFF", null, "仅停梯", "00000009", "0xFFFF", null, 1, 3, 1));
        // Index 10 is written in hex, so C00.10 maps to 0000000A.
        parameterBeanList.add(new ParameterBean("C00.10", "本梯主门上召\n服务层（33-48）", null, "0x0", "0xFFFF", null, "仅停梯", "0000000A", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C00.11", "本梯主门下召\n服务层（1-16）", null, "0x0", "0xFFFF", null, "仅停梯", "0000000B", "0xFFFF", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C00.12", "本梯主门下召\n服务层（17-32）", null, "0x0", "0xFFFF", null, "仅停梯", "0000000C", "0xFFFF", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C00.13", "本梯主门下召\n服务层（33-48）", null, "0x0", "0xFFFF", null, "仅停梯", "0000000D", "0xFFFF", null, 1, 3, 1));

        parameterBeanList.add(new ParameterBean("C00.14", "主门开关门\n服务层（1-16）", null, "0x0", "0xFFFF", null, "仅停梯", "0000000E", "0xFFFF", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C00.15", "主门开关门\n服务层（17-32）", null, "0x0", "0xFFFF", null, "仅停梯", "0000000F", "0xFFFF", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C00.16", "主门开关门\n服务层（33-48）", null, "0x0", "0xFFFF", null, "仅停梯", "00000010", "0xFFFF", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C00.17", "无呼自返基站", null, "0", "F6.00", "1", "仅停梯", "00000011", "1", null, 1, 1, 1));
        parameterBeanList.add(new ParameterBean("C00.18", "泊梯/锁梯\n基站", null, "0", "F6.00", "1", "仅停梯", "00000012", "1", null, 1, 1, 1));
        parameterBeanList.add(new ParameterBean("C00.19", "消防基站", null, "0", "F6.00", "1", "仅停梯", "00000013", "1", null, 1, 1, 1));
        parameterBeanList.add(new ParameterBean("C00.20", "称重输入选择", null, null, null, null, "仅停梯", "00000014", "0", ValueRangeUtil.getInstance().initWeightImportC0_20(), 1, 2, 1));
        parameterBeanList.add(new ParameterBean("C00.21", "门机类型", null, null, null, null, "仅停梯", "00000015", "1", ValueRangeUtil.getInstance().initGataTypeC0_21(), 1, 2, 1));
        // Indexes 22 to 26 are absent, so the hex string jumps from 00000015 to 0000001B (27 =
        // 0x1B).
        parameterBeanList.add(new ParameterBean("C00.27", "抱闸反馈\n检测使能", null, null, null, null, "仅停梯", "0000001B", "1", ValueRangeUtil.getInstance().initEnable(), 1, 4, 1));
        parameterBeanList.add(new ParameterBean("C00.28", "逻辑编码器\n方向判断", null, null, null, null, "仅停梯", "0000001C", "0", ValueRangeUtil.getInstance().initDirectionC0_28(), 1, 2, 1));
        parameterBeanList.add(new ParameterBean("C01.00", "单双开门配置", null, null, null, null, "仅停梯", "00000100", "0", ValueRangeUtil.getInstance().initDoubleDoorC1_00(), 1, 2, 1));
        // Unlike the matching C00 rows, these three rows default to 0 instead of 0xFFFF.
        parameterBeanList.add(new ParameterBean("C01.01", "副门开关门\n服务层（1-16）", null, "0x0", "0xFFFF", null, "仅停梯", "00000101", "0", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C01.02", "副门开关门\n服务层（17-32）", null, "0x0", "0xFFFF", null, "仅停梯", "00000102", "0", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C01.03", "副门开关门\n服务层（33-48）", null, "0x0", "0xFFFF", null, "仅停梯", "00000103", "0", null, 1, 3, 1));
        parameterBeanList.add(new ParameterBean("C02.00", "主板时间-年", "年", "0", "99", "1", "仅停梯", "00000200", "0", null, 1, 1, 1));
        parameterBeanList.add(new ParameterBean("C02.01", "主板时间-月", "月", "1", "12", "1", "仅停梯", "00000201", "1", null, 1, 1, 1));
        parameterBeanList.add(new ParameterBean("C02.02", "主板时间-日", "日", "1", "31", "1", "仅停梯", "00000202", "1", null, 1, 1, 1));
        parameterBeanList.add(new ParameterBean("C02.03", "主板时间-时", "时", "0", "23", "1", "仅停梯", "00000203", "0", null, 1, 1, 1));
        parameterBeanList.add(new ParameterBean("C02.04", "主板时间-分", "分", "0", "59", "1", "仅停梯", "00000204", "0", null, 1, 1, 1));
        parameterBeanList.add(new ParameterBean("C02.05", "主板时间-秒", "秒", "0", "59", "1", "仅停梯", "00000205", "0", null, 1, 1, 1));
        // Uses 2 as the second-to-last argument without passing a ValueRangeUtil list, unlike the
        // other C02 rows.
        parameterBeanList.add(new ParameterBean("C02.06", "主板时间-星期", "星期", "0", "6", "1", "仅停梯", "00000206", "0", null, 1, 2, 1));
        // The two entries marked 只读 are the only ones with 0 in the last two arguments, a null
        // upper bound and a null default.
        parameterBeanList.add(new ParameterBean("C05.00", "主板逻辑\n程序版本号", null, "0", null, "1", "只读", "00000500", null, null, 1, 0, 0));
        parameterBeanList.add(new ParameterBean("C05.01", "主板变频\n程序版本号", null, "0", null, "1", "只读", "00000501", null, null, 1, 0, 0));
        // F codes use four hex digits, group then index. F05.13 becomes 05 and 0x0D, giving 050D;
        // F05.16 gives 0510.
        parameterBeanList.add(new ParameterBean("F00.03", "运行方向", null, null, null, null, "仅停梯", "0003", "0", ValueRangeUtil.getInstance().initDirection(), 0, 2, 1));
        parameterBeanList.add(new ParameterBean("F00.07", "曳引轮\n直径D", "mm", "5", "1000", "1", "仅停梯", "0007", "400", null, 0, 1, 1));//5,1000,
        parameterBeanList.add(new ParameterBean("F00.08", "曳引机\n减速比I", null, "1.0", "50.0", "0.1", "仅停梯", "0008", "1.0", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F00.09", "曳引机\n绕绳方式r", null, "1", "5", "1", "仅停梯", "0009", "2", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F01.00", "变频器\n功率设定", "KW", "2.2", "37.0", "0.1", "仅停梯", "0100", "11.0", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.00", "电机类型选择", null, null, null, null, "仅停梯", "0200", "1", ValueRangeUtil.getInstance().initF2_00(), 0, 2, 1));
        parameterBeanList.add(new ParameterBean("F02.01", "电机功率", "KW", "2.2", "37.0", "0.1", "仅停梯", "0201", "11.0", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.02", "电机额定电压", "V", "50", "480", "1", "仅停梯", "0202", "380", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.03", "电机额定电流", "A", "1.0", "75.0", "0.1", "仅停梯", "0203", "27.0", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.04", "电机额定频率", "Hz", "1.00", "60.00", "0.01", "仅停梯", "0204", "28.00", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.05", "电机额定转速", "r/min", "1", "3600", "1", "仅停梯", "0205", "168", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F03.00", "编码器类型", null, null, null, null, "仅停梯", "0300", "1", ValueRangeUtil.getInstance().initF3_00(), 0, 2, 1));
        parameterBeanList.add(new ParameterBean("F03.01", "编码器脉冲数", null, "500", "9999", "1", "仅停梯", "0301", "2048", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F03.02", "编码器方向取反", null, null, null, null, "仅停梯", "0302", "0", ValueRangeUtil.getInstance().initDirection(), 0, 2, 1));
        parameterBeanList.add(new ParameterBean("F03.03", "编码器磁极角度", "度", "0", "359.9", "0.01", "仅停梯", "0303", "0", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F05.00", "电梯额定速度", "m/s", "0.250", "3.000", "0.001", "仅停梯", "0500", "1.500", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F05.13", "爬行速度", "m/s", "0.02", "0.3", "0.001", "仅停梯", "050D", "0.175", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F05.16", "检修运行速度", "m/s", "0", "0.5", "0.001", "仅停梯", "0510", "0.250", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F06.00", "总楼层数", null, "2", "48", "1", "仅停梯", "0600", "15", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F06.05", "强迫减速级数", null, "1", "3", "1", "仅停梯", "0605", "2", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F07.02", "预转矩选择", null, null, null, null, "仅停梯", "0702", "0", ValueRangeUtil.getInstance().initF7_02(), 0, 1, 1));
        // Publishes the finished table through the volatile field. This must stay the last step,
        // after all adds.
        ParameterQ1Utile.parameterBeanList = parameterBeanList;
        return parameterBeanList;
    }
}
