/*
 * Shows a paged, filterable list of elevators loaded from a remote service, with pull-to-refresh
 * and load-more. init sets up the title bar and list, then sends four independent requests: the
 * first page of elevators, plus companies, devices and houses, which feed the filter pop-up and
 * the detail screen. The pop-up hands a new request to searchListener, which replaces the shared
 * request and reloads from page 1. Refresh, load-more and a result code of 2 from the detail
 * screen all reuse that shared request and currentPage. Every success callback, and the elevator
 * failure callback, returns early once the activity is finishing.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.http.ErrorResponse;
import com.zenvilin.uppercomputer.http.HttpBase;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter.AdapterRemoteList;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.request.GetDeviceListReq;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.request.GetEleListRequest;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.CompanyBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.DeviceBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.ElevatorBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.GetCompanyListRes;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.GetDeviceListRes;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.GetHouseList;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.HouseBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.RemoteListRes;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.SwipeRefreshUpLayout;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.http.callback.ResponseCallback;
import com.zenvilin.uppercomputer.listener.ElevatorTypeSelectListener;
import remote.api.WebApi;

import java.util.ArrayList;
import java.util.List;

public class ActRemoteListActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rv_remote_list)
    RecyclerView rvRemoteList;
    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshUpLayout layoutSwipeRefresh;
    @BindView(R.id.loading_more)
    ProgressBar loadingMore;
    private AdapterRemoteList adapterRemoteList;
    private GetEleListRequest request;
    private ElevatorTypeSelectListener searchListener;
    /**
     * One-based number of the latest page requested; load-more raises it before sending the
     * request, and a failed load can roll it back.
     */
    private int currentPage = 1;
    private RemotePopWindow remotePopWindow;
    /**
     * The four lists below stay null until their response arrives, so opening the filter pop-up or
     * clicking a row before then passes null along.
     */
    private List<CompanyBean> companies;
    private List<DeviceBean> devices;
    private List<HouseBean> houses;
    /**
     * Page 1 replaces this list and later pages are appended to it; item clicks index into it by
     * adapter position.
     */
    private List<ElevatorBean> elevators;

    private void getCompanyList() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccessed(ErrorResponse errorResponse) {
                // Skips updating state after the activity has started finishing.
                if (isFinishing())
                    return;
                GetCompanyListRes responese = (GetCompanyListRes) JsonUtils.fromJson(errorResponse.getResult(), GetCompanyListRes.class);
                companies = responese.getData();
            }

            @Override
            public void onFailed(ErrorResponse errorResponse) {

            }
        };
        WebApi.getCompanyList(new HttpBase(), callback);
    }


    private void getDeviceList() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccessed(ErrorResponse errorResponse) {
                if (isFinishing())
                    return;
                GetDeviceListRes responese = (GetDeviceListRes) JsonUtils.fromJson(errorResponse.getResult(), GetDeviceListRes.class);
                devices = responese.getData();
            }

            @Override
            public void onFailed(ErrorResponse errorResponse) {

            }
        };
        WebApi.getDeviceList(new GetDeviceListReq(), callback);
    }

    /**
     * Page 1 replaces the elevator list and later pages append to it. Success and failure both
     * clear the bottom progress bar and the refresh and load indicators. The page number is passed
     * to WebApi separately from the filter request.
     */
    private void getElevatorList(int page, GetEleListRequest request) {
        WebApi.getElevatorListPage(request, new ResponseCallback() {
            @Override
            public void onSuccessed(ErrorResponse responseData) {
                if (isFinishing())
                    return;
                loadingMore.setVisibility(View.GONE);
                layoutSwipeRefresh.setLoading(false);
                layoutSwipeRefresh.setRefreshing(false);
                RemoteListRes remoteListRes = (RemoteListRes) JsonUtils.fromJson(responseData.getResult(), RemoteListRes.class);
                if (page == 1) {
                    elevators = remoteListRes.getData();
                    adapterRemoteList.setDatas(elevators);
                } else {
                    // A null or empty later page means the end was reached: a toast is shown and
                    // the method returns before notifying the adapter.
                    if (remoteListRes.getData()!=null&&remoteListRes.getData().size()>0) {
                        elevators.addAll(remoteListRes.getData());
                    }else {
                        ToastUtils2.showToastText("没有更多数据");
                        return;
                    }
                }
                adapterRemoteList.notifyDataSetChanged();
            }

            @Override
            public void onFailed(ErrorResponse errorResponse) {
                if (isFinishing())
                    return;
                ToastUtils2.showToastText("连接失败，请检查网络");
                // Rolls back only if the failed page is still the latest one requested. For
                // example, load-more raises currentPage from 2 to 3 and page 3 fails, so it
                // returns to 2 and the next load-more asks for 3 again. If a refresh has reset
                // currentPage to 1 in the meantime, nothing changes.
                if (page > 1 && page == currentPage)
                    currentPage--;
                loadingMore.setVisibility(View.GONE);
                layoutSwipeRefresh.setLoading(false);
                layoutSwipeRefresh.setRefreshing(false);
            }
        }, page);
    }

    private void getHousesList() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccessed(ErrorResponse errorResponse) {
                if (isFinishing())
                    return;
                GetHouseList responese = (GetHouseList) JsonUtils.fromJson(errorResponse.getResult(), GetHouseList.class);
                houses = responese.getData();
                // Houses are kept for the pop-up and detail screen and are also given to the
                // adapter.
                adapterRemoteList.setHourses(responese.getData());
            }

            @Override
            public void onFailed(ErrorResponse errorResponse) {

            }
        };
        WebApi.getHousesList(new HttpBase(), callback);
    }

    private void initRecycleView() {
        layoutSwipeRefresh = findViewById(R.id.layout_swipe_refresh);
        rvRemoteList.setHasFixedSize(true);
        rvRemoteList.setLayoutManager(new LinearLayoutManager(this));
        adapterRemoteList = new AdapterRemoteList(this);
        rvRemoteList.setAdapter(adapterRemoteList);

        // Refresh restarts at page 1 with whichever filter request is current.
        layoutSwipeRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            getElevatorList(currentPage,request);
        });
        layoutSwipeRefresh.setOnLoadListener(() -> {
            layoutSwipeRefresh.setLoading(true);
            currentPage++;
            getElevatorList(currentPage,request);
        });

        // Opens the detail screen for the tapped elevator with the house list, using request code
        // 0, which onActivityResult matches. The cast requires houses to be an ArrayList or null.
        adapterRemoteList.setOnItemClickListener((itemView,position) -> {
            ElevatorBean bean = elevators.get(position);
            Intent intent = new Intent(ActRemoteListActivity.this,ActRemoteDetailsActivity.class);
            intent.putExtra("data",bean);
            intent.putParcelableArrayListExtra("houses", (ArrayList<? extends Parcelable>) houses);
            startActivityForResult(intent,0);
        });
    }


    private void initTitle() {
        titleBarView.setTvTitleText("远程调试");
        titleBarView.setLeftOnClickListener((view) -> {
            finish();
        });
        titleBarView.setIvRightImage(R.mipmap.icon_choose);
        titleBarView.setRightOnClickListener((view) -> {
            // The pop-up gets the current lookup lists and request. Its instance is kept so
            // searchListener can dismiss it.
            remotePopWindow = RemotePopWindow.showDialog(ActRemoteListActivity.this, houses, devices, companies, request, searchListener);
        });
        // Called by the pop-up with the new filter request: it becomes the shared request for
        // refresh and load-more, and the list reloads from page 1.
        searchListener = object -> {
            GetEleListRequest listReq = (GetEleListRequest) object;
            request = listReq;
            currentPage = 1;
            getElevatorList(currentPage,listReq);
            remotePopWindow.dismiss();
        };
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_remote_list;
    }

    @Override
    protected void init() {
        initTitle();
        // Shows the bottom progress bar for the first load; the elevator callback hides it.
        loadingMore.setVisibility(View.VISIBLE);
        // The list and adapter must exist before any request, because the callbacks write to
        // adapterRemoteList. The refresh listeners read request when they fire, so creating it
        // afterwards is fine.
        initRecycleView();
        request = new GetEleListRequest();
        getElevatorList(currentPage,request);
        getCompanyList();
        getDeviceList();
        getHousesList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the detail screen (request code 0) reloads page 1 and keeps the
        // current filter.
        if (resultCode==2&&requestCode==0){
            currentPage = 1;
            getElevatorList(currentPage,request);
        }
    }
}
