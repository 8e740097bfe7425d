/*
 * Builds, once per process, the table of F05 parameter rows (codes F05.00 to F05.22) as
 * ParameterBean objects, and gives the same list to every caller. getParameterF5Utile returns the
 * one instance of the class. getParameterF5, called on that instance, builds the list through
 * initParameterF5 on first use and caches it in a static field. Both lazy steps use double-checked
 * locking on the class object, so a thread that loses a race finds the value already set when it
 * rechecks under the lock.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The only state lives in the two static fields, so the instance returned by getParameterF5Utile
 * serves only as the receiver for getParameterF5.
 */
public class ParameterF5Utile {

    /**
     * Volatile so that a thread seeing a non-null value on the unlocked first check also sees the
     * object's constructor writes; without it, double-checked locking could hand out a reference
     * before those writes are visible.
     */
    private static volatile ParameterF5Utile singleton;
    //持有私有静态实例,防止被引用,此处赋值为null,目的是实现延迟加载
    private static volatile List<ParameterBean> parameterBeanList;

    /**
     * Private, so getParameterF5Utile is the only way to obtain an instance.
     */
    private ParameterF5Utile() {
    }

    /**
     * Creates the instance on the first call. After that, a call costs only the unlocked null
     * check.
     */
    public static ParameterF5Utile getParameterF5Utile() {
        //双重检测锁定
        if (singleton == null){
            // Locks on the class object, the same monitor getParameterF5 uses, so instance
            // creation and list creation never run at the same time.
            synchronized (ParameterF5Utile.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited; without this second check, two instances could
                // be built.
                if (singleton == null) {
                    //为null时才去创建新对象
                    singleton = new ParameterF5Utile();
                }
            }
        }

        //返回已经创建好的对象
        return singleton;
    }

    /**
     * Returns the shared F05 table. The field is static, so every caller gets the same ArrayList
     * object, and a change one caller makes to it is seen by all later callers.
     */
    public List<ParameterBean> getParameterF5(){
        // Fast path: once the list exists, no lock is taken.
        if (parameterBeanList == null){
            synchronized (ParameterF5Utile.class){
                // Rechecked under the lock so that only the first of several racing threads runs
                // initParameterF5; the others find the field set and skip the build.
                if (parameterBeanList == null){
                    // initParameterF5 fills a list of its own, so the static field is set only
                    // once every row is in it.
                    parameterBeanList = initParameterF5();
                }
            }
        }
        // After the first completed build, this is the 23-row list from initParameterF5.
        return parameterBeanList;
    }

