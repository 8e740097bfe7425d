/*
 * Builds a fixed, in-memory layout of a fault record made of 14 four-byte groups. Each group lists
 * named fields: the fault code, the fault time split into year through second, inverter and
 * elevator state, control-board and car-board input and output states, and floor call
 * registrations. initErrorData creates the field list for each group, and initErrorAgreement pairs
 * those lists by position with a group number and a hex offset. getInstance hands out one shared
 * object, and the setter and getter keep a list of ErrorInfoBean in a static field.
 */
package com.zenvilin.uppercomputer.utils.other;

import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorAgreementsBean;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorDataBean;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ErrorInfoUtil {

    /**
     * Created on the first getInstance call and reused after that; the constructor is private, so
     * getInstance is the only way to get an object.
     */
    private static ErrorInfoUtil instanse=null;
    /**
     * Static, so every caller sees the same list whatever instance reference they hold; it stays
     * null until setSaveErrorGroup is called.
     */
    private volatile  static List<ErrorInfoBean> saveErrorGroup;
    private ErrorInfoUtil(){}

    /**
     * The first call finds the field null and creates the object; every later call returns that
     * same object.
     */
    public static ErrorInfoUtil getInstance(){
        if (instanse == null){
            instanse = new ErrorInfoUtil();
        }

        return instanse;
    }

    /**
     * Stores the reference passed in, so later changes the caller makes to that list show up
     * through getSaveErrorGroup; passing null clears the stored value.
     */
    public void setSaveErrorGroup(List<ErrorInfoBean> saveErrorGroup) {
        ErrorInfoUtil.saveErrorGroup = saveErrorGroup;
    }

    public List<ErrorInfoBean> getSaveErrorGroup() {
        return saveErrorGroup;
    }

    /**
     * Builds new lists on each call, so callers get separate objects. It needs initErrorData to
     * return at least 14 groups in order, because index n of that list becomes group n+1 here.
     */
    public List<ErrorAgreementsBean> initErrorAgreement(){
        List<ErrorAgreementsBean> agreementsInfo =  new ArrayList<>();
        List<List<ErrorDataBean>> dataInfo = this.initErrorData();

        // The first argument counts from 1 to 14 and the second is 4 for every group. The hex
        // string grows by 4 per group, so group n gets (n-1)*4: group 4 gets 0x0c = 12, and group
        // 14 gets 0x34 = 52.
        agreementsInfo.add(new ErrorAgreementsBean(1,4,"00",dataInfo.get(0)));
        agreementsInfo.add(new ErrorAgreementsBean(2,4,"04",dataInfo.get(1)));
        agreementsInfo.add(new ErrorAgreementsBean(3,4,"08",dataInfo.get(2)));
        agreementsInfo.add(new ErrorAgreementsBean(4,4,"0c",dataInfo.get(3)));
        agreementsInfo.add(new ErrorAgreementsBean(5,4,"10",dataInfo.get(4)));
        agreementsInfo.add(new ErrorAgreementsBean(6,4,"14",dataInfo.get(5)));
        agreementsInfo.add(new ErrorAgreementsBean(7,4,"18",dataInfo.get(6)));
        agreementsInfo.add(new ErrorAgreementsBean(8,4,"1c",dataInfo.get(7)));
        agreementsInfo.add(new ErrorAgreementsBean(9,4,"20",dataInfo.get(8)));
        agreementsInfo.add(new ErrorAgreementsBean(10,4,"24",dataInfo.get(9)));
        agreementsInfo.add(new ErrorAgreementsBean(11,4,"28",dataInfo.get(10)));
        agreementsInfo.add(new ErrorAgreementsBean(12,4,"2c",dataInfo.get(11)));
        agreementsInfo.add(new ErrorAgreementsBean(13,4,"30",dataInfo.get(12)));
        agreementsInfo.add(new ErrorAgreementsBean(14,4,"34",dataInfo.get(13)));

        return agreementsInfo;
    }

    /**
     * Each inner list describes one four-byte group. In every entry, the first number plus the
     * second minus one stays within 1 to 4, so no field runs past its group. For example, the
     * fault code takes (1,2), covering positions 1 and 2, which leaves positions 3 and 4 for the
     * year and the month.
     */
    public List<List<ErrorDataBean>> initErrorData(){
        List<List<ErrorDataBean>> dataInfo = new ArrayList<>();

        List<ErrorDataBean> data1 = new ArrayList<>();
        data1.add(new ErrorDataBean("故障码",1,2));
        data1.add(new ErrorDataBean("故障发生时间-年",3,1));
        data1.add(new ErrorDataBean("故障发生时间-月",4,1));

        List<ErrorDataBean> data2 = new ArrayList<>();
        data2.add(new ErrorDataBean("故障发生时间-日",1,1));
        data2.add(new ErrorDataBean("故障发生时间-时",2,1));
        data2.add(new ErrorDataBean("故障发生时间-分",3,1));
        data2.add(new ErrorDataBean("故障发生时间-秒",4,1));

        List<ErrorDataBean> data3 = new ArrayList<>();
        data3.add(new ErrorDataBean("变频指令",1,1));
        data3.add(new ErrorDataBean("电梯状态码",2,1));
        data3.add(new ErrorDataBean("电梯当前层",3,1));
        data3.add(new ErrorDataBean("电梯超前层",4,1));

        List<ErrorDataBean> data4 = new ArrayList<>();
        data4.add(new ErrorDataBean("变频速度段状态",1,1));
        data4.add(new ErrorDataBean("变频信号量状态",2,1));
        data4.add(new ErrorDataBean("电梯运行速度",3,2));

        List<ErrorDataBean> data5 = new ArrayList<>();
        data5.add(new ErrorDataBean("变频输出电压",1,2));
        data5.add(new ErrorDataBean("变频输出电流",3,2));

        List<ErrorDataBean> data6 = new ArrayList<>();
        data6.add(new ErrorDataBean("变频母线电压",1,2));
        data6.add(new ErrorDataBean("主控板输入口X9-X16状态组",3,1));
        data6.add(new ErrorDataBean("主控板输入口X1-X8状态组",4,1));

        List<ErrorDataBean> data7 = new ArrayList<>();
        // This group has only two entries, covering positions 1 and 2; positions 3 and 4 have no
        // named field.
        data7.add(new ErrorDataBean("主控板输入口X25-X30状态组",1,1));
        data7.add(new ErrorDataBean("主控板输入口X17-X24状态组",2,1));

        List<ErrorDataBean> data8 = new ArrayList<>();
        data8.add(new ErrorDataBean("轿内板输入状态组2",1,1));
        data8.add(new ErrorDataBean("轿内板输入状态组1",2,1));
        data8.add(new ErrorDataBean("轿内板输入状态组3",3,1));
        data8.add(new ErrorDataBean("电梯载重",4,1));

        List<ErrorDataBean> data9 = new ArrayList<>();
        data9.add(new ErrorDataBean("主控板输出口Y9-Y10状态组",1,1));
        data9.add(new ErrorDataBean("主控板输出口Y1-Y8状态组",2,1));
        data9.add(new ErrorDataBean("轿内板输出状态组2",3,1));
        data9.add(new ErrorDataBean("轿内板输出状态组1",4,1));

        List<ErrorDataBean> data10 = new ArrayList<>();
        data10.add(new ErrorDataBean("1-8层内召登记状态",1,1));
        data10.add(new ErrorDataBean("9-16层内召登记状态",2,1));
        data10.add(new ErrorDataBean("17-24层内召登记状态",3,1));
        data10.add(new ErrorDataBean("25-32层内召登记状态",4,1));

        List<ErrorDataBean> data11 = new ArrayList<>();
        data11.add(new ErrorDataBean("33-40层内召登记状态",1,1));
        data11.add(new ErrorDataBean("41-48层内召登记状态",2,1));
        data11.add(new ErrorDataBean("1-8层上召登记状态",3,1));
        data11.add(new ErrorDataBean("9-16层召登记状态",4,1));

        List<ErrorDataBean> data12 = new ArrayList<>();
        data12.add(new ErrorDataBean("17-24层召登记状态",1,1));
        data12.add(new ErrorDataBean("25-32层召登记状态",2,1));
        data12.add(new ErrorDataBean("33-40层召登记状态",3,1));
        data12.add(new ErrorDataBean("41-48层召登记状态",4,1));

        List<ErrorDataBean> data13 = new ArrayList<>();
        data13.add(new ErrorDataBean("1-8层下召登记状态",1,1));
        data13.add(new ErrorDataBean("9-16层下召登记状态",2,1));
        data13.add(new ErrorDataBean("17-24层下召登记状态",3,1));
        data13.add(new ErrorDataBean("25-32层下召登记状态",4,1));

        List<ErrorDataBean> data14 = new ArrayList<>();
        data14.add(new ErrorDataBean("33-40层下召登记状态",1,1));
        data14.add(new ErrorDataBean("41-48层下召登记状态",2,1));
        data14.add(new ErrorDataBean("IO设置错误或变频数据错误状态",3,1));
        data14.add(new ErrorDataBean("调试状态明细",4,1));

        // The order of these adds sets the index that initErrorAgreement reads, so reordering them
        // changes which fields each group number and offset receive.
        dataInfo.add(data1);
        dataInfo.add(data2);
        dataInfo.add(data3);
        dataInfo.add(data4);
        dataInfo.add(data5);
        dataInfo.add(data6);
        dataInfo.add(data7);
        dataInfo.add(data8);
        dataInfo.add(data9);
        dataInfo.add(data10);
        dataInfo.add(data11);
        dataInfo.add(data12);
        dataInfo.add(data13);
        dataInfo.add(data14);

        return  dataInfo;
    }


}
