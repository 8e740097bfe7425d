/*
 * Shows a dialog that lists elevator types and reports the last tapped one when the user confirms.
 * showDialog must call show() before setDatas, because the RecyclerView is bound in onCreate,
 * which runs during show(). Taps from the adapter only store the choice in checkElevatorType.
 * onClick passes that choice to the listener on confirm and dismisses on either button.
 */
package com.zenvilin.uppercomputer.modle.more.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.adapter.ElevatorTypeAdapter;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorTypeBean;

import java.util.List;

import com.zenvilin.uppercomputer.listener.ElevatorTypeSelectListener;

public class DialogChooseEleType extends Dialog implements View.OnClickListener {
    private Context context;
    private ElevatorTypeSelectListener listener;
    /**
     * Stays null until a row is tapped, so confirming without a tap sends null to the listener.
     */
    private ElevatorTypeBean checkElevatorType;

    @BindView(R.id.rv_eletype)
    RecyclerView rvEletype;
    @BindView(R.id.btn_dialog_cancel)
    Button btnDialogCancel;
    @BindView(R.id.btn_dialog_comfire)
    Button btnDialogComfire;

    public DialogChooseEleType(Context context) {
        super(context, R.style.customDialog);
    }

    public DialogChooseEleType(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static DialogChooseEleType showDialog(List<ElevatorTypeBean> elevatorTypeList,Context context, ElevatorTypeSelectListener listener) {
        DialogChooseEleType dialog = new DialogChooseEleType(context);
        dialog.show();
        dialog.setDatas(elevatorTypeList);
        dialog.setOnCallback(listener);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The cancel button has no case here and goes straight to dismiss.
        switch (v.getId()) {
            case R.id.btn_dialog_comfire:
                if (listener != null) {
                    listener.OnCallBack(checkElevatorType);
                }
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_eletype);
        ButterKnife.bind(this);

        btnDialogComfire.setOnClickListener(this);
        btnDialogCancel.setOnClickListener(this);
    }


    /**
     * Each call builds a new adapter, but checkElevatorType is not reset. An earlier pick
     * therefore stays until a row is tapped again.
     */
    public void setDatas(List<ElevatorTypeBean> elevatorTypeList){
        rvEletype.setHasFixedSize(true);
        rvEletype.setLayoutManager(new LinearLayoutManager(context));
        ElevatorTypeAdapter eletypeAdapter = new ElevatorTypeAdapter(elevatorTypeList, new ElevatorTypeSelectListener() {
            @Override
            public void OnCallBack(Object data) {
                checkElevatorType = (ElevatorTypeBean) data;
            }
        });
        rvEletype.setAdapter(eletypeAdapter);
    }

    /**
     * Only the last listener set is kept. If it is null, confirm just dismisses.
     */
    public void setOnCallback(ElevatorTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Confirm callback that receives the picked type (null when no row was tapped).
     */
    public abstract static class ChooseElevatorTypeListenter implements ElevatorTypeSelectListener {
        /**
         * Lets callers implement a plain method. OnCallBack below forwards the value to it
         * unchanged.
         */
        public abstract void choosedEleType(Object elevatorType);

        @Override
        public void OnCallBack(Object data) {
            choosedEleType(data);
        }
    }
}
