/*
 * Builds a fixed blue title bar in code: a left cluster with a back icon and hidden text, a
 * centred title, and a right cluster with text and a hidden icon. The two side clusters are
 * full-height LinearLayouts, so the click listeners set on them cover the whole side area, not
 * just the icon or text. The setters switch which child of each cluster is visible, and onMeasure
 * forces a 48dp height unless the parent gives an exact one.
 */
package com.zenvilin.uppercomputer.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;

/**
 * 页面标题栏：左侧返回图标和文字，中间标题，右侧文字或图标
 */
public class TitleBarView extends RelativeLayout {
    private final ImageView ivLeft;
    private final TextView tvLeft;
    private final TextView tvTitle;
    private final TextView mTvRightText;
    private final ImageView ivRight;
    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#1E5BB6"));
        // Horizontal padding of each side cluster, which also widens its touch area.
        int pad = dp(12);

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(pad, 0, pad, 0);
        ivLeft = new ImageView(context);
        ivLeft.setImageResource(R.drawable.ic_title_back);
        leftLayout.addView(ivLeft, new LinearLayout.LayoutParams(dp(24), dp(24)));
        tvLeft = newText(context, 15);
        // The left text stays hidden until setLeftText is called.
        tvLeft.setVisibility(GONE);
        leftLayout.addView(tvLeft);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        addView(leftLayout, leftParams);

        tvTitle = newText(context, 18);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(pad, 0, pad, 0);
        mTvRightText = newText(context, 15);
        rightLayout.addView(mTvRightText);
        ivRight = new ImageView(context);
        // The right icon stays hidden until setIvRightImage is called, while the right text is
        // visible from the start but empty.
        ivRight.setVisibility(GONE);
        rightLayout.addView(ivRight, new LinearLayout.LayoutParams(dp(24), dp(24)));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightLayout, rightParams);
        setMinimumHeight(dp(48));
    }

    /** Without a set height the bar is 48dp; wrapping its full-height side parts would take the whole screen. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // AT_MOST and UNSPECIFIED modes are replaced, so wrap_content in a layout gives a 48dp
            // bar.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TextView newText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. At density 1.33, 12 * 1.33 = 15.96, and adding 0.5 gives 16
        // rather than the 15 that plain truncation would give.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTvTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        // The listener goes on the whole left cluster, so taps on the padding, the icon or the
        // text all trigger it.
        leftLayout.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        // The listener covers the whole right cluster, padding included.
        rightLayout.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        mTvRightText.setText(text);
    }

    /**
     * 右侧显示图标（刷新、更多等）
     */
    public void setIvRightImage(int resId) {
        ivRight.setImageResource(resId);
        // Showing the icon leaves the right text visible; use setVisiRightText to hide the text if
        // only the icon should appear.
        ivRight.setVisibility(VISIBLE);
    }

    /**
     * 右侧图标控件，供调用方做旋转等动画
     */
    public ImageView getIvRightImageView() {
        return ivRight;
    }

    /**
     * 左侧返回图标的显示与隐藏（View.VISIBLE / View.GONE ...）
     */
    public void setVisiLeftImage(int visibility) {
        ivLeft.setVisibility(visibility);
    }

    /**
     * 左侧文字（如"取消"），显示文字时不再显示返回图标
     */
    public void setLeftText(String text) {
        tvLeft.setText(text);
        tvLeft.setVisibility(VISIBLE);
        ivLeft.setVisibility(GONE);
    }

    /**
     * 左侧文字大小，单位 sp
     */
    public void setLeftTextSize(int sp) {
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * 右侧文字大小，单位 sp
     */
    public void setRightTextSize(int sp) {
        mTvRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Returns the live right text view for direct styling.
     */
    public TextView getmTvRightText() {
        return mTvRightText;
    }

    /**
     * 右侧文字的显示与隐藏（View.VISIBLE / View.GONE ...）
     */
    public void setVisiRightText(int visibility) {
        mTvRightText.setVisibility(visibility);
    }
}
