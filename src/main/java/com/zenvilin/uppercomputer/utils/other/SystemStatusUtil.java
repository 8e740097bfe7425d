/*
 * Supplies fixed tables for a system status display through one shared instance. getInstance
 * creates that instance lazily. initSystemStatus gives numbered readout rows,
 * initSystemShortcutStatus gives three hex-coded groups of eight status labels each, and
 * initCallerStatus gives two rows of three codes. Each method builds new lists on every call and
 * keeps nothing between calls.
 */
package com.zenvilin.uppercomputer.utils.other;

import com.zenvilin.uppercomputer.modle.systemstate.bean.LightBean;
import com.zenvilin.uppercomputer.modle.systemstate.bean.StatusBean;
import com.zenvilin.uppercomputer.modle.systemstate.bean.StatusGroupBean;
import com.zenvilin.uppercomputer.modle.systemstate.bean.SystemStatusAgreementBean;

import java.util.ArrayList;
import java.util.List;

public class SystemStatusUtil {

    /**
     * The only field; it stays null until the first getInstance call.
     */
    private static SystemStatusUtil instance;

    private SystemStatusUtil() {

    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static SystemStatusUtil getInstance() {
        if (instance == null) {
            instance = new SystemStatusUtil();
        }
        return instance;
    }


    /**
     * Twelve rows numbered 1 to 12 in list order. Rows 1 to 6 use four-character codes with last
     * argument 2. Rows 7 to 10 and row 12 use eight-character codes with last argument 1, and row
     * 11 uses last argument 0.
     */
    public List<SystemStatusAgreementBean> initSystemStatus() {
        List<SystemStatusAgreementBean> unifyQueryBeans = new ArrayList<>();

        unifyQueryBeans.add(new SystemStatusAgreementBean(1,"输出电流","0902",2,2));
        unifyQueryBeans.add(new SystemStatusAgreementBean(2,"输出电压","0901",2,2));
        unifyQueryBeans.add(new SystemStatusAgreementBean(3,"当前速度","0900",2,2));
        unifyQueryBeans.add(new SystemStatusAgreementBean(4,"额定速度","0500",2,2));
        unifyQueryBeans.add(new SystemStatusAgreementBean(5,"当前楼层","0906",2,2));
        unifyQueryBeans.add(new SystemStatusAgreementBean(6,"总楼层数","0600",2,2));
        unifyQueryBeans.add(new SystemStatusAgreementBean(7,"总运行次数1","00000505",2,1));
        unifyQueryBeans.add(new SystemStatusAgreementBean(8,"总运行次数2","00000506",2,1));
        unifyQueryBeans.add(new SystemStatusAgreementBean(9,"总运行时间1","00000507",2,1));
        unifyQueryBeans.add(new SystemStatusAgreementBean(10,"总运行时间2","00000508", 2, 1));
        unifyQueryBeans.add(new SystemStatusAgreementBean(11,"电梯状态","2000A008",2,0));
        unifyQueryBeans.add(new SystemStatusAgreementBean(12,"主控板本","00000500" ,2,1));

        return unifyQueryBeans;
    }


    /**
     * Group codes 2000BF08 to 2000BF0A step up by one per group. Unlike FailureAnalysisUtil, the
     * StatusBean integers rise from 0 to 7.
     */
    public List<StatusGroupBean> initSystemShortcutStatus() {
        List<StatusGroupBean> systemShortcutStatusList = new ArrayList<>();
        systemShortcutStatusList.add(new StatusGroupBean("2000BF08",initStatusGroup1()));
        systemShortcutStatusList.add(new StatusGroupBean("2000BF09",initStatusGroup2()));
        systemShortcutStatusList.add(new StatusGroupBean("2000BF0A",initStatusGroup3()));
        return systemShortcutStatusList;
    }

    public List<StatusBean> initStatusGroup1() {
        List<StatusBean> statusList = new ArrayList<>();
        statusList.add(new StatusBean(0,"硬件安全回路"));
        statusList.add(new StatusBean(1,"软件安全回路"));
        statusList.add(new StatusBean(2,"系统供电正常"));
        statusList.add(new StatusBean(3,"电梯故障状态"));
        statusList.add(new StatusBean(4,"轿内检修状态"));
        statusList.add(new StatusBean(5,"轿顶检修状态"));
        statusList.add(new StatusBean(6,"机房检修状态"));
        statusList.add(new StatusBean(7,"电梯自救状态"));
        return statusList;
    }

    public List<StatusBean> initStatusGroup2() {
        List<StatusBean> statusList = new ArrayList<>();
        statusList.add(new StatusBean(0,"停电自救状态"));
        statusList.add(new StatusBean(1,"层高学习状态"));
        statusList.add(new StatusBean(2,"司机运行状态"));
        statusList.add(new StatusBean(3,"消防运行状态"));
        statusList.add(new StatusBean(4,"电梯超载状态"));
        statusList.add(new StatusBean(5,"电梯满载状态"));
        statusList.add(new StatusBean(6,"电梯上行状态"));
        statusList.add(new StatusBean(7,"电梯下行状态"));
        return statusList;
    }

    public List<StatusBean> initStatusGroup3() {
        List<StatusBean> statusList = new ArrayList<>();
        statusList.add(new StatusBean(0,"轿门锁状态"));
        statusList.add(new StatusBean(1,"厅门锁状态"));
        statusList.add(new StatusBean(2,"关门极限状态"));
        statusList.add(new StatusBean(3,"开门极限状态"));
        statusList.add(new StatusBean(4,"电梯关门状态"));
        statusList.add(new StatusBean(5,"电梯开门状态"));
        statusList.add(new StatusBean(6,"电梯平层状态"));
        statusList.add(new StatusBean(7,"电梯运行状态"));
        return statusList;
    }

    /**
     * Two rows, indexed 1 and 2, each passing three eight-character hex strings in the same
     * argument order.
     */
    public List<LightBean> initCallerStatus() {
        List<LightBean> callerStateList = new ArrayList<>();
        callerStateList.add(new LightBean(1,"20004920","20006314","2000630c"));
        callerStateList.add(new LightBean(2,"2000491C","20006310","20006308"));
        return callerStateList;
    }
}
