/*
 * A ListView adapter over an editable list of AddElevatorPar rows. Each row shows a 1-based number
 * label, the name, the internal number and an optional error message. Text watchers copy what is
 * typed into the row's fields back into the list item at the same position, so getList returns the
 * values currently entered. Delete is hidden on the first row. On other rows it opens a
 * confirmation dialog that removes the item on confirm. Taps on the contract number are passed to
 * OnClickSelectListener with the row position.
 */
package com.zenvilin.uppercomputer.modle.more.community.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvilin.printtools.dialog.ImageAlertDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.AddElevatorPar;

import java.util.ArrayList;
import java.util.List;

public class AddElevatorAdapter extends BaseAdapter {

    /**
     * This listener is optional; while it is null, taps on the contract number do nothing.
     */
    private OnClickSelectListener onClickSelectListener;
    /**
     * The list starts empty. setList swaps in the caller's list object, so later adds and deletes
     * change that object. getCount treats null as empty.
     */
    private List<AddElevatorPar> list = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The dialog is kept in a field so that its own confirm and cancel listeners can dismiss it.
     */
    private ImageAlertDialog mDialogCreate;

    public AddElevatorAdapter(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 删除确认对话框
     */
    private void showDeleteDialog(String contactCellPhone, final int position) {
        // The position is captured when the dialog is built. For example, with three rows,
        // confirming on position 1 removes that item, and the redraw relabels the remaining rows
        // (1) and (2).
        mDialogCreate = new ImageAlertDialog.Builder(mContext)
                .setLayoutId(R.layout.dialog_contact_phone)
                .setShowCloseIcon(false)
                .setInitializer(view -> {
                    TextView tvDialogMsg = view.findViewById(R.id.tv_dialog_msg);
                    TextView tvCancel = view.findViewById(R.id.tv_cancel);
                    TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                    tvDialogMsg.setText(contactCellPhone);
                    tvConfirm.setOnClickListener(v -> {
                        list.remove(position);
                        notifyDataSetChanged();
                        mDialogCreate.dismiss();
                    });
                    tvCancel.setOnClickListener(v -> {
                        mDialogCreate.dismiss();
                    });
                }).build();
        mDialogCreate.showDialog();
    }


    public void addElevatorPar(AddElevatorPar data) {
        list.add(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids shift after a delete.
        return i;
    }

    public List<AddElevatorPar> getList() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final AddElevatorPar addElevatorPar = list.get(position);
        // A fresh row is inflated on every call and convertView is ignored, so the text watchers
        // added below never pile up on a reused view.
        convertView = inflater.inflate(R.layout.item_add_elevator_list, null);
        TextView tvNum = convertView.findViewById(R.id.tv_num);
        TextView tvDelete = convertView.findViewById(R.id.tv_delete);
        TextView etElevatorNum = convertView.findViewById(R.id.et_elevator_num);
        TextView tvContractNum = convertView.findViewById(R.id.tv_contract_num);
        LinearLayout llError = convertView.findViewById(R.id.ll_error);
        TextView tvErrorReason = convertView.findViewById(R.id.tv_error_reason);
        // The label is 1-based: position 0 shows "电梯编号（1）".
        tvNum.setText("电梯编号（"+ (position+1) +"）");
        etElevatorNum.setText(addElevatorPar.getName());
        tvContractNum.setText(addElevatorPar.getInternalNumber());
        tvDelete.setOnClickListener(view -> {
            // The dialog text is built from the row label, for example "确定要删除电梯编号（2）吗？" for
            // position 1.
            showDeleteDialog("确定要删除" + tvNum.getText().toString() + "吗？",position);
        });

        tvContractNum.setOnClickListener(view -> {
            if(onClickSelectListener!=null){
                onClickSelectListener.OnClick(position);
            }
        });

        // The first row gets no delete button, so this UI can never remove the item at position 0.
        if(position == 0){
            tvDelete.setVisibility(View.GONE);
        }else{
            tvDelete.setVisibility(View.VISIBLE);
        }

        // The error panel is shown only when the message is non-empty; a null or empty message
        // hides it.
        if(!TextUtils.isEmpty(addElevatorPar.getErrorMsg())){
            llError.setVisibility(View.VISIBLE);
            tvErrorReason.setText(addElevatorPar.getErrorMsg());
        }else{
            llError.setVisibility(View.GONE);
        }

        // The watchers are attached after the fields are filled, so the initial setText calls
        // don't write back. After that, every change stores the new text in the item at the
        // captured position.
        etElevatorNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                list.get(position).setName(editable.toString());
            }
        });

        // Any later text change, including one set in code, is copied into internalNumber.
        tvContractNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                list.get(position).setInternalNumber(editable.toString());
            }
        });
        return convertView;
    }

    public void setList(List<AddElevatorPar> addElevatorPars) {
        this.list = addElevatorPars;
        notifyDataSetChanged();
    }

    public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
        this.onClickSelectListener = onClickSelectListener;
    }

    public interface OnClickSelectListener{
        void OnClick(int position);
    }
}
