/*
 * Row holder for the read/write list, binding the address, length and write inputs with their
 * clear buttons, the read area and the result text. When given a TextChangeListener, it reports
 * each edit of the three inputs. Each watcher stores the new text in onTextChanged, and
 * afterTextChanged then forwards it with a field code and the input's tag. The matching clear
 * button shows only while text is present. Setting isResponse to true before filling inputs in
 * code keeps those changes from reaching the listener.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.utils.StringUtils2;

import com.zenvilin.uppercomputer.listener.TextChangeListener;

/************************************************
 * function description: 读写页的列表ViewHolder
 **********************************************/
public class RWViewHolder extends RecyclerView.ViewHolder {

    /**
     * 读写的地址号
     */
    public EditText ed_adds;
    /**
     * 地址输入框的删除（清空）按钮【叉号】
     */
    public ImageView btn_adds_del;
    /**
     * 长度输入框
     * */
    public EditText ed_length;
    /**
     * 长度输入框的删除（清空）按钮【叉号】
     */
    public ImageView btn_length_del;
    /**
     * 读取区域
     */
    public View ll_read;
    /**
     * 读取按钮的标题
     */
    public TextView tv_read;
    /**
     * 写入内容的输入框
     */
    public EditText ed_write;
    /**
     * 写入内容框的删除（清空）按钮【叉号】
     */
    public ImageView btn_write_del;
    /**
     * 结果显示的位置
     */
    public TextView tv_result;
    /**
     * 为 true 时不响应输入框的文字变化
     */
    public boolean isResponse;
    /**
     * With a null listener the views are still bound, but no watchers are added, so typing never
     * toggles the clear buttons.
     */
    public RWViewHolder(View itemView, final TextChangeListener onOnTextChange) {
        super(itemView);

        ed_adds = (EditText) itemView.findViewById(R.id.ed_adds);
        btn_adds_del = (ImageView) itemView.findViewById(R.id.btn_adds_del);
        ed_length = (EditText) itemView.findViewById(R.id.ed_length);
        btn_length_del = (ImageView) itemView.findViewById(R.id.btn_length_del);

        ll_read = itemView.findViewById(R.id.ll_read);
        tv_read = (TextView) itemView.findViewById(R.id.tv_read);
        ed_write = (EditText) itemView.findViewById(R.id.ed_write);
        btn_write_del = (ImageView) itemView.findViewById(R.id.btn_write_del);
        tv_result = (TextView) itemView.findViewById(R.id.tv_result);
        if(onOnTextChange == null){
            return;
        }
        // Field code 0 marks the write input, 1 the address and 2 the length; the view's tag is
        // passed through as set on it.
        ed_write.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The early return skips both the callback and the clear-button update, so button
                // visibility is not refreshed for text set while isResponse is true.
                if (isResponse) {
                    return;
                }
                onOnTextChange.OnCallBack(0, ed_write.getTag(), data);
                btn_write_del.setVisibility(StringUtils2.isEmpty(data) ? View.GONE : View.VISIBLE);
            }
        });
        ed_adds.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isResponse) {
                    return;
                }
                onOnTextChange.OnCallBack(1, ed_adds.getTag(), data);
                btn_adds_del.setVisibility(StringUtils2.isEmpty(data) ? View.GONE : View.VISIBLE);

            }


        });
        ed_length.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isResponse) {
                    return;
                }
                onOnTextChange.OnCallBack(2, ed_length.getTag(), data);
                btn_length_del.setVisibility(StringUtils2.isEmpty(data) ? View.GONE : View.VISIBLE);

            }
        });
    }



    /**
     * Android calls onTextChanged before afterTextChanged, so data already holds the full new text
     * when a subclass reads it.
     */
    abstract class MTextWatcher implements TextWatcher {
        protected String data;
        protected int action;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {  }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { data = s.toString(); }
    }
}
