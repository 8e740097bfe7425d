/*
 * Shows the fault-analysis entries for one error group, chosen from the groups loaded by
 * DataSourceLoader. init builds the title bar, loads the groups, fills the list with group 0, and
 * then preselects the group whose code matches the errorcode extra. initView must run after
 * initRecycleView because it uses the adapter. Tapping the selector label opens a popup list that
 * is created on first use. Picking a row there updates the label and the analysis list and
 * dismisses the popup. clickedItem and lastClickedItem pass the current and previous selection to
 * the popup adapter for highlighting.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.errorinfo.adapter.ErrorAnalysisPopAdapter;
import com.zenvilin.uppercomputer.modle.errorinfo.adapter.ErrorInfoAnalysisAdapter;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorAnalysisGroupBean;
import com.zenvilin.uppercomputer.views.TitleBarView;

import app.erroranalysis.DataSourceLoader;

import java.util.List;

import com.zenvilin.uppercomputer.views.PopWindow;
import com.zenvilin.uppercomputer.views.ListDividerDecoration;

public class ActErrorInfoAnalysis extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    @BindView(R.id.rv_error_analysis)
    RecyclerView rvErrorAnalysis;

    @BindView(R.id.spinner_analysis)
    RelativeLayout spinnerAnalysis;

    @BindView(R.id.tv_spinner_text)
    TextView tvSpinnerText;

    private PopWindow mPopWindow;
    private ErrorAnalysisPopAdapter popAdapter;
    private ErrorInfoAnalysisAdapter analysisAdapter;
    private List<ErrorAnalysisGroupBean> analysisData;
    /**
     * This is the popup row that was selected before the current one. Its row is redrawn when the
     * popup opens, so the old highlight clears.
     */
    private int lastClickedItem = 0;
    /**
     * Index of the group currently shown. It starts at 0 to match what initRecycleView displays.
     */
    private int clickedItem = 0;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_error_analysis;
    }

    @Override
    protected void init() {
        initTitleView();
        initAnalysisData();
        initRecycleView();
        initView();
    }

    private void initTitleView() {
        titleBarView.setTvTitleText("故障分析");
        titleBarView.setLeftOnClickListener(v -> this.finish());
    }

    private void initRecycleView() {
        rvErrorAnalysis.addItemDecoration(new ListDividerDecoration(this, 0));
        rvErrorAnalysis.setHasFixedSize(true);
        rvErrorAnalysis.setLayoutManager(new LinearLayoutManager(this));

        analysisAdapter = new ErrorInfoAnalysisAdapter();
        // Requires at least one group. The first group stays shown until initView or a popup pick
        // replaces it.
        analysisAdapter.setAnalysisData(analysisData.get(0).getAnalysis());

        rvErrorAnalysis.setAdapter(analysisAdapter);
        // The label text is the code and the name joined with no separator.
        tvSpinnerText.setText(analysisData.get(0).getCode()+analysisData.get(0).getName());
    }

    private void initView() {
        String code = getIntent().getStringExtra("errorcode");
        if (!TextUtils.isEmpty(code)) {
            // The loop does not stop at a match, so if several groups share the code, the last one
            // is selected.
            for (int i = 0; i < analysisData.size(); i++) {
                ErrorAnalysisGroupBean errorAnalysisData = analysisData.get(i);
                if (errorAnalysisData.getCode().equals(code)) {
                    clickedItem = i;
                    tvSpinnerText.setText(errorAnalysisData.getCode()+errorAnalysisData.getName());
                    analysisAdapter.setAnalysisData(errorAnalysisData.getAnalysis());
                    analysisAdapter.notifyDataSetChanged();
                }
            }
        }

        spinnerAnalysis.setOnClickListener(v -> {
            // The popup and its adapter are built on the first tap and reused afterwards.
            if (mPopWindow == null) {
                showSpinner();
            }

            popAdapter.setClickedItem(clickedItem);
            popAdapter.notifyItemChanged(clickedItem);
            popAdapter.notifyItemChanged(lastClickedItem);

            mPopWindow.showAtLocation(rvErrorAnalysis, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            mPopWindow.scrollToItem(clickedItem);

        });
    }

    private void initAnalysisData() {
        if (analysisData == null) {
            analysisData = DataSourceLoader.getInstance().getErrorDefine().getErrorAnalysis();
        }
    }


    private void showSpinner() {
        LayoutInflater.from(this).inflate(R.layout.pop_error_analysis, null);
        initPoPRecycleView();
    }

    private void initPoPRecycleView() {
        popAdapter = new ErrorAnalysisPopAdapter(this, analysisData);
        mPopWindow = new PopWindow(ActErrorInfoAnalysis.this, popAdapter);

        popAdapter.setOnItemClickListner(position -> {
            // Picking the row that is already selected returns early and leaves the popup open.
            if (clickedItem == position) {
                return;
            }
            // The old index is saved before clickedItem changes, so the next opening can redraw
            // both rows.
            lastClickedItem = clickedItem;
            clickedItem = position;
            ErrorAnalysisGroupBean errorAnalysisData = analysisData.get(position);
            tvSpinnerText.setText(errorAnalysisData.getCode()+errorAnalysisData.getName());

            analysisAdapter.setAnalysisData(errorAnalysisData.getAnalysis());
            analysisAdapter.notifyDataSetChanged();
            mPopWindow.dismiss();
        });
    }
}
