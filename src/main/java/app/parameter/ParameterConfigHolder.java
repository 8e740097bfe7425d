/*
 * Holds one lazily built table of ParameterBean entries for parameter codes C00.00 through C00.52,
 * shared by the whole process. getInstance hands out a single holder. getParameters builds the
 * table on its first call by running buildParameters, then returns that same list on every later
 * call. The holder and the list both sit in static volatile fields, and both are created by
 * double-checked locking on the same class-object lock. Entries whose value comes from a set fetch
 * that set from the ValueRangeOptions singleton during the build, so those calls run while this
 * class's lock is held.
 */
package app.parameter;

import app.erroranalysis.ValueRangeOptions;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All 53 entries pass the same text as the seventh constructor argument and 1 as the eleventh and
 * thirteenth. C00.17 to C00.19 pass "F6.00" as the fifth argument, a string written like a
 * parameter code, where the other ranged entries pass a numeric string such as "8" or "0xFFFF".
 * Several labels embed a "\n", so they are not the single-line names shown in the comments above
 * each entry.
 */
public class ParameterConfigHolder {

    /**
     * Assigned once, inside the synchronized block. Volatile makes the fully constructed holder
     * visible to threads that read it in the unlocked first check without taking the lock.
     */
    private static volatile ParameterConfigHolder instance = null;

    /**
     * Static rather than per instance, and null until the first getParameters call. Volatile, so a
     * thread that sees a non-null reference also sees every entry added before the assignment. The
     * list itself is a plain ArrayList handed to every caller, so a change made through one
     * reference is seen through all of them.
     */
    private static volatile List<ParameterBean> parameters = null;

    /**
     * Private and empty, so objects come only from getInstance.
     */
    private ParameterConfigHolder() {
    }

    /**
     * The unlocked check lets every call after the first return without synchronizing. The check
     * repeated under the lock stops two threads that both saw null from each creating a holder.
     */
    public static ParameterConfigHolder getInstance() {
        if (instance == null) {
            // Only callers that race while instance is still null ever reach this lock.
            synchronized (ParameterConfigHolder.class) {
                // A thread that waited on the lock finds the holder already set by the thread
                // ahead of it, and skips construction.
                if (instance == null) {
                    instance = new ParameterConfigHolder();
                }
            }
        }

        // Never null here: either the first check saw a holder or the block above assigned one.
        return instance;
    }

