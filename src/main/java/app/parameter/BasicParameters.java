/*
 * Holds the fixed table of F00 group parameter definitions behind a lazily created singleton.
 * getInstance hands out the one instance. On its first call, getParameters builds the list through
 * initParameters, using double-checked locking on the class so that concurrent first callers build
 * it only once. Entries that offer a fixed choice take their option list from ValueRangeOptions at
 * that moment. Every caller then receives the same ArrayList, holding F00.00 to F00.12 in
 * insertion order.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import app.erroranalysis.ValueRangeOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数设置的基本参数
 */
public class BasicParameters {

    // 单例实例
    private static volatile BasicParameters instance;
    // 参数列表
    private static volatile List<ParameterBean> parameters;

    // 私有构造函数，防止外部创建实例
    private BasicParameters() {
    }

    // 获取单例实例
    public static BasicParameters getInstance() {
        // The unlocked check lets later calls skip the lock. The second check inside the lock
        // stops two threads that both saw null from each creating an instance, and volatile makes
        // the finished object visible to them.
        if (instance == null) {
            synchronized (BasicParameters.class) {
                if (instance == null) {
                    instance = new BasicParameters();
                }
            }
        }
        return instance;
    }

    // 初始化参数列表
    private List<ParameterBean> initParameters() {
        // This local list shadows the static field of the same name, so nothing is published until
        // getParameters assigns the returned list.
        List<ParameterBean> parameters = new ArrayList<>();

        // F00.00 用户密码 - 随时修改
        parameters.add(new ParameterBean("F00.00", "用户密码", null, "0", "9999", "1", "随时", "0000", null, null, 0, 1, 0));

// F00.01 命令方式选择 - 仅停梯修改
        parameters.add(new ParameterBean("F00.01", "命令方式选择", null, null, null, null, "仅停梯", "0001",
                "1",  // 默认值
                ValueRangeOptions.getInstance().getControlModeOptions(),
                0, 2, 0
        ));


        // F00.02 RS232运行速度 - 随时修改
        parameters.add(new ParameterBean("F00.02", "RS232运行速度", null, "1", "F5.00", "0.001", "随时", "0002", "0", null, 0, 1, 0));

// F00.03 运行方向 - 仅停梯修改
        parameters.add(new ParameterBean("F00.03", "运行方向", null, null, null, null, "仅停梯", "0003",
                "0",  // 默认值
                ValueRangeOptions.getInstance().getDirectionModes(),
                0, 2, 1
        ));


        // F00.04 最大输出频率 - 仅停梯修改
        parameters.add(new ParameterBean("F00.04", "最大输出频率", "Hz", "10.00", "60.00", "0.01", "仅停梯", "0004", "50.00", null, 0, 1, 0));

        // F00.05 载波频率 - 仅停梯修改
        parameters.add(new ParameterBean("F00.05", "载波频率", "kHz", "6.0", "10.0", "0.1", "仅停梯", "0005", "8.0", null, 0, 1, 1));

        // F00.06 保留
        parameters.add(new ParameterBean("F00.06", "保留", null, null, null, null, "仅停梯", "0006", null, null, 0, 0, 0));

        // F00.07 曳引轮直径D
        parameters.add(new ParameterBean("F00.07", "曳引轮\n直径D", "mm", "5", "1000", "1", "仅停梯", "0007", "400", null, 0, 1, 1));

        // F00.08 曳引机减速比i
        parameters.add(new ParameterBean("F00.08", "曳引机\n减速比i", null, "1.0", "50.0", "0.1", "仅停梯", "0008", "1.0", null, 0, 1, 1));

        // F00.09 曳引机绕绳方式r
        parameters.add(new ParameterBean("F00.09", "曳引机\n绕绳方式r", null, "1", "5", "1", "仅停梯", "0009", "2", null, 0, 1, 1));

        // F00.10 曳引机机械参数
        parameters.add(new ParameterBean("F00.10", "曳引机\n机械参数", null, null, null, "0.1", "仅停梯", "000A", null, null, 0, 0, 0));

        // F00.11 参数更新
        parameters.add(new ParameterBean(
                "F00.11",
                "参数更新",
                null,                // 单位
                null,                // 下限
                null,                // 上限
                null,                // 步长
                "仅停梯",
                "000B",
                "0",                 // 默认值
                ValueRangeOptions.getInstance().getParamTransferOptions(), // 选项
                0, 2, 0
        ));

        //软件版本号
        parameters.add(new ParameterBean("F00.12", "软件版本号", null, "0", "9.999", "0.001", "仅停梯", "000C", "1.000", null, 0, 0, 0));
        // The eighth argument of each entry is the code's group and index written as four hex
        // digits, so F00.10 gives 000A and F00.12 gives 000C.
        return parameters;
    }

    // 获取参数列表
    public List<ParameterBean> getParameters() {
        if (parameters == null) {
            synchronized (BasicParameters.class) {
                if (parameters == null) {
                    parameters = initParameters();
                }
            }
        }
        // Returns the shared list itself, so any add or change a caller makes is seen by every
        // later caller.
        return parameters;
    }
}
