/*
 * Holds the F01 group inverter parameter definitions behind a lazily created singleton. The nine
 * entries are built once on the first getParameters call, and that list is shared afterwards. No
 * entry here uses a ValueRangeOptions list; F01.03 and F01.04 are given a plain range of 0 to 1
 * with step 1 instead. Double-checked locking on the class object, with volatile fields, keeps the
 * instance and the list to a single creation each.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 变频器的参数配置
 */
public class InverterParameters {

    private static volatile InverterParameters instance;
    private static volatile List<ParameterBean> parameters;

    // 私有构造函数，防止外部创建实例
    private InverterParameters() {}

    // 获取单例实例
    public static InverterParameters getInstance() {
        if (instance == null) {
            synchronized (InverterParameters.class) {
                if (instance == null) {
                    instance = new InverterParameters();
                }
            }
        }
        return instance;
    }

    // 初始化参数列表
    private List<ParameterBean> initParameters() {
        // This local list shadows the static field, and only the assignment in getParameters
        // publishes it.
        List<ParameterBean> parameters = new ArrayList<>();

        // F01.00 变频器功率设定
        parameters.add(new ParameterBean("F01.00", "变频器\n功率设定", "KW", "2.2", "37.0", "0.1", "仅停梯", "0100", "11.0", null, 0, 1, 1));

        // F01.01 变频器额定电压
        parameters.add(new ParameterBean("F01.01", "变频器\n额定电压", "V", "0", "480", "1", "只读", "0101", "380", null, 0, 0, 0));

        // F01.02 变频器额定电流
        parameters.add(new ParameterBean("F01.02", "变频器\n额定电流", "A", "0", "75.0", "0.1", "只读", "0102", "25.5", null, 0, 0, 0));

        // F01.03 曲线自动生成
        parameters.add(new ParameterBean("F01.03", "曲线自动生成", null, "0", "1", "1", "仅停梯", "0103", "1", null, 0, 2, 1));

        // F01.04 直接停靠选择
        parameters.add(new ParameterBean("F01.04", "直接停靠选择", null, "0", "1", "1", "仅停梯", "0104", "0", null, 0, 2, 1));

        // F01.05 母线电压校正
        parameters.add(new ParameterBean("F01.05", "母线电压校正", "%", "90.0", "110.0", "0.1", "只读", "0105", "100.0", null, 0, 0, 0));

        // F01.06 输出转矩限制
        parameters.add(new ParameterBean("F01.06", "输出转矩限制", "%", "0.0", "200.0", "0.1", "仅停梯", "0106", "180.0", null, 0, 1, 1));

        // F01.07 空载电流提升
        parameters.add(new ParameterBean("F01.07", "空载电流提升", "%", "0", "100", "1", "仅停梯", "0107", "25", null, 0, 1, 1));

        // F01.08 空载电流频率切换
        parameters.add(new ParameterBean("F01.08", "空载电流\n频率切换", "Hz", "0", "50.0", "0.1", "仅停梯", "0108", "20.0", null, 0, 1, 1));

        return parameters;
    }

    // 获取参数列表
    public List<ParameterBean> getParameters() {
        // A second thread that waited on the lock finds the list already set by the first and
        // returns it without rebuilding.
        if (parameters == null) {
            synchronized (InverterParameters.class) {
                if (parameters == null) {
                    parameters = initParameters();
                }
            }
        }
        // Every caller gets this same mutable list object.
        return parameters;
    }
}
