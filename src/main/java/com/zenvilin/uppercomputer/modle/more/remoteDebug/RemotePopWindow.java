/*
 * Shows a filter dialog for a remote-debug elevator list and turns its fields into a
 * GetEleListRequest that it hands to the search listener. showDialog shows the dialog first, which
 * runs onCreate to inflate the layout, bind the views and build three dropdown popups; only then
 * does it load the choice lists and copy an existing request into the fields. Clicks open a
 * dropdown, a paired date picker or the area picker. Search reads every field back into the same
 * request object, and cancel sends a new empty one. The request field is shared by the area
 * picker, the search and the setters, and is created when first needed if none was passed in.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConstants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter.RemoteSpinnerAdapter;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter.StringSpinnerAdapter;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.request.GetEleListRequest;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.CompanyBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.DeviceBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.HouseBean;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.zenvilin.uppercomputer.listener.SelectListener;
import com.zenvilin.uppercomputer.listener.ElevatorTypeSelectListener;

import com.zenvilin.uppercomputer.views.ListDividerDecoration;

public class RemotePopWindow extends Dialog implements View.OnClickListener {
    /**
     * Backs the single dropdown that serves the phone, company and address rows; onClick swaps its
     * data to devices, companies or houses before each show.
     */
    private RemoteSpinnerAdapter spAdapter;
    private StringSpinnerAdapter spActiveAdapter;
    private StringSpinnerAdapter spDebugAdapter;
    /**
     * Popup for that shared list, built in showSpinner; activeSpinner and debugSpinner each own a
     * separate list of fixed labels.
     */
    private PopupWindow spinner;
    private PopupWindow activeSpinner;
    private PopupWindow debugSpinner;
    private TextView tvProvice;
    private ElevatorTypeSelectListener listener;

    private RelativeLayout rlProvice;
    /**
     * Stays null until setRequest gets a non-null request, the area picker returns or a search
     * runs; when the caller passes one in, searches fill in and send back that same object.
     */
    private GetEleListRequest request;

    @BindView(R.id.tv_adds)
    TextView tvAdds;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.et_eleid)
    EditText etEleid;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.tv_debug)
    TextView tvDebug;
    @BindView(R.id.tv_calender1)
    TextView tvCalender1;
    @BindView(R.id.tv_calender2)
    TextView tvCalender2;
    @BindView(R.id.tv_calender3)
    TextView tvCalender3;
    @BindView(R.id.tv_calender4)
    TextView tvCalender4;
    @BindView(R.id.tv_calender5)
    TextView tvCalender5;
    @BindView(R.id.tv_calender6)
    TextView tvCalender6;

    /**
     * Choice lists for the shared dropdown, stored as passed by showDialog after the dialog is
     * shown.
     */
    private List<HouseBean> houses;
    private List<CompanyBean> companies;
    private List<DeviceBean> devices;

    public RemotePopWindow(Context context) {
        super(context, R.style.customDialog_tran);
    }

    /**
     * Because one adapter serves three lists, the click callback routes by item class: a
     * DeviceBean fills the phone text, a CompanyBean fills the company text with its company id,
     * and a HouseBean fills the address text; any other item is ignored.
     */
    private void initPoPRecycleView(RecyclerView rv) {
        rv.addItemDecoration(new ListDividerDecoration(getContext(), 0));//添加Item之间的分隔线
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        spAdapter = new RemoteSpinnerAdapter(getContext());
        spAdapter.setOnItemClickListner(new ElevatorTypeSelectListener() {
            @Override
            public void OnCallBack(Object o) {
                if(o instanceof DeviceBean){
                    tvPhone.setText(((DeviceBean) o).getMobile());;
                }else if(o instanceof CompanyBean){
                    tvCompany.setText(((CompanyBean) o).getCompanyId());
                }else if (o instanceof HouseBean){
                    tvAdds.setText(((HouseBean) o).getName());

                }
            }
        });
        rv.setAdapter(spAdapter);
    }

    /**
     * The chosen activation label is shown as is. setRequest() later maps it to a code, and any
     * label other than the two it compares gives an empty code.
     */
    private void initPoPRecycleView2(RecyclerView rv) {
        rv.addItemDecoration(new ListDividerDecoration(getContext(), 0));//添加Item之间的分隔线
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        spActiveAdapter = new StringSpinnerAdapter(getContext());
        spActiveAdapter.setOnItemClickListner(new ElevatorTypeSelectListener() {
            @Override
            public void OnCallBack(Object o) {
                tvActive.setText(o.toString());
            }
        });
        rv.setAdapter(spActiveAdapter);
    }
    /**
     * Same setup for the debug-status list; the label is mapped to a code only when the search
     * runs.
     */
    private void initPoPRecycleView3(RecyclerView rv) {
        rv.addItemDecoration(new ListDividerDecoration(getContext(), 0));//添加Item之间的分隔线
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        spDebugAdapter = new StringSpinnerAdapter(getContext());
        spDebugAdapter.setOnItemClickListner(new ElevatorTypeSelectListener() {
            @Override
            public void OnCallBack(Object o) {

                tvDebug.setText(o.toString());
            }
        });
        rv.setAdapter(spDebugAdapter);
    }

    /**
     * Routes every clickable row and both buttons to onClick; the content view must already be
     * set, since each lookup searches it.
     */
    private void initView() {
        tvProvice=findViewById(R.id.tv_provice);
        findViewById(R.id.btn_seach).setOnClickListener(this);
        findViewById(R.id.btn_cancle).setOnClickListener(this);
        findViewById(R.id.rl_calender1).setOnClickListener(this);
        findViewById(R.id.rl_calender2).setOnClickListener(this);
        findViewById(R.id.rl_calender3).setOnClickListener(this);
        findViewById(R.id.rl_calender4).setOnClickListener(this);
        findViewById(R.id.rl_calender5).setOnClickListener(this);
        findViewById(R.id.rl_calender6).setOnClickListener(this);
        findViewById(R.id.rl_adds).setOnClickListener(this);
        findViewById(R.id.rl_company).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_active).setOnClickListener(this);
        findViewById(R.id.rl_debug).setOnClickListener(this);
        findViewById(R.id.rl_provice).setOnClickListener(this);
    }

    /**
     * 设置查询参数
     */
    private void setRequest() {
        // Starts a new request if none was given, so a search without an earlier request still has
        // an object to fill.
        if(request==null){
            request=new GetEleListRequest();
        }
        // Dates are parsed in the default time zone, so each bound becomes the epoch millis of
        // local midnight on that day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if(TextUtils.isEmpty(request.getCity())){
            request.setCity(tvProvice.getText().toString());
        }
        // Text fields are copied on every search, so clearing one sends an empty string instead of
        // keeping the older value.
        request.setHousesName(tvAdds.getText().toString());
        request.setCompanyId(tvCompany.getText().toString());
        request.setElevatorNumber(etEleid.getText().toString());
        // The label that setRequest(GetEleListRequest) shows for "1" maps back to "1" and the one
        // for "0" maps back to "0"; anything else, such as the all-states label, gives an empty
        // code.
        if(tvDebug.getText().toString().equals("已调试")){
            request.setDebugStatus("1");
        }else if(tvDebug.getText().toString().equals("未调试")){
            request.setDebugStatus("0");
        }else {
            request.setDebugStatus("");
        }
        // Empty date fields are skipped and keep whatever bound the request already had. A
        // ParseException ends the block, so no date after the failing one is set. Only the first
        // four date fields feed the request.
        try {
            if(!StringUtils2.isEmpty(tvCalender2.getText().toString())) {
                Date datetmp = sdf.parse(tvCalender2.getText().toString());
                request.setDebugEnddate(datetmp.getTime());
            }
            if(!StringUtils2.isEmpty(tvCalender1.getText().toString())) {
                Date datetmp = sdf.parse(tvCalender1.getText().toString());
                request.setDebugStartdate(datetmp.getTime());
            }
            if(!StringUtils2.isEmpty(tvCalender3.getText().toString())) {
                Date datetmp = sdf.parse(tvCalender3.getText().toString());
                request.setActivateStartdate(datetmp.getTime());
            }
            if(!StringUtils2.isEmpty(tvCalender4.getText().toString())) {
                Date datetmp = sdf.parse(tvCalender4.getText().toString());
                request.setActivateEnddate(datetmp.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Same label-to-code mapping as the debug status, applied to the activation label.
        if(tvActive.getText().toString().equals("已激活")){
            request.setActivateStatus("1");
        }else if(tvActive.getText().toString().equals("未激活")){
            request.setActivateStatus("0");
        }else {
            request.setActivateStatus("");
        }
    }

    /**
     * Opens a picker that starts at today and writes the chosen day into tvDate1, checked against
     * its partner tvDate2. With beforeDate2 the day must fall before the partner; otherwise it
     * must fall after it. When the partner is empty, both fields get the chosen day, so a new
     * range starts as a single day.
     */
    private void showDatePicker(TextView tvDate1, TextView tvDate2, boolean beforeDate2) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Only the date is changed, so c keeps the current time of day while the
                        // partner parses to midnight. Picking the same day as the partner
                        // therefore fails as a start date but passes as an end date.
                        c.set(year, monthOfYear, dayOfMonth);
                        if (!TextUtils.isEmpty(tvDate2.getText().toString().trim())) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date date = sdf.parse(tvDate2.getText().toString());
                                Calendar calen = Calendar.getInstance();
                                calen.setTime(date);
                                //选择的时间小于tvDate2的时间，校验通过
                                if (beforeDate2) {
                                    if (c.before(calen)) {
                                        tvDate1.setText(DateFormat.format("yyy-MM-dd", c));
                                    } else {
                                        // A rejected day leaves tvDate1 unchanged.
                                        ToastUtils2.showToastText("选择时间范围错误");
                                    }
                                } else {
                                    if (c.after(calen)) {
                                        tvDate1.setText(DateFormat.format("yyy-MM-dd", c));
                                    } else {
                                        ToastUtils2.showToastText("选择时间范围错误");
                                    }
                                }

                            } catch (ParseException e) {
                                // A partner text that does not parse also leaves tvDate1
                                // unchanged.
                                e.printStackTrace();
                            }
                        } else {
                            tvDate1.setText(DateFormat.format("yyy-MM-dd", c));
                            tvDate2.setText(DateFormat.format("yyy-MM-dd", c));
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                .get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }

    /**
     * show() must come before the setters. It runs onCreate, which binds the views that
     * setRequest(GetEleListRequest) writes to; setting the request first would reach unbound
     * views.
     */
    public static RemotePopWindow showDialog(Context context,List<HouseBean> houses,List<DeviceBean> devices,List<CompanyBean> companies, GetEleListRequest request, ElevatorTypeSelectListener listener) {
        RemotePopWindow dialog = new RemotePopWindow(context);
        dialog.show();
        dialog.setCompanies(companies);
        dialog.setDevices(devices);
        dialog.setHouses(houses);
        dialog.setRequest(request);
        dialog.setSearchListener(listener);
        return dialog;
    }

    /**
     * Inflates three copies of one dropdown layout so each popup owns its own list and adapter.
     * The popups are focusable and sized to their content, and onClick expects all three to exist
     * before the first click.
     */
    private void showSpinner() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_remote, null);
        View contentView1 = LayoutInflater.from(getContext()).inflate(R.layout.spinner_remote, null);
        View contentView2 = LayoutInflater.from(getContext()).inflate(R.layout.spinner_remote, null);
        spinner = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activeSpinner = new PopupWindow(contentView1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        debugSpinner = new PopupWindow(contentView2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        final RecyclerView rvPop = contentView.findViewById(R.id.rv_pop_error_analysis);
        final RecyclerView rvPop1 = contentView1.findViewById(R.id.rv_pop_error_analysis);
        final RecyclerView rvPop2 = contentView2.findViewById(R.id.rv_pop_error_analysis);
        initPoPRecycleView(rvPop);
        initPoPRecycleView2(rvPop1);
        initPoPRecycleView3(rvPop2);
    }

    @Override
    public void onClick(View v) {
        // Each calendar row opens the picker for its own field and passes its partner: field 1
        // must fall before 2, 3 before 4, and 5 before 6, with the reverse check from the other
        // side.
        switch (v.getId()) {
            case R.id.rl_phone:
                // The shared adapter is refilled and redrawn before each show, so the list matches
                // the row that was tapped.
                spAdapter.setData(devices);
                spAdapter.notifyDataSetChanged();
                spinner.showAsDropDown(findViewById(R.id.rl_phone));
                break;
            case R.id.rl_company:
                spAdapter.setData(companies);
                spAdapter.notifyDataSetChanged();
                spinner.showAsDropDown(findViewById(R.id.rl_company));
                break;
            case R.id.rl_adds:
                spAdapter.setData(houses);
                spAdapter.notifyDataSetChanged();
                spinner.showAsDropDown(findViewById(R.id.rl_adds));
                break;
            case R.id.rl_calender1:
                showDatePicker((TextView) findViewById(R.id.tv_calender1), (TextView) findViewById(R.id.tv_calender2), true);
                break;
            case R.id.rl_calender2:
                showDatePicker((TextView) findViewById(R.id.tv_calender2), (TextView) findViewById(R.id.tv_calender1), false);
                break;
            case R.id.rl_calender3:
                showDatePicker((TextView) findViewById(R.id.tv_calender3), (TextView) findViewById(R.id.tv_calender4), true);
                break;
            case R.id.rl_calender4:
                showDatePicker((TextView) findViewById(R.id.tv_calender4), (TextView) findViewById(R.id.tv_calender3), false);
                break;
            case R.id.rl_calender5:
                showDatePicker((TextView) findViewById(R.id.tv_calender5), (TextView) findViewById(R.id.tv_calender6), true);
                break;
            case R.id.rl_calender6:
                showDatePicker((TextView) findViewById(R.id.tv_calender6), (TextView) findViewById(R.id.tv_calender5), false);
                break;
            case R.id.btn_seach:
                // Reads the fields into the request before calling the listener, so the listener
                // gets the current filter.
                setRequest();
                if (listener != null) {
                    listener.OnCallBack(request);

                }
                break;
            case R.id.btn_cancle:
                // Cancel sends a fresh request with default values; the fields on screen keep
                // their text.
                request=new GetEleListRequest();
                if (listener != null) {
                    listener.OnCallBack(request);

                }
                break;
            case R.id.rl_active:
                spActiveAdapter.setData(AppConstants.activationStatusLabels);
                spActiveAdapter.notifyDataSetChanged();
                activeSpinner.showAsDropDown(findViewById(R.id.rl_active));
                break;
            case R.id.rl_debug:
                spDebugAdapter.setData(AppConstants.debugStatusLabels);
                spDebugAdapter.notifyDataSetChanged();
                debugSpinner.showAsDropDown(findViewById(R.id.rl_debug));
                break;
            case R.id.rl_provice:
                // o1 is the province and o2 the city. The label shows both, and setRequest() copies
                // that label into the city only when no city is set yet.
                AreaPickerDialog.showDialog(getContext(), new SelectListener() {
                    @Override
                    public void OnCallBack(Object o1, Object o2) {
                        if(request==null){
                            request=new GetEleListRequest();
                        }
                        request.setProvince((String) o1);
                        request.setCity((String) o2);
                        tvProvice.setText((String)o1+" "+(String)o2);

                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before binding and lookups, and the popups
        // are built here so their adapters exist before any click reaches onClick.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_read_write_choose);
        ButterKnife.bind(this);
        initView();
        showSpinner();
    }

    public void setCompanies(List<CompanyBean> companies) {
        this.companies = companies;
    }

    public void setDevices(List<DeviceBean> devices) {
        this.devices = devices;
    }

    public void setHouses(List<HouseBean> houses) {
        this.houses = houses;
    }

    /**
     * This copies values into the views and keeps the request for later searches. A null request
     * leaves the fields as laid out.
     */
    public void setRequest(GetEleListRequest request) {
        if(request==null){
            return;
        }
        this.request = request;
        tvProvice.setText(request.getCity());
        tvAdds.setText(request.getHousesName());
        tvCompany.setText(request.getCompanyId());
        etEleid.setText(request.getElevatorNumber());
        // A bound of zero or less counts as unset and shows an empty field; elsewhere a bound is
        // only written when its field has text.
        tvCalender1.setText(request.getDebugStartdate() <= 0 ? "" : DateFormat.format("yyy-MM-dd", request.getDebugStartdate()));
        tvCalender2.setText(request.getDebugEnddate() <= 0 ? "" : DateFormat.format("yyy-MM-dd", request.getDebugEnddate()));
        tvCalender3.setText(request.getActivateStartdate() <= 0 ? "" : DateFormat.format("yyy-MM-dd", request.getActivateStartdate()));
        tvCalender4.setText(request.getActivateEnddate() <=0 ? "" : DateFormat.format("yyy-MM-dd", request.getActivateEnddate()));
        // The null checks let a request with no status show the all-states label instead of
        // failing.
        if(request.getActivateStatus()!=null&&request.getActivateStatus().equals("1")){
            tvActive.setText("已激活");
        }else if(request.getActivateStatus()!=null&&request.getActivateStatus().equals("0")){
            tvActive.setText("未激活");
        }else {
            tvActive.setText("全部状态");
        }
        if(request.getDebugStatus()!=null&&request.getDebugStatus().equals("1")){
            tvDebug.setText("已调试");
        }else if(request.getDebugStatus()!=null&&request.getDebugStatus().equals("0")){
            tvDebug.setText("未调试");
        }else {
            tvDebug.setText("全部状态");
        }

    }

    public void setSearchListener(ElevatorTypeSelectListener listener) {
        // Receives the request on search and on cancel; without a listener those buttons only
        // update the request.
        this.listener = listener;
    }
}
