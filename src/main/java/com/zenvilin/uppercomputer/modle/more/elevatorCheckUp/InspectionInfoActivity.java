/*
 * Lists the sections of one inspection report, either a first check or a recheck, as chosen by
 * report_type in the launching intent. handleIntent reads the matching Parcelable bean, and init
 * copies its model list and then adds up to two extra rows: "-1" for other issues and "-2" for the
 * overall result. Tapping the "-1" row opens ResultOtherActivity with the others bean.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bit.adapter.rvadapter.MultiItemTypeAdapter;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.InspectionInfoBean;
import com.zenvilin.uppercomputer.modle.more.bean.ModelListBean;
import com.zenvilin.uppercomputer.modle.more.bean.OthersBean;
import com.zenvilin.uppercomputer.modle.more.bean.ReinspectionInfoBean;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.InspectionInfoAdapter;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class InspectionInfoActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private InspectionInfoAdapter adapter;
    /**
     * Any value other than 1 or 2, including the default 0 when the extra is missing, loads no
     * bean and leaves the list empty.
     */
    private int reportType; // 查看哪种报告 1 初检 2 复检
    private InspectionInfoBean inspectionInfo;  // 初检报告
    private ReinspectionInfoBean reinspectionInfo;  // 复检报告
    /**
     * Built fresh for each activity and handed to the adapter in one call at the end of init.
     */
    private List<ModelListBean> modelList = new ArrayList<>();
    private OthersBean others;  //其他问题
    private ResultBean result;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_inspection_info;
    }

    @Override
    protected void handleIntent(Intent intent) {
        reportType = intent.getIntExtra("report_type", 0);
        if (reportType == 1) {
            inspectionInfo = intent.getParcelableExtra("inspection_info_item_bean");
        } else if (reportType == 2) {
            // The key begins with a space and must match the one ElevatorCheckUpDetailsActivity
            // uses to send it.
            reinspectionInfo = intent.getParcelableExtra(" reinspection_info_item_bean");
        }
    }

    @Override
    protected void init() {
        titleBarView.setLeftOnClickListener(view -> finish());

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // reportType is passed to the adapter as well, so the adapter knows which report kind it
        // is showing.
        adapter = new InspectionInfoAdapter(mActivity, R.layout.item_check_up_inspection_info, new ArrayList<>(), reportType);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Only the other-issues row has a click action. Other rows, including the result
                // row, ignore taps.
                if ("-1".equals(adapter.getDatas().get(position).getKey())) {
                    Intent intent = new Intent(mActivity, ResultOtherActivity.class);
                    intent.putExtra("others", others);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        if (reportType == 1) {
            titleBarView.setTvTitleText("初检报告");
            // The bean's model rows come first, so the two extra rows always end up at the bottom.
            modelList.addAll(inspectionInfo.getModelList());
            others = inspectionInfo.getOthers();
            result = inspectionInfo.getResult();
        } else if (reportType == 2) {
            titleBarView.setTvTitleText("复检报告");
            modelList.addAll(reinspectionInfo.getModelList());
            others = reinspectionInfo.getOthers();
            result = reinspectionInfo.getResult();
        }
        // The other-issues row is added before the result row. With three model rows and both
        // extras present, key "-1" sits at position 3 and "-2" at position 4.
        if (others != null) {
            ModelListBean bean = new ModelListBean();
            bean.setKey("-1");
            bean.setValue("其他问题");
            bean.setConclusion(others.getQuestion());
            modelList.add(bean);
        }
        // The result row carries the conclusion and the total score through the same ModelListBean
        // fields the model rows use.
        if (result != null) {
            ModelListBean bean = new ModelListBean();
            bean.setKey("-2");
            bean.setValue("检查结果");
            bean.setConclusion(result.getConclusion());
            bean.setTotalScore(result.getScore());
            modelList.add(bean);
        }

        adapter.setData(modelList);
    }
}
