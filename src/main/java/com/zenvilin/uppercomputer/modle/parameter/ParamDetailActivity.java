/*
 * Shows the details of one parameter, received as a Parcelable under the "ParameterBean" extra,
 * and lets the user open SetParamActivity to change it. handleIntent stores the bean, and init
 * fills the views from it. When SetParamActivity returns, readParamData sends a Bluetooth read
 * through CommandQueue, and ReadParamCallBack feeds the reply into updataView, which refreshes the
 * real-time value. The queue is cleared on init, before each read and on destroy. Display text for
 * raw values comes from ParamUtil, while paraseRealData holds a separate hex-to-text decoder.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.NumberUtils;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import protocol.CommandBuilder;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;

import app.erroranalysis.CodeTable;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

/**
 * 描述：参数详情
 */
public class ParamDetailActivity extends BaseActivity {

    private static final String TAG = "ParamDetailActivity";

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    @BindView(R.id.tv_param_name)
    TextView tvParamName;

    @BindView(R.id.tv_param_real_time)
    TextView tvParamRealTime;

    @BindView(R.id.tv_default)
    TextView tvDefault;

    @BindView(R.id.tv_unit)
    TextView tvUnit;

    @BindView(R.id.tv_change)
    TextView tvChange;

    @BindView(R.id.tv_range)
    TextView tvRange;

    @BindView(R.id.btn_change)
    Button btnChange;


    /**
     * Set in handleIntent; initView checks it for null and leaves the fields unfilled if it is
     * missing.
     */
    private ParameterBean parameterBean;
    private int modifyWay = 1;
    /**
     * Fetched lazily from CommandQueue.getInstance() and set to null in onDestroy.
     */
    private CommandQueue queue;

