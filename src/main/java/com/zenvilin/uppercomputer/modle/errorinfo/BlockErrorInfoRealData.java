/*
 * Fills a block of labelled TextViews with one recorded fault. The views are looked up once from
 * the given top view. upData then parses the bean's hex string fields into decimal numbers and
 * formats the fault code and timestamp. It resolves the elevator state and the fault description
 * by searching the status registry and the analysis catalog. A null bean resets every label to its
 * caption alone.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorAnalysisGroupBean;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorElecStatusBean;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorInfoBean;
import com.zenvilin.uppercomputer.utils.HexUtils;

import app.erroranalysis.ErrorAnalysisCatalog;
import app.erroranalysis.ErrorStatusRegistry;

import java.util.List;
import java.util.Locale;

public class BlockErrorInfoRealData {
    private Context context;

    //故障编号
    private TextView tv_errorinfo_no;
    //故障码
    private TextView tv_errorinfo_code;
    //故障时间
    private TextView tv_errorinfo_time;
    //故障时速度
    private TextView tv_errorinfo_speed;
    //当前层
    private TextView tv_errorinfo_floor_now;
    //超前层
    private TextView tv_errorinfo_floor_before;
    //电梯状态(名字)
    private TextView tv_elevator_status;
    //变频模式
    private TextView tv_frequency_mode;
    //载重百分比
    private TextView tv_load_percentage;
    //故障描述
    private TextView tv_errorinfo_des;
    //参数记录号
    private TextView tv_error_code;
    //输出电压
    private TextView tv_output_voltage;
    //输出电流
    private TextView tv_output_generator;
    //母线电压
    private TextView tv_bus_voltage;

    /**
     * topView must contain every id looked up in initView. Otherwise that field is null, and the
     * first setText on it fails.
     */
    public BlockErrorInfoRealData(Context context, View topView) {
        this.context = context;
        initView(topView);
    }

    private void initView(View topView) {
        tv_errorinfo_no = topView.findViewById(R.id.tv_errorinfo_no);
        tv_errorinfo_code = topView.findViewById(R.id.tv_errorinfo_code);
        tv_errorinfo_time = topView.findViewById(R.id.tv_errorinfo_time);
        tv_errorinfo_speed = topView.findViewById(R.id.tv_errorinfo_speed);
        tv_errorinfo_floor_now = topView.findViewById(R.id.tv_errorinfo_floor_now);
        tv_elevator_status = topView.findViewById(R.id.tv_elevator_status);
        tv_frequency_mode = topView.findViewById(R.id.tv_frequency_mode);
        tv_load_percentage = topView.findViewById(R.id.tv_load_percentage);
        tv_errorinfo_des = topView.findViewById(R.id.tv_errorinfo_des);
        tv_error_code = topView.findViewById(R.id.tv_error_code);
        tv_output_voltage = topView.findViewById(R.id.tv_output_voltage);
        tv_output_generator = topView.findViewById(R.id.tv_output_generator);
        tv_errorinfo_floor_before = topView.findViewById(R.id.tv_errorinfo_floor_before);
        tv_bus_voltage = topView.findViewById(R.id.tv_bus_voltage);
    }

    /**
     * Shows each caption with no value; upData uses this when it receives a null bean.
     */
    private void setViewNull(){
        tv_errorinfo_code.setText("故障码：");
        tv_errorinfo_no.setText("故障序号：");
        tv_errorinfo_time.setText("故障时间：");
        tv_errorinfo_speed.setText("故障时速度：");
        tv_errorinfo_floor_now.setText("当前层：");
        tv_errorinfo_floor_before.setText("超前层：");
        tv_elevator_status.setText("电梯状态：");
        tv_frequency_mode.setText("变频模式：");
        tv_load_percentage.setText("载重百分比：");
        tv_output_generator.setText("输出电流：");
        tv_output_voltage.setText("输出电压：");
        tv_bus_voltage.setText("母线电压：");
        tv_error_code.setText("IO口/变频错误记录号：");
        tv_errorinfo_des.setText("故障描述：");
    }

    /**
     * Every field passed to Integer.parseInt must be a hex string. Otherwise NumberFormatException
     * stops the update partway, leaving the earlier labels filled. The frequency mode is shown
     * raw, without parsing.
     */
    public void upData(ErrorInfoBean bean) {
        if (bean == null) {
            setViewNull();
            return;
        }

        // Fetched up front but used only for the description search at the end.
        List<ErrorAnalysisGroupBean> errorDefine = ErrorAnalysisCatalog.getInstance().getGroups();
        String errorCodeStr;
        StringBuffer timeSB;
        /*故障码: Er2.05*/
        errorCodeStr = "Er" + Integer.parseInt(bean.getCode().substring(0, 2), 16) + "." +
                HexUtils.padLeft(2, String.valueOf(Integer.parseInt(bean.getCode().substring(2, 4), 16) + 1));
        // The code needs at least four hex characters. For "0204", the first byte gives 2 and the
        // second gives 4 plus 1, which is 5. The minor number passes through HexUtils.padLeft with
        // width 2 before it is joined into the Er form.
        tv_errorinfo_code.setText("故障码：" + errorCodeStr);

        /*故障序号*/
        tv_errorinfo_no.setText("故障编号：" + bean.getId());

        // A fresh buffer is made on each call. Each time part is parsed as hex and printed with at
        // least two decimal digits, so "0A" becomes 10 and "05" stays 05, joined as yy-mm-dd
        // hh:mm:ss.
        timeSB = new StringBuffer();
        /*故障时间: yy-mm-dd hh:mm:ss*/
        timeSB.append(String.format(Locale.getDefault(), "%02d", Integer.parseInt(bean.getTimeYear(), 16)) + "-")
                .append(String.format(Locale.getDefault(), "%02d", Integer.parseInt(bean.getTimeMonth(), 16)) + "-")
                .append(String.format(Locale.getDefault(), "%02d", Integer.parseInt(bean.getTimeDay(), 16)) + " ")
                .append(String.format(Locale.getDefault(), "%02d", Integer.parseInt(bean.getTimeTimes(), 16)) + ":")
                .append(String.format(Locale.getDefault(), "%02d", Integer.parseInt(bean.getTimeMinute(), 16)) + ":")
                .append(String.format(Locale.getDefault(), "%02d", Integer.parseInt(bean.getTimeSecond(), 16)));
        tv_errorinfo_time.setText("故障时间：" + timeSB.toString());

        /*故障时速度:0x00*/
        tv_errorinfo_speed.setText("故障时速度：" + Integer.parseInt(bean.getElevatorRunSpeed(), 16));

        /*当前层:0x00*/
        tv_errorinfo_floor_now.setText("当前层：" + Integer.parseInt(bean.getElevatorCurrentLayer(), 16));

        /*超前层:0x00*/
        tv_errorinfo_floor_before.setText("超前层：" + Integer.parseInt(bean.getElevatorLeadLayer(), 16));

        /*电梯状态*/
        List<ErrorElecStatusBean> statuses = ErrorStatusRegistry.getInstance().getStatuses();
        // The first status whose code contains the bean's status code wins, since this is a
        // substring test. If nothing matches, the label shows its caption alone.
        tv_elevator_status.setText("电梯状态：");
        for (int i = 0; i < statuses.size(); i++) {
            if (statuses.get(i).getCode().contains(bean.getElevatorStatusCode())) {
                tv_elevator_status.setText("电梯状态：" + statuses.get(i).getName());
                break;
            }
        }


        /*变频模式*/
        tv_frequency_mode.setText("变频模式：" + bean.getFreqSignalStatus());

        /*载重百分比:0x00*/
        tv_load_percentage.setText("载重百分比：" + Integer.parseInt(bean.getLiftTruck(), 16));

        /*输出电流:0x00*/
        tv_output_generator.setText("输出电流：" + Integer.parseInt(bean.getFreqOutElectri(), 16));

        /*输出电压:0x0000*/
        tv_output_voltage.setText("输出电压：" + Integer.parseInt(bean.getFreqOutVoltage(), 16));

        /*母线电压:0x0000*/
        tv_bus_voltage.setText("母线电压：" + Integer.parseInt(bean.getFreqBusVoltage(),16));

        /*参数记录号:0x00*/
        tv_error_code.setText("参数记录号：" + Integer.parseInt(bean.getErrorIOorFreq(),16));

        // Looks up the description by the formatted "Er" string, using a substring test. The first
        // matching group wins, and if nothing matches the label shows its caption alone.
        tv_errorinfo_des.setText("故障描述：");
        for (int i = 0; i < errorDefine.size(); i++) {
            if (errorDefine.get(i).getCode().contains(errorCodeStr)) {
                tv_errorinfo_des.setText("故障描述：" + errorDefine.get(i).getName());
                break;
            }
        }
    }
}
