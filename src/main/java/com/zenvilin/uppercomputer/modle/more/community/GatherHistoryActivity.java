/*
 * Shows the records reported for one building by the current user. handleIntent keeps the build_id
 * extra; init binds a list adapter over buildList and, when the id is present, requests records
 * for that building and the userId stored in preferences. A code-2 reply appends the records to
 * buildList and refreshes the list view, each row showing building name, creation time and above-
 * and below-ground floor counts.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.GatherHistoryBean;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.DateUtils;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报记录
 */
public class GatherHistoryActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.lv_gather_history)
    ListView lvGatherHistory;
    /**
     * Raw type; it holds a reference to buildList, so additions to that list appear after
     * notifyDataSetChanged.
     */
    private CommonAdapter adapter;
    private String buildId;
    /**
     * Shared with the adapter and never replaced, only appended to by the network reply.
     */
    private List<GatherHistoryBean> buildList = new ArrayList<>();
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_gather_history;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        buildId = intent.getStringExtra("build_id");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("上报记录");
        titleBarView.setLeftOnClickListener(view -> finish());
        adapter = new CommonAdapter<GatherHistoryBean>(mActivity, R.layout.item_gather_history, buildList) {
            @Override
            protected void convert(ViewHolder holder, GatherHistoryBean gatherHistoryBean, int i) {
                holder.setText(R.id.tv_build_name, gatherHistoryBean.getBuildingName());
                holder.setText(R.id.tv_time, DateUtils.formatDateMinute(gatherHistoryBean.getCreateAt()));
                // The floor counts are concatenated as they come from the bean, so a null count
                // appears as the text "null".
                holder.setText(R.id.tv_floor_up, "地上楼层：" + gatherHistoryBean.getOverGround());
                holder.setText(R.id.tv_floor_down, "地下楼层：" + gatherHistoryBean.getUnderGround());
            }
        };
        lvGatherHistory.setAdapter(adapter);
        String userId = PreferenceUtils.getInstance(mActivity).getString("userId");
        // With no build id no request is made and the list stays empty.
        if (!TextUtils.isEmpty(buildId)) {
            getBuildList(buildId, userId);
        }
    }

    private void getBuildList(String buildId, String userId) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        // Fills both path placeholders; userId must be non-null because String.replace throws on a
        // null replacement. Build id "b1" and user "u1" give a path ending in
        // buildings/b1/information/u1.
        String url = "http://oms.api.community-service.example/v1/communities/buildings/{buildingId}/information/{creator}"
                .replace("{buildingId}", buildId)
                .replace("{creator}", userId);
        baseNetUtils.get(url, null, new DateCallBack<List<GatherHistoryBean>>() {
            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int code, List<GatherHistoryBean> buildBeanList) {
                super.onSuccess(code, buildBeanList);
                switch (code) {
                    case 2:
                        // A null or empty reply leaves the list unchanged; otherwise the records
                        // are appended after any already held, then the adapter redraws.
                        if (buildBeanList != null && buildBeanList.size() > 0) {
                            buildList.addAll(buildBeanList);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    // Code 3 shows the error message; any other code is ignored.
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;

                }
            }
        });
    }
}
