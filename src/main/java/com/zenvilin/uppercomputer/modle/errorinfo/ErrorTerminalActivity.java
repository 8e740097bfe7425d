/*
 * Shows one group of terminal fault states in a four-column grid. The launching Intent gives an
 * int group, 0 to 6, which picks the title and the terminal list from ErrorTerminalProvider. It
 * also gives a hex string value, which parseStatus turns into bit flags. init sets up the title
 * bar, then reads the extras, then builds the list. That order matters because the group titles
 * overwrite the default title, and the adapter needs both the list and the flags.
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
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.views.SpaceItemDecoration;

import java.util.List;

public class ErrorTerminalActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rv_error_terminal_list)
    RecyclerView rvErrorTerminalList;

    /**
     * Bit flags from parseStatus. They are null when the value extra is missing or empty.
     */
    private boolean[] status;
    /**
     * Is 0 when the extra is absent. It also selects which bits parseStatus keeps.
     */
    private int group = 0;

    private List<ErrorTerminalBean> errorTerminalBeanList;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_error_terminal;
    }

    @Override
    protected void init() {
        initTitleBar();
        getArguments();
        initRecycleView();
    }

    private void getArguments() {
        Intent intent = getIntent();
        // group must be assigned before parseStatus runs, because parseStatus reads this.group.
        group = intent.getIntExtra("group", 0);
        String value = intent.getStringExtra("value");
        status = parseStatus(value);
        // A group outside 0 to 6 keeps the default title and leaves errorTerminalBeanList null.
        switch (group) {
            case 0:
                titleBarView.setTvTitleText(getString(R.string.board_input));
                errorTerminalBeanList = ErrorTerminalProvider.getInstance().getGroupX();
                break;
            case 1:
                titleBarView.setTvTitleText(getString(R.string.board_output));
                errorTerminalBeanList = ErrorTerminalProvider.getInstance().getGroupY();
                break;
            case 2:
                titleBarView.setTvTitleText(getString(R.string.jp_input));
                errorTerminalBeanList = ErrorTerminalProvider.getInstance().getGroupJPInput();
                break;
            case 3:
                titleBarView.setTvTitleText(getString(R.string.jp_output));
                errorTerminalBeanList = ErrorTerminalProvider.getInstance().getGroupJPOUT();
                break;
            case 4:
                titleBarView.setTvTitleText(getString(R.string.inside_call));
                errorTerminalBeanList = ErrorTerminalProvider.getInstance().getGroupInCall();
                break;
            case 5:
                titleBarView.setTvTitleText(getString(R.string.outside_up_call));
                errorTerminalBeanList = ErrorTerminalProvider.getInstance().getGroupUpCall();
                break;
            case 6:
                titleBarView.setTvTitleText(getString(R.string.outside_down_call));
                errorTerminalBeanList = ErrorTerminalProvider.getInstance().getGroupDownCall();
                break;
        }
    }

    /**
     * 解析状态
     */
    private boolean[] parseStatus(String value) {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils2.isEmpty(value)) {
            String[] hexClues = value.split("-");
            // i also counts empty chunks, so for "-A5" the chunk A5 gets index 1 and goes through
            // the later-chunk branch, not the first-chunk one.
            for (int i = 0; i < hexClues.length; i++) {
                String clue = hexClues[i];
                if (!StringUtils2.isEmpty(clue)) {
                    String statusBinary = HexUtils.hexToBinary(clue);
                    if (this.group == 0) {
                        // Group 0 keeps bits 0-2 and 4-6 of the first chunk and drops bit 3 and
                        // everything from bit 7 on. For "abcdefgh" this appends "abcefg". The
                        // chunk needs at least 7 bits, or substring throws.
                        if (i == 0) {
                            sb.append(statusBinary.substring(0, 3));
                            sb.append(statusBinary.substring(4, 7));
                        } else {
                            sb.append(statusBinary);
                        }
                    } else if (this.group == 3) {
                        // Group 3 keeps bits 0, 2-4 and 6 of the first chunk, so "abcdefgh" gives
                        // "acdeg". Each later chunk keeps bits 2-4 and 6 onward, so "abcdefgh"
                        // gives "cdegh".
                        if (i == 0) {
                            sb.append(statusBinary.substring(0, 1));
                            sb.append(statusBinary.substring(2, 5));
                            sb.append(statusBinary.substring(6, 7));
                        } else {
                            sb.append(statusBinary.substring(2, 5));
                            sb.append(statusBinary.substring(6));
                        }
                    } else {
                        sb.append(statusBinary);
                    }
                }
            }
            return HexUtils.binaryToBooleans(sb.toString());
        }
        return null;
    }

    private void initTitleBar() {
        // Default title, which getArguments replaces for groups 0 to 6.
        titleBarView.setTvTitleText("故障信息");
        titleBarView.setLeftOnClickListener(view -> finish());
    }

    private void initRecycleView() {
        rvErrorTerminalList.addItemDecoration(new SpaceItemDecoration(mActivity, R.dimen.common_dp_8));
        rvErrorTerminalList.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        rvErrorTerminalList.setLayoutManager(layoutManager);
        // Group 3 builds the adapter in mode 2 and every other group in mode 0. The status passed
        // next may be null when no value extra was sent.
        ErrorTerminalAdapter errorTerminalAdapter = new ErrorTerminalAdapter(mActivity, group == 3 ? 2 : 0);
        errorTerminalAdapter.setDatas(errorTerminalBeanList, status);
        rvErrorTerminalList.setAdapter(errorTerminalAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