    /**
     * Creates a new list of 53 entries, codes C00.00 to C00.52, on every call; getParameters calls
     * it at most once. The eighth constructor argument is the entry's list position as four hex
     * digits: C00.10 at position 10 passes "000A", so an entry inserted mid-list puts every later
     * one out of step. Entries with a ValueRangeOptions list as tenth argument pass null for
     * arguments three to six and 2 or 4 as the twelfth. The rest pass a null list, fill arguments
     * four and five, and pass 3 as the twelfth when argument six is null, 1 when it is "1".
     */
    private List<ParameterBean> buildParameters() {
        // Fills a local list, so the static field is only set once the table is complete.
        List<ParameterBean> parameters = new ArrayList<>();

        // C00.00：控制方式
        parameters.add(new ParameterBean("C00.00", "控制方式",
                null, null, null, null, "仅停梯",
                "0000", "0", ValueRangeOptions.getInstance().getControlModeOptions(),
                1, 2, 1));

        // C00.01：梯号
        parameters.add(new ParameterBean("C00.01", "梯号",
                null, "1", "8", "1", "仅停梯",
                "0001", "1", null,
                1, 1, 1));

        // C00.02：本梯主门运算（服务层 1-16）
        parameters.add(new ParameterBean("C00.02", "本梯主门运算\n服务层（1-16）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "0002", "0xFFFF", null,
                1, 3, 1));

        // C00.03：本梯主门运算（服务层 17-32）
        parameters.add(new ParameterBean("C00.03", "本梯主门运算\n服务层（17-32）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "0003", "0xFFFF", null,
                1, 3, 1));

        // C00.04：本梯主门运算（服务层 33-48）
        parameters.add(new ParameterBean("C00.04", "本梯主门运算\n服务层（33-48）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "0004", "0xFFFF", null,
                1, 3, 1));

        // C00.05：本梯主门内召（服务层 1-16）
        parameters.add(new ParameterBean("C00.05", "本梯主门内召\n服务层（1-16）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "0005", "0xFFFF", null,
                1, 3, 1));

        // C00.06：本梯主门内召（服务层 17-32）
        parameters.add(new ParameterBean("C00.06", "本梯主门内召\n服务层（17-32）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "0006", "0xFFFF", null,
                1, 3, 1));

        // C00.07：本梯主门内召（服务层 33-48）
        parameters.add(new ParameterBean("C00.07", "本梯主门内召\n服务层（33-48）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "0007", "0xFFFF", null,
                1, 3, 1));

        // C00.08：本梯主门上召（服务层 1-16）
        parameters.add(new ParameterBean("C00.08", "本梯主门上召\n服务层（1-16）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "0008", "0xFFFF", null,
                1, 3, 1));

        // C00.09：本梯主门上召（服务层 17-32）
        parameters.add(new ParameterBean("C00.09", "本梯主门上召\n服务层（17-32）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "0009", "0xFFFF", null,
                1, 3, 1));

        // C00.10：本梯主门上召（服务层 33-48）
        parameters.add(new ParameterBean("C00.10", "本梯主门上召\n服务层（33-48）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "000A", "0xFFFF", null,
                1, 3, 1));

        // C00.11：本梯主门下召（服务层 1-16）
        parameters.add(new ParameterBean("C00.11", "本梯主门下召\n服务层（1-16）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "000B", "0xFFFF", null,
                1, 3, 1));

        // C00.12：本梯主门下召（服务层 17-32）
        parameters.add(new ParameterBean("C00.12", "本梯主门下召\n服务层（17-32）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "000C", "0xFFFF", null,
                1, 3, 1));

        // C00.13：本梯主门下召（服务层 33-48）
        parameters.add(new ParameterBean("C00.13", "本梯主门下召\n服务层（33-48）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "000D", "0xFFFF", null,
                1, 3, 1));

        // C00.14：主门开关门（服务层 1-16）
        parameters.add(new ParameterBean("C00.14", "主门开关门\n服务层（1-16）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "000E", "0xFFFF", null,
                1, 3, 1));

        // C00.15：主门开关门（服务层 17-32）
        parameters.add(new ParameterBean("C00.15", "主门开关门\n服务层（17-32）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "000F", "0xFFFF", null,
                1, 3, 1));

        // C00.16：主门开关门（服务层 33-48）
        parameters.add(new ParameterBean("C00.16", "主门开关门\n服务层（33-48）",
                null, "0x0", "0xFFFF", null, "仅停梯",
                "0010", "0xFFFF", null,
                1, 3, 1));

        // C00.17：无呼自返基站
        parameters.add(new ParameterBean("C00.17", "无呼自返基站",
                null, "0", "F6.00", "1", "仅停梯",
                "0011", "1", null,
                1, 1, 1));

        // C00.18：泊梯/锁梯基站
        parameters.add(new ParameterBean("C00.18", "泊梯/锁梯\n基站",
                null, "0", "F6.00", "1", "仅停梯",
                "0012", "1", null,
                1, 1, 1));

        // C00.19：消防基站
        parameters.add(new ParameterBean("C00.19", "消防基站",
                null, "0", "F6.00", "1", "仅停梯",
                "0013", "1", null,
                1, 1, 1));

        // C00.20：称重输入选择
        parameters.add(new ParameterBean("C00.20", "称重输入选择",
                null, null, null, null, "仅停梯",
                "0014", "0", ValueRangeOptions.getInstance().getLoadWeighingOptions(),
                1, 2, 1));

        // C00.21：门机类型
        parameters.add(new ParameterBean("C00.21", "门机类型",
                null, null, null, null, "仅停梯",
                "0015", "1", ValueRangeOptions.getInstance().getMotorDriveOptions(),
                1, 2, 1));

        // C00.22：光幕使能
        parameters.add(new ParameterBean("C00.22", "光幕使能",
                null, null, null, null, "仅停梯",
                "0016", "1", ValueRangeOptions.getInstance().getValidityOptions(),
                1, 4, 1));

        // C00.23：触板使能
        parameters.add(new ParameterBean("C00.23", "触板使能",
                null, null, null, null, "仅停梯",
                "0017", "1", ValueRangeOptions.getInstance().getValidityOptions(),
                1, 4, 1));

        // C00.24：门堵反转使能
        parameters.add(new ParameterBean("C00.24", "门堵反转使能",
                null, null, null, null, "仅停梯",
                "0018", "1", ValueRangeOptions.getInstance().getValidityOptions(),
                1, 4, 1));

        // C00.25：满载直驶使能
        parameters.add(new ParameterBean("C00.25", "满载直驶使能",
                null, null, null, null, "仅停梯",
                "0019", "1", ValueRangeOptions.getInstance().getValidityOptions(),
                1, 4, 1));

        // C00.26：相序保护使能
        parameters.add(new ParameterBean("C00.26", "相序保护使能",
                null, null, null, null, "仅停梯",
                "001A", "0", ValueRangeOptions.getInstance().getValidityOptions(),
                1, 4, 1));

        // C00.27：抱闸反馈检测使能
        parameters.add(new ParameterBean("C00.27", "抱闸反馈\n检测使能",
                null, null, null, null, "仅停梯",
                "001B", "1", ValueRangeOptions.getInstance().getValidityOptions(),
                1, 4, 1));

        // C00.28：逻辑编码器方向判断
        parameters.add(new ParameterBean("C00.28", "逻辑编码器\n方向判断",
                null, null, null, null, "仅停梯",
                "001C", "0", ValueRangeOptions.getInstance().getPolarityOptions(),
                1, 2, 1));

        // C00.29：自救方向
        parameters.add(new ParameterBean("C00.29", "自救方向",
                null, null, null, null, "仅停梯",
                "001D", "1", ValueRangeOptions.getInstance().getDownwardRescueOptions(),
                1, 2, 1));

        // C00.30：消防返回信号传输路径
        parameters.add(new ParameterBean("C00.30", "消防返回\n信号传输路径",
                null, null, null, null, "仅停梯",
                "001E", "1", ValueRangeOptions.getInstance().getCommModeOptions(),
                1, 2, 1));

        // C00.31：抱闸强励磁时间
        parameters.add(new ParameterBean("C00.31", "抱闸\n强励磁时间",
                "s", "1", "60", "1", "仅停梯",
                "001F", "3", null,
                1, 1, 1));

        // C00.32：遥监端口号
        parameters.add(new ParameterBean("C00.32", "遥监端口号",
                null, "1", "3", "1", "仅停梯",
                "0020", "1", null,
                1, 1, 1));

        // C00.33：UCMP 贯标使能
        parameters.add(new ParameterBean("C00.33", "UCMP\n贯标使能",
                null, null, null, null, "仅停梯",
                "0021", "0", ValueRangeOptions.getInstance().getUcmpBrakeOptions(),
                1, 4, 1));

        // C00.34：厅轿门锁旁路开关使能
        parameters.add(new ParameterBean("C00.34", "厅轿门锁旁路\n开关使能",
                null, null, null, null, "仅停梯",
                "0022", "1", ValueRangeOptions.getInstance().getEnableFlagOptionsH(),
                1, 4, 1));

        // C00.35：底坑扩展板通讯使能
        parameters.add(new ParameterBean("C00.35", "底坑扩展板通讯使能",
                null, null, null, null, "仅停梯",
                "0023", "0", ValueRangeOptions.getInstance().getEnableFlagOptionsI(),
                1, 4, 1));

        // C00.36：外召按钮粘黏检测使能
        parameters.add(new ParameterBean("C00.36", "外召按钮粘黏\n检测使能",
                null, null, null, null, "仅停梯",
                "0024", "1", ValueRangeOptions.getInstance().getEnableFlagOptionsJ(),
                1, 4, 1));

        // C00.37：外召按钮粘黏屏蔽自恢复使能
        parameters.add(new ParameterBean("C00.37", "外召按钮粘黏\n屏蔽自恢复使能",
                null, null, null, null, "仅停梯",
                "0025", "1", ValueRangeOptions.getInstance().getEnableFlagOptionsK(),
                1, 4, 1));

        // C00.38：轿内点阵显示使能
        parameters.add(new ParameterBean("C00.38", "轿内点阵\n显示使能",
                null, null, null, null, "仅停梯",
                "0026", "1", ValueRangeOptions.getInstance().getEnableFlagOptionsL(),
                1, 4, 1));

        // C00.39：制动力检测自动模式使能
        parameters.add(new ParameterBean("C00.39", "制动力检测\n自动模式使能",
                null, null, null, null, "仅停梯",
                "0027", "0", ValueRangeOptions.getInstance().getEnableFlagOptionsM(),
                1, 4, 1));

        // C00.40：4G终端功能使能
        parameters.add(new ParameterBean("C00.40", "4G终端功能使能",
                null, null, null, null, "仅停梯",
                "0028", "0", ValueRangeOptions.getInstance().getEnableFlagOptionsN(),
                1, 4, 1));

        // C00.41：梯控功能类型
        parameters.add(new ParameterBean("C00.41", "梯控功能类型",
                null, null, null, null, "仅停梯",
                "0029", "0", ValueRangeOptions.getInstance().getAccessPermissionOptions(),
                1, 4, 1));

        // C00.42：轿顶扩展板通讯使能
        parameters.add(new ParameterBean("C00.42", "轿顶扩展板通讯使能",
                null, null, null, null, "仅停梯",
                "002A", "0", ValueRangeOptions.getInstance().getEnableFlagOptionsP(),
                1, 4, 1));

        // C00.43：主门梯控 公共层（1-16）
        parameters.add(new ParameterBean("C00.43", "主门梯控\n公共层（1-16）",
                null, "0x0000", "0xFFFF", null, "仅停梯",
                "002B", "0x0001", null,
                1, 3, 1));

        // C00.44：主门梯控 公共层（17-32）
        parameters.add(new ParameterBean("C00.44", "主门梯控\n公共层（17-32）",
                null, "0x0000", "0xFFFF", null, "仅停梯",
                "002C", "0x0000", null,
                1, 3, 1));

        // C00.45：主门梯控 公共层（33-48）
        parameters.add(new ParameterBean("C00.45", "主门梯控\n公共层（33-48）",
                null, "0x0000", "0xFFFF", null, "仅停梯",
                "002D", "0x0000", null,
                1, 3, 1));

        // C00.46：加速度JSD 功能使能
        parameters.add(new ParameterBean("C00.46", "加速度JSD\n功能使能",
                null, null, null, null, "仅停梯",
                "002E", "0", ValueRangeOptions.getInstance().getEnableFlagOptionsQ(),
                1, 4, 1));

        // C00.47：加速度板SDS 故障优化功能使能
        parameters.add(new ParameterBean("C00.47", "加速度板SDS故障\n优化功能使能",
                null, null, null, null, "仅停梯",
                "002F", "0", ValueRangeOptions.getInstance().getEnableFlagOptionsR(),
                1, 4, 1));

        // C00.48：加速度舒适感 上阈值
        parameters.add(new ParameterBean("C00.48", "加速度舒适感\n上阈值",
                null, "1000", "9000", null, "仅停梯",
                "0030", "5000", null,
                1, 3, 1));

        // C00.49：加速度舒适感 下阈值
        parameters.add(new ParameterBean("C00.49", "加速度舒适感\n下阈值",
                null, "1000", "9000", null, "仅停梯",
                "0031", "2000", null,
                1, 3, 1));

        // C00.50：梯控自动登录 功能使能
        parameters.add(new ParameterBean("C00.50", "梯控自动登录\n功能使能",
                null, null, null, null, "仅停梯",
                "0032", "1", ValueRangeOptions.getInstance().getEnableFlagOptionsS(),
                1, 4, 1));

        // C00.51：楼层数显 自动配置使能
        parameters.add(new ParameterBean("C00.51", "楼层数显\n自动配置使能",
                null, null, null, null, "仅停梯",
                "0033", "1", ValueRangeOptions.getInstance().getEnableFlagOptionsT(),
                1, 4, 1));

        // C00.52：对外协议选择
        parameters.add(new ParameterBean("C00.52", "对外协议选择",
                null, null, null, null, "仅停梯",
                "0034", "0", ValueRangeOptions.getInstance().getEnableFlagOptionsU(),
                1, 4, 1));

        // The caller stores this list in the static field.
        return parameters;
    }

    /**
     * Returns the shared table, building it on the first call only. The unlocked null check keeps
     * later calls lock-free. If buildParameters throws, the field stays null and the next call
     * tries the whole build again.
     */
    public List<ParameterBean> getParameters() {
        if (parameters == null) {
            // Locks the class object rather than this instance. This is the same lock getInstance
            // uses, so a table build and the holder's creation never run at the same time.
            synchronized (ParameterConfigHolder.class) {
                // A second caller that waited here finds the table already assigned and does not
                // build it again.
                if (parameters == null) {
                    // The field is assigned only after buildParameters has filled the whole list.
                    parameters = buildParameters();
                }
            }
        }

        // Not null after a normal return, because buildParameters always returns the list it
        // created.
        return parameters;
    }

}
