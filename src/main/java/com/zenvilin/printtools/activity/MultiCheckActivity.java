/*
 * Lists quality-check records page by page in a pull-to-refresh list, lets the user select some or
 * all of them, and submits the selected ids as a pass or a fail. init wires the title bar, the
 * refresh callbacks and the adapter, then triggers a refresh. onRefresh and onLoadMore move the
 * shared page counter, and both end in loadList, whose callback replaces or appends adapter items.
 * The selection lives in the adapter's records, so the counter text, the select-all label and
 * getSelectedIds all read or change that one state. A submit builds the id array first, then opens
 * a dialog whose callback posts the decision.
 */
package com.zenvilin.printtools.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.printtools.bean.TerminalCheckListBean;
import com.zenvilin.printtools.dialog.CheckingFalseDialog;
import com.zenvilin.printtools.dialog.CheckingTrueDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.helper.DialogHelper;

import com.zenvilin.printtools.adapter.CheckListAdapter;
import recyclerbase.BaseRecyclerAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MultiCheckActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView title_bar_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_select_number)
    TextView tv_select_number;

    /**
     * 1-based number of the last requested page: reset to 1 by onRefresh, raised by onLoadMore and
     * lowered again when that load fails.
     */
    private int page = 1;
    private CheckListAdapter adapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_multi_check;
    }

    @Override
    protected void init() {
        title_bar_view.setTvTitleText("批量处理");
        title_bar_view.setLeftText("取消");
        title_bar_view.setLeftTextSize(15);
        title_bar_view.setLeftOnClickListener(v -> finish());
        title_bar_view.setRightText("全选");
        title_bar_view.setRightTextSize(15);
        // The current right-hand label text decides the branch, so the label itself is the
        // select-all state; with an empty list only the label flips. Example: with 20 loaded
        // items, tapping 全选 selects all, the counter shows 20 and the label becomes 取消全选.
        title_bar_view.setRightOnClickListener(v -> {
            if (title_bar_view.getmTvRightText().getText().toString().equals("全选")) {
                if (adapter.getItemCount() > 0) {
                    adapter.selectAll(true);
                    tv_select_number.setText(adapter.getItemCount() + "");
                }
                title_bar_view.setRightText("取消全选");
            } else {
                if (adapter.getItemCount() > 0) {
                    adapter.selectAll(false);
                    tv_select_number.setText("0");
                }
                title_bar_view.setRightText("全选");
            }
        });

        refresh_layout.setOnRefreshListener(this::onRefresh);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);

        adapter = new CheckListAdapter();
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemSelected);

        // Starting with autoRefresh lets the refresh listener load page 1, so the first load takes
        // the same path as a pull.
        refresh_layout.autoRefresh();
    }

    private void onRefresh(RefreshLayout e) {
        page = 1;
        // Load-more is switched back on here because loadList turns it off once a page comes back
        // empty.
        refresh_layout.setEnableLoadMore(true);
        loadList();
    }

    private void onLoadMore(RefreshLayout e) {
        // The page is advanced before the request, and loadList's callbacks step it back if the
        // request fails, so the next load-more asks for the same page. Example: page 3 fails, page
        // drops to 2, and the next pull asks for 3 again.
        page++;
        loadList();
    }

    private void onItemSelected(BaseRecyclerAdapter<?> adapter, View view, int pos) {
        // The counter shows whatever toggleSelect returns for this tap.
        int selectItems = this.adapter.toggleSelect(pos);
        tv_select_number.setText(selectItems + "");
    }

    /**
     * Requests 20 records with status 0 for the current page; the callbacks read page when the
     * response arrives, not when the request was sent.
     */
    private void loadList() {
        BaseMap map = new BaseMap();
        map.put("status", 0);
        map.put("page", page);
        map.put("size", 20);

        new BaseNetUtils(this).postDate("http://quality.example/v1/qualityCheck/listPage",
                map, new DateCallBack<TerminalCheckListBean>() {
                    @Override
                    public void onSuccess(int code, TerminalCheckListBean data) {
                        super.onSuccess(code, data);
                        // 2 marks a successful response
                        if (code == 2) {
                            // An absent or empty record list ends paging: page 1 clears the
                            // adapter, while a later page keeps what is shown, and load-more stays
                            // off until the next refresh.
                            if (data == null || data.getRecords() == null || data.getRecords().size() <= 0) {
                                if (page == 1) {
                                    adapter.setList(new ArrayList<>());
                                }
                                refresh_layout.setEnableLoadMore(false);
                            } else {
                                if (page == 1) {
                                    // Page 1 replaces the list and later pages append, so records
                                    // build up across load-more calls.
                                    adapter.setList(data.getRecords());
                                } else {
                                    adapter.addAll(data.getRecords());
                                }
                            }
                            // After page 1 the counter and the select-all label go back to their
                            // start values so they match the newly set list.
                            if (page == 1) {
                                tv_select_number.setText("0");
                                title_bar_view.setRightText("全选");
                            }
                        } else if (page > 1) {
                            // Any code other than 2 counts as a failed load, so the page is rolled
                            // back; page 1 is never lowered.
                            page--;
                        }
                        // Both finish calls run in every outcome, so neither the refresh spinner
                        // nor the load-more spinner is left running; the null check covers unbind
                        // having cleared the field.
                        if (refresh_layout != null) {
                            refresh_layout.finishRefresh();
                            refresh_layout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(int code, ServiceException ex) {
                        super.onFailure(code, ex);
                        ToastUtils2.showToastText(ex.getMsg());
                        if (page > 1) {
                            // Same rollback as for a non-success code, so a failed load-more can
                            // be retried for the same page.
                            page--;
                        }
                        if (refresh_layout != null) {
                            refresh_layout.finishRefresh();
                            refresh_layout.finishLoadMore();
                        }
                    }
                });
    }

    @OnClick(R.id.button_check_true)
    void button_check_true() {
        // The ids are taken before the dialog opens, so the lambda submits that snapshot even if
        // the selection changes while the dialog is shown.
        String[] ids = getSelectedIds();
        if (ids.length == 0) {
            ToastUtils2.showToastText("未选择");
            return;
        }
        CheckingTrueDialog dialog = new CheckingTrueDialog(this, (batch, remark) -> submitPassed(ids, batch, remark));

        DialogHelper.getInstance().showPopupView(this, dialog);
    }

    @OnClick(R.id.button_check_false)
    void button_check_false() {
        String[] ids = getSelectedIds();
        if (ids.length == 0) {
            ToastUtils2.showToastText("未选择");
            return;
        }
        // The fail dialog supplies only a remark, so submitFailed passes a null batch.
        CheckingFalseDialog dialog = new CheckingFalseDialog(this, (remark) -> submitFailed(ids, remark));
        DialogHelper.getInstance().showPopupView(this, dialog);
    }

    /**
     * Walks the adapter data in order, keeps the selected records and maps each id through
     * String.valueOf, returning an empty array when nothing is selected. Example: selected ids 5
     * and 9 give {"5", "9"}.
     */
    private String[] getSelectedIds() {
        List<TerminalCheckListBean.RecordsDTO> data = adapter.getData();
        List<TerminalCheckListBean.RecordsDTO> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                items.add(data.get(i));
            }
        }
        return items.stream().map(MultiCheckActivity::toIdString)
                .toArray(MultiCheckActivity::newStringArray);
    }

    private static String toIdString(TerminalCheckListBean.RecordsDTO it) {
        return String.valueOf(it.getId());
    }

    private static String[] newStringArray(int n) {
        return new String[n];
    }

    private void submitPassed(String[] ids, String batch, String remark) {
        submitCheck(true, batch, remark, ids);
    }

    private void submitFailed(String[] ids, String remark) {
        submitCheck(false, null, remark, ids);
    }

    /**
     * Posts one decision for all ids in a single request with status 1, while the list query asks
     * for status 0. batch is added only when non-null, so a fail submission carries no batch key.
     */
    private void submitCheck(boolean result, String batch, String remark, String[] ids) {
        BaseMap map = new BaseMap();
        map.put("result", result);
        if (null != batch)
            map.put("batch", batch);
        map.put("remark", remark);
        map.put("status", 1);
        map.put("ids", ids);
        new BaseNetUtils(this).postDate("http://quality.example/v1/qualityCheck/updateCheck",
                map, new DateCallBack<String>() {
                    @Override
                    public void onSuccess(int code, String data) {
                        super.onSuccess(code, data);
                        // Only code 2 shows the toast and closes the screen; any other code leaves
                        // it open.
                        if (code == 2) {
                            ToastUtils2.showToastText("提交成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code, ServiceException ex) {
                        super.onFailure(code, ex);
                        // The screen stays open after a failure, so the user can submit again.
                        ToastUtils2.showToastText(ex.getMsg());
                    }
                });
    }
}
