/*
 * Shows three fault panels. Elevator instructions and frequency state appear in four-column grids,
 * and data records in a two-column grid. Each panel takes its item list from ErrorTerminalProvider
 * and its flags from a hex string extra, which HexUtils converts to binary and then to booleans.
 * init reads the extras before building any panel, because each builder converts its status
 * string.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.errorinfo.adapter.ErrorTerminalAdapter;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorTerminalBean;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.views.FullyGridLayoutManager;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.views.SpaceItemDecoration;

import java.util.List;

public class ErrorTerminalOtherActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rv_elevator_instructions)
    RecyclerView rvElevatorOrder;
    @BindView(R.id.rv_frequency_state)
    RecyclerView rvFrequencyState;
    @BindView(R.id.rv_data_record)
    RecyclerView rvDataRecord;

    /**
     * Hex status strings for the three panels. getIntentData replaces a missing or empty extra
     * with "00", so the converters never receive null.
     */
    private String statusEO;
    private String statusFS;
    private String statusDR;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_error_terminal_other;
    }

    @Override
    protected void init() {
        initTitleBar();
        // Must run before the three panel builders, which read statusEO, statusFS and statusDR.
        getIntentData();
        initRvElevatorInstructions();
        initRvFrequencyState();
        initRvDataRecord();
    }

    private void initRvElevatorInstructions() {
        rvElevatorOrder.addItemDecoration(new SpaceItemDecoration(mActivity, R.dimen.common_dp_8));
        rvElevatorOrder.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        rvElevatorOrder.setLayoutManager(layoutManager);
        List<ErrorTerminalBean> erroreList = ErrorTerminalProvider.getInstance().getGroupOrder();
        ErrorTerminalAdapter elevatorAdapter = new ErrorTerminalAdapter(mActivity, 0);
        // Unlike ErrorTerminalActivity.parseStatus, the string is not split on '-' and no bits are
        // dropped. The whole converted bit string goes to the adapter.
        elevatorAdapter.setDatas(erroreList, HexUtils.binaryToBooleans(HexUtils.hexToBinary(statusEO)));
        rvElevatorOrder.setAdapter(elevatorAdapter);
    }

    private void initRvFrequencyState() {
        rvFrequencyState.addItemDecoration(new SpaceItemDecoration(mActivity, R.dimen.common_dp_8));
        rvFrequencyState.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        rvFrequencyState.setLayoutManager(layoutManager);
        List<ErrorTerminalBean> frequencyStateList = ErrorTerminalProvider.getInstance().getGroupFrequency();
        ErrorTerminalAdapter frequencyAdapter = new ErrorTerminalAdapter(mActivity, 0);
        frequencyAdapter.setDatas(frequencyStateList, HexUtils.binaryToBooleans(HexUtils.hexToBinary(statusFS)));
        rvFrequencyState.setAdapter(frequencyAdapter);
    }

    private void initRvDataRecord() {
        // The data record panel has no spacing decoration. It uses a two-column
        // FullyGridLayoutManager and adapter mode 1, unlike the other two panels, which use mode
        // 0.
        rvDataRecord.setHasFixedSize(true);
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mActivity, 2);
        rvDataRecord.setLayoutManager(layoutManager);
        List<ErrorTerminalBean> drList = ErrorTerminalProvider.getInstance().getGroupRecord();
        ErrorTerminalAdapter dataRecordAdapter = new ErrorTerminalAdapter(mActivity, 1);
        dataRecordAdapter.setDatas(drList, HexUtils.binaryToBooleans(HexUtils.hexToBinary(statusDR)));
        rvDataRecord.setAdapter(dataRecordAdapter);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        statusEO = intent.getStringExtra("statusEO");
        // An absent extra arrives as null. Using "00" means each panel still gets flags built from
        // a non-empty hex string.
        if (StringUtils2.isEmpty(statusEO)) {
            statusEO = "00";
        }
        statusFS = intent.getStringExtra("statusFS");
        if (StringUtils2.isEmpty(statusFS)) {
            statusFS = "00";
        }
        statusDR = intent.getStringExtra("statusDR");
        if (StringUtils2.isEmpty(statusDR)) {
            statusDR = "00";
        }
    }

    private void initTitleBar() {
        // Fixed title that no extra changes, unlike ErrorTerminalActivity.
        titleBarView.setTvTitleText("故障");
        titleBarView.setLeftOnClickListener(view -> finish());
    }
}
