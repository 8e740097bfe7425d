/*
 * Lists the measured data of one ResultBean as rows in a vertical list, each row built from the
 * same item layout that the score field uses. When the bean or its measured data is null, init
 * sets neither a layout manager nor an adapter, so the list stays empty.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseFragment;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.OperationTestAdapter;

public class OperationTestFragment extends BaseFragment {
    @BindView(R.id.rc_test)
    RecyclerView rcTest;

    /**
     * 数据
     */

    private ResultBean resultBean;
    private OperationTestAdapter adapter;

    public static OperationTestFragment newInstance(ResultBean resultBean) {
        OperationTestFragment testFragment = new OperationTestFragment();
        testFragment.setItemsBean(resultBean);
        return testFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_operation_test;
    }

    @Override
    protected void init(View view) {
        // Both null checks guard the adapter, which receives the bean's measured data list.
        if (resultBean != null && resultBean.getMeasuredData() != null) {
            rcTest.setLayoutManager(new LinearLayoutManager(mActivity));
            adapter = new OperationTestAdapter(mActivity, R.layout.item_operation_test, resultBean.getMeasuredData());
            rcTest.setAdapter(adapter);
        }
    }

    /**
     * newInstance calls this before the fragment is shown, and init reads the bean set here.
     */
    public void setItemsBean(ResultBean itemsBean) {
        this.resultBean = itemsBean;
    }

}
