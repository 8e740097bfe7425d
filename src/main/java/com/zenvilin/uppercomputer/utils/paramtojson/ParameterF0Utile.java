/*
 * Lazily builds, once, the table of F00 parameter descriptors and returns the same shared list on
 * every call. getParameterF0Utile gives the single instance, and getParameterF0 builds the static
 * list under the class lock only while it is null. Three entries take their allowed values from
 * ValueRangeUtil lists instead of min and max bounds.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.utils.other.ValueRangeUtil;

import java.util.ArrayList;
import java.util.List;

public class ParameterF0Utile {
    private volatile static ParameterF0Utile singleton=null;
    private volatile static List<ParameterBean> parameterBeanList=null;

    private ParameterF0Utile(){}
    public static ParameterF0Utile getParameterF0Utile(){
        if (singleton==null){
            synchronized (ParameterF0Utile.class){
                if (singleton==null){
                    singleton=new ParameterF0Utile();
                }
            }
        }
        return singleton;
    }
    public List<ParameterBean> getParameterF0(){
        if (parameterBeanList==null){
            synchronized (ParameterF0Utile.class){
                // The field is assigned only after initParameterF0 returns. So the ValueRangeUtil
                // lists are fetched on the first call only, and a concurrent caller never sees a
                // half-filled list.
                if (parameterBeanList==null){
                    parameterBeanList=initParameterF0();
                }
            }
        }
        return parameterBeanList;
    }

    /**
     * Creates 13 descriptors, F00.00 to F00.12, whose addresses 0000 to 000C are the index in hex,
     * so F00.10 gets 000A. Every entry here passes 0 as the eleventh argument, where the C02 and
     * C05 tables pass 1.
     */
    private List<ParameterBean> initParameterF0(){
        List<ParameterBean> parameterBeanList=new ArrayList<>();
        parameterBeanList.add(new ParameterBean("F00.00", "用户密码", null, "0", "9999", "1", "随时", "0000", null, null,0,1,0));
        // The entries built with a ValueRangeUtil list (F00.01, F00.03 and F00.11) pass null
        // bounds and step and carry 2 in the twelfth argument. F00.06, F00.10 and F00.12 carry 0
        // there, and the rest carry 1.
        parameterBeanList.add(new ParameterBean("F00.01", "命令方式选择", null, null, null, null, "仅停梯", "0001", "1", ValueRangeUtil.getInstance().initF0_01(),0,2,0));
        parameterBeanList.add(new ParameterBean("F00.02", "RS232运行速度", null, "1", "F5.00", "0.001", "随时", "0002", "0", null,0,1,0));
        parameterBeanList.add(new ParameterBean("F00.03", "运行方向", null, null, null, null, "仅停梯", "0003", "0", ValueRangeUtil.getInstance().initDirection(),0,2,1));
        parameterBeanList.add(new ParameterBean("F00.04", "最大输出频率", "Hz", "10.00", "60.00", "0.01", "仅停梯", "0004", "50.00", null,0,1,0));
        parameterBeanList.add(new ParameterBean("F00.05", "载波频率", "kHz", "6.0", "10.0", "0.1", "仅停梯", "0005", "8.0", null,0,1,1));
        // The reserved entry passes null for every bound, step, default and value list.
        parameterBeanList.add(new ParameterBean("F00.06", "保留", null, null, null, null, "仅停梯", "0006", null, null,0,0,0));
        parameterBeanList.add(new ParameterBean("F00.07", "曳引轮\n直径D", "mm", "5", "1000", "1", "仅停梯", "0007", "400", null,0,1,1));
        parameterBeanList.add(new ParameterBean("F00.08", "曳引机\n减速比i", null, "1.0", "50.0", "0.1", "仅停梯", "0008", "1.0", null,0,1,1));
        parameterBeanList.add(new ParameterBean("F00.09", "曳引机\n绕绳方式r", null, "1", "5", "1", "仅停梯", "0009", "2", null,0,1,1));
        parameterBeanList.add(new ParameterBean("F00.10", "曳引机\n机械参数", null, null, null, "0.1", "仅停梯", "000A", null, null,0,0,0));
        parameterBeanList.add(new ParameterBean("F00.11", "参数更新", null, null, null, null, "仅停梯", "000B", "0", ValueRangeUtil.getInstance().initF0_11(),0,2,0));
        parameterBeanList.add(new ParameterBean("F00.12", "软件版本号", null, "0", "9.999", "0.001", "仅停梯", "000C", "1.000", null,0,0,0));
        return parameterBeanList;
    }
}
