/*
 * Shows a paged, pull-to-refresh list of detection records of one kind, chosen by the type
 * argument set through getInstanse. getData posts the current page, and its callback merges the
 * result into comfortRecordList, which the adapter reads by reference. The callback then advances
 * page or marks the end, and shows a placeholder message when there is nothing to list. The
 * refresh and load-more listeners reset or keep page before calling getData, and the isRefresh and
 * isLoadMore flags allow one request at a time. onResume makes the first request, once.
 */
package com.zenvilin.uppercomputer.modle.more.comfort.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvilin.uppercomputer.views.SpaceItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.comfort.adapter.ComfortRecordFragmentAdapter;
import com.zenvilin.uppercomputer.modle.more.comfort.vo.ElevatorDetectionPageVO;
import com.zenvilin.uppercomputer.modle.more.comfort.vo.ElevatorDetectionVO;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.util.ArrayList;

public class ComfortRecordFragment extends Fragment {

    private View rootView;
    @BindView(R.id.my_xrecycleview)
    XRecyclerView my_xrecycleview;
    private ComfortRecordFragmentAdapter fragmentAdapter;
    private ArrayList<ElevatorDetectionVO> comfortRecordList;
    boolean isRefresh = false;
    boolean isLoadMore = false;
    private boolean isFirstLoad = true;
private  int type;
    /**
     * The 1-based page to request next; it advances only after a successful response that is not
     * the last page, so a failed load-more retries the same page.
     */
    private int page = 1;
    private void getData(){
        BaseMap baseMap = new BaseMap();
        baseMap.put("page", page);
        baseMap.put("size", 15);
        // The page size is 15, and the type sent is always 1; the fragment's own type only picks
        // the endpoint, car detection for 0 and comfort level otherwise.
        baseMap.put("type",1);
        BaseNetUtils bu = new BaseNetUtils(getContext());
        bu.post(type == 0 ? "http://api.elevator-platform.example/v1/elevator-detection/car/page"
                : "http://api.elevator-platform.example/v1/elevator-detection/comfort-level/page", baseMap, new DateCallBack<ElevatorDetectionPageVO>() {
            // Clears whichever in-flight flag is set and stops that spinner, so later gestures are
            // accepted again; every callback path calls this first.
            private void dealUIResult() {
                if (isLoadMore) {
                    isLoadMore = false;
                    my_xrecycleview.loadMoreComplete();
                }
                if (isRefresh) {
                    isRefresh = false;
                    my_xrecycleview.refreshComplete();
                }
            }
            @Override
            public void onSuccess(int what, ElevatorDetectionPageVO returnT) {
                super.onSuccess(what, returnT);
                switch (what) {
                    case 2:
                        dealUIResult();
                        // A first page replaces the list instead of appending to it, so a refresh
                        // never duplicates rows.
                        if (returnT.getCurrentPage() == 1) {
                            comfortRecordList.clear();
                        }
                        if(returnT.getRecords() !=null && returnT.getRecords().size()>0){
                            comfortRecordList.addAll(returnT.getRecords());
                            fragmentAdapter.notifyDataSetChanged();
                        }
                        // When records exist, the last page stops load-more and any other page
                        // advances page. For example, currentPage 1 of totalPage 3 sets page to 2,
                        // and a later response with currentPage 3 sets no-more. The end hint shows
                        // only when more than 9 rows are listed.
                        if (returnT.getTotal() != 0) {
                            if (returnT.getCurrentPage() != null && returnT.getCurrentPage().equals(returnT.getTotalPage())) {


                                if ( comfortRecordList.size() > 9) {
                                    my_xrecycleview.getDefaultFootView().setNoMoreHint("没更多数据了");
                                } else {
                                    my_xrecycleview.getDefaultFootView().setNoMoreHint("");
                                }
                                my_xrecycleview.setNoMore(true);
                            } else {
                                page++;
                            }
                            break;
                        } else {
                            // A total of 0 shows the no-data placeholder and turns off load-more.
                            my_xrecycleview.getDefaultFootView().setNoMoreHint("");
                            my_xrecycleview.setNoMore(true);
                            fragmentAdapter.setEmptyView(-1,
                                    "暂无数据");
                            fragmentAdapter.notifyDataSetChanged();
                            break;
                        }

                    //数据异常
                    case 3:
                        // what 3 always shows the error toast, but the placeholder replaces the
                        // list only when the list is empty, so rows already loaded stay visible.
                        dealUIResult();
                        ToastUtils2.showToastText(getErrorMsg());
                        if (comfortRecordList.size() != 0) {
                            break;
                        }
                        fragmentAdapter.setEmptyView(-1,
                                "数据异常，请稍后再试");
                        my_xrecycleview.getDefaultFootView().setNoMoreHint("");
                        my_xrecycleview.setNoMore(true);
                        fragmentAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int what, ServiceException returnT) {
                // A network failure is handled like what 3: existing rows are kept, and the
                // placeholder appears only when the list is empty.
                super.onFailure(what, returnT);
                dealUIResult();
                ToastUtils2.showToastText(getErrorMsg());
                if (comfortRecordList.size() == 0) {
                    fragmentAdapter.setEmptyView(-1,"网络异常，请稍后再试");
                    my_xrecycleview.getDefaultFootView().setNoMoreHint("");
                    my_xrecycleview.setNoMore(true);
                    fragmentAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    /**
     * Passes type through the arguments bundle so that it survives fragment re-creation;
     * onCreateView reads it back with 0 as the default.
     */
    public static ComfortRecordFragment getInstanse(int type) {
        ComfortRecordFragment fragment = new ComfortRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        my_xrecycleview.setRefreshProgressStyle(22);
        my_xrecycleview.setLoadingMoreProgressStyle(7);
        my_xrecycleview.addItemDecoration(new SpaceItemDecoration(getContext(), 0, 20, Color.parseColor("#f5f5f5")));

        my_xrecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a 1 s delay, starts again from page 1 unless another request is flagged;
                // the list is cleared and redrawn first so old rows vanish at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRefresh) {
                            if (!isLoadMore) {

                                isRefresh = true;
                                comfortRecordList.clear();
                                fragmentAdapter.notifyDataSetChanged();
                                page = 1;
                                getData();
                                my_xrecycleview.refreshComplete();
                            }
                        }
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // After 0.5 s, requests whatever page the last success advanced to; it is skipped
                // while any request is flagged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRefresh) {
                            if (!isLoadMore) {
                                isLoadMore = true;
                                getData();
                                my_xrecycleview.loadMoreComplete();
                            }
                        }
                    }
                }, 500);

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        my_xrecycleview.setLayoutManager(manager);
        // The list and adapter are created once, so the adapter keeps the type read before the
        // first setup.
        if (comfortRecordList == null) {
            comfortRecordList = new ArrayList<>();
            fragmentAdapter = new ComfortRecordFragmentAdapter(getContext(),comfortRecordList,type);
            my_xrecycleview.setAdapter(fragmentAdapter);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // This must run before initRecyclerView, which passes type to the adapter.
       type = getArguments().getInt("type",0);
        // The inflated view is cached across view re-creation, so setup runs once; it is detached
        // from its old parent because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_comfort_record, container, false);
            ButterKnife.bind(this, rootView);
            initRecyclerView();
        }
        ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
        if (null != parentViewGroup) {
            parentViewGroup.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);

        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads data; later updates come from the pull gestures.
        if(isFirstLoad){
            isFirstLoad = false;
            getData();
        }
    }
}
