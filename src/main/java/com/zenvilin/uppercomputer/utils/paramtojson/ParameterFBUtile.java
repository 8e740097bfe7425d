/*
 * Holds a fixed table of 43 F11 group parameter definitions as ParameterBean objects and hands
 * them out through a lazily created singleton. getParameterFBUtile returns the one instance, and
 * getParameterFB builds the list on its first call under the class lock, then returns that same
 * list on every later call. Both fields are volatile statics, so the double-checked locking in
 * each getter lets threads skip the lock once a field is set.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数Fb
 */
public class ParameterFBUtile {
    /**
     * Private, so getParameterFBUtile is the only way to obtain an instance.
     */
    private ParameterFBUtile() {}

    /**
     * Volatile so that a thread seeing a non-null value also sees a fully constructed object,
     * which the unlocked first check relies on.
     */
    private volatile static ParameterFBUtile singleton;
    /**
     * Stays null until the first getParameterFB call and, being static, is a single table
     * regardless of instance.
     */
    private volatile  static List<ParameterBean> parameterBeanList;
    public static ParameterFBUtile getParameterFBUtile() {
        if (singleton == null) {
            synchronized (ParameterFBUtile.class) {
                // Checked again inside the lock because two threads may both pass the outer check,
                // and only the first to enter should create the instance.
                if (singleton == null) {
                    singleton = new ParameterFBUtile();
                }
            }
        }
        return singleton;
    }

    public List<ParameterBean> getParameterFB() {
        // This fast path needs no lock once the list has been published.
        if (parameterBeanList == null) {
            synchronized (ParameterFBUtile.class){
                // Rechecked under the same class lock used for the singleton, so concurrent first
                // callers run initParameterFB only once.
                if (parameterBeanList == null){
                    initParameterFB();
                }
            }
        }
        // Every caller receives the same list object, so a change made through it is visible to
        // all later callers.
        return parameterBeanList;
    }

