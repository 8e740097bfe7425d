/*
 * Edits one controller parameter and writes it over Bluetooth. init picks an editor from the
 * parameter's modify way: a text field for ways 1 and 5, a single-choice list for ways 2 and 4, or
 * a grid of bit checkboxes for way 3. setParam turns the chosen value into an unpadded hex string
 * in checkValue and pads it to 4 or 8 digits by group. setParamCmd then queues one config or
 * setting frame on the shared CommandQueue. WriteBleCallBack sends the frame and retries after 2
 * seconds on the first failure. When a reply's address matches the parameter, it returns result
 * 1001 and finishes.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.modle.parameter.adapter.SetParamCheckBoxesAdapter;
import com.zenvilin.uppercomputer.modle.parameter.adapter.SetParamPopAdapter;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.SetParamCheckBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.NumberUtils;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.RegexUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import protocol.CommandBuilder;

import com.zenvilin.uppercomputer.views.ListDividerDecoration;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

public class SetParamActivity extends BaseActivity {

    private static final String TAG = "SetParamActivity";
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rv_set_param_floor)
    RecyclerView rvSetParamFloor;
    @BindView(R.id.rv_set_param_spinner)
    RecyclerView rvSetParamSpinner;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.ll_cb)
    RelativeLayout llCb;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    private ParameterBean parameterBean;
    /**
     * Group id of the parameter; 0 pads the written value to 4 hex digits, anything else pads it
     * to 8.
     */
    private int isLogic;
    /**
     * True only for the list editor; setParam then skips text and checkbox parsing and writes
     * whatever checkValue the list selection left.
     */
    boolean isValueRange = false;
    private SetParamPopAdapter setParamPopAdapter;
    /**
     * Hex string to write, lower case and unpadded, set by a list tap, by parseInput or from the
     * checkbox flags.
     */
    private String checkValue;
    private ValueRangeBean reValue;
    private List<SetParamCheckBean> checkList;
    private SetParamCheckBoxesAdapter cbAdapter;
    /**
     * Flags decoded from realData in initSetParamFloorRV, reversed so index 0 is bit 0; the cancel
     * button restores the boxes from them.
     */
    private boolean[] mValueRanges;
    private CommandQueue queue;
    /**
     * Tells the select-all listener whether an uncheck came from the user, so it clears every box,
     * or from a single box being cleared, so the other boxes stay as they are.
     */
    private boolean checkallfalse = true;

    // Handler 消息
    private Handler mHandler;
    /**
     * Counts failed writes; the second failure stops retrying and resets it to 0.
     */
    private int writeFailedCount = 0;

    public SetParamActivity() {
        // Message 1 re-runs setParam; onFailure posts it to retry a write after a delay.
        mHandler = new Handler((Message msg) -> {
            switch (msg.what) {
                case 1:
                    setParam();
                    break;
                default:
                    break;
            }
            return false;
        });
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_set_param;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Null when the extra is absent; init then stops after wiring the title bar.
        parameterBean = intent.getParcelableExtra("ParameterBean");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("参数修改");
        titleBarView.setLeftOnClickListener((View v) -> finish());
        // The title bar is wired before the null checks below, so back still works for a missing
        // parameter.
        titleBarView.setRightOnClickListener((View v) -> save());

        if (parameterBean == null) {
            return;
        }

        // Without realData no editor is set up, except when the stored login user equals the fixed
        // account value, which may edit a parameter that has not been read.
        if (!"13900000000".equalsIgnoreCase(PreferenceUtils.getInstance(this).getString("LOGIN_IN_USER"))
                && parameterBean.getRealData() == null) {
            return;
        }
        isLogic = parameterBean.getGroupId();
        String spansLow = parameterBean.getSpansLow();
        String spansHigh = parameterBean.getSpansHigh();
        // Modify way values outside 1 to 5 leave every editor hidden.
        switch (parameterBean.getModifyWay()) {
            case 1:
            case 5:
                isValueRange = false;
                editText.setEnabled(true);
                editText.setVisibility(View.VISIBLE);
                btnSave.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(spansLow) && !TextUtils.isEmpty(spansHigh)) {
                    // The hint shows the raw spans scaled by minscales. For example, low "10",
                    // high "500" and minscales "0.1" give "1.0-50.0". Spans that contain '.' are
                    // already in the parameter's units and shown as given. Only spansLow is checked
                    // for hex, time or decimal form; spansHigh is parsed as a number as well.
                    if (!TextUtils.isEmpty(parameterBean.getMinscales()) && !spansLow.contains("0x") && !spansLow.contains(":") && !spansLow.contains(".")) {
                        BigDecimal bigDecimal = new BigDecimal(parameterBean.getMinscales());
                        BigDecimal bigDecimalLow = new BigDecimal(spansLow);
                        BigDecimal bigDecimalHigh = new BigDecimal(spansHigh);
                        editText.setHint(bigDecimalLow.multiply(bigDecimal) + "-" + bigDecimalHigh.multiply(bigDecimal));
                    } else {
                        editText.setHint(spansLow + "-" + spansHigh);
                    }
                    // A time span makes the field read-only; a tap opens a 24-hour picker instead
                    // of the keyboard.
                    if (spansLow.contains(":") || spansHigh.contains(":")) {
                        editText.setKeyListener(null);
                        editText.setOnClickListener((View v) -> {
                            new TimePickerDialog(mActivity, (view, hourOfDay, minute) -> {
                                // Parts are not zero-padded, so 9:05 shows as "9:5"; parseInput
                                // parses each part as an integer, so it still reads 905.
                                editText.setText(hourOfDay + ":" + minute);
                            }, 0, 24, true).show();
                        });
                    }
                }
                // Shows the current value in display form so the user edits from it.
                if (parameterBean.getRealData() != null) {
                    editText.setText(ParamUtil.getShowUITextFromRealData(this, parameterBean, false));
                }
                break;
            case 2:
            case 4:
                // List editor; saving goes through the title bar's right button.
                isValueRange = true;
                titleBarView.setRightText("保存");
                initSetParamSpinnerRV();
                break;
            case 3:
                isValueRange = false;
                // Checkbox editor; the select-all row is shown only here.
                llCb.setVisibility(View.VISIBLE);
                titleBarView.setRightText("保存");
                initSetParamFloorRV();
                break;
        }
    }

    private void initSetParamFloorRV() {
        rvSetParamFloor.setVisibility(View.VISIBLE);
        rvSetParamFloor.setHasFixedSize(true);
        String name = parameterBean.getName();
        checkList = new ArrayList<>();
        // A name ending in a full-width bracket carries a floor range, for example "（3-10）" gives
        // from 3, to 10 and 8 boxes labelled F3 to F10.
        if (name.endsWith("）")) {
            // 楼层呼叫
            rvSetParamFloor.setLayoutManager(new GridLayoutManager(mActivity, 4));

            String substring = name.substring(name.indexOf("（") + 1, name.length() - 1);
            String[] zan = substring.split("-");
            // A null binary result leaves the grid empty and skips every listener set below.
            String hexToBinary = HexUtils.hexToBinary(parameterBean.getRealData());
            if (hexToBinary == null) {
                return;
            }
            // The low 16 bits are reversed so that reversed index k holds bit k.
            String reverseZhan = StringUtils2.reverse(hexToBinary.substring(hexToBinary.length() - 16, hexToBinary.length()));

            mValueRanges = HexUtils.binaryToBooleans(reverseZhan);
            int from = Integer.parseInt(zan[0]);
            int to = Integer.parseInt(zan[1]);
            int length = to - from + 1;

            int farLen = mValueRanges.length;

            // Box i reads index farLen - length + i, so floors fill the end of the flag array:
            // with 16 flags and range 3-10, F3 reads index 8 and F10 reads index 15. The range
            // must not be longer than the flag array.
            for (int i = 0; i < length; i++) {
                String showDec = "F" + String.valueOf(from + i);
                SetParamCheckBean bean = new SetParamCheckBean(showDec, mValueRanges[farLen - length + i]);
                checkList.add(bean);
            }
        } else {
            // 优先停靠
            rvSetParamFloor.setLayoutManager(new GridLayoutManager(mActivity, 1));
            int count = parameterBean.getValueRange().size();
            String realData = parameterBean.getRealData().substring(4);
            String hexToBinary = HexUtils.hexToBinary(realData);
            if (hexToBinary == null) {
                return;
            }
            String reverseZhan = StringUtils2.reverse(hexToBinary.substring(hexToBinary.length() - 8, hexToBinary.length()));
            mValueRanges = HexUtils.binaryToBooleans(reverseZhan);
            for (int i = 0; i < count; i++) {
                String showDec = parameterBean.getValueRange().get(i).getDesc();
                SetParamCheckBean bean = new SetParamCheckBean(showDec, mValueRanges[i]);
                checkList.add(bean);
            }
        }
        cbAdapter = new SetParamCheckBoxesAdapter(checkList);
        rvSetParamFloor.setAdapter(cbAdapter);

        // A box change with allCheck true converts the adapter's flags to hex and ticks select-all
        // only on all ones: FF when defaultdata has 4 chars, else FFFF. Otherwise checkallfalse is
        // cleared before unticking, so the select-all listener does not clear the other boxes;
        // that listener then sets it back to true.
        cbAdapter.setOnCheckListener((Object object, boolean allCheck) -> {
            if (allCheck) {
                if (parameterBean.getDefaultdata().length() == 4) {
                    String str = HexUtils.binaryToHex(HexUtils.booleansToBinary((boolean[]) object));
                    if (str.equalsIgnoreCase("FF")) {
                        cbAll.setChecked(true);
                    }
                } else {
                    String str = HexUtils.binaryToHex(HexUtils.booleansToBinary((boolean[]) object));
                    if (str.equalsIgnoreCase("FFFF")) {
                        cbAll.setChecked(true);
                    }
                }
                checkallfalse = true;
            } else {
                checkallfalse = false;
                cbAll.setChecked(false);
            }
        });
        // The initial select-all state compares hex chars 4–7 (6–7 for the 8-bit grid) of
        // realData with the all-ones value for the width.
        if (parameterBean.getDefaultdata().length() == 4) {
            if (parameterBean == null || StringUtils2.isEmpty(parameterBean.getRealData())) {
                cbAll.setChecked(false);
            } else {
                String all = parameterBean.getRealData().substring(6, 8);
                if (!all.equalsIgnoreCase("FF")) {
                    cbAll.setChecked(false);
                } else {
                    cbAll.setChecked(true);
                }
            }
        } else {
            if (parameterBean == null || StringUtils2.isEmpty(parameterBean.getRealData())) {
                cbAll.setChecked(false);
            } else {
                String alls = parameterBean.getRealData().substring(4, 8);
                if (!alls.equalsIgnoreCase("FFFF")) {
                    cbAll.setChecked(false);
                }else {
                    cbAll.setChecked(true);
                }
            }
        }

        // Checking sets every box from FF or FFFF. Unchecking clears them only when checkallfalse
        // is true, meaning the user tapped select-all itself. The flag is reset to true after each
        // event.
        cbAll.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (parameterBean.getDefaultdata().length() == 4) {
                if (isChecked) {
                    cbAdapter.checkAll(HexUtils.binaryToBooleans(HexUtils.hexToBinary("FF")));
                    cbAdapter.notifyDataSetChanged();
                } else {
                    if (checkallfalse) {
                        cbAdapter.checkAll(HexUtils.binaryToBooleans(HexUtils.hexToBinary("00")));
                        cbAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (isChecked) {
                    cbAdapter.checkAll(HexUtils.binaryToBooleans(HexUtils.hexToBinary("FFFF")));
                    cbAdapter.notifyDataSetChanged();
                } else {
                    if (checkallfalse) {
                        cbAdapter.checkAll(HexUtils.binaryToBooleans(HexUtils.hexToBinary("0000")));
                        cbAdapter.notifyDataSetChanged();
                    }
                }
            }
            checkallfalse = true;
        });


        // Cancel puts back the flags read at init and recomputes select-all by reading them as a
        // base-2 number. For example, eight true flags give "11111111", which is 255 and equals
        // FF, so the box is ticked.
        btnCancle.setOnClickListener((View v) -> {
            cbAdapter.checkAll(mValueRanges);//无变化
            cbAdapter.notifyDataSetChanged();
            if (parameterBean.getDefaultdata().length() == 4) {
                int value = Integer.parseInt(HexUtils.booleansToBinary(mValueRanges), 2);
                int paramcompare = Integer.parseInt("FF", 16);
                if (value == paramcompare) {
                    cbAll.setChecked(true);
                } else {
                    cbAll.setChecked(false);
                }
            } else {
                int value = Integer.parseInt(HexUtils.booleansToBinary(mValueRanges), 2);
                int paramcompare = Integer.parseInt("FFFF", 16);
                if (value == paramcompare) {
                    cbAll.setChecked(true);
                } else {
                    cbAll.setChecked(false);
                }
            }
        });
    }

    /**
     * Without a value range the list stays hidden and checkValue keeps its earlier value.
     */
    private void initSetParamSpinnerRV() {
        if (parameterBean == null || parameterBean.getValueRange() == null) {
            return;
        }
        rvSetParamSpinner.setVisibility(View.VISIBLE);
        // 设置 recyclerview 性能
        rvSetParamSpinner.setHasFixedSize(true);
        rvSetParamSpinner.addItemDecoration(new ListDividerDecoration(mActivity, 0));
        rvSetParamSpinner.setLayoutManager(new LinearLayoutManager(mActivity));
        setParamPopAdapter = new SetParamPopAdapter();
        setParamPopAdapter.setParameterData(parameterBean.getValueRange());
        rvSetParamSpinner.setAdapter(setParamPopAdapter);
        // A tap stores the entry's code as lower-case hex, for example code 10 gives "a"; padding
        // happens in setParam.
        setParamPopAdapter.setOnItemClickListner((position) -> {
            checkValue = Integer.toHexString(parameterBean.getValueRange().get(position).getCode());
            Log.e(TAG, "onItemListener: " + checkValue);
        });
        // Preselects the entry whose description matches the shown current value, ignoring case;
        // if several match, the last one wins.
        String desc = ParamUtil.getShowUITextFromRealData(this, parameterBean, false);
        for (int i = 0; i < parameterBean.getValueRange().size(); i++) {
            String desc1 = parameterBean.getValueRange().get(i).getDesc();
            if (desc.equalsIgnoreCase(desc1)) {
                setParamPopAdapter.setSelectedIndex(i);
            }
        }
        // Seeded from the selected index so that saving without a tap writes the current
        // selection.
        checkValue = Integer.toHexString(parameterBean.getValueRange().get(setParamPopAdapter.getSelectedIndex()).getCode());

    }

    /**
     * Only btn_save is bound here; it runs the same save path as the title bar button.
     */
    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * Returns an unpadded hex string, or null to reject. Branches are tried in order: scaled
     * decimal, time, a stray '.' or ':', hex spans, decimal range check, then plain integer. A
     * parse failure shows a range toast and returns null.
     */
    private String parseInput(String editText) {
        String newStr = null;
        try {
            if (StringUtils2.isEmpty(editText)) {
                return null;
            }
            // The scale is 1/minscales rounded to an integer. For example, "0.1" gives 10, so
            // input 12.5 becomes 125, then "7d". The range is checked only against spans that
            // contain '.', and the product is rounded to the nearest integer.
            if (!StringUtils2.isEmpty(parameterBean.getMinscales()) && parameterBean.getMinscales().contains(".")) {
                Double division = Double.parseDouble(parameterBean.getMinscales());
                double divide = NumberUtils.divide(1, division, 0);
                double realValue = Double.parseDouble(editText);
                if (!StringUtils2.isEmpty(parameterBean.getSpansLow()) && parameterBean.getSpansLow().contains(".") && realValue < Double.valueOf(Double.parseDouble(parameterBean.getSpansLow()))) {
                    return null;
                }
                if (!StringUtils2.isEmpty(parameterBean.getSpansHigh()) && parameterBean.getSpansHigh().contains(".") && realValue > Double.valueOf(Double.parseDouble(parameterBean.getSpansHigh()))) {
                    return null;
                }
                realValue = realValue * divide;
                int paramcompare = (int) Math.round(realValue);
                newStr = Integer.toHexString(paramcompare);
            } else if (!StringUtils2.isEmpty(parameterBean.getSpansLow()) && parameterBean.getSpansLow().contains(":") && editText.contains(":")) {
                String[] split = editText.split(":");
                newStr = HexUtils.padLeft(4, Integer.toHexString(Integer.parseInt(split[0]) * 100 + Integer.parseInt(split[1])));
            } else if (editText.contains(".") || editText.contains(":")) {
                return null;
            } else if (parameterBean.getSpansLow().contains("0x") || parameterBean.getSpansHigh().contains("0x")) {
                if (RegexUtils.matchesRegex("^[0-9a-fA-F]+$", editText)) {
                    int hexDecimal = Integer.parseInt(editText, 16);
                    int Low = Integer.parseInt(parameterBean.getSpansLow().substring(2), 16);
                    int High = Integer.parseInt(parameterBean.getSpansHigh().substring(2), 16);
                    if (hexDecimal < Low || hexDecimal > High) {
                        return null;
                    }
                    newStr = editText;
                }
            } else if ((RegexUtils.matchesRegex("^[0-9]+(.[0-9]+)?$", parameterBean.getSpansLow()) && Integer.parseInt(editText) < Integer.parseInt(parameterBean.getSpansLow())) || (RegexUtils.matchesRegex("^[0-9]+(.[0-9]+)?$", parameterBean.getSpansHigh()) && Integer.parseInt(editText) > Integer.parseInt(parameterBean.getSpansHigh()))) {
                return null;
            } else {
                // For example "300" gives "12c".
                int editTextNumber = Integer.parseInt(editText);
                newStr = Integer.toHexString(editTextNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showToastText("请输入范围内的数值");
            return null;
        }
        return newStr;
    }

    /**
     * Reads hex chars 18-19 of the reply, converts them to binary and returns true when the char
     * at index 7 is not '\0'; the 4003 reply handler treats true as the lift not stopped.
     */
    private boolean parserLiftStatus(String value) {
        String code = value.substring(18, 20);
        String codeBinary = HexUtils.hexToBinary(code);
        Log.d(TAG, "parser Lift status:" + code + " " + codeBinary);

        // 运行模式 bit7-0
        if (codeBinary.charAt(7) != '\0') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires a live connection. A write happens only when the change field is one of the two
     * allowed values; any other value does nothing.
     */
    private void save() {
        if (!BaseApplication.getInstance().isConnected()) {
            ToastUtils2.showToastText("蓝牙未连接，请先连接蓝牙");
            return;
        }
        String change = parameterBean.getChange();
        if (change.equals("仅停梯") || change.equals("随时")) {
            setParam();
        }
    }

    /**
     * Fills checkValue for the text or checkbox editor, or keeps the list selection, and sends it.
     * An empty value at any point stops before a frame is queued.
     */
    private void setParam() {
        if (!isValueRange) {
            if (editText.getVisibility() == View.VISIBLE) {
                if (StringUtils2.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils2.showToastText("请输入数据");
                    return;
                }
                checkValue = parseInput(editText.getText().toString().trim());

                if (StringUtils2.isEmpty(checkValue)) {
                    ToastUtils2.showToastText("请检查输入的数值格式是否相符，取值范围是否正确");
                    return;
                }
                LogUtils2.log(TAG, "checkValue:" + checkValue);
            } else {
                // With no checkbox adapter, checkValue keeps its earlier value, which stays null
                // until the list sets it, so the check below returns.
                if (cbAdapter != null && cbAdapter.getChecks() != null) {
                    Log.e(TAG, "setParam: " + HexUtils.booleansToBinary(cbAdapter.getChecks()) + "\r\n"
                            + StringUtils2.reverse(HexUtils.booleansToBinary(cbAdapter.getChecks())) + "\r\n"
                            + HexUtils.binaryToHex(StringUtils2.reverse(HexUtils.booleansToBinary(cbAdapter.getChecks())))
                    );
                    // Flags are reversed before hex conversion so flag 0 becomes the lowest bit,
                    // for example flags true then seven false give "00000001" before hex.
                    checkValue = HexUtils.binaryToHex(StringUtils2.reverse(HexUtils.booleansToBinary(cbAdapter.getChecks())));
                }
            }
        }
        if (StringUtils2.isEmpty(checkValue)) {
            return;
        }
        // The value is padded to 4 hex digits for group 0 and to 8 for other groups.
        if (isLogic == 0) {
            setParamCmd(parameterBean.getAdds(), HexUtils.padLeft(4, checkValue));
        } else {
            setParamCmd(parameterBean.getAdds(), HexUtils.padLeft(8, checkValue));
        }
        // The label stays on "writing" until success finishes the screen or a second failure
        // resets it.
        btnSave.setText("正在写入");
        Log.d(TAG, "new_value：" + checkValue + " " + HexUtils.hexToInt(checkValue) + " " + parameterBean.getAdds());

    }

    /**
     * Clears the queue and queues one record frame for address 2000BF0A under action 4003. Its
     * reply goes to onSuccess, which writes only when parserLiftStatus returns false.
     */
    private void getSystemStatus() {
        queue = CommandQueue.getInstance();
        queue.clear();
        BleRequest request = new BleRequest();
        request.setAction(4003);
        BleCallBack callBack = new WriteBleCallBack();
        callBack.setAction(4003);
        request.setCallBack(callBack);
        String cmd = CommandBuilder.buildRecordFrame("2000BF0A", 1);
        request.setCommand(cmd);
        queue.add("2000BF0A", request);
        queue.start();
    }

    /**
     * Clearing the shared queue first leaves this write as the only pending request. Group 0
     * builds a config frame and group 1 a setting frame. Any other group leaves the request
     * without a command and logs an empty frame.
     */
    private void setParamCmd(String addr, String value) {
        queue = CommandQueue.getInstance();
        queue.clear();
        BleRequest request = new BleRequest();
        request.setAction(1001);
        BleCallBack callBack = new WriteBleCallBack();
        callBack.setAction(1001);
        request.setCallBack(callBack);
        String cmd = "";
        if (parameterBean.getGroupId() == 0) {
            // 功能码区
            cmd = CommandBuilder.buildConfigFrame(addr, value);
            request.setCommand(cmd);
        } else if (parameterBean.getGroupId() == 1) {
            // 控制码区
            cmd = CommandBuilder.buildSettingFrame(addr, value);
            request.setCommand(cmd);
        }
        Log.e(TAG, "setParamCmd: " + cmd);
        // The frame string itself is the queue key.
        queue.add(cmd, request);
        queue.start();
    }

    /**
     * Serves both actions; it holds no state of its own and reads the activity's queue, handler
     * and counters.
     */
    class WriteBleCallBack extends BleCallBack {

        @Override
        public void onBackground(BleRequest request) {
            // Requests other than the write carry their command as the callback's address before
            // sending.
            if (request.getAction() != 1001) {
                request.getCallBack().setAdds(request.getCommand());
            }
            BaseApplication.getInstance().getBleService().sendRequest(request.getCommand(), request.getCallBack());
        }

        /**
         * The first failure posts message 1 to re-run setParam after 2 seconds. The second shows a
         * failure toast and restores the button label.
         */
        @Override
        public void onFailure(BleError error) {
            Log.e(TAG, "onFailure：" + error.getCode() + " " + error.getMessage());
            writeFailedCount++;
            if (writeFailedCount >= 2) {
                writeFailedCount = 0;
                ToastUtils2.showToastText("修改失败");
                btnSave.setText("保存");
            } else {
                mHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }

        @Override
        public void onSuccess(BleResult result) {
            // Assumes queue was set by getSystemStatus or setParamCmd before any reply arrives.
            Log.e(TAG, "onSuccess：" + result.toString() + " " + queue.size());
            switch (result.getAction()) {
                case 1001:
                    String value = result.getResult();
                    String adds;
                    // The reply's address sits at chars 12-15 for logic 0 and at chars 4-11
                    // otherwise.
                    int logic = ParamUtil.isLogicCodeFromAdds(value);
                    if (logic == 0) {
                        adds = value.substring(12, 16);
                    } else {
                        adds = value.substring(4, 12);
                    }
                    if (!StringUtils2.isEmpty(parameterBean.getAdds())) {
                        // 写入
                        if (parameterBean.getAdds().length() == 4 && adds.length() == 8) {
                            String logoAdds = adds.substring(4, 8);
                            if (parameterBean.getAdds().equalsIgnoreCase(logoAdds)) {
                                ToastUtils2.showToastText("修改成功");
                                // Result 1001 tells the caller that the parameter changed.
                                SetParamActivity.this.setResult(1001);
                                finish();
                            }
                        } else {
                            if (parameterBean.getAdds().equalsIgnoreCase(adds)) {
                                ToastUtils2.showToastText("修改成功");
                                SetParamActivity.this.setResult(1001);
                                finish();
                            }
                        }
                    }

                    break;
                case 4003:
                    // Writes only when the status byte shows the lift stopped; otherwise it shows
                    // a toast saying real-time data can be changed only when the lift is stopped.
                    boolean isLift1 = parserLiftStatus(result.getResult());
                    if (isLift1) {
                        ToastUtils2.showToastText("实时数据仅停梯的时候才能修改");
                    } else {
                        setParam();
                    }
                    break;
            }
        }
    }
}
