/*
 * Keeps one shared table that pairs two-character status codes with their text descriptions as
 * ErrorElecStatusBean objects. Callers get the instance through getInstance and then call
 * getStatuses; the first getStatuses call fills the list, and every later call returns that same
 * list.
 */
package app.erroranalysis;

import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorElecStatusBean;

import java.util.ArrayList;
import java.util.List;

public class ErrorStatusRegistry {
    /**
     * The single shared instance; it stays null until the first call to getInstance.
     */
    private static ErrorStatusRegistry errorStatusRegistry;
    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private ErrorStatusRegistry(){

    }
    /**
     * Creates the instance on first use and returns that same object on every later call.
     */
    public static ErrorStatusRegistry getInstance(){
        if (errorStatusRegistry==null){
            errorStatusRegistry=new ErrorStatusRegistry();
        }
        return errorStatusRegistry;
    }

    /**
     * Null until getStatuses first runs; after that it is the one list handed to every caller, so
     * a change any caller makes to it is seen by all later callers.
     */
    private List<ErrorElecStatusBean> statuses;
    /**
     * Lazily builds the list of status codes with their descriptions.
     */
    public List<ErrorElecStatusBean> getStatuses(){
        if (statuses==null){
            statuses=new ArrayList<>();
            // Sixteen entries are added in ascending code order, from "00" to "27"; one variable
            // is reused to build each bean before it is added.
            ErrorElecStatusBean errorElecStatusBean=new ErrorElecStatusBean("00","无效状态");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("03","紧急停止状态");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("04","检修状态");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("08","B1级故障处理");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("09","层高测定准备");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("0A","层高测定运行中");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("13","消防员运行");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("19","火灾管制结束");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("1A","火灾管制运行中");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("1E","自发电管制结束");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("1F","自发电管制运行中");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("22","禁止运行状态");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("23","泊梯结束");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("24","专用运行");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("25","司机运行");
            statuses.add(errorElecStatusBean);
            errorElecStatusBean=new ErrorElecStatusBean("27","正常运行");
            statuses.add(errorElecStatusBean);
        }
        return statuses;
    }


}
