/*
 * Holds the fixed table of C05 group board information parameters behind a lazily created
 * singleton. The table is built on the first getParameters call and then shared by all callers.
 * getInstance and getParameters each use double-checked locking on the class object with volatile
 * fields. Even under concurrent first calls, the instance and the list are each created at most
 * once. Most entries are marked 只读 with no upper bound. The three password entries and C05.20
 * instead carry 仅停梯 and an upper bound of 65535.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主板信息参数
 */
public class BoardInfoParameters {

    // 单例实例
    private static volatile BoardInfoParameters instance;
    // 参数列表
    private static volatile List<ParameterBean> parameters;

    // 私有构造函数，防止外部创建实例
    private BoardInfoParameters() {
    }

    // 获取单例实例
    public static BoardInfoParameters getInstance() {
        // Skips the lock once the instance exists. The inner recheck covers two threads that both
        // passed the first test.
        if (instance == null) {
            synchronized (BoardInfoParameters.class) {
                if (instance == null) {
                    instance = new BoardInfoParameters();
                }
            }
        }
        return instance;
    }

    // 初始化参数列表
    private List<ParameterBean> initParameters() {
        // The list is filled locally and only published to the static field by getParameters
        // once every entry has been added.
        List<ParameterBean> parameters = new ArrayList<>();

        // The entries through C05.10 share one shape: 0, null and 1 in the bound and step
        // positions, plus 只读. They differ only in code, label and hex string.
        parameters.add(new ParameterBean("C05.00", "主板逻辑\n程序版本号", null, "0", null, "1", "只读", "0500", null, null, 1, 0, 0));
        parameters.add(new ParameterBean("C05.01", "主板变频\n程序版本号", null, "0", null, "1", "只读", "0501", null, null, 1, 0, 0));
        parameters.add(new ParameterBean("C05.02", "轿厢通信板\n程序版本号", null, "0", null, "1", "只读", "0502", null, null, 1, 0, 0));
        parameters.add(new ParameterBean("C05.03", "外召板\n程序版本号", null, "0", null, "1", "只读", "0503", null, null, 1, 0, 0));
        parameters.add(new ParameterBean("C05.04", "门机板\n程序版本号", null, "0", null, "1", "只读", "0504", null, null, 1, 0, 0));
        // 运行次数
        parameters.add(new ParameterBean("C05.05", "总运行次数1", null, "0", null, "1", "只读", "0505", null, null, 1, 0, 0));
        // 运行次数
        parameters.add(new ParameterBean("C05.06", "总运行次数2", null, "0", null, "1", "只读", "0506", null, null, 1, 0, 0));
        // 运行时间
        parameters.add(new ParameterBean("C05.07", "总运行时间1", null, "0", null, "1", "只读", "0507", null, null, 1, 0, 0));
        // 运行时间
        parameters.add(new ParameterBean("C05.08", "总运行时间2", null, "0", null, "1", "只读", "0508", null, null, 1, 0, 0));
        // 故障次数
        parameters.add(new ParameterBean("C05.09", "总故障次数1", null, "0", null, "1", "只读", "0509", null, null, 1, 0, 0));
        // 故障次数
        parameters.add(new ParameterBean("C05.10", "总故障次数2", null, "0", null, "1", "只读", "050A", null, null, 1, 0, 0));
        // 用户密码
        parameters.add(new ParameterBean("C05.11", "用户密码", null, "0", "65535", "1", "仅停梯", "050B", null, null, 1, 1, 0));
        // 厂家密码
        parameters.add(new ParameterBean("C05.12", "厂家密码", null, "0", "65535", "1", "仅停梯", "050C", null, null, 1, 1, 0));
        // 开发密码
        parameters.add(new ParameterBean("C05.13", "开发密码", null, "0", "65535", "1", "仅停梯", "050D", null, null, 1, 1, 0));
        // C05.14 to C05.16 take hex strings 050E to 0510, continuing the run that began at 0500
        // with C05.00.
        parameters.add(new ParameterBean("C05.14", "标示1", null, "0", null, "1", "只读", "050E", null, null, 1, 0, 0));
        parameters.add(new ParameterBean("C05.15", "标示2", null, "0", null, "1", "只读", "050F", null, null, 1, 0, 0));
        parameters.add(new ParameterBean("C05.16", "标示3", null, "0", null, "1", "只读", "0510", null, null, 1, 0, 0));
        // 主板规格表版本号
        parameters.add(new ParameterBean("C05.20", "主板规格表\n版本号", null, "0", "65535", "1", "仅停梯", "0511", null, null, 1, 0, 0));

        // The hex strings rise by one per entry in list order, so C05.20 follows C05.16 with 0511
        // rather than following its own index.
        return parameters;
    }

    // 获取参数列表
    public List<ParameterBean> getParameters() {
        if (parameters == null) {
            synchronized (BoardInfoParameters.class) {
                if (parameters == null) {
                    parameters = initParameters();
                }
            }
        }
        // Hands back the shared list, so a caller that edits it changes what every later caller
        // sees.
        return parameters;
    }
}
