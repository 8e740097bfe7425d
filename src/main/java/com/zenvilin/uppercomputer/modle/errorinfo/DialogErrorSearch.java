/*
 * Shows a list of ErrorInfoBean records in a dialog, with a close image that only dismisses it.
 * The static showDialog builds and shows the dialog, then passes the list and the row-click
 * listener through the two setters to the adapter. That adapter is created in onCreate, after the
 * views are bound.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.errorinfo.adapter.ErrorSearchAdapter;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorInfoBean;

import java.util.List;

import com.zenvilin.uppercomputer.views.ListDividerDecoration;

import com.zenvilin.uppercomputer.listener.ItemClickListener;

public class DialogErrorSearch extends Dialog {


    @BindView(R.id.rv_error_search)
    RecyclerView rvErrorSearch;

    @BindView(R.id.btn_dialog_del)
    ImageView btnDel;

    /**
     * Created in initRecycleView, so it stays null until the dialog has been shown once; both
     * setters dereference it.
     */
    private ErrorSearchAdapter adapter;

    private List<ErrorInfoBean> errors;

    private ItemClickListener itemListener;


    /**
     * Uses the customDialog style; the second constructor lets the caller choose another theme.
     */
    public DialogErrorSearch(@NonNull Context context) {
        super(context, R.style.customDialog);
    }

    public DialogErrorSearch(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    private void initRecycleView() {
        rvErrorSearch.addItemDecoration(new ListDividerDecoration(getContext(), 0));
        rvErrorSearch.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvErrorSearch.setLayoutManager(manager);
        adapter = new ErrorSearchAdapter();

        rvErrorSearch.setAdapter(adapter);
    }

    private void initView() {
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    public static DialogErrorSearch showDialog(Context context,List<ErrorInfoBean> errors, ItemClickListener itemClickListener){
        DialogErrorSearch dialog = new DialogErrorSearch(context);
        // show() must come before the setters: on the first show Dialog runs onCreate, which
        // creates the adapter. Calling setErrors earlier would hit a null adapter.
        dialog.show();
        dialog.setErrors(errors);
        dialog.setItemListener(itemClickListener);
        Log.d("tag", "errors");
        return dialog;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind because binding looks up rv_error_search and
        // btn_dialog_del in it, and the list setup that follows uses those bound views.
        setContentView(R.layout.dialog_error_search);
        ButterKnife.bind(this);
        Log.d("tag", "create");
        initRecycleView();
        initView();
    }


    /**
     * Replaces the adapter's data with the given list and redraws every row, so callers pass the
     * whole list each time, not a delta.
     */
    public void setErrors(List<ErrorInfoBean> errors) {
        this.errors = errors;
        adapter.setData(errors);
        adapter.notifyDataSetChanged();
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
        // The listener is kept in a field and also handed to the adapter, which reports row clicks
        // to it.
        adapter.setOnItemClickListner(itemListener);
    }

}
