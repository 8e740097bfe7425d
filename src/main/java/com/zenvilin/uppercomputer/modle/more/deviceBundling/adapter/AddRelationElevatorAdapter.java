/*
 * Backs a list of editable relation rows, each showing the elevator number, internal number and
 * port of a RefDataBean, plus its error message if it has one. Rows are appended one at a time
 * through addRefDataBean or replaced as a whole through setList, and both refresh the list. Taps
 * on the three fields and on the delete button change nothing here. They are passed with the row
 * position to the listeners given to setOnClickSelectListener and setOnClickDeleteListener, so the
 * host does the editing and then refreshes the adapter.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingSimCardPar;

import java.util.ArrayList;
import java.util.List;

public class AddRelationElevatorAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    private OnClickSelectListener onClickSelectListener;
    private OnClickDeleteListener onClickDeleteListener;

    /**
     * Starts empty, so getCount returns 0 before any data arrives; getCount also treats a null
     * list as zero rows.
     */
    private List<BundlingSimCardPar.ElevatorsBean.RefDataBean> list = new ArrayList<>();

    public AddRelationElevatorAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void addRefDataBean(BundlingSimCardPar.ElevatorsBean.RefDataBean refDataBean) {
        list.add(refDataBean);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live backing list, so changes made through it show up after the next
     * notifyDataSetChanged.
     */
    public List<BundlingSimCardPar.ElevatorsBean.RefDataBean> getList() {
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BundlingSimCardPar.ElevatorsBean.RefDataBean refDataBean = list.get(position);

        // A fresh row view is inflated on every call and convertView is ignored, so no listeners
        // or visibility from an earlier row carry over.
        View view = inflater.inflate(R.layout.item_add_relation_elevator_list, null);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        TextView tv_elevator_num = (TextView) view.findViewById(R.id.tv_elevator_num);
        TextView tv_contract_num = (TextView) view.findViewById(R.id.tv_contract_num);
        TextView tv_port_num = (TextView) view.findViewById(R.id.tv_port_num);
        LinearLayout ll_error = (LinearLayout) view.findViewById(R.id.ll_error);
        TextView tv_error_reason = (TextView) view.findViewById(R.id.tv_error_reason);
        LinearLayout ll_contract_num = (LinearLayout) view.findViewById(R.id.ll_contract_num);
        LinearLayout ll_elevator_num = (LinearLayout) view.findViewById(R.id.ll_elevator_num);
        LinearLayout ll_port_num = (LinearLayout) view.findViewById(R.id.ll_port_num);

        // The label uses a 1-based index, so position 0 shows "关联合同1"; the delete prompt reuses
        // this text.
        tv_num.setText("关联合同" + (position + 1));
        tv_elevator_num.setText(refDataBean.getElevatorNum());
        tv_contract_num.setText(refDataBean.getInternalNumber());
        // A null port shows as empty text; any other value is turned into text by concatenating it
        // with "".
        tv_port_num.setText(refDataBean.getPort() != null ? refDataBean.getPort() + "" : "");

        // Select types are 0 for the contract field, 1 for the elevator field and 2 for the port
        // field, each with the position from this bind.
        ll_contract_num.setOnClickListener(v -> {
            if (onClickSelectListener != null) {
                onClickSelectListener.OnClick(0, position);
            }
        });
        ll_elevator_num.setOnClickListener(v -> {
            if (onClickSelectListener != null) {
                onClickSelectListener.OnClick(1, position);
            }
        });
        ll_port_num.setOnClickListener(v -> {
            if (onClickSelectListener != null) {
                onClickSelectListener.OnClick(2, position);
            }
        });
        tv_delete.setOnClickListener(v -> {
            if (onClickDeleteListener != null) {
                // The prompt is built from the label, so position 2 gives "确定要删除关联合同3吗？"; removing
                // the row and refreshing are left to the listener.
                onClickDeleteListener.OnClick("确定要删除" + tv_num.getText().toString() + "吗？", position);
            }
        });

        // TextUtils.isEmpty treats null as empty, so the error block shows only for a non-blank
        // message and is otherwise removed from the layout.
        if (!TextUtils.isEmpty(refDataBean.getErrorMsg())) {
            ll_error.setVisibility(View.VISIBLE);
            tv_error_reason.setText(refDataBean.getErrorMsg());
        } else {
            ll_error.setVisibility(View.GONE);
        }

        return view;
    }

    public void setList(List<BundlingSimCardPar.ElevatorsBean.RefDataBean> list) {
        // Keeps the caller's list object itself, so later addRefDataBean calls append into that
        // same list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
        this.onClickSelectListener = onClickSelectListener;
    }

    /**
     * The type argument is one of 0, 1 or 2, as set by the field listeners in getView.
     */
    public interface OnClickSelectListener {
        void OnClick(int type, int position);
    }

    public interface OnClickDeleteListener {
        void OnClick(String sourceStr, int position);
    }

}
