/*
 * Supplies fixed status definitions: a lazily created shared instance hands out LightBean and
 * SystemStatusAgreementBean lists, and each list is rebuilt on every call.
 */
package app.erroranalysis;

import com.zenvilin.uppercomputer.modle.systemstate.bean.LightBean;
import com.zenvilin.uppercomputer.modle.systemstate.bean.SystemStatusAgreementBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统状态工厂类
 */
public class SystemStatusProvider {

    private static SystemStatusProvider instance;

    private SystemStatusProvider() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the private
     * constructor keeps other classes from making more.
     */
    public static SystemStatusProvider getInstance() {
        if (instance == null) {
            instance = new SystemStatusProvider();
        }
        return instance;
    }

    /**
     * A new list is built on each call, so a caller that changes it does not affect later callers.
     */
    public List<LightBean> getLightBeans() {
        List<LightBean> list = new ArrayList<>();
        list.add(new LightBean(1, "20004920", "20006314", "2000630c"));
        list.add(new LightBean(2, "2000491C", "20006310", "20006308"));
        return list;
    }

    /**
     * Entries are numbered 1 to 12 in list order; eight-character codes pass 1 or 0 as the last
     * argument, and four-character codes pass 2.
     */
    public List<SystemStatusAgreementBean> getStatusAgreements() {
        List<SystemStatusAgreementBean> list = new ArrayList<>();
        list.add(new SystemStatusAgreementBean(1, "输出电流", "0902", 2, 2));
        list.add(new SystemStatusAgreementBean(2, "输出电压", "0901", 2, 2));
        list.add(new SystemStatusAgreementBean(3, "当前速度", "0900", 2, 2));
        list.add(new SystemStatusAgreementBean(4, "额定速度", "0500", 2, 2));

        list.add(new SystemStatusAgreementBean(5, "当前楼层", "0906", 2, 2));
        list.add(new SystemStatusAgreementBean(6, "总楼层数", "0600", 2, 2));

        list.add(new SystemStatusAgreementBean(7, "总运行次数1", "00000505", 2, 1));
        list.add(new SystemStatusAgreementBean(8, "总运行次数2", "00000506", 2, 1));
        list.add(new SystemStatusAgreementBean(9, "总运行时间1", "00000507", 2, 1));
        list.add(new SystemStatusAgreementBean(10, "总运行时间2", "00000508", 2, 1));

        list.add(new SystemStatusAgreementBean(11, "电梯状态", "2000A008", 2, 0));
        list.add(new SystemStatusAgreementBean(12, "主控板本", "00000500", 2, 1));

        return list;
    }
}
