/*
 * Holds a fixed, in-memory table of elevator drive and controller fault codes, each paired with a
 * short description and a list of possible causes with matching remedies. Callers get the one
 * shared catalog through getInstance and then read the table through getGroups. On its first call
 * getGroups runs the private builder methods in the order of its add calls. Each builder returns a
 * new list of cause/remedy beans, and the finished table is cached in a field. Every later call
 * returns that cached list, so within a running program the builders run at most once per catalog
 * object.
 */
package app.erroranalysis;

import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorAnalysisBean;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorAnalysisGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holder of the fault table. The constructor is private, so getInstance is the only way
 * to obtain an object, and the cached table lives on that single object.
 */
public class ErrorAnalysisCatalog {
    /**
     * Set only inside getInstance, and only while still null. Nothing resets it, so once created
     * the same catalog is returned for the life of the class.
     */
    private static ErrorAnalysisCatalog instance;
    /**
     * Cache for getGroups, where null means not built yet. Once filled it is never rebuilt or
     * cleared, so the builder methods are not called again for this catalog.
     */
    private List<ErrorAnalysisGroupBean> groups;

    /**
     * Empty and private so no outside code can create a second catalog. All table setup is
     * deferred to the first getGroups call, not done here.
     */
    private ErrorAnalysisCatalog() {
    }