    /**
     * True when the parameter is described by a value table rather than a numeric span.
     */
    private boolean isValueRange=false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_param_detail;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("参数");
        titleBarView.setLeftOnClickListener(v -> finish());
        initView();
        if (queue == null) {
            queue = CommandQueue.getInstance();
        }
        // Cleared so no earlier request is pending when this screen starts.
        queue.clear();
    }

    private void initView() {
        if (parameterBean != null) {
            titleBarView.setTvTitleText(parameterBean.getCode());
            tvParamName.setText(parameterBean.getName().replace("\n", ""));


            tvParamRealTime.setText(ParamUtil.getShowUITextFromRealData(mActivity,parameterBean,false));
            // A value table counts only when at least one span bound is missing, so a parameter
            // with both bounds is shown as a numeric range even if it also has a table.
            isValueRange = parameterBean.getValueRange() != null
                    && (TextUtils.isEmpty(parameterBean.getSpansLow()) || TextUtils.isEmpty(parameterBean.getSpansHigh()));
            if(isValueRange){
                // The default must be an integer string here, or parseInt throws. Default "2"
                // shows as the table entry for 2 in the form "code：desc", and nothing is shown
                // when no entry matches.
                ValueRangeBean bean= CommandBuilder.findValueRange(parameterBean, Integer.parseInt(parameterBean.getDefaultdata()));
                if(bean!=null){
                    tvDefault.setText(bean.getCode()+"："+bean.getDesc());
                }
            }else {
                tvDefault.setText(parameterBean.getDefaultdata());
            }
            tvUnit.setText(TextUtils.isEmpty(parameterBean.getUnit()) ? "-" : parameterBean.getUnit());
            tvChange.setText(parameterBean.getChange());
            // Either a read-only change text or a command with isReadOnly equal to 0 hides the
            // change button.
            if ("只读".equals(parameterBean.getChange()) ||
                    (parameterBean.getCmdBean() != null && parameterBean.getCmdBean().getIsReadOnly() == 0)) {
                btnChange.setVisibility(View.GONE);
            }
            String spansLow = parameterBean.getSpansLow();
            String spansHigh = parameterBean.getSpansHigh();
            if (spansHigh != null && !TextUtils.isEmpty(spansHigh)) {
                // An upper bound of F5.00 or F6.00 is replaced by the maximum held in
                // BaseApplication; any other F-value is shown as written.
                if (spansHigh.contains("F")) {
                    if (spansHigh.equals("F5.00")) {
                        spansHigh = BaseApplication.getInstance().getF5MaxValue();
                    } else if (spansHigh.equals("F6.00")) {
                        spansHigh = "" + BaseApplication.getInstance().getF6MaxValue();
                    }
                }

            }
            // With a missing bound and no value table, the range text keeps whatever the layout
            // shows.
            if (spansHigh == null || spansLow == null || (TextUtils.isEmpty(spansLow))
                    || TextUtils.isEmpty(spansHigh)) {
                if (parameterBean.getValueRange() != null) {
                    isValueRange=true;
                    tvRange.setText("-");
                }

            } else {
                tvRange.setText(spansLow + "-" + spansHigh);
            }
        }
    }

    /**
     * 把16进制的实时数据解析为显示文本
     */
    private String paraseRealData(ParameterBean bean, String realData) {
        // Text returned when a value-table lookup finds nothing or fails.
        String result = "未使用";
        String spansHigh = bean.getSpansHigh();
        String spansLow = bean.getSpansLow();
        // These five names skip all decoding and fall through to the raw "0x" form at the end.
        if (!bean.getName().equals("C05.24") && !bean.getName().equals("C05.25") && !bean.getName().equals("C05.26")
                && !bean.getName().equals("C05.27") && !bean.getName().equals("C05.29")) {
            if (bean.getName().equals("C05.28")) {
                return String.valueOf(Integer.parseInt(realData, 16));
            }
            if (bean.getCode().equals("C00.41")) {
                // Drops the first four hex characters, converts the rest to binary and keeps the
                // last eight bits.
                String binary = HexUtils.hexToBinary(realData.substring(4));
                return StringUtils2.insertSeparatorEvery(binary.substring(binary.length() - 8, binary.length()), 8, "\n");
            }
            if (bean.getName().contains("版本号")) {
                String version = String.valueOf(Integer.parseInt(realData, 16));
                // A unit of "0.001" scales the number, so "04D2" (1234) reads as 1.234.
                if (!TextUtils.isEmpty(bean.getUnit()) && bean.getUnit().equals("0.001")) {
                    return String.valueOf(HexUtils.multiply(Integer.parseInt(realData, 16), 0.001));
                }
                return version;
            }
            if (bean.getName().contains("星期")) {
                String[] weekDays = mActivity.getResources().getStringArray(R.array.week);
                // An index past the end of the week array falls back to the plain number.
                if (Integer.parseInt(realData, 16) < weekDays.length) {
                    return weekDays[Integer.parseInt(realData, 16)];
                }
                return String.valueOf(Integer.parseInt(realData, 16));
            }
            // Names containing C03 are decoded through CodeTable, giving "n(desc)" when a
            // description exists and plain n otherwise.
            if (bean.getName().contains("C03")) {
                if (bean.getName().contains("七段码")) {
                    String desc = (String) CodeTable.getInstance().getPrimaryCodes().get(Integer.parseInt(realData, 16));
                    return StringUtils2.isEmpty(desc) ? String.valueOf(Integer.parseInt(realData, 16))
                            : Integer.parseInt(realData, 16) + "(" + desc + ")";
                }
                if (bean.getName().contains("点阵")) {
                    String desc = (String) CodeTable.getInstance().getSecondaryCodes().get(Integer.parseInt(realData, 16));
                    return StringUtils2.isEmpty(desc) ? String.valueOf(Integer.parseInt(realData, 16))
                            : Integer.parseInt(realData, 16) + "(" + desc + ")";
                }
            }
            // The digits after the point set the rounding: "0.01" gives 2 decimals, so "00FA"
            // (250) becomes 2.5.
            if (!StringUtils2.isEmpty(bean.getMinscales()) && bean.getMinscales().contains(".")) {
                Double minScale = Double.parseDouble(bean.getMinscales());
                int decimals = bean.getMinscales().length() - bean.getMinscales().indexOf(".") - 1;
                Double value = NumberUtils.round(Integer.parseInt(realData, 16) * minScale, decimals);
                Log.e(TAG, "paraseRealData: " + bean.getMinscales() + " parseDouble："
                        + Double.parseDouble(bean.getMinscales()) + " realData:" + realData + " result: " + value);
                return String.valueOf(value);
            }
            if (!StringUtils2.isEmpty(spansHigh) && !StringUtils2.isEmpty(spansLow)) {
                // Hex ranges return the raw hex or, for names ending in a full-width bracket, the
                // last 16 bits as two 8-bit lines.
                if (spansLow.contains("0x")) {
                    if (bean.getName().endsWith("）")) {
                        String binary = HexUtils.hexToBinary(realData);
                        return StringUtils2.insertSeparatorEvery(binary.substring(binary.length() - 16, binary.length()), 8, "\n");
                    }
                    return realData;
                }
                //时间格式：时:分
                if (spansLow.contains(":")) {
                    // Characters 4-5 hold the hour and 6-7 the minute, so "00000C1E" gives 12:30.
                    // If either part is 0 and a default exists, the default is returned instead,
                    // and an hour over 24 or a minute over 60 gives an empty string.
                    if (realData.length() < 8) {
                        return "";
                    }
                    if (Integer.parseInt(realData.substring(4, 6), 16) <= 24 && Integer.parseInt(realData.substring(6, 8), 16) <= 60) {
                        if (Integer.parseInt(realData.substring(4, 6), 16) != 0 && Integer.parseInt(realData.substring(6, 8), 16) != 0
                                || bean.getDefaultdata() == null) {
                            return Integer.parseInt(realData.substring(4, 6), 16) + ":"
                                    + Integer.parseInt(realData.substring(6, 8), 16);
                        }
                        return bean.getDefaultdata();
                    }
                    return "";
                }
                try {
                    return String.valueOf(Integer.parseInt(realData, 16));
                } catch (Exception e) {
                    return String.valueOf(realData);
                }
            }
            if (bean.getValueRange() != null) {
                try {
                    // A raw value of 1000 is looked up as 0.
                    ValueRangeBean rangeBean = CommandBuilder.findValueRange(bean, Integer.parseInt(realData, 16) == 1000 ? 0 : Integer.parseInt(realData, 16));
                    if (rangeBean != null) {
                        result = rangeBean.getDesc();
                    }
                } catch (Exception e) {}
                // Parse errors are swallowed, leaving the default text.
                return result;
            }
            try {
                return String.valueOf(Integer.parseInt(realData, 16));
            } catch (Exception e) {
                return String.valueOf(realData);
            }
        }
        // Reached only for the five names excluded above.
        return "0x" + realData;
    }



    /**
     * 读取参数
     */
    private void readParamData() {
        if (queue == null) {
            queue = CommandQueue.getInstance();
        }
        // Clearing first leaves this read as the only queued request.
        queue.clear();
        BleRequest bleRequest = new BleRequest();
        // The request and its callback carry the same action, which onSuccess uses to accept only
        // replies to this read.
        bleRequest.setAction(1002);
        ReadParamCallBack readParamCallBack = new ReadParamCallBack();
        readParamCallBack.setAction(1002);
        bleRequest.setCallBack(readParamCallBack);
        String command = "";
        // The parameter's groupId picks the frame builder: 0 builds a status frame, 1 an id frame,
        // and anything else a record frame for the address with second argument 1.
        if (parameterBean.getGroupId() == 0) {
            command = CommandBuilder.buildStatusFrame(parameterBean.getAdds());
        } else if (parameterBean.getGroupId() == 1) {
            command = CommandBuilder.buildIdFrame(parameterBean.getAdds());
        } else {
            command = CommandBuilder.buildRecordFrame(parameterBean.getAdds(), 1);
        }
        bleRequest.setCommand(command);
        // Queued under its own command string and started at once.
        queue.add(command, bleRequest);
        queue.start();
    }

    /**
     * Queue callback for the read: onBackground performs the send, and the other two methods
     * receive the outcome.
     */
    class ReadParamCallBack extends BleCallBack {
        @Override
        public void onBackground(BleRequest bleRequest) {
            // Stores the command on the callback through setAdds before sending it.
            bleRequest.getCallBack().setAdds(bleRequest.getCommand());
            BaseApplication.getInstance().getBleService().sendRequest(bleRequest.getCommand(), bleRequest.getCallBack());
        }

        @Override
        public void onFailure(BleError bleError) {
            // Failures are only logged, and the shown value stays as it was.
            LogUtils2.log(TAG, "onFailure：" + bleError.getCode() + " " + bleError.getMessage());

        }

        @Override
        public void onSuccess(BleResult bleResult) {
            LogUtils2.log(TAG, "onSuccess：" + bleResult);
            // A reply whose action differs from this callback's is ignored.
            if (bleResult.getAction() == getAction()) {
                updataView(bleResult.getResult());
            }
        }


    }

    /**
     * The reply must be at least 20 characters long, or substring throws
     * StringIndexOutOfBoundsException. Characters 12 to 19, eight hex digits, become the bean's
     * real data, so later change screens receive this fresh value.
     */
    private void updataView(String realData) {

        //要把16进制的值
        LogUtils2.log(TAG, "setRealData：" + realData.substring(12, 20));
        parameterBean.setRealData(realData.substring(12, 20));
        //更新view
        tvParamRealTime.setText(ParamUtil.getShowUITextFromRealData(mActivity,parameterBean,false));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared and dropped so no queued request outlives the screen.
        if (queue != null) {
            queue.clear();
            queue = null;
        }
    }

    @OnClick({R.id.btn_change})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.btn_change) {

            // For one particular stored login user, the connection and real-data checks are
            // skipped. Every other user needs a Bluetooth connection and a value already read.
            if (!"13000000000".equalsIgnoreCase(PreferenceUtils.getInstance(this).getString("LOGIN_IN_USER"))) {
                if (!BaseApplication.getInstance().isConnected()) {
                    ToastUtils2.showToastText("蓝牙未连接，请先连接蓝牙");
                    return;
                }
                if(parameterBean.getRealData()==null){
                    ToastUtils2.showToastText("未取得实时数据");
                    return;
                }
            }
            Intent intent = new Intent(this, SetParamActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("ParameterBean", parameterBean);
            intent.putExtras(bundle);
            // Request code 1001 ties the return to the re-read in onActivityResult.
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Uses the same "ParameterBean" key that this screen puts into SetParamActivity's intent.
        parameterBean = intent.getParcelableExtra("ParameterBean");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code, so the value is re-read even if the change screen was closed
        // without changes.
        if (requestCode == 1001) {
            readParamData();
        }
    }
}
