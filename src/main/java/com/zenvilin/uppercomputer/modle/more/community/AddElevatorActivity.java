/*
 * Screen that edits a list of new elevators for one building and submits them all in one request.
 * Each row is an AddElevatorPar held in AddElevatorAdapter. The list starts with one empty row,
 * and the add button appends another. A row's select callback opens SelectContractActivity with
 * the community id and the row position. A chosen contract number is written back into that row,
 * either from a ContractNumEvent on the EventBus or from onActivityResult with request code 1000.
 * Save runs isCanSave and then posts every row. If the server returns failing rows as errorData,
 * they replace the list. Otherwise the screen closes.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.bit.commonView.CustomListView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.AddElevatorBean;
import com.zenvilin.uppercomputer.modle.more.bean.AddElevatorPar;
import com.zenvilin.uppercomputer.modle.more.community.adapter.AddElevatorAdapter;
import com.zenvilin.uppercomputer.modle.more.community.event.ContractNumEvent;
import com.zenvilin.uppercomputer.modle.more.community.event.ElevatorListEvent;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BuildListEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加电梯的activity
 */
public class AddElevatorActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.lv_elevator)
    CustomListView lvElevator;
    @BindView(R.id.tv_add_elevator)
    TextView tvAddElevator;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * The adapter's list is the single source of rows. Validation, event updates and the request
     * body all read or replace it.
     */
    private AddElevatorAdapter adapter;
    private String communityId;//小区id
    /**
     * Sent as "buildingId" only when non-empty.
     */
    private String buildingId;//楼栋单元id

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_elevator;
    }

    @Override
    protected void handleIntent(Intent intent) {
        communityId = intent.getStringExtra("community_id");
        buildingId = intent.getStringExtra("build_id");
    }

    @Override
    protected void init() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        titleBarView.setTvTitleText("添加电梯");
        titleBarView.setLeftOnClickListener(view -> {
            finish();
        });
        adapter = new AddElevatorAdapter(mActivity);
        lvElevator.setAdapter(adapter);
        // Starts with one blank row so there is always something to fill in.
        adapter.addElevatorPar(new AddElevatorPar());
        adapter.setOnClickSelectListener(position -> {
            Intent intent = new Intent(mActivity, SelectContractActivity.class);
            intent.putExtra("community_id", communityId);
            // The row index travels as an extra so a contract number coming back can name the row
            // it belongs to.
            intent.putExtra("position", position);
            startActivity(intent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. The position defaults to 0 when the extra is missing.
        if (requestCode == 1000 && data != null) {
            int position = data.getIntExtra("position", 0);
            String contractNum = data.getStringExtra("contract_no");
            adapter.getList().get(position).setInternalNumber(contractNum);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * MAIN thread mode means the adapter list is changed and refreshed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ContractNumEvent(ContractNumEvent mEvent) {
        if (mEvent != null) {
            int position = mEvent.getPosition();
            String contractNum = mEvent.getContractNum();
            // Ignores positions past the current list. For example, a list of size 2 drops an
            // event for position 2.
            if (adapter.getList().size() > position) {
                adapter.getList().get(position).setInternalNumber(contractNum);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_add_elevator, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_elevator:
                adapter.addElevatorPar(new AddElevatorPar());
                break;
            case R.id.tv_save:
                if (isCanSave()) {
                    addElevator();
                }
                break;
        }
    }

    /**
     * Checks every pair of rows and stops at the first problem, showing one toast and returning
     * false. For each row the name must be non-empty and differ from every later row. Contract
     * numbers are compared only when the earlier row has one, so two rows with no contract number
     * pass. For example, names A, B, A fail when row 0 is compared with row 2, and the toast names
     * A.
     */
    private boolean isCanSave() {
        List<AddElevatorPar> data = adapter.getList();
        for (int i = 0; i < data.size(); i++) {
            // A row with an empty name is caught when the outer loop reaches it. When it is a
            // later row j, comparing it against a non-empty earlier name simply gives false.
            if (TextUtils.isEmpty(data.get(i).getName())) {
                ToastUtils2.showToastText("请输入电梯编号");
                return false;
            }
            for (int j = i + 1; j < data.size(); j++) {
                if (data.get(i).getName().equals(data.get(j).getName())) {
                    ToastUtils2.showToastText("电梯编号不能相同：" + data.get(i).getName());
                    return false;
                }
                if (!TextUtils.isEmpty(data.get(i).getInternalNumber())) {
                    if (data.get(i).getInternalNumber().equals(data.get(j).getInternalNumber())) {
                        ToastUtils2.showToastText("合同号不能相同：" + data.get(i).getInternalNumber());
                        return false;
                    }

                }
            }
        }
        return true;
    }


    /**
     * 添加电梯设备
     */
    private void addElevator() {
        BaseNetUtils netUtils = new BaseNetUtils(this);
        BaseMap<String, Object> map = new BaseMap<>();
        // Without a building id the request carries only the row list.
        if (!TextUtils.isEmpty(buildingId)) {
            map.put("buildingId", buildingId);
        }
        if (adapter.getList() != null) {
            // The whole row list is sent as "data", including any contract numbers set by
            // selection.
            map.put("data", adapter.getList());
        }
        String url = "http://emc.example/v1/elevator/add";
        netUtils.post(url, map, new DateCallBack<AddElevatorBean>() {
            @Override
            public void onSuccess(int code, AddElevatorBean data) {
                super.onSuccess(code, data);
                switch (code) {
                    case 2:
                        // Both list events are posted on code 2 even when some rows come back as
                        // errors, so listeners refresh after a partial success.
                        EventBus.getDefault().post(new ElevatorListEvent(true));
                        EventBus.getDefault().post(new BuildListEvent(true));
                        if (data.getErrorData() != null && data.getErrorData().size() > 0) {
                            // Only the failing rows stay on screen for correction. Rows that
                            // succeeded are dropped from the list.
                            adapter.setList(data.getErrorData());
                        } else {
                            ToastUtils2.showToastText("添加成功");
                            finish();
                        }
                        break;
                    // Code 3 shows the error and keeps all rows as entered.
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }

            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

        });
    }
}
