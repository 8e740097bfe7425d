/*
 * Loads quality-check records from the service page by page and lists them, for either the pending
 * list (type 0) or the checked list (type 1) of TerminalCheckActivity. init reads the type, status
 * and device id from the arguments that newInstance builds, then wires up refresh, load-more and
 * item clicks. onResume and pull-to-refresh call reloadData, which sets page back to 1 before
 * getData; load-more increments page first. getData replaces the list on page 1 and appends to it
 * otherwise, updates the parent tab title, and on failure steps page back so the same page is
 * requested again.
 */
package com.zenvilin.printtools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.printtools.activity.CheckDetailActivity;
import com.zenvilin.printtools.activity.MultiCheckActivity;
import com.zenvilin.printtools.activity.MultiPrintActivity;
import com.zenvilin.printtools.activity.TerminalCheckActivity;
import com.zenvilin.printtools.bean.TerminalCheckListBean;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseFragment;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import recyclerbase.BaseRecyclerAdapter;
import com.zenvilin.printtools.adapter.TerminalCheckAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TerminalCheckListFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.button_bottom)
    TextView button_bottom;

    /**
     * Created in init with the current type, and getData writes to it, so getData must not run
     * before init.
     */
    private TerminalCheckAdapter adapter;

    /**
     * The 1-based page number sent to the service, which returns 20 records per page.
     */
    private int page = 1;
    /**
     * 0 selects the pending list and 1 the checked list; the value picks the request filter, the
     * tab label, the bottom button's target screen and the adapter mode.
     */
    private int type = 0;
    /**
     * Holds the "status" argument, which is passed unchanged to the detail and batch-print screens
     * as counts_state.
     */
    private int countsState;
    private int deviceId;

    private void getData() {
        BaseMap parameter = new BaseMap();
        parameter.put("status", type);
        parameter.put("page", page);//页码
        parameter.put("size", 20);//每页数量
        // Only the checked list adds result=true to the filter; the pending list sends just
        // status, page and size.
        if (type == 1) {
            parameter.put("result", true);
        }
        BaseNetUtils baseNetUtils = new BaseNetUtils(getContext());
        baseNetUtils.postDate("http://service.example/v1/qualityCheck/listPage", parameter, new DateCallBack<TerminalCheckListBean>() {
            @Override
            public void onSuccess(int stateCode, TerminalCheckListBean data) {
                super.onSuccess(stateCode, data);

                // Only state code 2 changes the list; any other code leaves the list and page as
                // they are, but the refresh indicators below are still stopped.
                switch (stateCode) {
                    case 2: {

                        // A null or empty record list is treated as the end of the data.
                        if (data != null && data.getRecords() != null && !data.getRecords().isEmpty()) {
                            if (page == 1) {
                                adapter.setList(data.getRecords());
                            } else {
                                adapter.addAll(data.getRecords());
                            }

                            // Example: type 0 with a total of 35 sets the tab title to 待检(35); a
                            // total of zero drops the count from the title.
                            if (data.getTotal() > 0) {
                                if (getActivity() instanceof TerminalCheckActivity) {
                                    TerminalCheckActivity activity = (TerminalCheckActivity) getActivity();
                                    activity.setTabText(type, type == 0 ? "待检(" + data.getTotal() + ")" : "已检(" + data.getTotal() + ")");
                                }

                            } else {
                                if (getActivity() instanceof TerminalCheckActivity) {
                                    TerminalCheckActivity activity = (TerminalCheckActivity) getActivity();
                                    activity.setTabText(type, type == 0 ? "待检" : "已检");
                                }
                            }
                        } else {
                            // An empty first page clears old rows so the empty view shows, while
                            // an empty later page keeps the rows already loaded; in both cases
                            // load-more stays off until reloadData turns it back on.
                            if (page == 1) {
                                adapter.setList(new ArrayList<>());
                                if (getActivity() instanceof TerminalCheckActivity) {
                                    ((TerminalCheckActivity) getActivity()).setTabText(type, type == 0 ? "待检" : "已检");
                                }
                            }
                            if (refresh_layout != null) {
                                refresh_layout.setEnableLoadMore(false);
                            }
                        }
                        break;


                    }

                    default: {

                        break;

                    }

                }

                // Both finish calls run after every response, so whichever indicator started this
                // request stops; the null check covers a response that arrives after unbind has
                // cleared the field.
                if (refresh_layout != null) {

                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(int stateCode, ServiceException e) {
                super.onFailure(stateCode, e);
                // Undoes the increment made in onLoadMore so the next load-more asks for the same
                // page; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                if (refresh_layout != null) {

                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
                ToastUtils2.showToastText(e.getMsg());
            }
        });
    }

    @OnClick(R.id.button_bottom)
    void button_bottom() {
        Intent intent;
        // The pending list opens batch result handling; the checked list opens batch printing and
        // passes along the status and device id.
        if (type == 0) {
            intent = new Intent(getContext(), MultiCheckActivity.class);
        } else {
            intent = new Intent(getContext(), MultiPrintActivity.class);
            intent.putExtra("counts_state", countsState);
            intent.putExtra("id", deviceId);
        }
        startActivity(intent);
    }

    /**
     * Packs type, status and deviceId into the arguments that init reads back.
     */
    public static TerminalCheckListFragment newInstance(int type, int status, int deviceId, TerminalCheckActivity terminalCheckActivity) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("status", status);
        bundle.putInt("deviceId", deviceId);
        TerminalCheckListFragment fragment = new TerminalCheckListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_terminal_check_list;
    }

    @Override
    protected void init(View rootView) {
        // A missing type falls back to 0; missing status or deviceId become 0 through getInt's
        // default.
        type = getArguments().getInt("type", 0);
        countsState = getArguments().getInt("status");
        deviceId = getArguments().getInt("deviceId");
        // For any type other than 0 or 1, the button keeps the text set in the layout.
        if (type == 0) {
            button_bottom.setText("批量处理质检结果");
        } else if (type == 1) {
            button_bottom.setText("批量打印终端识别码");
        }

        refresh_layout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refresh_layout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        adapter = new TerminalCheckAdapter(type);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> onItemSelected(adapter1, view1, position));
        // The empty view appears whenever the adapter has no rows, for example after an empty
        // first page.
        adapter.setEmptyView(getContext(), R.layout.item_empty_viewholder);
        adapter.setUseEmpty(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows the current list again after the user comes back from
        // the detail or batch screens.
        reloadData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {

        // Increments before requesting; onFailure rolls the increment back.
        page++;
        getData();
    }

    private void onItemSelected(BaseRecyclerAdapter<?> adapter, View view, int position) {
        Intent intent = new Intent(getContext(), CheckDetailActivity.class);
        // Each item is cast to RecordsDTO, so the adapter must hold only that type.
        intent.putExtra("data_id", ((TerminalCheckListBean.RecordsDTO) adapter.getItem(position)).getId());
        intent.putExtra("counts_state", countsState);
        intent.putExtra("id", deviceId);
        startActivity(intent);
    }

    private void reloadData() {
        page = 1;
        // Turns load-more back on, because an empty page switches it off.
        refresh_layout.setEnableLoadMore(true);
        getData();
    }

}
