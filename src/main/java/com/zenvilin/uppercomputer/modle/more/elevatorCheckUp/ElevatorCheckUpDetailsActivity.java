/*
 * Shows the full factory-check record for one elevator: the elevator id from the launching intent
 * is put into a detail URL, fetched with BaseNetUtils, and the returned MouldDetailsBean fills the
 * header text views, the first-check and recheck report rows and the comfort-record list. The
 * first-check and recheck beans are kept in fields so that a later tap on a report row can send
 * them to InspectionInfoActivity. A tap on a comfort row sends that row's bean to
 * ComfortRecordActivity. The bound views must be in place before init runs, since init uses them
 * at once.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bit.adapter.rvadapter.MultiItemTypeAdapter;
import com.bit.commonView.CustomRecyclerView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.ComfortListBean;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorInfoBean;
import com.zenvilin.uppercomputer.modle.more.bean.InspectionInfoBean;
import com.zenvilin.uppercomputer.modle.more.bean.MouldDetailsBean;
import com.zenvilin.uppercomputer.modle.more.bean.ReinspectionInfoBean;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.ComfortRecordAdapter;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.DateUtils;
import com.zenvilin.uppercomputer.utils.NumberUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ElevatorCheckUpDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_project_head)
    TextView tvProjectHead;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_door)
    TextView tvDoor;
    @BindView(R.id.tv_inspection_name)
    TextView tvInspectionName;
    @BindView(R.id.tv_check_date)
    TextView tvCheckDate;
    @BindView(R.id.tv_recheck_date)
    TextView tvRecheckDate;
    @BindView(R.id.tv_check_report)
    TextView tvCheckReport;
    @BindView(R.id.rl_check_report)
    RelativeLayout rlCheckReport;
    @BindView(R.id.tv_recheck_report)
    TextView tvRecheckReport;
    @BindView(R.id.rl_recheck_report)
    RelativeLayout rlRecheckReport;
    @BindView(R.id.recycler_view)
    CustomRecyclerView recyclerView;

    /**
     * Starts with an empty list and is only filled once the detail request succeeds with a
     * non-empty comfort list.
     */
    private ComfortRecordAdapter adapter;
    private String elevatorId;  // 电梯id
    /**
     * Stays null until setModelListData runs; onViewClicked passes whatever this field holds at
     * the time of the tap.
     */
    private InspectionInfoBean inspectionInfo;  // 初检报告
    private ReinspectionInfoBean reinspectionInfo;  // 复检报告

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_elevator_check_up_details;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra leaves elevatorId null, and getMouldDetails then fails because
        // String.replace throws on a null replacement.
        elevatorId = intent.getStringExtra("elevator_id");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("厂检详情");
        titleBarView.setLeftOnClickListener(view -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is created with an empty list so the RecyclerView can be attached before any
        // data arrives.
        adapter = new ComfortRecordAdapter(mActivity, R.layout.item_check_up_comfort_record, new ArrayList<>());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(mActivity, ComfortRecordActivity.class);
                // The cast requires every comfort item to be Parcelable, or this throws
                // ClassCastException when a row is tapped.
                intent.putExtra("comfort_record_item_bean", (Parcelable) adapter.getDatas().get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // The request is sent only after the adapter is attached, because a successful reply
        // writes straight into it.
        getMouldDetails(elevatorId);
    }

    // 获取模块信息详情
    private void getMouldDetails(String elevatorId) {
        String url = "http://api.elevator-check.example/v1/elevator-inspections/{elevatorId}/all-detail";
        // The placeholder is replaced in the URL text itself; an id of "E1" yields a path ending
        // in /E1/all-detail.
        url = url.replace("{elevatorId}", elevatorId);
        new BaseNetUtils(mActivity).get(url, null, new DateCallBack<MouldDetailsBean>() {
            @Override
            public void onFailure(int statusCode, ServiceException e) {
                super.onFailure(statusCode, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int type, MouldDetailsBean date) {
                super.onSuccess(type, date);
                // Only type 2 fills the screen and type 5 shows the callback's error text; any
                // other type is ignored and the screen stays as it is.
                switch (type) {
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                    case 2:
                        setModelListData(date);
                        break;
                }
            }
        });
    }

    // 设置电梯相关信息
    private void setModelListData(MouldDetailsBean result) {
        // Each section of the reply is checked on its own, so a missing elevatorInfo leaves the
        // header fields untouched while the report rows and list are still set.
        ElevatorInfoBean elevatorInfo = result.getElevatorInfo();
        if (elevatorInfo != null) {
            tvTitle.setText(elevatorInfo.getInternalNumber());  // 设置编号

            int status = elevatorInfo.getExamineStatus();
            // The recheck conclusion may be null, so it is kept as Integer; setCheckUpStatus
            // treats null as "already rechecked" with no result.
            Integer reexamine = elevatorInfo.getReexaminationConclusion();
            setCheckUpStatus(tvStatus, status, reexamine);  // 设置厂检状态
            tvProjectName.setText(elevatorInfo.getProjectName());
            tvProjectAddress.setText(elevatorInfo.getCommunityAddress());
            tvCustomerName.setText(elevatorInfo.getCustomerName());
            tvProjectHead.setText(elevatorInfo.getProjectLeaderName());
            tvPhone.setText(elevatorInfo.getContactNumber());
            // Both raw values are divided by 1000.0, with 2 given as the scale, before the unit is
            // added; a rated load of 1250000 gives 1250 followed by "kg".
            String load = NumberUtils.divide(elevatorInfo.getRatedLoad(), 1000.0, 2) + "kg";
            String speed = NumberUtils.divide(elevatorInfo.getRatedSpeed(), 1000.0, 2) + "m/s";
            tvLoad.setText(load);
            tvSpeed.setText(speed);

            // Floor, station and door counts are joined with their unit characters, so 12, 12 and
            // 12 give "12层12站12门".
            String doorStr = elevatorInfo.getFloorNumber() + "层" + elevatorInfo.getStationNumber() + "站" + elevatorInfo.getDoorNumber() + "门";
            tvDoor.setText(doorStr);
            tvInspectionName.setText(elevatorInfo.getPreliminaryStaffName());
            tvCheckDate.setText(DateUtils.formatDate(elevatorInfo.getPreliminaryDate(), "yyyy年MM月dd日"));
            tvRecheckDate.setText(DateUtils.formatDate(elevatorInfo.getReexaminationDate(), "yyyy年MM月dd日"));
        }

        inspectionInfo = result.getInspectionInfo();
        if (inspectionInfo != null) {
            ResultBean resultBean = inspectionInfo.getResult();
            // A report row is shown only when a result exists and names a check user; otherwise
            // the row is hidden and cannot be tapped.
            if (resultBean != null && resultBean.getCheckUserId() != null) {
                rlCheckReport.setVisibility(View.VISIBLE);
                String conclusion = resultBean.getConclusion();
                if ("0".equals(conclusion)) {  // 0：合格 1 不合格
                    tvCheckReport.setText("合格");
                    tvCheckReport.setTextColor(getResources().getColor(R.color.cyan_01));
                } else if ("1".equals(conclusion)) {
                    // A failed first check shows the score before the failure mark, so a score of
                    // 72 reads "72/不合格". Any conclusion other than "0" or "1" leaves the layout's
                    // default text and colour.
                    tvCheckReport.setText(resultBean.getScore() + "/不合格");
                    tvCheckReport.setTextColor(getResources().getColor(R.color.red_fd));
                }
            } else {
                rlCheckReport.setVisibility(View.GONE);
            }
        } else {
            rlCheckReport.setVisibility(View.GONE);
        }
        // Follows the same visibility rules as the first-check block, but a failed recheck shows
        // only "不合格", with no score.
        reinspectionInfo = result.getReinspectionInfo();
        if (reinspectionInfo != null) {
            ResultBean resultBean = reinspectionInfo.getResult();
            if (resultBean != null && resultBean.getCheckUserId() != null) {
                rlRecheckReport.setVisibility(View.VISIBLE);
                String conclusion = resultBean.getConclusion();
                if ("0".equals(conclusion)) {  // 0：合格 1 不合格
                    tvRecheckReport.setText("合格");
                    tvRecheckReport.setTextColor(getResources().getColor(R.color.cyan_01));
                } else if ("1".equals(conclusion)) {
                    tvRecheckReport.setText("不合格");
                    tvRecheckReport.setTextColor(getResources().getColor(R.color.red_fd));
                }
            } else {
                rlRecheckReport.setVisibility(View.GONE);
            }
        } else {
            rlRecheckReport.setVisibility(View.GONE);
        }

        List<ComfortListBean> comfortList = result.getComfortList();
        // A null or empty list leaves the adapter as it was; it does not clear earlier rows.
        if (comfortList != null && comfortList.size() > 0) {
            adapter.setData(comfortList);
        }
    }

    /**
     * Maps the numeric examine status to a label. Status 4 also uses the recheck conclusion: null
     * gives "已复检", 0 gives "合格", and any other value gives "不合格".
     */
    private void setCheckUpStatus(TextView view, int status, Integer reexamine) {
        String checkStatus = "";
        switch (status) {
            case 0:
                checkStatus = "初检";
                break;
            case 1:
                checkStatus = "检验中";
                break;
            case 2: // 合格
                checkStatus = "合格";
                view.setText(checkStatus);
                return;
            case 3:
                checkStatus = "复检";
                break;
            case 4: // 已复检
                if (reexamine == null) {
                    checkStatus = "已复检";
                } else if (reexamine == 0) {
                    checkStatus = "合格";
                    view.setText(checkStatus);
                    return;
                } else {
                    checkStatus = "不合格";
                }
                break;
            default:
                // unknown status: leave the text unchanged
                return;
        }
        view.setText(checkStatus);
    }

    /**
     * Each report row opens the same screen. report_type tells that screen which extra key to read
     * and which bean type to expect.
     */
    @OnClick({R.id.rl_check_report, R.id.rl_recheck_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_check_report:
                Intent intent = new Intent(mActivity, InspectionInfoActivity.class);
                intent.putExtra("report_type", 1);
                intent.putExtra("inspection_info_item_bean", inspectionInfo);
                startActivity(intent);
                break;
            case R.id.rl_recheck_report:
                Intent intent1 = new Intent(mActivity, InspectionInfoActivity.class);
                intent1.putExtra("report_type", 2);
                // The key includes a leading space, and InspectionInfoActivity reads it with
                // exactly the same string, so both must change together.
                intent1.putExtra(" reinspection_info_item_bean", reinspectionInfo);
                startActivity(intent1);
                break;
        }
    }
}
