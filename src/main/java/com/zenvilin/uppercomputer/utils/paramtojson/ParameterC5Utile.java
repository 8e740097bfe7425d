/*
 * Lazily builds, once, the table of C05 parameter descriptors and returns the same shared list on
 * each call. getParameterC5Utile yields the single instance. getParameterC5 fills the static list
 * under the class lock the first time it finds it null. Most entries are marked 只读 with no upper
 * bound or default. The three password entries and C05.20 are marked 仅停梯 with a 0 to 65535 range.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

public class ParameterC5Utile {
    /**
     * Volatile so that the double-checked reads below see fully built objects.
     */
    private volatile static ParameterC5Utile singleton=null;
    private volatile static List<ParameterBean> parameterBeanList=null;

    private ParameterC5Utile(){}
    public static ParameterC5Utile getParameterC5Utile(){
        if (singleton==null){
            synchronized (ParameterC5Utile.class){
                if (singleton==null){
                    singleton=new ParameterC5Utile();
                }
            }
        }
        return singleton;
    }

    public List<ParameterBean> getParameterC5(){
        if (parameterBeanList==null){
            synchronized (ParameterC5Utile.class){
                // Unlike the C02 table, the field is set here from initParameterC5's return value,
                // which happens only after the whole list is built.
                if (parameterBeanList==null){
                    parameterBeanList=initParameterC5();
                }
            }
        }
        return parameterBeanList;
    }

    /**
     * Entries run from C05.00 to C05.16 and then C05.20, with addresses taken in sequence from
     * 0500 to 0511. So C05.10 gets 050A, and C05.20 follows C05.16's 0510 with 0511.
     */
    private List<ParameterBean> initParameterC5(){
        // Local list that shadows the static field. It stays unshared until getParameterC5 stores
        // it.
        List<ParameterBean> parameterBeanList=new ArrayList<>();
        parameterBeanList.add(new ParameterBean("C05.00", "主板逻辑\n程序版本号",null,"0",null,"1","只读","0500",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.01", "主板变频\n程序版本号",null,"0",null,"1","只读","0501",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.02", "轿厢通信板\n程序版本号",null,"0",null,"1","只读","0502",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.03", "外召板\n程序版本号",null,"0",null,"1","只读","0503",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.04", "门机板\n程序版本号",null,"0",null,"1","只读","0504",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.05", "总运行次数1",null,"0",null,"1","只读","0505",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.06", "总运行次数2",null,"0",null,"1","只读","0506",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.07", "总运行时间1",null,"0",null,"1","只读","0507",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.08", "总运行时间2",null,"0",null,"1","只读","0508",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.09", "总故障次数1",null,"0",null,"1","只读","0509",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.10", "总故障次数2",null,"0",null,"1","只读","050A",null,null,1,0,0));
        // The three password entries are the only ones here with 1 as the twelfth argument. Their
        // upper bound of 65535 is the largest unsigned 16-bit value.
        parameterBeanList.add(new ParameterBean("C05.11", "用户密码",null,"0","65535","1","仅停梯","050B",null,null,1,1,0));
        parameterBeanList.add(new ParameterBean("C05.12", "厂家密码",null,"0","65535","1","仅停梯","050C",null,null,1,1,0));
        parameterBeanList.add(new ParameterBean("C05.13", "开发密码",null,"0","65535","1","仅停梯","050D",null,null,1,1,0));
        parameterBeanList.add(new ParameterBean("C05.14", "标示1",null,"0",null,"1","只读","050E",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.15", "标示2",null,"0",null,"1","只读","050F",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.16", "标示3",null,"0",null,"1","只读","0510",null,null,1,0,0));
        parameterBeanList.add(new ParameterBean("C05.20", "主板规格表\n版本号",null,"0","65535","1","仅停梯","0511",null,null,1,0,0));
        return parameterBeanList;
    }

}
