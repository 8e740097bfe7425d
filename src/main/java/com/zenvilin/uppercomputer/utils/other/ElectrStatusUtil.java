/*
 * Supplies a fixed list of status codes, each a two-character code string paired with a Chinese
 * description, through a lazily created singleton; the list is built once on the first
 * initElectrStatus call and that same list object is returned afterwards.
 */
package com.zenvilin.uppercomputer.utils.other;

import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorElecStatusBean;

import java.util.ArrayList;
import java.util.List;

public class ElectrStatusUtil {

    private static ElectrStatusUtil instance;
    /**
     * Null until the first initElectrStatus call; after that it holds the list every later call
     * returns, so a caller that changes it changes what all others see.
     */
    private List<ErrorElecStatusBean> statusBeanList;

    private ElectrStatusUtil() {
    }

    public static ElectrStatusUtil getInstanse() {
        if (instance == null) {
            instance = new ElectrStatusUtil();
        }
        return instance;
    }

    public List<ErrorElecStatusBean> initElectrStatus() {
        if (statusBeanList == null) {
            statusBeanList = new ArrayList<>();
            // Entries are added in ascending code order from "00" to "27"; the codes are not
            // contiguous, so a list index does not equal a code value.
            statusBeanList.add(new ErrorElecStatusBean("00", "无效状态"));
            statusBeanList.add(new ErrorElecStatusBean("03", "紧急停止状态"));
            statusBeanList.add(new ErrorElecStatusBean("04", "检修状态"));
            statusBeanList.add(new ErrorElecStatusBean("08", "B1级故障处理"));
            statusBeanList.add(new ErrorElecStatusBean("09", "层高测定准备"));
            statusBeanList.add(new ErrorElecStatusBean("0A", "层高测定运行中"));
            statusBeanList.add(new ErrorElecStatusBean("13", "消防员运行"));
            statusBeanList.add(new ErrorElecStatusBean("19", "火灾管制结束"));
            statusBeanList.add(new ErrorElecStatusBean("1A", "火灾管制运行中"));
            statusBeanList.add(new ErrorElecStatusBean("1E", "自发电管制结束"));
            statusBeanList.add(new ErrorElecStatusBean("1F", "自发电管制运行中"));
            statusBeanList.add(new ErrorElecStatusBean("22", "禁止运行状态"));
            statusBeanList.add(new ErrorElecStatusBean("23", "泊梯结束"));
            statusBeanList.add(new ErrorElecStatusBean("24", "专用运行"));
            statusBeanList.add(new ErrorElecStatusBean("25", "司机运行"));
            statusBeanList.add(new ErrorElecStatusBean("27", "正常运行"));

        }
        return statusBeanList;
    }


}