    /**
     * Builds the rows in code order, F05.00 to F05.22. Each row passes, in order: the code, the
     * label, the unit, the range bounds and step as strings, the attribute text (仅停梯 in every F05
     * row), a four-character hex address, the default, a null, and 0,1,1. The address is 05
     * followed by the row index in hex; for example, F05.10 gives 10 = 0x0A, so 050A. For F05.01
     * to F05.05, the upper bound is the code string F05.00 rather than a number.
     */
    private List<ParameterBean> initParameterF5(){
        // This local has the same name as the static field, so inside this method the name refers
        // to the local and not to the cache. Labels of F05.17 to F05.22 contain \n to split them
        // over two lines.
        List<ParameterBean> parameterBeanList = new ArrayList<>();

        // F05.00	电梯额定速度		0.250  | 3.000  | 0.001 	仅停梯  | 0500		1.500
        parameterBeanList
                .add(new ParameterBean("F05.00","电梯额定速度",
                        "m/s","0.250","3.000","0.001",
                        "仅停梯","0500","1.500",null,
                        0,1,1));

        // F05.01	曲线1最高速		0  | F05.00  | 0.001 	仅停梯  | 0501		0.250
        parameterBeanList
                .add(new ParameterBean("F05.01","曲线1最高速",
                        "m/s","0","F05.00","0.001",
                        "仅停梯","0501","0.250",null,
                        0,1,1));

        // F05.02	曲线2最高速		0  | F05.00  | 0.001 	仅停梯  | 0502		0.500
        parameterBeanList
                .add(new ParameterBean("F05.02","曲线2最高速",
                        "m/s","0","F05.00","0.001",
                        "仅停梯","0502","0.500",null,
                        0,1,1));

        // F05.03	曲线3最高速		0  | F05.00  | 0.001 	仅停梯  | 0503		0.750
        parameterBeanList
                .add(new ParameterBean("F05.03","曲线3最高速",
                        "m/s","0","F05.00","0.001",
                        "仅停梯","0503","0.750",null,
                        0,1,1));

        // F05.04	曲线4最高速		0  | F05.00  | 0.001 	仅停梯  | 0504		1.000
        parameterBeanList
                .add(new ParameterBean("F05.04","曲线4最高速",
                        "m/s","0","F05.00","0.001",
                        "仅停梯","0504","1.000",null,
                        0,1,1));

        // F05.05	曲线5最高速		0  | F05.00  | 0.001 	仅停梯  | 0505		1.500
        parameterBeanList
                .add(new ParameterBean("F05.05","曲线5最高速",
                        "m/s","0","F05.00","0.001",
                        "仅停梯","0505","1.500",null,
                        0,1,1));

        // F05.06	加速度		0.200  | 1.000  | 0.001 	仅停梯  | 0506		0.600
        parameterBeanList
                .add(new ParameterBean("F05.06","加速度",
                        "m/(s*s)","0.200","1.000","0.001",
                        "仅停梯","0506","0.600",null,
                        0,1,1));

        // F05.07	开始段加加速		0.200  | 1.000  | 0.001 	仅停梯  | 0507		0.400
        parameterBeanList
                .add(new ParameterBean("F05.07","开始段加加速",
                        "m/(s*s*s)","0.200","1.000","0.001",
                        "仅停梯","0507","0.400",null,
                        0,1,1));

        // F05.08	结束段加加速		0.200  | 1.000  | 0.001 	仅停梯  | 0508		0.350
        parameterBeanList
                .add(new ParameterBean("F05.08","结束段加加速",
                        "m/(s*s*s)","0.200","1.000","0.001",
                        "仅停梯","0508","0.350",null,
                        0,1,1));

        // F05.09	减速度		0.200  | 1.000  | 0.001 	仅停梯  | 0509		0.600
        parameterBeanList
                .add(new ParameterBean("F05.09","减速度",
                        "m/(s*s)","0.200","1.000","0.001",
                        "仅停梯","0509","0.600",null,
                        0,1,1));

        // F05.10	开始段减减速		0.200  | 1.000  | 0.001 	仅停梯  | 050A		0.350
        parameterBeanList
                .add(new ParameterBean("F05.10","开始段减减速",
                        "m/(s*s*s)","0.200","1.000","0.001",
                        "仅停梯","050A","0.350",null,
                        0,1,1));

        // F05.11	结束段减减速		0.200  | 1.000  | 0.001 	仅停梯  | 050B		0.400
        parameterBeanList
                .add(new ParameterBean("F05.11","结束段减减速",
                        "m/(s*s*s)","0.200","1.000","0.001",
                        "仅停梯","050B","0.400",null,
                        0,1,1));

        // F05.12	停车减减速度		0.200  | 1.000  | 0.001 	仅停梯  | 050C		0.350
        parameterBeanList
                .add(new ParameterBean("F05.12","停车减减速度",
                        "m/(s*s*s)","0.200","1.000","0.001",
                        "仅停梯","050C","0.350",null,
                        0,1,1));

        // F05.13	爬行速度		0.02  | 0.3  | 0.001 	仅停梯  | 050D		0.175
        parameterBeanList
                .add(new ParameterBean("F05.13","爬行速度",
                        "m/s","0.02","0.3","0.001",
                        "仅停梯","050D","0.175",null,
                        0,1,1));

        // F05.14	微动平层速度		0.01  | 0.05  | 0.001 	仅停梯  | 050E		0.040
        parameterBeanList
                .add(new ParameterBean("F05.14","微动平层速度",
                        "m/s","0.01","0.05","0.001",
                        "仅停梯","050E","0.040",null,
                        0,1,1));

        // F05.15	蓄电池运行速度		0  | 0.5  | 0.001 	仅停梯  | 050F		0.100
        parameterBeanList
                .add(new ParameterBean("F05.15","蓄电池运行速度",
                        "m/s","0","0.5","0.001",
                        "仅停梯","050F","0.100",null,
                        0,1,1));

        // F05.16	检修运行速度		0  | 0.5  | 0.001 	仅停梯  | 0510		0.250
        parameterBeanList
                .add(new ParameterBean("F05.16","检修运行速度",
                        "m/s","0","0.5","0.001",
                        "仅停梯","0510","0.250",null,
                        0,1,1));

        // F05.17	强迫减速1
        //速度检测		0  | 100.0  | 0.1 	仅停梯  | 0511		90.0
        parameterBeanList
                .add(new ParameterBean("F05.17","强迫减速1\n速度检测",
                        "%","0","100.0","0.1",
                        "仅停梯","0511","90.0",null,
                        0,1,1));

        // F05.18	强迫减速1
        //减速度		0  | 1.500  | 0.001 	仅停梯  | 0512		1.100
        parameterBeanList
                .add(new ParameterBean("F05.18","强迫减速1\n减速度",
                        "m/s","0","1.500","0.001",
                        "仅停梯","0512","1.100",null,
                        0,1,1));

        // F05.19	强迫减速2
        //速度检测		0  | 100.0  | 0.1 	仅停梯  | 0513		97.0
        parameterBeanList
                .add(new ParameterBean("F05.19","强迫减速2\n速度检测",
                        "%","0","100.0","0.1",
                        "仅停梯","0513","97.0",null,
                        0,1,1));

        // F05.20	强迫减速2
        //减速度		0  | 1.500  | 0.001 	仅停梯  | 0514		1.100
        parameterBeanList
                .add(new ParameterBean("F05.20","强迫减速2\n减速度",
                        "m/s","0","1.500","0.001",
                        "仅停梯","0514","1.100",null,
                        0,1,1));

        // F05.21	强迫减速3
        //速度检测		0  | 100.0  | 0.1 	仅停梯  | 0515		97.0
        parameterBeanList
                .add(new ParameterBean("F05.21","强迫减速3\n速度检测",
                        "%","0","100.0","0.1",
                        "仅停梯","0515","97.0",null,
                        0,1,1));

        // F05.22	强迫减速3
        //减速度		0  | 1.500  | 0.001 	仅停梯  | 0516		1.100
        parameterBeanList
                .add(new ParameterBean("F05.22","强迫减速3\n减速度",
                        "m/s","0","1.500","0.001",
                        "仅停梯","0516","1.100",null,
                        0,1,1));

        // The caller stores this list in the static field.
        return parameterBeanList;
    }
}
