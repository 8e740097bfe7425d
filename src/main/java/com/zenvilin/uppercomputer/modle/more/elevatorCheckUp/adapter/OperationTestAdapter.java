/*
 * Binds each measured-data entry to a row with a label and an editable value, and writes every
 * edit back into the bean at that row's position. Because rows are recycled, the EditText keeps
 * its current TextWatcher in its tag. That watcher is removed before the field is refilled and
 * then replaced with one for the new row.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.MeasuredDataBean;

import java.util.ArrayList;
import java.util.List;

public class OperationTestAdapter extends CommonAdapter<MeasuredDataBean> {

    private List<MeasuredDataBean> list;

    public OperationTestAdapter(Context context, int layoutId, List<MeasuredDataBean> datas) {
        super(context, layoutId, datas);
        // A null data list is replaced by an empty list, so writes from the watcher never read
        // from a null reference.
        this.list = datas == null? new ArrayList<>(): datas;
    }

    @Override
    public void convert(ViewHolder holder, MeasuredDataBean s, int position) {
        holder.setText(R.id.tv_key, s.getKey());
        EditText editText = (EditText) holder.getView(R.id.et_value);
        // The old watcher is removed before setText. If it stayed attached, setting this row's
        // text would write it into the bean of the row the view showed before.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(s.getValue());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The position captured when the row was bound picks the bean that receives the
                // edited text.
                list.get(position).setValue(editable.toString());

            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }
}
