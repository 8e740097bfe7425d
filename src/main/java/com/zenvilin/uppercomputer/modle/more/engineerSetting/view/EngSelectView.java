/*
 * A tappable row showing an icon and a text taken from a ClickModel, drawn in either a selected or
 * an unselected style. A tap asks the CallBack what the new state should be and applies the answer
 * through setSelect, which stores isSELECT and repaints. With no callback, a tap always selects
 * the row.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;

public class EngSelectView extends LinearLayout {

    private ClickModel clickModel;
    private ImageView iv_imageview;
    private TextView tv_describe;
    private LinearLayout ll_select;
    /**
     * Starts false, matching the unselected icon and gray colour that initView applies.
     */
    private boolean isSELECT = false;

    private CallBack callBack;

    public EngSelectView(Context context,  ClickModel clickModel, CallBack callBack) {
        super(context);
        this.clickModel = clickModel;
        this.callBack = callBack;
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_eng_select_view, this, true);
        iv_imageview = (ImageView)findViewById(R.id.iv_imageview);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        iv_imageview.setImageResource(R.mipmap.wxz);
        tv_describe.setTextColor(this.getResources().getColor(R.color.gray_66));
        // The text is filled only when a callback was passed to the constructor. With a null
        // callback the text keeps the layout's default even if clickModel has a message.
        if (callBack != null) {
            tv_describe.setText(clickModel.getMessage() == null ? "" : clickModel.getMessage());
        }
        ll_select = (LinearLayout)findViewById(R.id.ll_select);
        ll_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap never toggles on its own: the row becomes whatever clickChange returns. So
                // returning true on a row that is already selected keeps it selected, and without
                // a callback the result stays true.
                boolean result = true;
                if (callBack != null) {
                    result = callBack.clickChange( clickModel );
                }
                setSelect(result);
            }
        });
    }

    public boolean isSELECT() {
        return isSELECT;
    }

    /**
     * A callback set here affects only later taps. The text filled in initView is not refreshed.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Used by the tap handler and by outside code. false restores the same icon and gray colour
     * that initView sets.
     */
    public void setSelect(boolean select) {
        isSELECT = select;
        if (isSELECT) {
            iv_imageview.setImageResource(R.mipmap.ic_ys);
            tv_describe.setTextColor(this.getResources().getColor(R.color.orange_98));
        }else {
            iv_imageview.setImageResource(R.mipmap.wxz);
            tv_describe.setTextColor(this.getResources().getColor(R.color.gray_66));
        }

    }

    /**
     * The returned value becomes the row's new selected state.
     */
    public interface CallBack {
        /** 切换操作 */
        boolean clickChange(ClickModel clickModel );
    }

    public static class ClickModel {
        public ClickModel(String name, String message) {
            this.name = name;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public String getName() {
            return name;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String  name;
        private String message;
    }
}
