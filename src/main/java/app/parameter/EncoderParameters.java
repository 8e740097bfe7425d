/*
 * Holds the F03 group encoder parameter definitions behind a lazily created singleton.
 * getParameters builds the six-entry list once under a class lock, then returns that same list to
 * all callers. F03.00 and F03.02 take their choices from ValueRangeOptions at build time. F03.02
 * calls the same getDirectionModes method that F00.03 uses.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import app.erroranalysis.ValueRangeOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 编码器的参数配置
 */
public class EncoderParameters {

    private static volatile EncoderParameters instance;
    private static volatile List<ParameterBean> parameters;

    // 私有构造函数，防止外部创建实例
    private EncoderParameters() {}

    // 获取单例实例
    public static EncoderParameters getInstance() {
        // The outer test avoids the lock after creation. The inner test keeps a racing second
        // thread from creating another instance.
        if (instance == null) {
            synchronized (EncoderParameters.class) {
                if (instance == null) {
                    instance = new EncoderParameters();
                }
            }
        }
        return instance;
    }

    // 初始化参数列表
    private List<ParameterBean> initParameters() {
        List<ParameterBean> parameters = new ArrayList<>();

        // F03.00 编码器类型
        parameters.add(new ParameterBean("F03.00", "编码器类型", null, null, null, null, "仅停梯", "0300", "1", ValueRangeOptions.getInstance().getEncoderTypeOptions(), 0, 2, 1));

        // F03.01 编码器脉冲数
        parameters.add(new ParameterBean("F03.01", "编码器脉冲数", null, "500", "9999", "1", "仅停梯", "0301", "2048", null, 0, 1, 1));

        // F03.02 编码器方向取反
        parameters.add(new ParameterBean("F03.02", "编码器方向取反", null, null, null, null, "仅停梯", "0302", "0", ValueRangeOptions.getInstance().getDirectionModes(), 0, 2, 1));

        // F03.03 编码器磁极角度
        parameters.add(new ParameterBean("F03.03", "编码器磁极角度", "度", "0", "359.9", "0.1", "仅停梯", "0303", "0", null, 0, 1, 1));

        // F03.04 保留
        parameters.add(new ParameterBean("F03.04", "保留", null, "0", "4096", "1", "仅停梯", "0304", "0", null, 0, 0, 0));

        // F03.05 层高分频系数
        parameters.add(new ParameterBean("F03.05", "层高分频系数", null, "0", "4096", "1", "只读", "0305", null, null, 0, 0, 0));

        return parameters;
    }

    // 获取参数列表
    public List<ParameterBean> getParameters() {
        // The list stays null until the first call, so initParameters and its ValueRangeOptions
        // lookups run only then.
        if (parameters == null) {
            synchronized (EncoderParameters.class) {
                if (parameters == null) {
                    parameters = initParameters();
                }
            }
        }
        return parameters;
    }
}
