/*
 * Shows one elevator record for editing and sends the changes to the server. The record and a list
 * of houses arrive in the launching intent; init copies the record into an EditElevatorReq, fills
 * the views, and loads elevator types and devices in the background. One popup list serves the
 * type, address and phone fields: onClick loads the matching list into the shared adapter, and the
 * adapter's item callback tells the choice apart by its class and writes it into the request.
 * Confirm copies the typed fields and toggles into the request and submits it, cancel rebuilds
 * request and views from the record, and back reports result 2 when edits exist.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.http.ErrorResponse;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorTypeBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter.RemoteSpinnerAdapter;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.request.EditElevatorReq;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.request.GetDeviceListReq;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.DeviceBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.ElevatorBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.GetDeviceListRes;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.HouseBean;
import com.zenvilin.uppercomputer.modle.more.request.GetElevatorTypeListReq;
import com.zenvilin.uppercomputer.modle.more.response.ElevatorTypeRes;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.http.callback.ResponseCallback;
import com.zenvilin.uppercomputer.views.ListDividerDecoration;
import remote.api.WbApi;
import remote.api.WebApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActRemoteDetailsActivity  extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    @BindView(R.id.ed_ele_id)
    EditText edEleId;

    @BindView(R.id.ed_ele_type)
    TextView edEleType;

    @BindView(R.id.ed_ele_adds)
    TextView edEleAdds;

    @BindView(R.id.ed_ele_phone)
    TextView edElePhone;

    @BindView(R.id.ed_ele_port)
    EditText edElePort;

    @BindView(R.id.btn_dialog_cancel)
    Button btnDialogCancel;

    @BindView(R.id.btn_dialog_comfire)
    Button btnDialogComfire;

    @BindView(R.id.iv_datepicker)
    ImageView ivDatepicker;

    @BindView(R.id.tv_ele_debug_time)
    TextView tvEleDebugTime;

    @BindView(R.id.tb_active)
    ToggleButton tbActive;

    @BindView(R.id.tb_debug)
    ToggleButton tbDebug;

    @BindView(R.id.btn_ele_id_del)
    ImageView del_ele_id;

    @BindView(R.id.btn_ele_port_del)
    ImageView del_ele_port;
    /**
     * The record as received, assigned only in handleIntent; it is the baseline for cancel and for
     * the change check on back.
     */
    private ElevatorBean elevator;
    /**
     * One adapter reused for all three pick lists; onClick swaps its contents before each showing.
     */
    private RemoteSpinnerAdapter popAdapter;
    private PopupWindow mPopWindow;

    /**
     * Devices for the record's brand; null until getDeviceList succeeds, and it stays null if that
     * request fails.
     */
    private List<DeviceBean>devices;

    /**
     * Houses come only from the launching intent, not from a server call.
     */
    private List<HouseBean>houses;

    /**
     * Collects the edits made on this screen; cancel replaces it with a fresh copy of the record,
     * and confirm sends it whole.
     */
    private EditElevatorReq  editElevator;

    /**
     * Null until the type list request succeeds.
     */
    private List<ElevatorTypeBean>elevatorTypes;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_remote_detial;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Both extras are read by key, and an absent key gives null.
        elevator= ((ElevatorBean) intent.getSerializableExtra("data"));

        houses= ((List<HouseBean>) intent.getSerializableExtra("houses"));

    }

    @Override
    protected void init() {
       // Built from the record before anything else, so every later listener writes into a copy
       // that starts with the original values.
       editElevator =new EditElevatorReq(elevator);
        initTitle();
        initView();
        setOnclick();
        // Both loads run in the background; until they succeed, the type and phone pick lists are
        // handed a null list.
        getElevatorTypeList();
        getDeviceList();
        showSpinner();
    }


    private void getElevatorTypeList() {
        WbApi.getElevatorTypeList(new GetElevatorTypeListReq(), new ResponseCallback() {
            @Override
            public void onFailed(ErrorResponse errorResponse) {

            }

            @Override
            public void onSuccessed(ErrorResponse eer) {
                // A response arriving while the screen is closing is dropped.
                if (isFinishing()) {
                    return;
                }
                // The result JSON is parsed into ElevatorTypeRes, and its data list is kept for
                // the type picker.
                ElevatorTypeRes res =JsonUtils.fromJson(eer.getResult(),ElevatorTypeRes.class);
                elevatorTypes=res.getData();
            }
        });
    }



    private void getDeviceList() {
        // Devices are requested for the record's brand name.
        WebApi.getDeviceList(new GetDeviceListReq(elevator.getBrandName()), new ResponseCallback() {
            @Override
            public void onFailed(ErrorResponse errorResponse) {

            }

            @Override
            public void onSuccessed(ErrorResponse eer) {
                if (isFinishing()) {
                    return;
                }
               GetDeviceListRes res = JsonUtils.fromJson(eer.getResult(),GetDeviceListRes.class);
                devices=res.getData();
            }
        });
    }

    /**
     * Sends the whole accumulated request. The outcome is toasted and the screen stays open; a
     * success sets result 2, so the list reloads even if cancel later resets the request.
     */
    private void editElevator() {
        WebApi.editElevator(editElevator,new ResponseCallback() {
            @Override
            public void onFailed(ErrorResponse errorResponse) {
                // Both callbacks skip the toast and the result once the screen is finishing.
                if (isFinishing()) {
                    return;
                }
                ToastUtils2.showToastText("修改失败");
            }

            @Override
            public void onSuccessed(ErrorResponse errorResponse) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils2.showToastText("修改成功");
                setResult(2,new Intent());
            }
        });
    }

    private void showSpinner(){
        View popwindowView = LayoutInflater.from(this)
                .inflate(R.layout.spinner_remote, null);
        // The final true makes the popup focusable, so it takes input focus while shown.
        mPopWindow = new PopupWindow(popwindowView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView popRV = popwindowView.findViewById(R.id.rv_pop_error_analysis);
        initPoPRecycleView(popRV);
    }

    /**
     * 初始化弹出选择列表
     */
    private void initPoPRecycleView(RecyclerView recyclerView){
        recyclerView.addItemDecoration(new ListDividerDecoration(ActRemoteDetailsActivity.this,0));//分割线
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ActRemoteDetailsActivity.this));
        popAdapter=new RemoteSpinnerAdapter(ActRemoteDetailsActivity.this);
        //选中条目的回调
        popAdapter.setOnItemClickListner(item -> {
            if(item instanceof DeviceBean){
                // The phone label shows the device's mobile number, while the request stores the
                // device id.
                edElePhone.setText(((DeviceBean)item).getMobile());
                editElevator.setDeviceNumber(((DeviceBean)item).getDeviceId());
            } else if(item instanceof ElevatorTypeBean){
                edEleType.setText(((ElevatorTypeBean) item).getElevatorTypeName());
                editElevator.setelevatorTypeId(((ElevatorTypeBean) item).getElevatorTypeId());
                editElevator.setelevatorTypeName(((ElevatorTypeBean) item).getElevatorTypeName());
            }else if(item instanceof HouseBean){
                edEleAdds.setText(((HouseBean) item).getName());
                editElevator.setHousesId(((HouseBean) item).getHousesId());
                editElevator.setHousesName(((HouseBean) item).getName());
            }

            // Any chosen item closes the popup.
            mPopWindow.dismiss();
        });
        recyclerView.setAdapter(popAdapter);
    }
    private void initTitle() {
        titleBarView.setTvTitleText("电梯数据调控");
        titleBarView.setLeftOnClickListener(view -> {
            // Result 2 is set here only when hasEdited reports a difference from the received
            // record; otherwise the caller gets any result set earlier, such as 2 after a
            // successful save.
            if (editElevator != null) {
                if (editElevator.hasEdited(elevator)) {
                    setResult(2,new Intent());
                }
            }
            finish();
        });
    }

    private void initView() {
        // Without a record the views stay as inflated, and the date icon gets no listener.
        if (elevator == null) {
            return;
        }
        ivDatepicker.setOnClickListener(this);
        edEleId.setText(elevator.getElevatorNumber());
        // Places the cursor after the existing number.
        edEleId.setSelection(elevator.getElevatorNumber().length());
        edEleType.setText(elevator.getElevatorTypeName());
        edEleAdds.setText(elevator.getHousesName());
        edElePhone.setText(elevator.getTelPhone());
        edElePort.setText(elevator.getDevicePort());
        // A status of "1", in any letter case, checks the toggle; any other value leaves it off.
        tbActive.setChecked(elevator.getActivateStatus().equalsIgnoreCase("1")?true:false);
        tbDebug.setChecked(elevator.getDebugStatus().equalsIgnoreCase("1")?true:false);
        // The debug date is held as epoch milliseconds in a string and shown only when present;
        // otherwise the label keeps its current text, which matters when cancel calls this method
        // again.
        if(!StringUtils2.isEmpty(elevator.getDebugDate())){
            tvEleDebugTime.setText(DateFormat.format("yyy-MM-dd",Long.parseLong(elevator.getDebugDate())));
        }

    }
    private void setOnclick() {
        edEleType.setOnClickListener(this);
        edEleAdds.setOnClickListener(this);
        edElePhone.setOnClickListener(this);
        btnDialogCancel.setOnClickListener(this);
        btnDialogComfire.setOnClickListener(this);
        del_ele_id.setOnClickListener(this);
        del_ele_port.setOnClickListener(this);
    }


    private void showDatePicker() {
        // The picker opens on today's date.
        Calendar calendarDate = Calendar.getInstance();
        DatePickerDialog time = new DatePickerDialog(this, (view1, year, monthOfYear, dayOfMonth) -> {
            calendarDate.set(year, monthOfYear, dayOfMonth);
            tvEleDebugTime.setText(DateFormat.format("yyyy-MM-dd", calendarDate));

            // The label text is parsed back, so the stored value is the millisecond time of
            // midnight on the chosen day in the default time zone, not the current time of day
            // that calendarDate still carries.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd",Locale.CHINA);
            Date date = null;
            try {
                date = simpleDateFormat.parse(tvEleDebugTime.getText().toString());
                editElevator.setDebugDate(String.valueOf(date.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }, calendarDate.get(Calendar.YEAR), calendarDate.get(Calendar.MONTH), calendarDate.get(Calendar.DAY_OF_MONTH));
        time.show();
    }





    @Override
    public void onClick(View v) {
        // Field taps open the shared popup under the tapped view, then fill the adapter with that
        // field's list.
        switch (v.getId()) {
            case R.id.ed_ele_type:
                mPopWindow.showAsDropDown(findViewById(R.id.ed_ele_type));
                popAdapter.setData(elevatorTypes);
                popAdapter.notifyDataSetChanged();
                break;
            case R.id.ed_ele_adds:
                mPopWindow.showAsDropDown(findViewById(R.id.ed_ele_adds));
                popAdapter.setData(houses);
                popAdapter.notifyDataSetChanged();
                break;
            case R.id.ed_ele_phone:
                mPopWindow.showAsDropDown(findViewById(R.id.ed_ele_phone));
                popAdapter.setData(devices);
                popAdapter.notifyDataSetChanged();
                break;
            // The clear icons empty only the view; the request takes these fields from the text on
            // confirm.
            case R.id.btn_ele_id_del  :
                edEleId.setText("");
                break;
            case R.id.btn_ele_port_del  :
                edElePort.setText("");
                break;
            case R.id.iv_datepicker:
                showDatePicker();
                break;
            case R.id.btn_dialog_cancel:
                // The request and the views are both reset from the original record.
                editElevator = new EditElevatorReq(elevator);
                initView();
                break;
            case R.id.btn_dialog_comfire:
                // Number and port must be non-blank after trimming, but the untrimmed text is what
                // gets stored.
                if (TextUtils.isEmpty(edEleId.getText().toString().trim())) {
                    ToastUtils2.showToastText("电梯工号不能为空");
                    break;
                } else if (TextUtils.isEmpty(edElePort.getText().toString().trim())) {
                    ToastUtils2.showToastText("电梯端口不能为空");
                    break;
                } else {
                    // Only these four values are read from the views at submit time; type, house,
                    // device and debug date were written into the request when picked.
                    editElevator.setElevatorNumber(edEleId.getText().toString());
                    editElevator.setDevicePort(edElePort.getText().toString());
                    // Toggles map to "1" and "0", the same codes initView reads.
                    editElevator.setDebugStatus(tbDebug.isChecked()?"1":"0");
                    editElevator.setActivateStatus(tbActive.isChecked()?"1":"0");
                   editElevator();
                   return;
                }
            default:
                break;
        }
    }


}
