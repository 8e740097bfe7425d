/*
 * Shows the saved device-bundling error records in a scrolling list. init() sets up the title bar,
 * with a back action and a search action that opens SearchActivity. It then reads the error list
 * from the BundlingErrorListUtils instance for this activity and hands that list to an
 * ErrorReportAdapter. ErrorReportActivity_ViewBinding fills in both view fields.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bit.adapter.rvadapter.DividerDecoration;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.SearchActivity;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingErrorBean;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter.ErrorReportAdapter;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.utils.BundlingErrorListUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;

public class ErrorReportActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rv_error_report)
    RecyclerView rvErrorReport;

    @Override
    protected int getLayoutResourceId() {
        // This layout must contain title_bar_view and rv_error_report, or the binding lookups
        // fail.
        return R.layout.activity_error_report;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("异常信息");
        titleBarView.setLeftOnClickListener(view -> finish());
        titleBarView.setIvRightImage(R.mipmap.search_white);
        titleBarView.setRightOnClickListener(view -> {
            Intent intent = new Intent(mActivity, SearchActivity.class);
            // The extra tells SearchActivity that the search comes from this error-report screen.
            intent.putExtra("search_type", "error_report_search");
            startActivity(intent);
        });
        // The list is read only once, in init(), so records added while this screen is open do not
        // appear until the activity is created again.
        ArrayList<BundlingErrorBean> errorBeans = BundlingErrorListUtils.getInstance(mActivity).getErrorList();
        rvErrorReport.setLayoutManager(new LinearLayoutManager(mActivity));
        // The divider drawable is passed together with 10.0F, which the decoration uses to draw
        // the space between rows.
        rvErrorReport.addItemDecoration(new DividerDecoration(mActivity,
                R.drawable.recyclerview_page_divider, 10.0F));
        ErrorReportAdapter adapter = new ErrorReportAdapter(mActivity, R.layout.item_error_report, errorBeans);
        rvErrorReport.setAdapter(adapter);
    }
}
