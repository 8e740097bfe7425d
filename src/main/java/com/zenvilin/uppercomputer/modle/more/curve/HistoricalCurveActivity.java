/*
 * Supplies its layout id to the base class and, in init, sets the bound title bar's text and makes
 * the bar's left control finish the activity, closing this screen.
 */
package com.zenvilin.uppercomputer.modle.more.curve;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.views.TitleBarView;

/**
 * 历史震动曲线
 */
public class HistoricalCurveActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_historical_curve;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("\u5386\u53f2\u9707\u52a8\u66f2\u7ebf");
        titleBarView.setLeftOnClickListener(view -> finish());
    }

}
