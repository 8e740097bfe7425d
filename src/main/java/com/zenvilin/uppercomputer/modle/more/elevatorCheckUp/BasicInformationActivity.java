/*
 * Lets the user edit an elevator's basic inspection details (customer, project leader, phone,
 * template and type-specific figures) and post them to the server. handleIntent reads an elevator
 * id and an ElevatorInfoBean. init wires the title bar and calls setDataView, which fills the form
 * and reveals one of three info panels chosen by elevatorType. Tapping the template label fetches
 * the template list and opens a picker dialog that updates templateIdNew. Saving runs checkSubmit
 * and then updateBasicInformation. On success it either flags a template change or writes the
 * edited values back into the bean and the local cache, then posts a CacheUpdateEvent and
 * finishes.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.utils.EventBusHelper;

import com.bit.adapter.rvadapter.CommonAdapter;
import com.zenvilin.printtools.dialog.ImageAlertDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorCheckUpMouldListBean;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorInfoBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.SelectMouldAdapter;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.event.CacheUpdateEvent;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CheckUpCacheUtils;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.NumberUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.CursorEditText;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.List;

/**
 * 电梯检验 修改基本信息
 */
public class BasicInformationActivity extends BaseActivity {

    /**
     * Filled by the ButterKnife binding class from the ids in these annotations.
     */
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.et_name)
    CursorEditText etName;
    @BindView(R.id.et_person_in_charge)
    CursorEditText etPersonInCharge;
    @BindView(R.id.et_phone_num)
    CursorEditText etPhoneNum;
    @BindView(R.id.tv_select_mould_name)
    TextView tvSelectMouldName;

    /**
     * Non-escalator fields, read when elevatorType is 1 or any value other than 2 and 3.
     */
    @BindView(R.id.et_weight)
    CursorEditText etWeight;
    @BindView(R.id.et_speed)
    CursorEditText etSpeed;
    @BindView(R.id.et_layer)
    CursorEditText etLayer;
    @BindView(R.id.et_station)
    CursorEditText etStation;
    @BindView(R.id.et_door)
    CursorEditText etDoor;
    /**
     * setDataView gives all three type labels the same getElevator_Type text; the _str views are
     * bound but not written in this class.
     */
    @BindView(R.id.tv_elevator_type)
    TextView tvElevatorType;
    @BindView(R.id.tv_elevator_type_str)
    TextView tv_elevator_type_str;
    @BindView(R.id.tv_elevator_type1)
    TextView tvElevatorType1;
    @BindView(R.id.tv_elevator_type_str1)
    TextView tv_elevator_type_str1;
    @BindView(R.id.tv_elevator_type2)
    TextView tvElevatorType2;
    @BindView(R.id.tv_elevator_type_str2)
    TextView tv_elevator_type_str2;
    /**
     * Escalator fields, used only when elevatorType is 2.
     */
    @BindView(R.id.et_height)
    CursorEditText etHeight;
    @BindView(R.id.et_angle)
    CursorEditText etAngle;
    @BindView(R.id.et_width)
    CursorEditText etWidth;
    /**
     * Three panels; setDataView makes exactly one of them visible according to elevatorType.
     */
    @BindView(R.id.item_information_escalator)
    View itemInformationEscalator;
    @BindView(R.id.item_information_non_escalator)
    View itemInformationNonEscalator;
    @BindView(R.id.item_information_travelator)
    View itemInformationTravelator;


    /**
     * Latest template picker; showDialog replaces it on each call, and onDestroy dismisses it if
     * one was built.
     */
    private ImageAlertDialog mDialogCreate;
    // 模板id 编辑状态下作为判断，旧模板id
    private String templateId;
    // 模板id 旧 + 新
    private String templateIdNew;

    /**
     * Taken from the elevator_id extra; sent as elevatorId and used as the cache key in
     * saveInfomation.
     */
    private String elevatorId;
    //电梯类型--本地缓存信息
    private int elevatorType;

    /**
     * Taken from the elevator_info extra; when it is null the form stays empty and elevatorType
     * stays 0, which falls into the default branches.
     */
    private ElevatorInfoBean infoBean;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_basic_information;
    }

    /**
     * Either extra may be absent, which leaves the matching field null.
     */
    @Override
    protected void handleIntent(Intent intent) {
        elevatorId = intent.getStringExtra("elevator_id");
        infoBean = intent.getParcelableExtra("elevator_info");
    }

    /**
     * The left button closes without saving; the right button saves only when checkSubmit passes,
     * and it sends templateIdNew as the template.
     */
    @Override
    protected void init() {
        titleBarView.setTvTitleText("基本信息");
        titleBarView.setRightText("保存");
        titleBarView.setLeftOnClickListener(v -> finish());
        titleBarView.setRightOnClickListener(v -> {
            if (checkSubmit()) {
                updateBasicInformation(elevatorId,templateIdNew);
            }
        });
        setDataView(infoBean);
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one, toasting its message and
     * returning false. For example, with a template and an elevator id but an empty customer name,
     * the toast asks for the customer name and no later field is checked. Only emptiness is tested
     * here.
     */
    private boolean checkSubmit() {
        String m = null;
        boolean check = false;
        // templateIdNew holds the template the elevator had or the latest pick.
        if (TextUtils.isEmpty(templateIdNew)) {
            m = "请选择模板";
        } else if (TextUtils.isEmpty(elevatorId)) {
            m = "电梯ID不能为空";
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            m = "请输入客户名称";
        } else if (TextUtils.isEmpty(etPersonInCharge.getText().toString())) {
            m = "请输入项目负责人";
        } else if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
            m = "请输入联系电话";
        } else {
            // Type 2 requires the three escalator fields; type 1 and every other value except 3
            // require the five non-escalator fields.
            switch (elevatorType) {
                case 1:
                default:
                    if (TextUtils.isEmpty(etWeight.getText().toString())) {
                        m = "请输入电梯载重";
                    } else if (TextUtils.isEmpty(etSpeed.getText().toString())) {
                        m = "请输入电梯速度";
                    } else if (TextUtils.isEmpty(etLayer.getText().toString())) {
                        m = "请输入多少层";
                    } else if (TextUtils.isEmpty(etStation.getText().toString())) {
                        m = "请输入多少站";
                    } else if (TextUtils.isEmpty(etDoor.getText().toString())) {
                        m = "请输入多少门";
                    } else {
                        check = true;
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(etHeight.getText().toString())) {
                        m = "请输入提升高度";
                    } else if (TextUtils.isEmpty(etAngle.getText().toString())) {
                        m = "请输入倾斜角度";
                    } else if (TextUtils.isEmpty(etWidth.getText().toString())) {
                        m = "请输入梯级宽度";
                    } else {
                        check = true;
                    }
                    break;
                // Type 3 has no further fields to check.
                case 3:
                    check = true;
                    break;
            }
        }
        // m stays null only when every check passed, so a failed check always shows exactly one
        // toast.
        if (m != null) {
            ToastUtils2.showToastText(m);
        }
        return check;
    }

    /**
     * Dismisses the last picker built, if any.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialogCreate != null) {
            mDialogCreate.dismiss();
        }
    }

    /**
     * Reached through the binding's debouncing listener on the template label.
     */
    @OnClick({R.id.tv_select_mould_name})
    public void onViewClicked() {
        getMouldList();
    }


    /**
     * Requests up to 1000 templates as one page with a GET; the BaseMap carries the same address
     * and two long values for BaseNetUtils.
     */
    private void getMouldList() {
        new BaseNetUtils(mActivity).get("http://api.example/v1/elevator-inspections/templates?page=1&size=1000",
                new BaseMap("http://api.example/v1/elevator-inspections/templates?page=1&size=1000", 10000L, 600000L),
                new DateCallBack<ElevatorCheckUpMouldListBean>() {
                    @Override
                    public void onFailure(int code, ServiceException e) {
                        super.onFailure(code, e);
                        ToastUtils2.showToastText(getErrorMsg());
                    }

                    @Override
                    public void onSuccess(int code, ElevatorCheckUpMouldListBean bean) {
                        super.onSuccess(code, bean);
                        String m = null;
                        // 2 请求成功，5 请求出错
                        switch (code) {
                            case 2:
                                if (bean != null && bean.getRecords() != null && bean.getRecords().size() > 0) {
                                    List<ElevatorCheckUpMouldListBean.RecordsBean> list = bean.getRecords();
                                    showDialog(list);
                                    return;
                                } else {
                                    m = "暂无模板选择";
                                }
                                break;
                            case 5:
                                m = getErrorMsg();
                                break;
                            default:
                                return;
                        }
                        ToastUtils2.showToastText(m);
                    }
                });
    }

    /**
     * Builds the dialog from dialog_select_mould_list; the adapter receives the original
     * templateId, not templateIdNew.
     */
    private void showDialog(List<ElevatorCheckUpMouldListBean.RecordsBean> list) {
        mDialogCreate = (new ImageAlertDialog.Builder(mActivity))
                .setLayoutId(R.layout.dialog_select_mould_list)
                .setShowCloseIcon(false)
                .setInitializer(aView -> {
                    RecyclerView recyclerView = aView.findViewById(R.id.rc_mould);
                    ImageView ivClose = aView.findViewById(R.id.iv_close);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                    SelectMouldAdapter adapter = new SelectMouldAdapter(mActivity, R.layout.item_select_mould, list, templateId);
                    adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Marks the tapped row in the adapter before the choice is copied into
                            // the fields below.
                            adapter.setSelectPosition(position);
                            // templateIdNew always tracks the latest pick. templateId keeps the
                            // original id (none for a first choice) for the comparison after saving.
                            templateIdNew = list.get(position).getId();
                            tvSelectMouldName.setText(list.get(position).getName());
                            mDialogCreate.dismiss();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    // The layout's own close icon dismisses without changing the selection, since
                    // the builder's close icon is turned off.
                    ivClose.setOnClickListener(aV -> mDialogCreate.dismiss());
                })
                .build();
        mDialogCreate.showDialog();
    }

    /**
     * Does nothing for a null bean. Both template ids start equal, so a template left untouched
     * counts as unchanged when saving.
     */
    private void setDataView(ElevatorInfoBean bean) {
        if (bean != null) {
            templateId = bean.getTemplateId();
            templateIdNew = bean.getTemplateId();
            etName.setText(bean.getCustomerName());
            etPersonInCharge.setText(bean.getProjectLeaderName());
            etPhoneNum.setText(bean.getContactNumber());
            tvSelectMouldName.setText(bean.getTemplateName());
            elevatorType = bean.getElevatorType();
            String elevatorTypeStr = bean.getElevator_Type();
            tvElevatorType.setText(elevatorTypeStr);
            tvElevatorType1.setText(elevatorTypeStr);
            tvElevatorType2.setText(elevatorTypeStr);

            View viewshow;
            // The default case shares the type 1 branch, so viewshow is always assigned before it
            // is made visible.
            switch (elevatorType) {
                case 1:
                default:
                    // Load, speed, hoisting height and slope are stored in thousandths and shown
                    // divided by 1000 with their decimals. Step width and the counts are shown as stored.
                    etWeight.setText(NumberUtils.divide(bean.getRatedLoad(), 1000.0, 3) + "");
                    etSpeed.setText(NumberUtils.divide(bean.getRatedSpeed(), 1000.0, 3) + "");
                    etLayer.setText(bean.getFloorNumber() + "");
                    etStation.setText(bean.getStationNumber() + "");
                    etDoor.setText(bean.getDoorNumber() + "");
                    viewshow = itemInformationNonEscalator;
                    break;
                case 2:
                    etHeight.setText(NumberUtils.divide(bean.getHoistingHeight(), 1000.0, 3) + "");
                    etAngle.setText(NumberUtils.divide(bean.getSlope(), 1000.0, 3) + "");
                    etWidth.setText(bean.getStepWidth() + "");
                    viewshow = itemInformationEscalator;
                    break;
                // Type 3 fills no figures and only reveals its panel.
                case 3:
                    viewshow = itemInformationTravelator;
                    break;
            }
            viewshow.setVisibility(View.VISIBLE);
        }
    }

    //更新电梯基础信息
    private void updateBasicInformation(String elevatorId, String newMouldId) {
        // Converts decimal inputs to thousandths: entering 1.5 for speed sends Math.round(1500.0)
        // = 1500, and 0.0015 sends Math.round(1.5) = 2. The counts go through Long.parseLong,
        // which throws NumberFormatException for text such as 2.5.
        BaseNetUtils netUtils = new BaseNetUtils(mActivity);
        BaseMap baseMap = new BaseMap();
        baseMap.put("elevatorId", elevatorId);
        baseMap.put("customerName", etName.getText().toString());
        baseMap.put("projectLeaderName", etPersonInCharge.getText().toString());
        baseMap.put("contactNumber", etPhoneNum.getText().toString());
        baseMap.put("templateId", newMouldId);
        // Only types 2 and 3 pick a panel here and show it again; type 1 and other values leave
        // visibility as setDataView set it.
        View viewshow = null;
        switch (elevatorType) {
            case 1:
            default:
                baseMap.put("ratedLoad", Math.round(Double.parseDouble(etWeight.getText().toString()) * 1000));
                baseMap.put("ratedSpeed", Math.round(Double.parseDouble(etSpeed.getText().toString()) * 1000));
                baseMap.put("floorNumber", Long.parseLong(etLayer.getText().toString()));
                baseMap.put("stationNumber", Long.parseLong(etStation.getText().toString()));
                baseMap.put("doorNumber", Long.parseLong(etDoor.getText().toString()));
                break;
            case 2:
                baseMap.put("hoistingHeight", Math.round(Double.parseDouble(etHeight.getText().toString()) * 1000));
                baseMap.put("slope", Math.round(Double.parseDouble(etAngle.getText().toString()) * 1000));
                // Step width is sent unscaled as a double, which matches setDataView showing it
                // unscaled.
                baseMap.put("stepWidth", Double.parseDouble(etWidth.getText().toString()));
                viewshow = itemInformationEscalator;
                break;
            case 3:
                viewshow = itemInformationTravelator;
                break;
        }
        if (viewshow != null) {
            viewshow.setVisibility(View.VISIBLE);
        }

        // Code 2 is success; code 5 toasts the server error, and any other code does nothing, so
        // the screen stays open.
        netUtils.post("http://api.example/v1/elevator-inspections/templates/elevators", baseMap, new DateCallBack<String>() {
            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int code, String bean) {
                super.onSuccess(code, bean);
                // 2 请求成功，5 请求出错
                switch (code) {
                    case 2:
                        // The event's flags tell receivers which of the two outcomes happened.
                        CacheUpdateEvent event = new CacheUpdateEvent();
                        // checkSubmit guarantees newMouldId is non-null. A changed or first-chosen
                        // template only flags changeMould and skips the local cache. An unchanged one
                        // writes the cache before the event is posted, so receivers read the new values.
                        if (!newMouldId.equals(templateId)) {
                            event.setChangeMould(true);
                        } else {
                            saveInfomation();
                            event.setUpdateCache(true);
                        }
                        EventBusHelper.getInstance().post(event);
                        finish();
                        break;
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs only after a successful save with an unchanged template. It takes the template name
     * from the label text and skips everything, including the cache write, when infoBean is null.
     */
    private void saveInfomation() {
        if (infoBean != null) {
            infoBean.setCustomerName(etName.getText().toString());
            infoBean.setProjectLeaderName(etPersonInCharge.getText().toString());
            infoBean.setContactNumber(etPhoneNum.getText().toString());
            infoBean.setTemplateName(tvSelectMouldName.getText().toString());
            // elevatorType is reloaded from the bean. Only types 1 and 2 write figures here; any
            // other value updates the text fields alone.
            elevatorType = infoBean.getElevatorType();
            switch (elevatorType) {
                case 1:
                    infoBean.setRatedLoad(Math.round(Double.parseDouble(etWeight.getText().toString()) * 1000));
                    infoBean.setRatedSpeed(Math.round(Double.parseDouble(etSpeed.getText().toString()) * 1000));
                    infoBean.setFloorNumber(Long.parseLong(etLayer.getText().toString()));
                    infoBean.setStationNumber(Long.parseLong(etStation.getText().toString()));
                    infoBean.setDoorNumber(Long.parseLong(etDoor.getText().toString()));
                    break;
                case 2:
                    infoBean.setHoistingHeight(Math.round(Double.parseDouble(etHeight.getText().toString()) * 1000));
                    infoBean.setSlope(Math.round(Double.parseDouble(etAngle.getText().toString()) * 1000));
                    // Step width is rounded to a whole number for the cache, so 1.2 becomes 1.
                    infoBean.setStepWidth(Math.round(Double.parseDouble(etWidth.getText().toString())) );
                    break;
                default:
                    break;
            }
            // Stores the edited bean under elevatorId.
            CheckUpCacheUtils.getInstance(mActivity).updateElevatorInfo(elevatorId, infoBean);
        }
    }
}
