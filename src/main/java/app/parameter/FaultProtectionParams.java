/*
 * Provides the twenty-five ParameterBean entries F08.00 to F08.24 as one list that is built on
 * first request and shared afterwards. getInstance() creates the single object with double-checked
 * locking. getParameters() on that object builds the list through createParameters() the first
 * time and returns the same list from then on. Both references are volatile static fields guarded
 * by the class lock, and nothing here resets them, so the list lives for the rest of the program.
 * It is a mutable ArrayList returned directly, so callers share it and see each other's changes.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * F08组参数定义
 * 包含参数：F08.00 ~ F08.24
 */
public class FaultProtectionParams {

    /**
     * Private, so objects come only from getInstance().
     */
    private FaultProtectionParams() {
    }

    /**
     * Volatile, so a thread that reads a non-null value without the lock also sees the finished
     * object.
     */
    private volatile static FaultProtectionParams instance;

    public static FaultProtectionParams getInstance() {
        // Fast path: once the instance exists, no call takes the lock. The inner check covers two
        // threads that both passed this test before either assigned.
        if (instance == null) {
            synchronized (FaultProtectionParams.class) {
                if (instance == null) {
                    instance = new FaultProtectionParams();
                }
            }
        }
        return instance;
    }


    /**
     * Shared by the class and set once by getParameters(). Until then it is null.
     */
    private volatile static List<ParameterBean> parameters;

