/*
 * One bottom tab of ActMainTabActivity, holding two icons, a title and a Fragment class. It
 * inflates its indicator view and switches the icon and text colour between the checked and normal
 * states. The title also serves as the tab tag.
 */
package com.zenvilin.uppercomputer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zenvilin.uppercomputer.R;

/**
 * 主页底部的一个标签：图标、标题和对应的 Fragment，选中时换图标与文字颜色
 */
public class TabItem {
    /**
     * These fields are filled by ButterKnife.bind in getIndicatorView and stay null until then.
     */
    ImageView ivViewTabIndicator;
    TextView txtViewTabIndicator;

    private final ActMainTabActivity activity;
    private final int normalIcon;
    private final int checkedIcon;
    private final String title;
    private final Class<?> fragmentClass;

    public TabItem(ActMainTabActivity activity, int normalIcon, int checkedIcon, String title, Class<?> fragmentClass) {
        this.activity = activity;
        this.normalIcon = normalIcon;
        this.checkedIcon = checkedIcon;
        this.title = title;
        this.fragmentClass = fragmentClass;
    }

    public String getTabTag() {
        return title;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    /**
     * 生成标签视图；第一个标签默认选中
     */
    public View getIndicatorView(int index) {
        View view = View.inflate(activity, R.layout.view_tab_indicator, null);
        // Binds the two fields to this newly inflated view, so calling the method again rebinds
        // them to the latest view.
        ButterKnife.bind(this, view);
        txtViewTabIndicator.setText(title);
        setChecked(index == 0);
        return view;
    }

    public void setChecked(boolean checked) {
        // Before getIndicatorView has run there is no view to update, so the call does nothing.
        if (ivViewTabIndicator == null) {
            return;
        }
        ivViewTabIndicator.setImageResource(checked ? checkedIcon : normalIcon);
        txtViewTabIndicator.setTextColor(ContextCompat.getColor(activity,
                checked ? R.color.start_tab_checked : R.color.start_tab_normal));
    }
}
