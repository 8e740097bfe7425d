/*
 * Supplies the fixed list of eighteen F02 parameter descriptions, which is built on the first
 * request and reused afterwards. getParameterF2Utile returns the single instance. getParameterF2
 * fills the static list under a double-checked lock the first time and returns the same mutable
 * ArrayList on every later call. Three entries take their allowed choices from ValueRangeUtil and
 * leave unit, bounds and step null. One read-only entry has neither bounds nor choices, and the
 * rest give numeric bounds as decimal strings.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.utils.other.ValueRangeUtil;

import java.util.ArrayList;
import java.util.List;

public class ParameterF2Utile {

    //各个参数的详情
    //参数名，参数名称，参数单位，下限，上限，小数点后位数
    //参数设置条件更改，参数初始化数值，数值范围数组
    private static volatile List<ParameterBean> parameterBeanList;

    /**
     * Volatile, so the instance published inside the lock is fully visible to threads that read it
     * without locking.
     */
    private static volatile ParameterF2Utile singleton;

    private ParameterF2Utile() {

    }

    public static ParameterF2Utile getParameterF2Utile() {
        // The outer check skips locking on the common path. The inner check keeps a second thread
        // that also saw null from building another instance.
        if (singleton == null) {
            synchronized (ParameterF2Utile.class) {
                if (singleton == null) {
                    singleton = new ParameterF2Utile();
                }
            }
        }
        return singleton;
    }

    public List<ParameterBean> getParameterF2() {
        if (parameterBeanList == null) {
            synchronized (ParameterF2Utile.class) {
                if (parameterBeanList == null) {
                    // The field is assigned only after initParameterF2 returns the complete list.
                    // Because the field is volatile, a reader that skips the lock sees either null
                    // or all eighteen entries.
                    parameterBeanList = initParameterF2();
                }
            }
        }
        return parameterBeanList;
    }

    private List<ParameterBean> initParameterF2() {
        List<ParameterBean> parameterBeanList = new ArrayList<>();
        // The choice list comes from ValueRangeUtil.getInstance().initF2_00() while the list is
        // being built, so it is fetched only on the first getParameterF2 call. Unit, bounds and
        // step stay null because those choices replace a numeric range.
        parameterBeanList.add(new ParameterBean("F02.00",
                "电机类型选择",
                null,
                null,
                null,
                null,
                "仅停梯",
                "0200",
                "1",
                ValueRangeUtil.getInstance().initF2_00(), 0, 2, 1));
        parameterBeanList.add(new ParameterBean("F02.01",
                "电机功率",
                "KW",
                "2.2",
                "37.0",
                "0.1",
                "仅停梯",
                "0201",
                "11.0",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.02",
                "电机额定电压",
                "V",
                "50",
                "480",
                "1",
                "仅停梯",
                "0202",
                "380",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.03",
                "电机额定电流",
                "A",
                "1.0",
                "75.0",
                "0.1",
                "仅停梯",
                "0203",
                "27.0",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.04",
                "电机额定频率",
                "Hz",
                "1.00",
                "60.00",
                "0.01",
                "仅停梯",
                "0204",
                "28.00",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.05",
                "电机额定转速",
                "r/min",
                "1",
                "3600",
                "1",
                "仅停梯",
                "0205",
                "168",
                null, 0, 1, 1));
        // Read-only with no unit, bounds, step or choice list; only the initial value "10" is set.
        parameterBeanList.add(new ParameterBean("F02.06",
                "电机极对数",
                null,
                null,
                null,
                null,
                "只读",
                "0206",
                "10",
                null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F02.07",
                "电机调谐保护",
                null,
                null,
                null,
                null,
                "仅停梯",
                "0207",
                "0",
                ValueRangeUtil.getInstance().initF2_07(), 0, 2, 0));
        parameterBeanList.add(new ParameterBean("F02.08",
                "电机调谐选择",
                null,
                null,
                null,
                null,
                "仅停梯",
                "0208",
                "0",
                ValueRangeUtil.getInstance().initF2_08(), 0, 2, 0));
        // From here through F02.17 the initial value is null, so these entries carry a range but
        // no default.
        parameterBeanList.add(new ParameterBean("F02.09",
                "直轴电感",
                "mH",
                "0.1",
                "999.9",
                "0.1",
                "仅停梯",
                "0209",
                null,
                null, 0, 2, 0));
        // Past index 9 the four-digit code switches to hex for the index: F02.10 gives "020A",
        // F02.11 gives "020B", and F02.17 gives "0211", since 17 is 0x11.
        parameterBeanList.add(new ParameterBean("F02.10",
                "交轴电感",
                "mH",
                "0.1",
                "999.9",
                "0.1",
                "仅停梯",
                "020A",
                null,
                null, 0, 1, 0));
        parameterBeanList.add(new ParameterBean("F02.11",
                "反电势",
                "V",
                "1",
                "400",
                "1",
                "仅停梯",
                "020B",
                null,
                null, 0, 1, 0));
        // The resistance entries use a step of "0.001", three decimal places, which matches their
        // bounds "0.001" to "9.999".
        parameterBeanList.add(new ParameterBean("F02.12",
                "定子电阻",
                "欧",
                "0.001",
                "9.999",
                "0.001",
                "仅停梯",
                "020C",
                null,
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.13",
                "定子电感",
                "mH",
                "0.1",
                "999.9",
                "0.1",
                "仅停梯",
                "020D",
                null,
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.14",
                "转子电阻",
                "欧",
                "0.001",
                "9.999",
                "0.001",
                "仅停梯",
                "020E",
                null,
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.15",
                "转子电感",
                "mH",
                "0.1",
                "999.9",
                "0.1",
                "仅停梯",
                "020F",
                null,
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.16",
                "互感",
                "mH",
                "0.1",
                "999.9",
                "0.1",
                "仅停梯",
                "0210",
                null,
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F02.17",
                "空载励磁电流",
                "A",
                "0.0",
                "75.0",
                "0.1",
                "仅停梯",
                "0211",
                null,
                null, 0, 1, 1));

        // The static field is not set here; getParameterF2 stores the returned list.
        return parameterBeanList;
    }

}
