/*
 * Serves fifteen ParameterBean entries, F07.00 to F07.14, as one list created lazily and shared by
 * every caller. getInstance() yields the single object under double-checked locking.
 * getParameters() then ensures the volatile static list exists, relying on createParameters() to
 * assign it. Building the list also calls the ValueRangeOptions singleton for two entries, so that
 * class is first touched during the first getParameters() call. The returned ArrayList is the
 * shared object itself, so one caller's changes reach all others.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import app.erroranalysis.ValueRangeOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * F07组参数定义
 * 包含参数：F07.00 ~ F07.14
 */
public class TorqueCompensationParams {

    /**
     * Private, so getInstance() is the only way to get an object.
     */
    private TorqueCompensationParams() {
    }

    /**
     * Volatile, so a thread that sees a non-null value without locking also sees the constructed
     * object.
     */
    private volatile static TorqueCompensationParams instance;

    public static TorqueCompensationParams getInstance() {
        // After the first creation this check avoids locking. The inner check stops threads that
        // both saw null from creating two objects.
        if (instance == null) {
            synchronized (TorqueCompensationParams.class) {
                if (instance == null) {
                    instance = new TorqueCompensationParams();
                }
            }
        }
        return instance;
    }


    /**
     * Static and null until the first getParameters() call. createParameters() is what assigns it.
     */
    private volatile static List<ParameterBean> parameters;

    /**
     * Builds the list locally and stores it in the static field only once it is complete, and
     * getParameters() relies on the field rather than the
     * return value. Entries are added in index order, so list position equals the number after the
     * dot (position 13 is F07.13). The eighth string is the group followed by the index as two hex
     * digits: F07.10 → 070A, F07.14 → 070E.
     */
    private List<ParameterBean> createParameters() {
        List<ParameterBean> parameters = new ArrayList<>();
        // Entries F07.00 to F07.07, F07.13 and F07.14 use 仅停梯 as their seventh string, F07.08 to
        // F07.10 use 随时, and F07.11 and F07.12 use 只读.
        parameters.add(new ParameterBean(
                "F07.00",
                "开始零速时间",
                "s",
                "0",
                "3",
                "0.001",
                "仅停梯",
                "0700",
                "0.000",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F07.01",
                "结束零速时间",
                "s",
                "0",
                "3",
                "0.001",
                "仅停梯",
                "0701",
                "0.000",
                null,
                0,
                1, 1
        ));
        // Together with F07.04, one of only two entries here that pass null for the fourth to
        // sixth strings and instead supply a value from ValueRangeOptions as the tenth argument,
        // ending in ints 2, 1. That call runs during the first getParameters(), while the
        // TorqueCompensationParams class lock is held.
        parameters.add(new ParameterBean(
                "F07.02",
                "预转矩选择",
                null,
                null,
                null,
                null,
                "仅停梯",
                "0702",
                "0",
                ValueRangeOptions.getInstance().getPretorqueOptions(),
                0,
                2, 1
        ));
        parameters.add(new ParameterBean(
                "F07.03",
                "电梯平衡系数",
                "%",
                "40",
                "60",
                "0.1",
                "仅停梯",
                "0703",
                "50.0",
                null,
                0,
                1, 1
        ));
        // Same shape as F07.02, but the tenth argument comes from getCompensationChainOptions()
        // and the ninth string is 1.
        parameters.add(new ParameterBean(
                "F07.04",
                "补偿链安装方式",
                null,
                null,
                null,
                null,
                "仅停梯",
                "0704",
                "1",
                ValueRangeOptions.getInstance().getCompensationChainOptions(),
                0,
                2, 1
        ));
        parameters.add(new ParameterBean(
                "F07.05",
                "钢丝绳补偿增益",
                null,
                "0",
                "0.100",
                "0.001",
                "仅停梯",
                "0705",
                "0.010",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F07.06",
                "驱动侧增益",
                null,
                "0",
                "0.999",
                "0.001",
                "仅停梯",
                "0706",
                "0.300",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F07.07",
                "制动侧增益",
                null,
                "0",
                "0.999",
                "0.001",
                "仅停梯",
                "0707",
                "0.300",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F07.08",
                "无称重电流比例",
                null,
                "0",
                "1.999",
                "0.001",
                "随时",
                "0708",
                "1.000",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F07.09",
                "无称重电流积分",
                null,
                "0",
                "0.199",
                "0.001",
                "随时",
                "0709",
                "0.040",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F07.10",
                "无称重速度比例",
                null,
                "0",
                "0.299",
                "0.001",
                "随时",
                "070A",
                "0.080",
                null,
                0,
                1, 1
        ));
        // Both 只读 entries, F07.11 and F07.12, end in ints 0, 0. Every other entry in this group
        // ends in 1 as its last int.
        parameters.add(new ParameterBean(
                "F07.11",
                "保留",
                null,
                null,
                null,
                null,
                "只读",
                "070B",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F07.12",
                "轿内重量显示",
                null,
                "0",
                "255",
                "1",
                "只读",
                "070C",
                "0",
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F07.13",
                "轿内负荷检测\n零点设置",
                null,
                "0",
                "255",
                "1",
                "仅停梯",
                "070D",
                "0",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F07.14",
                "轿内负荷检测\n满载设置",
                null,
                "0",
                "255",
                "1",
                "仅停梯",
                "070E",
                "255",
                null,
                0,
                1, 1
        ));

        // When reached from getParameters(), this write happens under the class lock. Because the
        // field is volatile, the unlocked first check in other threads then sees the complete
        // list.
        TorqueCompensationParams.parameters = parameters;
        return parameters;
    }

    public List<ParameterBean> getParameters() {
        if (parameters == null) {
            synchronized (TorqueCompensationParams.class) {
                if (parameters == null) {
                    // The result is discarded. The list reaches the field only through the
                    // assignment inside createParameters(), so removing that assignment would make
                    // this method return null.
                    createParameters();
                }
            }
        }
        // Returns the shared mutable list itself, not a copy.
        return parameters;
    }
}