    /**
     * Builds a new list and returns it for the caller to store. Entries follow index order, so position 19 is F08.19.
     * The eighth string is group 08 plus the index in hex: F08.10 → 080A, F08.16 → 0810, F08.24 →
     * 0818. Past index 15 the code carries into the next hex digit.
     */
    private List<ParameterBean> createParameters() {
        List<ParameterBean> parameters = new ArrayList<>();
        // Seven entries, F08.00–F08.03, F08.09, F08.11 and F08.13, take 0 and 1 as their fourth
        // and fifth strings and end in ints 4, 1. No other entry in this group uses 4 as the
        // twelfth argument.
        parameters.add(new ParameterBean(
                "F08.00",
                "输入缺相\n检测使能",
                null,
                "0",
                "1",
                "1",
                "随时",
                "0800",
                "1",
                null,
                0,
                4, 1
        ));
        parameters.add(new ParameterBean(
                "F08.01",
                "输出缺相\n检测使能",
                null,
                "0",
                "1",
                "1",
                "随时",
                "0801",
                "1",
                null,
                0,
                4, 1
        ));
        parameters.add(new ParameterBean(
                "F08.02",
                "IPM过热\n保护使能",
                null,
                "0",
                "1",
                "1",
                "随时",
                "0802",
                "1",
                null,
                0,
                4, 1
        ));
        parameters.add(new ParameterBean(
                "F08.03",
                "编码器故障\n保护使能",
                null,
                "0",
                "1",
                "1",
                "随时",
                "0803",
                "1",
                null,
                0,
                4, 1
        ));
        // First entry whose seventh string is 仅停梯 rather than 随时. The two values mix entry by
        // entry up to F08.10; after that, 随时 holds through F08.16.
        parameters.add(new ParameterBean(
                "F08.04",
                "编码器故障\n检测时间",
                "s",
                "0",
                "5.0",
                "0.1",
                "仅停梯",
                "0804",
                "2.0",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F08.05",
                "速度反馈\n滤波系数",
                null,
                "0",
                "63",
                "1",
                "随时",
                "0805",
                "0",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F08.06",
                "速度滤波\n切换频率",
                "Hz",
                "0",
                "99.99",
                "0.01",
                "仅停梯",
                "0806",
                "6.00",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F08.07",
                "速度误差\n检测宽度",
                "%",
                "1",
                "20.0",
                "0.1",
                "仅停梯",
                "0807",
                "15.0",
                null,
                0,
                1, 1
        ));
        // The fourth to sixth strings carry three decimals (0.100, 5.000, 0.001), while the ninth,
        // 1.00, carries two. Any code reading these values has to parse them as numbers, because
        // they do not share one text precision.
        parameters.add(new ParameterBean(
                "F08.08",
                "速度误差\n检测时间",
                "s",
                "0.100",
                "5.000",
                "0.001",
                "仅停梯",
                "0808",
                "1.00",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F08.09",
                "电流检测\n故障使能",
                null,
                "0",
                "1",
                "1",
                "随时",
                "0809",
                "1",
                null,
                0,
                4, 1
        ));
        parameters.add(new ParameterBean(
                "F08.10",
                "电流反馈\n滤波系数",
                null,
                "2",
                "32",
                "1",
                "仅停梯",
                "080A",
                "2",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F08.11",
                "电机过载\n保护使能",
                null,
                "0",
                "1",
                "1",
                "随时",
                "080B",
                "1",
                null,
                0,
                4, 1
        ));
        parameters.add(new ParameterBean(
                "F08.12",
                "电机过载\n保护系数",
                "%",
                "20.0",
                "110.0",
                "0.1",
                "随时",
                "080C",
                "100.0",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F08.13",
                "软件过流\n保护使能",
                null,
                "0",
                "1",
                "1",
                "随时",
                "080D",
                "1",
                null,
                0,
                4, 1
        ));
        // Passes null for the third through sixth strings and for the ninth, and ends in 0, 0. It
        // still keeps 随时 as its seventh string, unlike the other null-range entries F08.17 and
        // F08.18, which use 只读.
        parameters.add(new ParameterBean(
                "F08.14",
                "保留",
                null,
                null,
                null,
                null,
                "随时",
                "080E",
                null,
                null,
                0,
                0, 0
        ));
        // F08.15 and F08.16 share the same fourth to sixth strings, 300, 800 and 1. They differ in
        // the ninth: 750 here, 410 in the next entry.
        parameters.add(new ParameterBean(
                "F08.15",
                "母线过压\n检测阈值",
                "V",
                "300",
                "800",
                "1",
                "随时",
                "080F",
                "750",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F08.16",
                "母线欠压\n检测阈值",
                "V",
                "300",
                "800",
                "1",
                "随时",
                "0810",
                "410",
                null,
                0,
                1, 1
        ));
        // From here to F08.24, every entry uses 只读 as its seventh string and ends in ints 0, 0.
        parameters.add(new ParameterBean(
                "F08.17",
                "保留",
                null,
                null,
                null,
                null,
                "只读",
                "0811",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F08.18",
                "保留",
                null,
                null,
                null,
                null,
                "只读",
                "0812",
                null,
                null,
                0,
                0, 0
        ));
        // F08.19 to F08.21 share the range strings 0 and 47 and the ninth string 0. They differ
        // only in label, index and eighth string (0813, 0814, 0815).
        parameters.add(new ParameterBean(
                "F08.19",
                "第1次故障类型",
                null,
                "0",
                "47",
                "1",
                "只读",
                "0813",
                "0",
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F08.20",
                "第2次故障类型",
                null,
                "0",
                "47",
                "1",
                "只读",
                "0814",
                "0",
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F08.21",
                "第3次故障类型",
                null,
                "0",
                "47",
                "1",
                "只读",
                "0815",
                "0",
                null,
                0,
                0, 0
        ));
        // The last three entries carry units m/s, A and V, with upper bounds 4.000, 999.9 and 999.
        // Each sixth string matches the decimals of its bound: 0.001, 0.1 and 1.
        parameters.add(new ParameterBean(
                "F08.22",
                "最后一次故障\n时刻运行速度",
                "m/s",
                "0",
                "4.000",
                "0.001",
                "只读",
                "0816",
                "0",
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F08.23",
                "最后一次故障\n时刻实际电流",
                "A",
                "0",
                "999.9",
                "0.1",
                "只读",
                "0817",
                "0",
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F08.24",
                "最后一次故障\n时刻母线电压",
                "V",
                "0",
                "999",
                "1",
                "只读",
                "0818",
                "0",
                null,
                0,
                0, 0
        ));
        // The list is only returned. The static field is set by getParameters(), so a call from
        // anywhere else would not change what callers receive.
        return parameters;
    }

    /**
     * Lazily builds the shared list at most once and afterwards returns the stored reference
     * without locking.
     */
    public List<ParameterBean> getParameters() {
        if (parameters == null) {
            synchronized (FaultProtectionParams.class) {
                // Checked again while holding the lock, so a thread that blocked here does not
                // overwrite a list that another thread already stored.
                if (parameters == null) {
                    parameters = createParameters();
                }
            }
        }
        // Returns the shared mutable list itself. Callers that need private changes must copy it.
        return parameters;
    }
}