    /**
     * Builds the list for Er1.01 (over-current while accelerating). Each call creates a new
     * ArrayList holding four beans in the order added. In each bean the first string reads as a
     * possible cause and the second as its remedy.
     */
    private List<ErrorAnalysisBean> accelCurrentErrors2() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("加速度太大", "减小加速度"));
        list.add(new ErrorAnalysisBean("电网电压低", "检查输入电源"));
        list.add(new ErrorAnalysisBean("变频器功率偏小", "合理选用变频器"));
        list.add(new ErrorAnalysisBean("变频器对地短路", "检查接线"));

        return list;
    }

    /**
     * Feeds only Er1.02. The ground-short entry also appears in the Er1.01 and Er1.03 lists, but
     * as separate bean objects, because each builder constructs its own instances rather than
     * sharing them.
     */
    private List<ErrorAnalysisBean> decelCurrentErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("减速度太大", "减小减速度"));
        list.add(new ErrorAnalysisBean("负载惯量大或变频器功率偏小", "合理选用变频器"));
        list.add(new ErrorAnalysisBean("变频器对地短路", "检查接线"));
        return list;
    }

    /**
     * Feeds Er1.03 with five entries. List order is insertion order, so a caller showing it top to
     * bottom sees the load-change cause first and the ground-short cause last.
     */
    private List<ErrorAnalysisBean> constantCurrentErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("负载发生突变或异常", "检查电梯机械安装"));
        list.add(new ErrorAnalysisBean("电网电压低", "检查输入电源"));
        list.add(new ErrorAnalysisBean("变频器功率偏小", "合理选用变频器"));
        list.add(new ErrorAnalysisBean("高速运行时码盘突然断线或故障", "检查码盘及其接线"));
        list.add(new ErrorAnalysisBean("变频器对地短路", "检查接线"));
        return list;
    }

    /**
     * One-entry list for Er1.04. A single cause is still wrapped in a List, so every group that
     * has causes exposes the same type to callers.
     */
    private List<ErrorAnalysisBean> accelVoltageErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("输入电压异常", "检查输入电源"));

        return list;
    }

    /**
     * Feeds Er1.05 with three entries. The input-voltage cause text matches the one in the Er1.04
     * list but is built as a new bean here.
     */
    private List<ErrorAnalysisBean> decelVoltageErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("减速度太大", "减小减速度"));
        list.add(new ErrorAnalysisBean("负载惯量大", "增大能耗制动组件"));
        list.add(new ErrorAnalysisBean("输入电压异常", "检查输入电源"));

        return list;
    }

    /**
     * Feeds Er1.06. Its input-voltage entry carries a different remedy than the same cause text in
     * the Er1.04 and Er1.05 lists, so beans are matched by group, not by cause text alone.
     */
    private List<ErrorAnalysisBean> constantVoltageErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("输入电压异常", "安装输入电抗器"));
        list.add(new ErrorAnalysisBean("负载惯量大", "选用合适的能耗制动组件"));

        return list;
    }

    /**
     * Feeds Er1.08. Both beans carry identical cause text and differ only in remedy: the catalog
     * stores one bean per remedy instead of one cause with several remedies.
     */
    private List<ErrorAnalysisBean> inputPhaseLossErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("输入R,S,T有缺陷", "检查输入电压"));
        list.add(new ErrorAnalysisBean("输入R,S,T有缺陷", "检查安装配线"));

        return list;
    }

    /**
     * Feeds Er1.09. Two independent cause/remedy pairs, the second of which also appears word for
     * word in the Er1.19 list.
     */
    private List<ErrorAnalysisBean> outputPhaseLossErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("U，V，W 缺相输出（或负载三相 严重不对称）", "检查输出配线"));
        list.add(new ErrorAnalysisBean("变频器输出+15V、-15V 损坏", "寻求服务"));

        return list;
    }

    /**
     * Feeds Er1.10 with eight entries, the most of any builder here. Several share the same remedy
     * text, and each is still a separate bean.
     */
    private List<ErrorAnalysisBean> powerModuleErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("变频器瞬间过流", "参见过流对策"));
        list.add(new ErrorAnalysisBean("输出三相有相间或接地短路", "重新配线"));
        list.add(new ErrorAnalysisBean("风道堵塞或风扇损坏", "疏通风道或更换风扇"));
        list.add(new ErrorAnalysisBean("环境温度过高", "降低环境温度"));
        list.add(new ErrorAnalysisBean("控制板连线或插件松动", "检查并重新连接"));
        list.add(new ErrorAnalysisBean("辅助电源损坏，驱动电压欠压", "寻求服务"));
        list.add(new ErrorAnalysisBean("功率模块桥臂直通", "寻求服务"));
        list.add(new ErrorAnalysisBean("控制板异常", "寻求服务"));

        return list;
    }

    /**
     * Feeds Er1.11 with four heat-related causes, each with its own remedy, added in a fixed
     * order.
     */
    private List<ErrorAnalysisBean> powerModuleOverheatErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("环境温度过高", "降低环境温度"));
        list.add(new ErrorAnalysisBean("风道阻塞", "清理风道"));
        list.add(new ErrorAnalysisBean("风扇损坏", "更换风扇"));
        list.add(new ErrorAnalysisBean("变频器部件损坏", "寻求服务"));

        return list;
    }

    /**
     * Feeds Er1.16. It has two distinct causes with the same remedy text.
     */
    private List<ErrorAnalysisBean> e2promErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("控制参数的读写发生错误", "寻求服务"));
        list.add(new ErrorAnalysisBean("E2PROM 损坏", "寻求服务"));

        return list;
    }

    /**
     * Feeds Er1.18. The second bean's remedy is one string argument that is wrapped over two
     * source lines, not two separate values.
     */
    private List<ErrorAnalysisBean> contactorNotAttractedErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("电网电压过低", "检查电网电压"));
        list.add(new ErrorAnalysisBean("变频器和主板连接排线接触不良",
                "更换排线或多次拔插排线来改善接触条件"));
        list.add(new ErrorAnalysisBean("接触器损坏、上电缓冲电阻损坏、或变频器其它部件损坏", "寻求服务"));

        return list;
    }

    /**
     * Feeds Er1.19 with four entries. The argument wrapping across lines is layout only; each bean
     * still gets exactly two strings.
     */
    private List<ErrorAnalysisBean> currentDetectErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("控制板连接器接触不良",
                "检查连接器，重新插线"));
        list.add(new ErrorAnalysisBean("变频器输出+15V、-15V 损坏",
                "寻求服务"));
        list.add(new ErrorAnalysisBean("霍尔器件损坏", "寻求服务"));
        list.add(new ErrorAnalysisBean("放大电路异常", "寻求服务"));
        return list;
    }


    /**
     * Called twice by getGroups, for Er1.20 and Er1.22. Each call returns a new list, so the two
     * groups hold equal content in distinct list and bean objects, and changing one does not
     * affect the other.
     */
    private List<ErrorAnalysisBean> cpuErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("干扰严重导致主板内部信号异常",
                "断电复位"));
        list.add(new ErrorAnalysisBean("环境噪声导致主板内部信号异常",
                "在电源输入侧外加电源滤波器或寻求服务"));
        return list;
    }


    /**
     * Feeds Er1.24 with three entries, built fresh on each call like every other builder.
     */
    private List<ErrorAnalysisBean> tuningErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("电机容量与变频器容量不匹配",
                "电机容量与变频器容量不匹配"));
        list.add(new ErrorAnalysisBean("电机或变频器参数设置不当",
                "合理设置参数"));
        list.add(new ErrorAnalysisBean("不满足调谐条件或超时",
                "检查是否按操作要求进入电梯检修状态"));
        return list;
    }

    /**
     * Feeds Er1.25. Two entries share the same remedy text but have different causes, so they stay
     * as separate beans.
     */
    private List<ErrorAnalysisBean> encoderErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("外部干扰严重",
                "检查接地是否良好"));
        list.add(new ErrorAnalysisBean("码盘信号断线、或信号线接反",
                "检查码盘接线"));
        list.add(new ErrorAnalysisBean("U、V、W 信号异常",
                "检查码盘接线"));
        list.add(new ErrorAnalysisBean("抱闸未打开",
                "检查抱闸控制回路"));
        return list;
    }

    /**
     * Feeds Er1.27 with three entries.
     */
    private List<ErrorAnalysisBean> brakeUnitErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("制动线路故障或制动管损坏",
                "检查制动单元"));
        list.add(new ErrorAnalysisBean("外界制动电阻阻值偏小",
                "合理增大制动电阻"));
        list.add(new ErrorAnalysisBean("变频器损坏",
                "寻求服务"));
        return list;
    }

    /**
     * Feeds Er1.28. The capacity-mismatch cause text also appears in the Er1.24 list, paired there
     * with a different second string.
     */
    private List<ErrorAnalysisBean> parameterErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("电机额定参数设置错误",
                "重新设置合理参数"));
        list.add(new ErrorAnalysisBean("电机容量与变频器容量不匹配",
                "合理选用变频器"));
        return list;
    }

    /**
     * Feeds Er1.30. The strings are kept exactly as written, including their internal spaces.
     */
    private List<ErrorAnalysisBean> overspeedErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("速度环 PI 参数设置不当，启动过 程超调太大",
                "合理设置 PI 参数"));
        list.add(new ErrorAnalysisBean("PG 脉冲数设置错误，导致变频器 反馈的速度计算出错",
                "检查 PG 脉冲数设置"));
        list.add(new ErrorAnalysisBean("变频器转矩不足，导致电梯失控",
                "合理选用变频器"));
        return list;
    }

    /**
     * Feeds Er1.31 with two distinct cause/remedy pairs.
     */
    private List<ErrorAnalysisBean> ioFaultErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("距离控制运行过程中，有检修指令", "检查配线"));
        list.add(new ErrorAnalysisBean("微动平层指令、检修指令、自学习 指令等同时存在", "检查电梯控制板的控制程序"));
        return list;
    }

    /**
     * Feeds Er1.32 with two entries.
     */
    private List<ErrorAnalysisBean> lowestFloorErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("距离控制曲线速度设定值太大", "减小距离控制曲线速度设定值"));
        list.add(new ErrorAnalysisBean("最小楼层距离过小", "确认楼层数据是否正确"));
        return list;
    }

    /**
     * Feeds Er1.33 with five entries. The first cause string and the last remedy string each end
     * with a space, which is part of the stored text.
     */
    private List<ErrorAnalysisBean> selfLearningErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("自学习开始时下强迫减速开关不动作或自学习结束时上强迫减速开关不动作 ", "检查上、下强迫减速开关状态"));
        list.add(new ErrorAnalysisBean("自学习时运行指令为下行", "检查电梯控制板程序"));
        list.add(new ErrorAnalysisBean("自学习过程中层高脉冲溢出", "增大最大楼层高度设定"));
        list.add(new ErrorAnalysisBean("自学习开始时当前位置不在底层", "复位运行或更改当前楼层为底层"));
        list.add(new ErrorAnalysisBean("自学习运行时，PG 脉冲数为 0", "根据实际设置 PG 脉冲数 "));
        return list;
    }

    /**
     * Feeds Er1.34. The second remedy lists several actions inside one string rather than as
     * separate beans.
     */
    private List<ErrorAnalysisBean> speedErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("速度环 PI 参数设置过小", "合理设置 PI 参数"));
        list.add(new ErrorAnalysisBean("磁极角错误、或输出缺相、或变频 器转矩不足导致电梯失控", "检查配线、重学磁极角、合理选用变频器"));
        list.add(new ErrorAnalysisBean("抱闸未打开", "确定抱闸控制电路是否异常"));
        return list;
    }

    /**
     * Feeds Er1.35. The cause text names parameter F6.02 and a 1.5 times length limit. This is
     * display text only; nothing in this class reads that parameter or checks the limit.
     */
    private List<ErrorAnalysisBean> flatSignalDistanceErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("平层信号有效的情况下，运行距离超过 F6.02 设定的平层插板长度的1.5 倍", "平层感应器是否断线"));
        list.add(new ErrorAnalysisBean("平层信号有效的情况下，运行距离超过 F6.02 设定的平层插板长度的1.5 倍", "平层插板长度是否正确、F6.02 设置值是否正确"));
        return list;
    }

    /**
     * Built here among the Er1 builders but used only for Er6.07 in getGroups. Where a builder is
     * declared has no bearing on table order, which comes solely from the add calls.
     */
    private List<ErrorAnalysisBean> monitorSwitchInstallErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("上下强迫减速开关动作异常", "检查上下强迫监督开关的动作是都正常"));
        return list;
    }

    /**
     * Feeds Er1.37 with a single entry.
     */
    private List<ErrorAnalysisBean> safetyCircuitBreakErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("运行时安全回路瞬间断开", "检查安全回路信号"));
        return list;
    }

    /**
     * Feeds Er1.38 with a single entry. The remedy string keeps its embedded space as written.
     */
    private List<ErrorAnalysisBean> doorLockCircuitBreakErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("运行时厅门锁或轿门锁断开", "检查厅门锁及轿门锁回 路信号"));
        return list;
    }

    /**
     * Feeds Er1.39 with three entries. The last two share one remedy string.
     */
    private List<ErrorAnalysisBean> dualRamErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("主微机 52259 复位", "掉电重新上电"));
        list.add(new ErrorAnalysisBean("电梯逻辑控制芯片异常", "与厂家联系"));
        list.add(new ErrorAnalysisBean("双口 RAM 器件损坏", "与厂家联系"));
        return list;
    }

    /**
     * Feeds Er1.40. Same cause text twice, once per remedy, following the one-bean-per-remedy
     * layout.
     */
    private List<ErrorAnalysisBean> mainMcuErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("异常情况下主微机要求紧急抱闸处理", "掉电重新上电"));
        list.add(new ErrorAnalysisBean("异常情况下主微机要求紧急抱闸处理", "与厂家联系"));
        return list;
    }

    /**
     * Feeds Er2.01. Three beans repeat the same long cause text, each paired with a different
     * remedy.
     */
    private List<ErrorAnalysisBean> mainMcuRunErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("主微机运行时发生总线错误或地址错误，主微机复位后检测到复位源为WDT动作", "升级程序"));
        list.add(new ErrorAnalysisBean("主微机运行时发生总线错误或地址错误，主微机复位后检测到复位源为WDT动作", "排除外部强干扰源"));
        list.add(new ErrorAnalysisBean("主微机运行时发生总线错误或地址错误，主微机复位后检测到复位源为WDT动作", "寻求厂家帮助"));
        return list;
    }

    /**
     * Feeds Er2.02. The cause string embeds newline characters that split it into software and
     * hardware parts, so whatever displays it has to handle multi-line text.
     */
    private List<ErrorAnalysisBean> subMcuRunErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("软件：\n变频微机在双口RAM的正常标志超过80ms没有变化。\n硬件：\n变频微机的硬件故障信号输出", "排除变频器侧故障，确认变频微机工作指示灯处于绿灯亮状态"));
        return list;
    }

    /**
     * Feeds Er2.03. Same cause twice with two different remedies.
     */
    private List<ErrorAnalysisBean> dpramErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("上电后对DPRM中相中但愿读写验证，有异常确认3次，然后报故障", "排除外部强干扰源"));
        list.add(new ErrorAnalysisBean("上电后对DPRM中相中但愿读写验证，有异常确认3次，然后报故障", "寻求厂家帮助"));
        return list;
    }

    /**
     * Feeds Er2.04 with a single cause and remedy.
     */
    private List<ErrorAnalysisBean> driveOverheatWarningErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("检测到变频器报警信号持续3S", "排除变频器的过热与过载现象"));
        return list;
    }

    /**
     * Feeds Er2.05 with a single entry.
     */
    private List<ErrorAnalysisBean> flashOperationErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("写FLASH后校验不通过", "重试写操作，如果一直出现请与厂家联系"));
        return list;
    }

    /**
     * Feeds Er2.06 with a single entry.
     */
    private List<ErrorAnalysisBean> ioMisuseErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("主板输入输出接口定义不符合要求", "查找定义错误的IO点，重新定义该IO点"));
        return list;
    }

    /**
     * Feeds Er2.07 with a single entry.
     */
    private List<ErrorAnalysisBean> programChecksumErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("上电时检测到应用程序ROM和数记录的值与和数计算值不符", "检查程序版本和烧写过程是否成功"));
        return list;
    }

    /**
     * Called for both Er2.08 and Er2.09, so the two groups show identical causes and remedies
     * through two separately built lists.
     */
    private List<ErrorAnalysisBean> defaultSpecChecksumErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("保存在FLASH中的规格表和数与和数计算值不符", "检查规格表版本是否正确，或者用正确的FERAM中的规格表覆盖"));
        return list;
    }

    /**
     * Feeds Er3.01, the first of four safety-circuit groups that each get a one-entry list.
     */
    private List<ErrorAnalysisBean> safetyCircuitOpenErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("检测到安全回路输入断开", "检查安全回路的输入线路"));
        return list;
    }

    /**
     * Feeds Er3.02. Its remedy matches Er3.03's, but the causes differ in which way the input and
     * contactor disagree.
     */
    private List<ErrorAnalysisBean> safetyContactorShortErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("安全回路输入断开，但安全回路接触器的触点仍未断开，时间持续超过500ms", "检查安全回路接触器及其反馈回路"));
        return list;
    }

    /**
     * Feeds Er3.03 with a single entry.
     */
    private List<ErrorAnalysisBean> safetyContactorOpenErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("安全回路输入接通，但安全回路接触器的触点仍未闭合，时间持续超过500ms", "检查安全回路接触器及其反馈回路"));
        return list;
    }

    /**
     * Feeds Er3.04 with a single entry.
     */
    private List<ErrorAnalysisBean> safetyCircuitTransientErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("安全回路瞬间断开超过40ms", "检查安全回路的输入信号是否正常"));
        return list;
    }

    /**
     * Feeds Er4.01. Two beans share the same cause text and split the checks into two remedies.
     */
    private List<ErrorAnalysisBean> doorOpenTimeoutErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("开门指令输出15s后在轿门锁断开的情况下，仍未检测到开门极限开关的输入，轿门锁作为辅助判断点", "检查主控板的输出和开门继电器动作是否正常"));
        list.add(new ErrorAnalysisBean("开门指令输出15s后在轿门锁断开的情况下，仍未检测到开门极限开关的输入，轿门锁作为辅助判断点", "检查开门限位开关是否正常"));
        return list;
    }

    /**
     * Feeds Er4.02, with the same two-remedy layout as Er4.01.
     */
    private List<ErrorAnalysisBean> doorCloseTimeoutErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("关门指令输出15秒钟后仍未检测到关门极限开关的输入", "检查主控板的输出和关门继电器动作是否正常"));
        list.add(new ErrorAnalysisBean("关门指令输出15秒钟后仍未检测到关门极限开关的输入", "检查关门限位开关是否正常"));
        return list;
    }

    /**
     * Feeds Er4.03. The cause text keeps the letter n as written rather than a count.
     */
    private List<ErrorAnalysisBean> repeatedOpenTimeoutErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("连续n次的开门动作都检测到开门锁死故障（主要是开门极限开关异常）", "检查电梯开门的实际情况，确认门机是否动作正常"));
        list.add(new ErrorAnalysisBean("连续n次的开门动作都检测到开门锁死故障（主要是开门极限开关异常）", "检查开门极限及各门锁开关"));
        return list;
    }

    /**
     * Feeds Er4.04 with two beans that share one cause text.
     */
    private List<ErrorAnalysisBean> repeatedCloseTimeoutErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("系统记录到连续9次开门锁死（主要是关门极限开关异常）", "检查电梯关门的实际情况，确认门机是否动作正常"));
        list.add(new ErrorAnalysisBean("系统记录到连续9次开门锁死（主要是关门极限开关异常）", "检查关门极限位开关"));
        return list;
    }

    /**
     * Feeds Er4.05 with two beans that share one cause text.
     */
    private List<ErrorAnalysisBean> doorLockShortErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("在开门区执行开门动作时，轿厢门锁输入已经断开，但厅门锁仍有输入持续时间超过1S", "检查开门动作是否正常"));
        list.add(new ErrorAnalysisBean("在开门区执行开门动作时，轿厢门锁输入已经断开，但厅门锁仍有输入持续时间超过1S", "检查开门限位开关"));
        return list;
    }

    /**
     * Feeds Er4.06. Its remedies match those of Er4.05, built as separate beans.
     */
    private List<ErrorAnalysisBean> carDoorLockShortErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("在开门区执行开门动作时，轿厢门锁输入已经断开，但轿厢门锁仍有输入持续时间超过1S", "检查开门动作是否正常"));
        list.add(new ErrorAnalysisBean("在开门区执行开门动作时，轿厢门锁输入已经断开，但轿厢门锁仍有输入持续时间超过1S", "检查开门限位开关"));
        return list;
    }

    /**
     * Feeds Er4.07 with a single entry.
     */
    private List<ErrorAnalysisBean> doorLockRelayMismatchErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("厅门锁继电器反馈触点与厅门锁接触器反馈触点输入不一致故障，持续时间超过480ms", "检查厅门锁继电器及其反馈触点的输入是否正常"));
        return list;
    }

    /**
     * Feeds Er4.08 with a single entry, built the same way as Er4.07.
     */
    private List<ErrorAnalysisBean> carDoorLockRelayMismatchErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("轿门锁继电器反馈触点与轿门锁接触器反馈触点输入不一致故障，持续时间超过480ms", "检查轿门锁继电器及其反馈触点的输入是否正常"));
        return list;
    }

    /**
     * Feeds Er4.09 with a single entry.
     */
    private List<ErrorAnalysisBean> openLimitErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("不一致持续200ms", "检查开门极限与厅、轿门锁信号"));
        return list;
    }

    /**
     * Feeds Er4.10. Its remedy string is identical to the one in the Er4.09 list.
     */
    private List<ErrorAnalysisBean> closeLimitErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("不一致持续1s", "检查开门极限与厅、轿门锁信号"));
        return list;
    }

    /**
     * Feeds Er4.11 with a single entry.
     */
    private List<ErrorAnalysisBean> doorLockMomentaryErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("厅门锁信号瞬间断开超过40ms", "检查厅门锁信号，尤其是运行过程中厅门锁被撞倒"));
        return list;
    }

    /**
     * Feeds Er4.12 with a single entry.
     */
    private List<ErrorAnalysisBean> carDoorLockMomentaryErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("轿门锁信号瞬间断开超过40ms", "检查轿门锁信号，尤其是运行过程中轿门锁被撞倒"));
        return list;
    }

    /**
     * Feeds Er4.13, the last group in the Er4 block.
     */
    private List<ErrorAnalysisBean> doorMachineErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("主控板检测到变频门机故障的信号", "检查变频门机的工作是否正常"));
        return list;
    }

    /**
     * Feeds Er5.01. Three beans repeat one cause, each with a separate check as its remedy.
     */
    private List<ErrorAnalysisBean> reverseRunErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("旋转编码器的旋转方向信号与运行指令方向信号不一致持续1S以上", "观察电梯实际运行情况，是否两个方向运行都会包反转故障，如是则改变点击接线的顺序或变频器参数的运行方向"));
        list.add(new ErrorAnalysisBean("旋转编码器的旋转方向信号与运行指令方向信号不一致持续1S以上", "检查启动补偿的设置"));
        list.add(new ErrorAnalysisBean("旋转编码器的旋转方向信号与运行指令方向信号不一致持续1S以上", "检查旋转编码器的接线"));
        return list;
    }

    /**
     * Feeds Er5.02 with two remedies for one cause.
     */
    private List<ErrorAnalysisBean> encoderSignalErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("运行指令发出后1S检测不到旋转编码器脉冲", "检查旋转编码器是否正常"));
        list.add(new ErrorAnalysisBean("运行指令发出后1S检测不到旋转编码器脉冲", "检查变频器参数的零速度"));
        return list;
    }

    /**
     * Feeds Er5.03. The first remedy names parameters F3.21 and F3.22 as plain text; nothing here
     * reads or sets them.
     */
    private List<ErrorAnalysisBean> speedDeviationErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("同步机当前速度偏差大于设定值400ms", "调整变频器参数F3.21，F3.22，吧参数调大"));
        list.add(new ErrorAnalysisBean("同步机当前速度偏差大于设定值400ms", "检查变频器的PI参数，点击电磁角度，选装编码器的连接"));
        return list;
    }

    /**
     * Feeds Er5.04 with two beans that share one cause.
     */
    private List<ErrorAnalysisBean> lowSpeedOverspeedErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("低速运行状态下检测到电机的转速大于0.5m/s的运行速度的转速", "检查变频器的检修速度和微动平层速度的设定"));
        list.add(new ErrorAnalysisBean("低速运行状态下检测到电机的转速大于0.5m/s的运行速度的转速", "检查需安装编码器的工作是否正常"));
        return list;
    }

    /**
     * Feeds Er5.05 with a single entry.
     */
    private List<ErrorAnalysisBean> highSpeedLowSpeedErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("检测到运行速度超过额定速度的115%", "检查机械参数的设定和速度的设定是否正常"));
        return list;
    }

    /**
     * Feeds Er5.06 with a single entry.
     */
    private List<ErrorAnalysisBean> startSpeedErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("电梯启动时速度小于5m/min的持续时间超过10s", "检查变频参数是否异常或者变频硬件模块出现故障"));
        return list;
    }

    /**
     * Feeds Er5.07 with a single entry.
     */
    private List<ErrorAnalysisBean> creepTimeErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("电梯减速时以低于5m/min的速度运行时间超过10s", "重新进行层高自学习，检查隔磁板"));
        return list;
    }

    /**
     * Feeds Er5.08. Its three remedies match those of Er5.17, but the cause text differs, so the
     * lists are kept apart.
     */
    private List<ErrorAnalysisBean> strongDecelSwitchSpeedErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("当电梯到达轿厢强迫减速开关位置时，电梯速度高于设定值", "检查强迫减速开关的安装位置和动作是否正常"));
        list.add(new ErrorAnalysisBean("当电梯到达轿厢强迫减速开关位置时，电梯速度高于设定值", "重新做层高的自学习"));
        list.add(new ErrorAnalysisBean("当电梯到达轿厢强迫减速开关位置时，电梯速度高于设定值", "检查变频监督参数设定"));
        return list;
    }

    /**
     * Feeds Er5.09 with four different causes that all share one remedy string.
     */
    private List<ErrorAnalysisBean> positionErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("平层信号输入位置与旋转编码器脉冲数计算的位置偏差大于125mm", "使电梯自动进行位置校正"));
        list.add(new ErrorAnalysisBean("当检测到端站强迫减速开关时微机内部计算的层站数非端站", "使电梯自动进行位置校正"));
        list.add(new ErrorAnalysisBean("平层去感应器输入与DSP计算的平层区范围不一致", "使电梯自动进行位置校正"));
        list.add(new ErrorAnalysisBean("上电时检测的位置状态与掉电前记录的位置状态不符合（根据掉电时的速度做补偿）", "使电梯自动进行位置校正"));
        return list;
    }

    /**
     * Feeds Er5.10. Its remedy string also appears in the Er6.11 and Er6.12 lists.
     */
    private List<ErrorAnalysisBean> emergencyStopPositionErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("电梯运行速度大于120m/分时紧急停止", "电梯低速自救运行到最底层进行位置校正"));
        return list;
    }

    /**
     * Feeds Er5.11 with four remedies for one cause.
     */
    private List<ErrorAnalysisBean> flatSlipErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("电梯运行过程中连续5S平层信号一直保持有输入", "检查平层感应器"));
        list.add(new ErrorAnalysisBean("电梯运行过程中连续5S平层信号一直保持有输入", "检查主机的运行情况，钢丝绳是否有打滑"));
        list.add(new ErrorAnalysisBean("电梯运行过程中连续5S平层信号一直保持有输入", "检查上下限开关是否正常"));
        list.add(new ErrorAnalysisBean("电梯运行过程中连续5S平层信号一直保持有输入", "检查变频器参数，电梯最大层间距离是否超过9m"));
        return list;
    }

    /**
     * Feeds Er5.12. Its remedies match those of Er5.11, and only the cause text differs.
     */
    private List<ErrorAnalysisBean> nonFlatSlipErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("电梯运行过程中连续45S没有平层信号输入", "检查平层感应器"));
        list.add(new ErrorAnalysisBean("电梯运行过程中连续45S没有平层信号输入", "检查主机的运行情况，钢丝绳是否有打滑"));
        list.add(new ErrorAnalysisBean("电梯运行过程中连续45S没有平层信号输入", "检查上下限开关是否正常"));
        list.add(new ErrorAnalysisBean("电梯运行过程中连续45S没有平层信号输入", "检查变频器参数，电梯最大层间距离是否超过9m"));
        return list;
    }

    /**
     * Feeds Er5.13 with two beans that share one cause.
     */
    private List<ErrorAnalysisBean> floorHeightErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("在层高测量模式下，当一级上行强迫减速开关及上行中断开关动作时，实际测得的层高与规格表设定的层高不符合", "检查一级上行强迫减速开关及上行中断开关是否正常动作"));
        list.add(new ErrorAnalysisBean("在层高测量模式下，当一级上行强迫减速开关及上行中断开关动作时，实际测得的层高与规格表设定的层高不符合", "检查楼层规格设置是否正确"));
        return list;
    }

    /**
     * Feeds Er5.14 with a single entry.
     */
    private List<ErrorAnalysisBean> rescueCountErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("30min内自救运行次数大于12次", "检查引起自救的原因"));
        return list;
    }

    /**
     * Used for Er1.14, though it is declared far from the other Er1 builders. It has five distinct
     * cause/remedy pairs.
     */
    private List<ErrorAnalysisBean> motorOverloadErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("电网电压过低", "检查电网电压"));
        list.add(new ErrorAnalysisBean("电机额定电流设置不正确", "重新设置电机额定电流"));
        list.add(new ErrorAnalysisBean("电机堵转或负载突变过大", "检查负载，调节转矩提升量"));
        list.add(new ErrorAnalysisBean("闭环矢量控制，码盘反向，低速长期运行", "调整码盘信号方向"));
        list.add(new ErrorAnalysisBean("选择的电机功率过小", "选择合适的电机"));
        return list;
    }

    /**
     * Used for Er1.13. Its first entry repeats the low-grid-voltage pair from the Er1.14 list as a
     * separate bean.
     */
    private List<ErrorAnalysisBean> inverterOverloadErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("电网电压过低", "检查电网电压"));
        list.add(new ErrorAnalysisBean("电机接线错误或磁极角不准确", "检查电机接线及重新学习磁极角"));
        list.add(new ErrorAnalysisBean("电机堵转、或转矩限制不合理", "检查抱闸是否正常打开、检查 F1.06 的设置是否合理"));
        return list;
    }


    /**
     * Lazily creates the catalog on the first call and returns that same object on every later
     * call. It does not build the fault table; that waits for the first getGroups call.
     */
    public static ErrorAnalysisCatalog getInstance() {
        if (instance == null) {
            instance = new ErrorAnalysisCatalog();
        }
        return instance;
    }

    /**
     * Feeds Er5.15 with a single entry.
     */
    private List<ErrorAnalysisBean> microFlatDistanceErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("微动运行的距离超过规格表设定值", "调整微动开关距离"));
        return list;
    }

    /**
     * Feeds Er5.16 with a single entry.
     */
    private List<ErrorAnalysisBean> microFlatOvertimeErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("微动运行的持续时间超过设定值", "检查微动平层信号输入是否正常"));
        return list;
    }

    /**
     * Feeds Er5.17 with three beans that share one cause.
     */
    private List<ErrorAnalysisBean> strongDecelSwitchDetectErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("变频检测电梯运行至强减开关时速度异常", "检查强泊减速开关的安装位置和动作是否正常"));
        list.add(new ErrorAnalysisBean("变频检测电梯运行至强减开关时速度异常", "重新做层高的自学习"));
        list.add(new ErrorAnalysisBean("变频检测电梯运行至强减开关时速度异常", "检查变频监督参数设定"));
        return list;
    }

    /**
     * Feeds Er6.01 with two remedies for one cause.
     */
    private List<ErrorAnalysisBean> runConnectorShortErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("运行接触器的驱动输出断开单运行接触器的辅助触点输入仍接通，时间持续超过1S", "检查运行接触器的驱动回路"));
        list.add(new ErrorAnalysisBean("运行接触器的驱动输出断开单运行接触器的辅助触点输入仍接通，时间持续超过1S", "检查运行接触器及其反馈回路"));
        return list;
    }

    /**
     * Feeds Er6.02 with two remedies for one cause.
     */
    private List<ErrorAnalysisBean> runConnectorOpenErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("运行接触器输出驱动接通超过1S，运行接触器的辅助接触点输入仍未接通", "检查运行接触器是否吸合，辅助触点是否正常"));
        list.add(new ErrorAnalysisBean("运行接触器输出驱动接通超过1S，运行接触器的辅助接触点输入仍未接通", "检查主控板的输出驱动是否正常"));
        return list;
    }

    /**
     * Feeds Er6.03 with two beans that share one cause.
     */
    private List<ErrorAnalysisBean> brakeConnectorShortErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("抱闸接触器输出驱动接通超过0.5s，抱闸接触器的辅助触点输入仍未接通", "检查抱闸接触器的驱动回路"));
        list.add(new ErrorAnalysisBean("抱闸接触器输出驱动接通超过0.5s，抱闸接触器的辅助触点输入仍未接通", "检查抱闸接触器及其反馈信号回路"));
        return list;
    }

    /**
     * Feeds Er6.04 with two beans that share one cause.
     */
    private List<ErrorAnalysisBean> brakeConnectorOpenErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("抱闸接触器输出驱动接通超过1s，抱闸接触器的辅助触点输入仍未接通", "检查抱闸接触器的是否吸合，辅助触点是否正常"));
        list.add(new ErrorAnalysisBean("抱闸接触器输出驱动接通超过1s，抱闸接触器的辅助触点输入仍未接通", "检查主控板的输出驱动是都正常"));
        return list;
    }

    /**
     * Called for both Er6.05 and Er6.06, so both groups get the same single cause and remedy, each
     * in its own list.
     */
    private List<ErrorAnalysisBean> brakeLineSwitchShortErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("抱闸驱动输出接通但抱闸行程开关的输入仍然断开，时间持续超过1.5s，该故障需要在规格表中设置贯标功能的有效情况下才判断", "检查抱闸控制器上的行程开关动作是否正常"));
        return list;
    }

    /**
     * Feeds Er6.08 with two remedies for one cause.
     */
    private List<ErrorAnalysisBean> analogWeighingSensorErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("主微机检测到轿厢称重信号超出测量范围", "检查称重装置是否正常"));
        list.add(new ErrorAnalysisBean("主微机检测到轿厢称重信号超出测量范围", "检查轿内通信板通信是否正常"));
        return list;
    }

    /**
     * Feeds Er6.09. The cause text itself says the fault depends on a spec-table setting, but that
     * condition is descriptive only.
     */
    private List<ErrorAnalysisBean> doorZoneSensorErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("门区感应器开关输入在离开开门区后仍保持断开200ms以上，该故障需要在规格表中设置门区感应器有效情况下才判断", "检查门区感应器"));
        return list;
    }

    /**
     * Feeds Er6.10 with a single entry.
     */
    private List<ErrorAnalysisBean> microLevelSensorErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("微动平层感应器开关输入在离开开门区后仍保持断开200ms以上，该故障需要在规格表中设置微动平层功能有效情况下才判断", "检查微动平层感应器"));
        return list;
    }

    /**
     * Feeds Er6.11 with a single entry.
     */
    private List<ErrorAnalysisBean> dc24VPowerErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("运行中24V断电", "电梯低速自救运行到最底层进行位置校正"));
        return list;
    }

    /**
     * Feeds Er6.12. It is built like Er6.11 and differs only in the voltage named in the cause.
     */
    private List<ErrorAnalysisBean> ac110VPowerErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("运行中110V断电", "电梯低速自救运行到最底层进行位置校正"));
        return list;
    }

    /**
     * Feeds Er6.13 with a single entry.
     */
    private List<ErrorAnalysisBean> phaseSequenceErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("外部相序检查继电器检测到相序异常", "检查动力电源是否正常"));
        return list;
    }

    /**
     * Feeds Er6.14 with a single entry.
     */
    private List<ErrorAnalysisBean> outerCallButtonErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("检测到某一层的外召按钮按下超过60s", "检查外召按钮是否粘连"));
        return list;
    }

    /**
     * Feeds Er6.15. It mirrors Er6.14, with only the button type changed in the text.
     */
    private List<ErrorAnalysisBean> innerCallButtonErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("检测到某一层的内召按钮按下超过60s", "检查内召按钮是否粘连"));
        return list;
    }

    /**
     * Feeds Er6.16 with a single entry.
     */
    private List<ErrorAnalysisBean> starConnectorShortErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("封星接触器的驱动输出断开但运行接触器的辅助触点输入仍然接通，时间持续超过500ms", "检查封星接触器的驱动回路及其反馈回路"));
        return list;
    }

    /**
     * Feeds Er6.17 with two remedies for one cause.
     */
    private List<ErrorAnalysisBean> starConnectorOpenErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("封星接触器输出驱动接触超过500ms，运行接触器的辅助触点输入仍未接通", "检查封星接触器是否吸合，辅助触点是否正常"));
        list.add(new ErrorAnalysisBean("封星接触器输出驱动接触超过500ms，运行接触器的辅助触点输入仍未接通", "检查主控板的输出驱动是否正常"));
        return list;
    }

    /**
     * Feeds Er6.18 with a single entry.
     */
    private List<ErrorAnalysisBean> motorOverheatErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("点击温度传感器发出过热信号持续60秒", "注意机房通风降温及点击功率是都足够"));
        return list;
    }

    /**
     * Feeds Er7.01 with three remedies for one shared cause.
     */
    private List<ErrorAnalysisBean> internalSerialErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("通信中断超过3秒", "检查通信回路的接线"));
        list.add(new ErrorAnalysisBean("通信中断超过3秒", "检查主板和轿内召唤板是否正常"));
        list.add(new ErrorAnalysisBean("通信中断超过3秒", "寻求厂家帮助"));
        return list;
    }

    /**
     * Feeds Er7.02. Same cause text as Er7.01, with a different second remedy.
     */
    private List<ErrorAnalysisBean> externalSerialErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("通信中断超过3秒", "检查通信回路的接线"));
        list.add(new ErrorAnalysisBean("通信中断超过3秒", "检查主板和厅门外召板是否正常"));
        list.add(new ErrorAnalysisBean("通信中断超过3秒", "寻求厂家帮助"));
        return list;
    }

    /**
     * Feeds Er7.03 with two remedies, a subset of those in the Er7.01 list.
     */
    private List<ErrorAnalysisBean> parallelCommErrors() {
        List<ErrorAnalysisBean> list = new ArrayList<>();
        list.add(new ErrorAnalysisBean("通信中断超过3秒", "检查通信回路的接线"));
        list.add(new ErrorAnalysisBean("通信中断超过3秒", "寻求厂家帮助"));
        return list;
    }

    /**
     * Returns the full code table, building it on the first call and caching it in groups. Later
     * calls skip the null check's body and hand back the same list object, so any change a caller
     * makes to it is seen by every later caller.
     */
    public List<ErrorAnalysisGroupBean> getGroups() {
        if (groups == null) {
            // Groups are appended in ascending code order from Er1.01 to Er8.09, 115 in all. The
            // list is indexed by position, so inserting or removing an add call shifts the index
            // of every group after it.
            groups = new ArrayList<>();
            groups.add(new ErrorAnalysisGroupBean("Er1.01", "加速运行过电流", accelCurrentErrors2()));
            groups.add(new ErrorAnalysisGroupBean("Er1.02", "减速运行过电流", decelCurrentErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.03", "恒速运行过电流", constantCurrentErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.04", "加速运行过电压", accelVoltageErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.05", "减速运行过电压", decelVoltageErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.06", "恒速运行过电压", constantVoltageErrors()));
            // Some groups are given a null list instead of an empty one. Any code that iterates a
            // group's causes must check for null first.
            groups.add(new ErrorAnalysisGroupBean("Er1.07", "厂家保留", null));
            groups.add(new ErrorAnalysisGroupBean("Er1.08", "输入侧缺相", inputPhaseLossErrors()));
            // The description keeps a trailing space, so an exact-text comparison against it has
            // to include that space.
            groups.add(new ErrorAnalysisGroupBean("Er1.09", "输出侧缺相 ", outputPhaseLossErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.10", "功率模块故障", powerModuleErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.11", "功率模块散热器过热", powerModuleOverheatErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.12", "厂家保留", null));
            // Er1.13 uses inverterOverloadErrors and Er1.14 uses motorOverloadErrors, keeping the
            // code order even though those builders are declared near the bottom of the class.
            groups.add(new ErrorAnalysisGroupBean("Er1.13", "变频器过载故障", inverterOverloadErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.14", "电机过载", motorOverloadErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.15", "厂家保留", null));
            groups.add(new ErrorAnalysisGroupBean("Er1.16", "E2PROM 读写故障", e2promErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.17", "厂家保留", null));
            groups.add(new ErrorAnalysisGroupBean("Er1.18", "接触器未吸合", contactorNotAttractedErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.19", "电流检测电路故障", currentDetectErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.20", "CPU 错误", cpuErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.21", "厂家保留", null));
            // Reuses the builder from Er1.20. This second call yields a new, separate list with
            // the same content.
            groups.add(new ErrorAnalysisGroupBean("Er1.22", "CPU总线操作异常", cpuErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.23", "厂家保留", null));
            groups.add(new ErrorAnalysisGroupBean("Er1.24", "调谐错误", tuningErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.25", "编码器故障", encoderErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.26", "厂家保留", null));
            groups.add(new ErrorAnalysisGroupBean("Er1.27", "制动单元故障", brakeUnitErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.28", "参数设定出错", parameterErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.29", "厂家保留", null));
            groups.add(new ErrorAnalysisGroupBean("Er1.30", "电梯超速", overspeedErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.31", "输入输出故障", ioFaultErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.32", "不满足最低层运行条件", lowestFloorErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.33", "自学习出错", selfLearningErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.34", "电梯速度异常", speedErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.35", "平层信号持续距离过长保护", flatSignalDistanceErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.36", "厂家保留", null));
            groups.add(new ErrorAnalysisGroupBean("Er1.37", "安全回路瞬断", safetyCircuitBreakErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.38", "门锁回路瞬断", doorLockCircuitBreakErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.39", "双口 RAM 故障", dualRamErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er1.40", "主微机故障", mainMcuErrors()));

            // The Er2 block starts here, and its first group takes three entries from
            // mainMcuRunErrors.
            groups.add(new ErrorAnalysisGroupBean("Er2.01", "主微机运行故障", mainMcuRunErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er2.02", "副微机运行故障", subMcuRunErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er2.03", "DPRAM故障", dpramErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er2.04", "变频器预报警故障", driveOverheatWarningErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er2.05", "FLASH操作异常故障", flashOperationErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er2.06", "IO口使用异常故障", ioMisuseErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er2.07", "程序和数故障", programChecksumErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er2.08", "默认规格表和数故障", defaultSpecChecksumErrors()));
            // Uses the same builder as Er2.08, giving both groups identical causes and remedies.
            groups.add(new ErrorAnalysisGroupBean("Er2.09", "应用规格表和数故障", defaultSpecChecksumErrors()));
            // No causes are given for this code; the list is null.
            groups.add(new ErrorAnalysisGroupBean("Er2.10", "变频参数设置错误故障", null));

            // Four safety-circuit groups, each backed by its own single-entry builder.
            groups.add(new ErrorAnalysisGroupBean("Er3.01", "安全回路断开故障", safetyCircuitOpenErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er3.02", "安全回路接触器短接故障", safetyContactorShortErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er3.03", "安全回路接触器断开故障", safetyContactorOpenErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er3.04", "电梯运行中安全回路瞬断故障", safetyCircuitTransientErrors()));

            // Thirteen door-related groups, Er4.01 to Er4.13, each with its own builder.
            groups.add(new ErrorAnalysisGroupBean("Er4.01", "电梯开门超时故障", doorOpenTimeoutErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.02", "电梯关门超时故障", doorCloseTimeoutErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.03", "连续多次开门超时故障", repeatedOpenTimeoutErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.04", "连续多次关门超时故障", repeatedCloseTimeoutErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.05", "厅门锁开关短接故障", doorLockShortErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.06", "轿门锁开关短接故障", carDoorLockShortErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.07", "厅门锁与继电器反馈不一致故障", doorLockRelayMismatchErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.08", "轿门锁与继电器反馈不一致故障", carDoorLockRelayMismatchErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.09", "开门极限故障", openLimitErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.10", "关门极限故障", closeLimitErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.11", "电梯运行中厅门锁瞬断故障", doorLockMomentaryErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.12", "电梯运行中轿门锁瞬断故障", carDoorLockMomentaryErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er4.13", "门机故障", doorMachineErrors()));

            // Run, speed and position groups, Er5.01 to Er5.18.
            groups.add(new ErrorAnalysisGroupBean("Er5.01", "电梯运行逆转故障", reverseRunErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.02", "旋转编码器信号异常故障", encoderSignalErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.03", "变频检出电梯运行速度异常故障", speedDeviationErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.04", "电梯低速运行超速故障", lowSpeedOverspeedErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.05", "电梯高速运行低速故障", highSpeedLowSpeedErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.06", "电梯启动速度异常故障", startSpeedErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.07", "电梯爬行时间异常故障", creepTimeErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.08", "电梯强泊减速开关动作速度异常故障", strongDecelSwitchSpeedErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.09", "电梯运行位置异常故障", positionErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.10", "电梯高速急停时位置异常故障", emergencyStopPositionErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.11", "平层状态下电梯钢丝绳打滑故障", flatSlipErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.12", "非平层状态下电梯钢丝绳打滑故障", nonFlatSlipErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.13", "层高测定异常故障", floorHeightErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.14", "自救运行次数过多故障", rescueCountErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.15", "微动平层运行距离异常故障", microFlatDistanceErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.16", "微动平层运行超市故障", microFlatOvertimeErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er5.17", "变频检出电梯强泊减速开关动作速度异常故障", strongDecelSwitchDetectErrors()));
            // The only Er5 code with a null list.
            groups.add(new ErrorAnalysisGroupBean("Er5.18", "逻辑检出电梯强泊减速开关动作速度异常故障", null));
            
            // Contactor, sensor, power and button groups, Er6.01 to Er6.18.
            groups.add(new ErrorAnalysisGroupBean("Er6.01", "运行接触器短接故障", runConnectorShortErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.02", "运行接触器断开故障", runConnectorOpenErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.03", "抱闸接触器短接故障", brakeConnectorShortErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.04", "抱闸接触器断开故障", brakeConnectorOpenErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.05", "抱闸行程开关短接故障", brakeLineSwitchShortErrors()));
            // Shares its builder with Er6.05, so both groups carry the same text.
            groups.add(new ErrorAnalysisGroupBean("Er6.06", "抱闸行程开关断开故障", brakeLineSwitchShortErrors()));
            // Takes its list from monitorSwitchInstallErrors, which is declared among the Er1
            // builders.
            groups.add(new ErrorAnalysisGroupBean("Er6.07", "电梯强泊监督开关安装位置异常故障", monitorSwitchInstallErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.08", "模拟称重传感器故障", analogWeighingSensorErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.09", "微动门区感应器故障", doorZoneSensorErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.10", "微动方向感应器故障", microLevelSensorErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.11", "电梯运行中DC 24V电源瞬断异常故障", dc24VPowerErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.12", "电梯运行中AC/DC 110V电源瞬断异常故障", ac110VPowerErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.13", "相序检测异常故障", phaseSequenceErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.14", "外召按键短接故障", outerCallButtonErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.15", "内召按键短接故障", innerCallButtonErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.16", "封星接触器短接故障", starConnectorShortErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.17", "封星接触器断开故障", starConnectorOpenErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er6.18", "电机过热故障", motorOverheatErrors()));

            // Communication groups. Each calls its own builder, even though all three share the
            // same cause text.
            groups.add(new ErrorAnalysisGroupBean("Er7.01", "轿内串行通信异常故障", internalSerialErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er7.02", "厅外串行通信异常故障", externalSerialErrors()));
            groups.add(new ErrorAnalysisGroupBean("Er7.03", "并联/群控通讯故障", parallelCommErrors()));

            // Every Er8 code from here down gets a null list. These entries carry only a code and
            // a description.
            groups.add(new ErrorAnalysisGroupBean("Er8.01", "键盘模式运行检出", null));
            groups.add(new ErrorAnalysisGroupBean("Er8.02", "检修运行检出", null));
            groups.add(new ErrorAnalysisGroupBean("Er8.03", "自救运行检出", null));
            groups.add(new ErrorAnalysisGroupBean("Er8.04", "停电自救运行检出", null));
            groups.add(new ErrorAnalysisGroupBean("Er8.05", "层高测定运行检出", null));
            groups.add(new ErrorAnalysisGroupBean("Er8.06", "消防运行检出", null));
            groups.add(new ErrorAnalysisGroupBean("Er8.07", "泊梯/锁梯运行检出", null));
            groups.add(new ErrorAnalysisGroupBean("Er8.08", "司机运行检出", null));
            groups.add(new ErrorAnalysisGroupBean("Er8.09", "专用运行检出", null));
        }
        // On the first call this returns the list just built; after that it returns the cached
        // list without rebuilding.
        return groups;
    }
}
