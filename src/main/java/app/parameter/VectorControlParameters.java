/*
 * Holds the F04 group vector control parameter definitions behind a lazily created singleton,
 * built once by getParameters and shared as one list afterwards. By their labels, the first eight
 * entries pair a 比例 and a 积分 value for up and down travel at low and high speed. Their ranges are
 * 0 to 9.999 and 0 to 0.999, and all are marked 随时. F04.08 to F04.10 are marked 仅停梯. The last four
 * repeat the 比例 and 积分 pattern for two current entries, again marked 随时.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 矢量控制参数
 */
public class VectorControlParameters {

    /**
     * Both fields are volatile, so the double-checked reads outside the lock see fully built
     * objects.
     */
    private static volatile VectorControlParameters instance;
    private static volatile List<ParameterBean> parameters;

    private VectorControlParameters() {
    }

    /**
     * The outer check avoids the lock after the first call. The inner check stops a second racing
     * thread from making another instance.
     */
    public static VectorControlParameters getInstance() {
        if (instance == null) {
            synchronized (VectorControlParameters.class) {
                if (instance == null) {
                    instance = new VectorControlParameters();
                }
            }
        }
        return instance;
    }

    // 初始化参数列表
    private List<ParameterBean> initParameters() {
        // F04.08 and F04.09 share the range 0 to 60 and step 0.01. They differ only in code,
        // label, hex string and default, 8.00 versus 20.00.
        List<ParameterBean> parameters = new ArrayList<>();

        // F04.00 上行低速比例
        parameters.add(new ParameterBean("F04.00", "上行低速比例", null, "0", "9.999", "0.001", "随时", "0400", "0.800", null, 0, 1, 1));

        // F04.01 上行低速积分
        parameters.add(new ParameterBean("F04.01", "上行低速积分", null, "0", "0.999", "0.001", "随时", "0401", "0.600", null, 0, 1, 1));

        // F04.02 上行高速比例
        parameters.add(new ParameterBean("F04.02", "上行高速比例", null, "0", "9.999", "0.001", "随时", "0402", "0.800", null, 0, 1, 1));

        // F04.03 上行高速积分
        parameters.add(new ParameterBean("F04.03", "上行高速积分", null, "0", "0.999", "0.001", "随时", "0403", "0.600", null, 0, 1, 1));

        // F04.04 下行低速比例
        parameters.add(new ParameterBean("F04.04", "下行低速比例", null, "0", "9.999", "0.001", "随时", "0404", "0.800", null, 0, 1, 1));

        // F04.05 下行低速积分
        parameters.add(new ParameterBean("F04.05", "下行低速积分", null, "0", "0.999", "0.001", "随时", "0405", "0.600", null, 0, 1, 1));

        // F04.06 下行高速比例
        parameters.add(new ParameterBean("F04.06", "下行高速比例", null, "0", "9.999", "0.001", "随时", "0406", "0.800", null, 0, 1, 1));

        // F04.07 下行高速积分
        parameters.add(new ParameterBean("F04.07", "下行高速积分", null, "0", "0.999", "0.001", "随时", "0407", "0.600", null, 0, 1, 1));

        // F04.08 低速切换频率
        parameters.add(new ParameterBean("F04.08", "低速切换频率", "Hz", "0", "60", "0.01", "仅停梯", "0408", "8.00", null, 0, 1, 1));

        // F04.09 高速切换频率
        parameters.add(new ParameterBean("F04.09", "高速切换频率", "Hz", "0", "60", "0.01", "仅停梯", "0409", "20.00", null, 0, 1, 1));

        // F04.10 速度前馈参数
        parameters.add(new ParameterBean("F04.10", "速度前馈参数", null, "0", "0.2", "0.001", "仅停梯", "040A", "0.100", null, 0, 1, 1));

        // F04.11 力矩电流比例
        parameters.add(new ParameterBean("F04.11", "力矩电流比例", null, "0", "0.999", "0.001", "随时", "040B", "0.100", null, 0, 1, 1));

        // F04.12 力矩电流积分
        parameters.add(new ParameterBean("F04.12", "力矩电流积分", null, "0", "0.999", "0.001", "随时", "040C", "0.050", null, 0, 1, 1));

        // F04.13 励磁电流比例
        parameters.add(new ParameterBean("F04.13", "励磁电流比例", null, "0", "0.999", "0.001", "随时", "040D", "0.100", null, 0, 1, 1));

        // F04.14 励磁电流积分
        parameters.add(new ParameterBean("F04.14", "励磁电流积分", null, "0", "0.999", "0.001", "随时", "040E", "0.050", null, 0, 1, 1));

        return parameters;
    }

    // 获取参数列表
    public List<ParameterBean> getParameters() {
        // The first call builds fifteen entries, F04.00 to F04.14, with hex strings 0400 to 040E;
        // later calls return the same list.
        if (parameters == null) {
            synchronized (VectorControlParameters.class) {
                if (parameters == null) {
                    parameters = initParameters();
                }
            }
        }
        return parameters;
    }
}
