/*
 * Lists the stored custom group keys so the user can open one for editing, create a new one, or
 * mark several and delete them from the JSON map in shared storage. The right title button toggles
 * deleteStatus, which switches both the adapter's checkboxes and the bottom button's role. Editing
 * and creating both finish any open CustomParamActivity and start a new one with page 0, adding
 * the key as "name" only when editing. Deletion rewrites the stored map, shrinks dataList to the
 * kept keys and refreshes the list.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.parameter.adapter.CustomParamManagementAdapter;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import app.parameter.ParamGroupManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.zenvilin.uppercomputer.utils.ActivityStack;
import com.zenvilin.uppercomputer.views.ListDividerDecoration;

public class CustomParamManagementActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rv_custom_param_management)
    RecyclerView recyclerView;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private CustomParamManagementAdapter mAdapter;
    private boolean deleteStatus = false;
    /**
     * Keys in display order; an index in it matches the adapter row and the adapter's selection
     * array.
     */
    private List<String> dataList;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_custom_param_management;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("管理自定义参数");
        titleBarView.setLeftOnClickListener(view -> finish());
        titleBarView.setRightText("删除");
        titleBarView.setRightOnClickListener(view -> {
            // In delete mode, or with nothing to delete, a press returns to normal mode; otherwise
            // it enters delete mode, so an empty list never enters it.
            if (deleteStatus || dataList.size() == 0) {
                deleteStatus = false;
                titleBarView.setRightText("删除");
                btnConfirm.setText("新增自定义参数");
            } else {
                deleteStatus = true;
                titleBarView.setRightText("取消");
                btnConfirm.setText("确认删除");
            }
            mAdapter.setCheckStatus(deleteStatus);
            mAdapter.notifyDataSetChanged();
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ListDividerDecoration(mActivity, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CustomParamManagementAdapter();
        dataList = ParamGroupManager.getInstance().loadCustomKeys(mActivity);
        mAdapter.setData(dataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListner((position) -> {
            // In delete mode a tap toggles the row's mark instead of opening it.
            if (deleteStatus) {
                mAdapter.setSelection(position);
                mAdapter.notifyDataSetChanged();
            } else {
                // Any open CustomParamActivity is finished by name before a new one opens in page
                // 0 on the tapped key.
                ActivityStack.finishActivity("CustomParamActivity");
                Intent intent = new Intent(mActivity, CustomParamActivity.class);
                intent.putExtra("page", 0);
                intent.putExtra("name", dataList.get(position));
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        if (view.getId() != R.id.btn_confirm) return;
        if (deleteStatus) {
            // Deleting needs at least one marked row and runs only when the dialog is confirmed.
            if (!mAdapter.hasCheckedItem()) {
                ToastUtils2.showToastText("请选择参数");
                return;
            }
            DialogCommon.createDialog(mActivity, "提示", "确认要删除所选参数吗")
                    .setConfirmListener(o -> deleteParams());
        } else {
            // Without "name" the new screen starts a fresh group; this screen closes as well.
            ActivityStack.finishActivity("CustomParamActivity");
            Intent intent = new Intent(mActivity, CustomParamActivity.class);
            intent.putExtra("page", 0);
            startActivity(intent);
            finish();
        }
    }

    private void deleteParams() {
        String s = StorageUtils.getShareValue(mActivity, ParamGroupManager.getCustomParamKey());
        // With nothing stored, the method returns without a toast or a view update.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Type type = new TypeToken<Map<String, List<Map<String, List<String>>>>>() {
        }.getType();
        Map<String, List<Map<String, List<String>>>> customParamMap = new Gson().fromJson(s, type);
        boolean[] selectionList = mAdapter.getSelectionList();
        List<String> customParamGroupCodes = new ArrayList<>();
        // Walks both lists up to the shorter length: marked keys leave the map, unmarked keys are
        // kept in order. With dataList [Q1, Q2, Q3] and selection [false, true, false], Q2 is
        // removed and dataList becomes [Q1, Q3].
        for (int i = 0; i < selectionList.length && i < dataList.size(); i++) {
            if (selectionList[i]) {
                if (customParamMap.containsKey(dataList.get(i)))
                    customParamMap.remove(dataList.get(i));
            } else {
                customParamGroupCodes.add(dataList.get(i));
            }
        }
        dataList.clear();
        dataList.addAll(customParamGroupCodes);
        JSONObject jsonObject = new JSONObject(customParamMap);
        StorageUtils.setShareValue(mActivity, ParamGroupManager.getCustomParamKey(), jsonObject.toString());
        updateViewAfterDelete();
    }

    private void updateViewAfterDelete() {
        ToastUtils2.showToastText("删除成功");
        // The open CustomParamActivity was built from the old groups, so it is finished.
        ActivityStack.finishActivity("CustomParamActivity");
        mAdapter.notifyDataChanged(dataList);
        // An emptied list also leaves delete mode; otherwise delete mode stays on.
        if (dataList.size() == 0) {
            titleBarView.setRightText("删除");
            btnConfirm.setText("新增自定义参数");
            deleteStatus = false;
            mAdapter.setCheckStatus(deleteStatus);
        }
    }
}
