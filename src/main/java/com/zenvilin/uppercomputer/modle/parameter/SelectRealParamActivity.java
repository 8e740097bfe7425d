/*
 * Shows a group's code list with per-row and check-all selection, then records which parameter
 * groups were chosen and opens SaveRealParamActivity. groupId from the intent (1 when absent)
 * chooses the list shown, ErrorCodes.debugCodes or faultCodes. It also chooses the groups read on
 * confirm, the logic or inverter groups from BaseApplication. On confirm, group i is kept when the
 * adapter's selection flag i is set. The result is handed over through the ParamGroupManager
 * singleton rather than the intent, and the new screen opens on top of this one.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.modle.parameter.adapter.SaveRealParamAdapter;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import config.ErrorCodes;

import com.zenvilin.uppercomputer.views.ListDividerDecoration;

import app.parameter.ParamGroupManager;

/**
 * 选择保存参数界面
 */
public class SelectRealParamActivity extends BaseActivity {
    private static final String TAG = "SaveRealParamActivity";

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rv_param_list)
    RecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.cb_all)
    ImageView cbAll;

    private SaveRealParamAdapter mAdapter;
    private int groupId;
    private List<String> dataList;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_select_real_param;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        groupId = intent.getIntExtra("groupId", 1);
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("选择保存参数");
        titleBarView.setLeftOnClickListener(view -> finish());
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ListDividerDecoration(mActivity, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Group 1 shows the debug codes and every other id the fault codes, and
        // completeParamSelection follows the same split when picking groups.
        dataList = groupId == 1 ? ErrorCodes.debugCodes : ErrorCodes.faultCodes;
        mAdapter = new SaveRealParamAdapter();
        mAdapter.setData(dataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListner(index -> {
            // Tapping a row updates the adapter's selection, then a full refresh redraws every
            // row's check mark.
            mAdapter.setSelection(index);
            mAdapter.notifyDataSetChanged();
        });
    }

    @OnClick({R.id.btn_check_all, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                completeParamSelection();
                break;
            case R.id.btn_check_all: // 全选
                // status is the state before the tap. When it is true (all checked), the unchecked
                // icon is shown and all rows are cleared. When it is false, the checked icon is
                // shown and all rows are checked.
                boolean status = mAdapter.isCheckAll();
                cbAll.setBackgroundResource(status ? R.mipmap.icon_unchecked : R.mipmap.icon_checked);
                mAdapter.setCheckAll(!status);
                mAdapter.notifyDataChanged();
                break;
        }
    }

    private void completeParamSelection() {
        List<ParameterGroupBean> groups;
        if (groupId == 1) {
            groups = BaseApplication.getInstance().getLogicParamGroups();
        } else {
            groups = BaseApplication.getInstance().getInverterParamGroups();
        }
        List<ParameterGroupBean> activeGroups = new ArrayList<>();
        // Row i of the list is taken to match group i, and the selection array must hold at least
        // groups.size() entries.
        for (int i = 0; i < groups.size(); i++) {
            if (mAdapter.getSelectionList()[i])
                activeGroups.add(groups.get(i));
        }
        // The chosen groups travel only through this singleton, and the intent carries just the
        // error flag and groupId.
        ParamGroupManager.getInstance().setActiveGroups(activeGroups);
        Log.e(TAG, "completeParamSelection: " + ParamGroupManager.getInstance().getActiveGroups());
        Intent intent = new Intent(mActivity, SaveRealParamActivity.class);
        intent.putExtra("error", false);
        intent.putExtra("groupId", groupId);
        // This activity is not finished, so Back returns here with the selection kept.
        startActivity(intent);
    }
}
