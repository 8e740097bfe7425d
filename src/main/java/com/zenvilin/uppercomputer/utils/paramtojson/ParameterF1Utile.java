/*
 * Builds the fixed list of nine F01 parameter descriptions once and then hands that same list to
 * every caller. Callers first get the single instance through getParameterF1Utile and then call
 * getParameterF1. Both methods use double-checked locking on the class object: the first thread to
 * arrive creates the object or fills the list, and later calls skip the lock. The list is held in
 * a static field, so all callers share one mutable ArrayList, and a change made by one caller is
 * seen by every later one.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

public class ParameterF1Utile {

    //各个参数的详情
    //参数名，参数名称，参数单位，下限，上限，小数点后位数
    //参数设置条件更改，参数初始化数值，数值范围数组
    private static volatile List<ParameterBean> parameterBeanList;

    /**
     * Volatile, so a thread that sees this field non-null outside the lock also sees a fully
     * constructed instance.
     */
    private static volatile ParameterF1Utile singleton;

    private ParameterF1Utile() {

    }

    public static ParameterF1Utile getParameterF1Utile() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each creating an instance.
        if (singleton == null) {
            synchronized (ParameterF1Utile.class) {
                if (singleton == null) {
                    singleton = new ParameterF1Utile();
                }
            }
        }
        return singleton;
    }

    public List<ParameterBean> getParameterF1() {
        if (parameterBeanList == null) {
            synchronized (ParameterF1Utile.class) {
                if (parameterBeanList == null) {
                    // initParameterF1 stores the list into the static field itself before
                    // returning, so its return value is not used here.
                    initParameterF1();
                }
            }
        }
        return parameterBeanList;
    }

    private List<ParameterBean> initParameterF1() {
        List<ParameterBean> parameterBeanList = new ArrayList<>();
        // The eighth argument is the group and index as four digits, so F01.00 gives "0100". The
        // sixth argument gives the step as a string: "0.1" means one decimal place, which matches
        // the bounds "2.2" to "37.0".
        parameterBeanList.add(new ParameterBean("F01.00",
                "变频器\n功率设定",
                "KW",
                "2.2",
                "37.0",
                "0.1",
                "仅停梯",
                "0100",
                "11.0",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F01.01",
                "变频器\n额定电压",
                "V",
                "0",
                "480",
                "1",
                "只读",
                "0101",
                "380",
                null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F01.02",
                "变频器\n额定电流",
                "A",
                "0",
                "75.0",
                "0.1",
                "只读",
                "0102",
                "25.5",
                null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F01.03",
                "曲线自动生成",
                null,
                "0",
                "1",
                "1",
                "仅停梯",
                "0103",
                "1",
                null, 0, 2, 1));
        parameterBeanList.add(new ParameterBean("F01.04",
                "直接停靠选择",
                null,
                "0",
                "1",
                "1",
                "仅停梯",
                "0104",
                "0",
                null, 0, 2, 1));
        parameterBeanList.add(new ParameterBean("F01.05",
                "母线电压校正",
                "%",
                "90.0",
                "110.0",
                "0.1",
                "只读",
                "0105",
                "100.0",
                null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F01.06",
                "输出转矩限制",
                "%",
                "0.0",
                "200.0",
                "0.1",
                "仅停梯",
                "0106",
                "180.0",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F01.07",
                "空载电流提升",
                "%",
                "0",
                "100",
                "1",
                "仅停梯",
                "0107",
                "25",
                null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F01.08",
                "空载电流\n频率切换",
                "Hz",
                "0",
                "50.0",
                "0.1",
                "仅停梯",
                "0108",
                "20.0",
                null, 0, 1, 1));

        // The static field is set only after every entry has been added, so a reader outside the
        // lock sees either null or all nine entries, never a partly filled list.
        ParameterF1Utile.parameterBeanList = parameterBeanList;
        return parameterBeanList;
    }

}
