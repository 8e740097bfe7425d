/*
 * Holds the F02 group motor parameter definitions behind a lazily created singleton, built once by
 * getParameters and then returned as the same list to every caller. F02.00, F02.07 and F02.08 draw
 * their choices from ValueRangeOptions at build time, so that class must be usable before the
 * first getParameters call. The other entries give numeric bounds and steps, except F02.06, which
 * has none and is marked 只读. The eighteen entries run from F02.00 to F02.17, with hex strings 0200
 * to 0211; for example, F02.10 maps to 020A.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import app.erroranalysis.ValueRangeOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 电机的参数配置
 */
public class MotorParameters {

    private static volatile MotorParameters instance;
    private static volatile List<ParameterBean> parameters;

    // 私有构造函数，防止外部创建实例
    private MotorParameters() {}

    // 获取单例实例
    public static MotorParameters getInstance() {
        // The outer test skips synchronisation on the common path. The inner test inside the lock
        // prevents duplicate construction when two threads race on the first call.
        if (instance == null) {
            synchronized (MotorParameters.class) {
                if (instance == null) {
                    instance = new MotorParameters();
                }
            }
        }
        return instance;
    }

    // 初始化参数列表
    private List<ParameterBean> initParameters() {
        // Entries F02.09 to F02.17 pass null in the position that F00.11 labels 默认值, so they carry
        // no default value.
        List<ParameterBean> parameters = new ArrayList<>();

        // F02.00 电机类型选择
        parameters.add(new ParameterBean("F02.00", "电机类型选择", null, null, null, null, "仅停梯", "0200", "1", ValueRangeOptions.getInstance().getMotorTypeOptions(), 0, 2, 1));

        // F02.01 电机功率
        parameters.add(new ParameterBean("F02.01", "电机功率", "KW", "2.2", "37.0", "0.1", "仅停梯", "0201", "11.0", null, 0, 1, 1));

        // F02.02 电机额定电压
        parameters.add(new ParameterBean("F02.02", "电机额定电压", "V", "50", "480", "1", "仅停梯", "0202", "380", null, 0, 1, 1));

        // F02.03 电机额定电流
        parameters.add(new ParameterBean("F02.03", "电机额定电流", "A", "1.0", "75.0", "0.1", "仅停梯", "0203", "27.0", null, 0, 1, 1));

        // F02.04 电机额定频率
        parameters.add(new ParameterBean("F02.04", "电机额定频率", "Hz", "1.00", "60.00", "0.01", "仅停梯", "0204", "28.00", null, 0, 1, 1));

        // F02.05 电机额定转速
        parameters.add(new ParameterBean("F02.05", "电机额定转速", "r/min", "1", "3600", "1", "仅停梯", "0205", "168", null, 0, 1, 1));

        // F02.06 电机极对数
        parameters.add(new ParameterBean("F02.06", "电机极对数", null, null, null, null, "只读", "0206", "10", null, 0, 0, 0));

        // F02.07 电机调谐保护
        parameters.add(new ParameterBean("F02.07", "电机调谐保护", null, null, null, null, "仅停梯", "0207", "0", ValueRangeOptions.getInstance().getFunctionCodeOptions(), 0, 2, 0));

        // F02.08 电机调谐选择
        parameters.add(new ParameterBean("F02.08", "电机调谐选择", null, null, null, null, "仅停梯", "0208", "0", ValueRangeOptions.getInstance().getTuningOptions(), 0, 2, 0));

        // F02.09 直轴电感
        parameters.add(new ParameterBean("F02.09", "直轴电感", "mH", "0.1", "999.9", "0.1", "仅停梯", "0209", null, null, 0, 1, 0));

        // F02.10 交轴电感
        parameters.add(new ParameterBean("F02.10", "交轴电感", "mH", "0.1", "999.9", "0.1", "仅停梯", "020A", null, null, 0, 1, 0));

        // F02.11 反电势
        parameters.add(new ParameterBean("F02.11", "反电势", "V", "1", "400", "1", "仅停梯", "020B", null, null, 0, 1, 0));

        // F02.12 定子电阻
        parameters.add(new ParameterBean("F02.12", "定子电阻", "欧", "0.001", "9.999", "0.001", "仅停梯", "020C", null, null, 0, 1, 1));

        // F02.13 定子电感
        parameters.add(new ParameterBean("F02.13", "定子电感", "mH", "0.1", "999.9", "0.1", "仅停梯", "020D", null, null, 0, 1, 1));

        // F02.14 转子电阻
        parameters.add(new ParameterBean("F02.14", "转子电阻", "欧", "0.001", "9.999", "0.001", "仅停梯", "020E", null, null, 0, 1, 1));

        // F02.15 转子电感
        parameters.add(new ParameterBean("F02.15", "转子电感", "mH", "0.1", "999.9", "0.1", "仅停梯", "020F", null, null, 0, 1, 1));

        // F02.16 互感
        parameters.add(new ParameterBean("F02.16", "互感", "mH", "0.1", "999.9", "0.1", "仅停梯", "0210", null, null, 0, 1, 1));

        // F02.17 空载励磁电流
        parameters.add(new ParameterBean("F02.17", "空载励磁电流", "A", "0.0", "75.0", "0.1", "仅停梯", "0211", null, null, 0, 1, 1));

        // The caller stores this filled list in the static field that getParameters
        // hands out.
        return parameters;
    }

    // 获取参数列表
    public List<ParameterBean> getParameters() {
        // Once set, the field is never reset, so edits any caller makes to the returned list
        // persist for the life of the class.
        if (parameters == null) {
            synchronized (MotorParameters.class) {
                if (parameters == null) {
                    // initParameters runs while holding the class lock. If a ValueRangeOptions
                    // call blocks, it holds up every other thread's first getParameters call.
                    parameters = initParameters();
                }
            }
        }
        return parameters;
    }
}
