/*
 * Exposes a fixed set of sixteen ParameterBean entries, F09.00 to F09.15, as one lazily built list
 * shared by all callers. getInstance() returns the single object, created under the class lock on
 * first use. getParameters() fills the static list from createParameters() on its first call and
 * returns that same object on every later call. Both references are volatile statics guarded by
 * the class lock, and the mutable list is handed out directly rather than copied.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * F09组参数定义
 * 包含参数：F09.00 ~ F09.15
 */
public class RunStatusParams {

    /**
     * Private, so getInstance() is the only source of objects.
     */
    private RunStatusParams() {
    }

    /**
     * Volatile, so an unlocked reader that sees non-null also sees the constructed object.
     */
    private volatile static RunStatusParams instance;

    public static RunStatusParams getInstance() {
        // Skips the lock once the instance exists. The repeated check inside covers threads that
        // raced past this test.
        if (instance == null) {
            synchronized (RunStatusParams.class) {
                if (instance == null) {
                    instance = new RunStatusParams();
                }
            }
        }
        return instance;
    }


    /**
     * Static and null until getParameters() first assigns it. After that it always refers to the
     * same list.
     */
    private volatile static List<ParameterBean> parameters;

    /**
     * Builds sixteen entries in index order, so position n holds F09.n. The eighth string is 09
     * plus the index in two hex digits: F09.10 → 090A, F09.15 → 090F. Every entry uses 只读 as its
     * seventh string, null for the ninth and tenth arguments, and 0 for all three ints. The list
     * is returned without being stored; getParameters() keeps it.
     */
    private List<ParameterBean> createParameters() {
        List<ParameterBean> parameters = new ArrayList<>();

        parameters.add(new ParameterBean(
                "F09.00",
                "运行速度",
                "m/s",
                "0",
                "4.000",
                "0.001",
                "只读",
                "0900",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.01",
                "输出电压",
                "V",
                "0",
                "600",
                "1",
                "只读",
                "0901",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.02",
                "输出电流",
                "A",
                "0",
                "200.0",
                "0.1",
                "只读",
                "0902",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.03",
                "输出功率",
                "%",
                "1",
                "200",
                "1",
                "只读",
                "0903",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.04",
                "运行转速",
                "r/min",
                "1",
                "4000",
                "1",
                "只读",
                "0904",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.05",
                "输出频率",
                "Hz",
                "0",
                "60.00",
                "0.01",
                "只读",
                "0905",
                null,
                null,
                0,
                0, 0
        ));
        // The only entry here with null fourth and fifth strings that still keeps a sixth string
        // of 1.
        parameters.add(new ParameterBean(
                "F09.06",
                "当前楼层",
                null,
                null,
                null,
                "1",
                "只读",
                "0906",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.07",
                "当前位置",
                "m",
                "0",
                "999.9",
                "0.1",
                "只读",
                "0907",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.08",
                "直流母线电压",
                "V",
                "0",
                "800",
                "1",
                "只读",
                "0908",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.09",
                "上电时\n功率模块温度",
                "",
                "0",
                "120.0",
                "0.1",
                "只读",
                "0909",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.10",
                "功率模块温度",
                "摄氏度",
                "0",
                "120.0",
                "0.1",
                "只读",
                "090A",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.11",
                "减速距离",
                "m",
                "0",
                "99.99",
                "0.01",
                "只读",
                "090B",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.12",
                "强迫减速距离",
                "m",
                "0",
                "99.99",
                "0.01",
                "只读",
                "090C",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.13",
                "最短运行距离",
                "m",
                "0",
                "99.99",
                "0.01",
                "只读",
                "090D",
                null,
                null,
                0,
                0, 0
        ));
        // F09.14 and F09.15 carry H and L labels, and each is bounded by 0 and 65535, the span of
        // one unsigned 16-bit value.
        parameters.add(new ParameterBean(
                "F09.14",
                "电梯当前位置H",
                null,
                "0",
                "65535",
                "1",
                "只读",
                "090E",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F09.15",
                "电梯当前位置L",
                null,
                "0",
                "65535",
                "1",
                "只读",
                "090F",
                null,
                null,
                0,
                0, 0
        ));
        // The caller decides where the list goes; this method leaves the static field untouched.
        return parameters;
    }

    /**
     * Returns the shared list, building it on the first call only.
     */
    public List<ParameterBean> getParameters() {
        if (parameters == null) {
            synchronized (RunStatusParams.class) {
                // Checked again under the lock, so a thread that waited does not replace a list
                // another thread already stored.
                if (parameters == null) {
                    parameters = createParameters();
                }
            }
        }
        // Every caller gets the same mutable list object.
        return parameters;
    }
}