    private void initParameterFB(){
        // This local list shadows the static field, so entries are built here first and published
        // only at the end.
        List<ParameterBean> parameterBeanList = new ArrayList<ParameterBean>();
        // Codes run from F11.00 to F11.42, and the eighth argument is "0B" plus the suffix in
        // two-digit hex. For example, F11.10 gives "0B0A" and F11.42 gives "0B2A", and new rows
        // follow the same pattern.
        parameterBeanList.add(new ParameterBean("F11.00","软件过流\n阈值",null,"0.1","3.0","0.1","仅停梯","0B00","2.2",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.01","软件过流\n检测时间","ms","1","1000","1","仅停梯","0B01","40",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.02","软件过压\n检测时间","ms","1","1000","1","仅停梯","0B02","20",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.03","输入缺相检测\n信号断线判断时间","s","0.1","20.0","0.1","仅停梯","0B03",null,null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.04","输入缺相\n检测时间","s","0.1","20.0","0.1","仅停梯","0B04","8.0",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.05","输出缺相\n检测阈值",null,"1","30","1","仅停梯","0B05","10",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.06","温度检测信号\n断线判断时间","s","0.1","9.0","0.1","仅停梯","0B06","3.0",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.07","模块过热\n保护阈值","度","80","90","1","仅停梯","0B07","85",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.08","变频器低速过载\n检测时间","ms","1","500","1","仅停梯","0B08","200",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.09","电机过载\n检测阈值",null,"1","9999","1","仅停梯","0B09","3600",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.10","接触器未吸合\n检测时间","ms","1","100","1","仅停梯","0B0A","20",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.11","电流检测电路\n故障幅值阈值",null,"1","1000","1","仅停梯","0B0B","546",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.12","电流检测电路\n故障时间阈值",null,"1","500","1","仅停梯","0B0C","100",null,0,1,1));
        // Throughout the table, rows marked 只读 end in 0,0,0 and rows marked 仅停梯 end in 0,1,1.
        parameterBeanList.add(new ParameterBean("F11.13","参数表校验码\n（兼容之前）",null,"0","9999","1","只读","0B0D","1122",null,0,0,0));
        parameterBeanList.add(new ParameterBean("F11.14","参数表校验码\n（兼容之前）",null,"0","9999","1","只读","0B0E","3344",null,0,0,0));
        parameterBeanList.add(new ParameterBean("F11.15","参数表校验码\n（兼容之前）",null,"0","9999","1","只读","0B0F","5577",null,0,0,0));
        parameterBeanList.add(new ParameterBean("F11.16","参数表校验码\n（兼容之前）",null,"0","9999","1","只读","0B10","6688",null,0,0,0));
        parameterBeanList.add(new ParameterBean("F11.17","静态调谐电流\n异常下限值","A","0.1","9.0","0.1","仅停梯","0B11","1.0",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.18","静态调谐电流\n异常上限值","A","0.1","9.0","0.1","仅停梯","0B12","3.0",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.19","保留","-","0","200.0","0.1","只读","0B13","0",null,0,0,0));
        parameterBeanList.add(new ParameterBean("F11.20","保留","-","0","200.0","0.1","只读","0B14","0",null,0,0,0));
        parameterBeanList.add(new ParameterBean("F11.21","保留","-","0","200.0","0.1","只读","0B15","0",null,0,0,0));
        parameterBeanList.add(new ParameterBean("F11.22","SINCOS编码器\n单线信号\n异常下限值",null,"1","500","1","仅停梯","0B16","90",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.23","SINCOS编码器\n单线信号\n异常上限值",null,"3000","4096","1","仅停梯","0B17","4000",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.24","SINCOS编码器\n组合信号\n异常下限值",null,"1","500","1","仅停梯","0B18","50",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.25","SINCOS编码器\n组合信号\n异常上限值",null,"200","1500","1","仅停梯","0B19","750",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.26","SINCOS编码器\n信号异常\n时间阈值","ms","1","100.0","0.1","仅停梯","0B1A","10.0",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.27","SINCOS编码器\nR信号宽度\n异常阈值",null,"1","100","1","仅停梯","0B1B","50",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.28","SINCOS编码器\nR信号缺失\n检测速度范围","m/s","0.1","10.0","0.1","仅停梯","0B1C","1.4",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.29","SINCOS编码器\n2.5V参考\n电压显示",null,"0","9999","1","只读","0B1D","-",null,0,0,0));
        parameterBeanList.add(new ParameterBean("F11.30","制动单元故障检测\n时间阈值","ms","1","1000","1","仅停梯","0B1E","500",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.31","超速故障\n检测时间阈值","ms","1","1000","1","仅停梯","0B1F","500",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.32","外部信号异常\n检测时间阈值","ms","1","1000","1","仅停梯","0B20","500",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.33","强减超速\n预留距离裕量",null,"1","5","1","仅停梯","0B21","2",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.34","厅门锁信号异常\n检测时间阈值","ms","1","1000","1","仅停梯","0B22","300",null,0,1,1));
        // These reserved rows pass "0" for the fourth, fifth and sixth arguments, unlike the
        // reserved rows F11.19 to F11.21, which pass "0", "200.0" and "0.1".
        parameterBeanList.add(new ParameterBean("F11.35","保留","-","0","0","0","只读","0B23","0",null,0,0,0));
        parameterBeanList.add(new ParameterBean("F11.36","保留","-","0","0","0","只读","0B24","0",null,0,0,0));
        parameterBeanList.add(new ParameterBean("F11.37","保留","-","0","0","0","只读","0B25","0",null,0,0,0));
        parameterBeanList.add(new ParameterBean("F11.38","预诊断力矩1","%","0.0","200.0","0.1","仅停梯","0B26","1450",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.39","力矩1诊断时间","s","0.1","5.0","0.1","仅停梯","0B27","2.0",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.40","预诊断力矩2","%","0.0","200.0","0.1","仅停梯","0B28","1750",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.41","力矩2诊断时间","s","0","5.0","0.1","仅停梯","0B29","2.0",null,0,1,1));
        parameterBeanList.add(new ParameterBean("F11.42","制动力不足\n故障检出阀值","mm","0","200","1","仅停梯","0B2A","5",null,0,1,1));
        // Assigned only after all 43 entries are added, so the volatile write publishes a complete
        // list and no reader of the field sees a partly filled one.
        ParameterFBUtile.parameterBeanList = parameterBeanList;
    }
}
