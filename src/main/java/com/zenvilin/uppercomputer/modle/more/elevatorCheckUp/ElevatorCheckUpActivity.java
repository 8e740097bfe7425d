/*
 * Lists elevator factory inspections for one chosen community, page by page, in a pull-to-refresh
 * list. init registers with EventBus, wires the title bar, the refresh and load-more listeners and
 * the adapter, then calls onMyRefresh, which resets to page 1 and calls getElevatorList. That
 * request's callback fills the adapter and ends the refresh indicators, and each load-more steps
 * PAGE_INDEX up until the rows held reach TOTAL_COUNTER. Picking a community or receiving an
 * ElevatorCheckUpEvent restarts at page 1. PAGE_INDEX and TOTAL_COUNTER are static, so every
 * instance of this page shares their values.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.SearchActivity;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorCheckUpListBean;
import com.zenvilin.uppercomputer.modle.more.community.SelectCommunityActivity;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.SelectCommunityEvent;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.ElevatorCheckUpAdapter;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.event.ElevatorCheckUpEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.zenvilin.uppercomputer.views.refresh.FrameAnimationImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电梯厂检页面
 */
public class ElevatorCheckUpActivity extends BaseActivity {
    /*电梯厂检适配器*/
    private ElevatorCheckUpAdapter adapter;
    //当前加载页码
    private static int PAGE_INDEX = 1;
    //一次加载20数据
    private static final int PAGE_SIZE = 20;
    /*数据总量*/
    private static int TOTAL_COUNTER = 0;
    /*已经加载的数据量*/
    private static int mCurrentCounter = 0;
    /*项目id*/
    private String communityId;
    /*刷新框架布局*/
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /*标题栏*/
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    /*上次刷新时间*/
    @BindView(R.id.last_refresh_time)
    TextView lastRefreshTime;
    /*下拉刷新提示出现*/
    @BindView(R.id.listview_header_text)
    LinearLayout listviewHeaderText;
    /*下拉箭头动画*/
    @BindView(R.id.iv_header_arrow)
    FrameAnimationImageView ivHeaderArrow;
    @BindView(R.id.listview_header_content)
    RelativeLayout listviewHeaderContent;
    /*选择小区控件*/
    @BindView(R.id.tv_select_community)
    TextView tvSelectCommunity;
    /*电梯厂检滚动列表*/
    @BindView(R.id.rc_elevator_list)
    RecyclerView rcElevatorList;
    /*加载布局*/
    @BindView(R.id.ll_foot_loading)
    LinearLayout llFootLoading;
    /*停止加载提示文字*/
    @BindView(R.id.tv_foot_msg)
    TextView tvFootMsg;

    /**
     * updateEvent only applies a SelectCommunityEvent that carries this same start name.
     */
    @OnClick({R.id.tv_select_community})
    public void onViewClicked() {
        //跳转到选择小区页面
        Intent intent = new Intent(this, SelectCommunityActivity.class);
        intent.putExtra("start_activity_name", "ElevatorCheckUpActivity");
        startActivity(intent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_elevator_check_up;
    }

    @Override
    protected void init() {
        //eventbus监听
        EventBus.getDefault().register(this);
        titleBarView.setTvTitleText("电梯厂检");
        titleBarView.setLeftOnClickListener(view -> finish());
        titleBarView.setIvRightImage(R.mipmap.search);
        titleBarView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mActivity is used rather than this, because inside the listener this is the
                // listener object.
                Intent intent = new Intent(mActivity, SearchActivity.class);
                //设置搜索类型
                intent.putExtra("search_type", "search_elevator_check_up");
                //启动的地方
                intent.putExtra("start_activity_name", "ElevatorCheckUpActivity");
                startActivity(intent);
            }
        });
        //刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Stops when the rows held reach TOTAL_COUNTER: with a total of 45, pages of 20,
                // 20 and 5 give 45 rows, and the next pull shows the end message. With an empty
                // list and TOTAL_COUNTER at 0, the test 0 >= 0 ends it at once.
                if (adapter.getDataList() == null || adapter.getDataList().size() >= TOTAL_COUNTER) {
                    llFootLoading.setVisibility(View.GONE);
                    tvFootMsg.setVisibility(View.VISIBLE);
                    refresh.finishLoadMore();
                    refresh.setNoMoreData(true);
                } else {
                    // The page number moves up before the request is sent, and the failure handler
                    // moves it back.
                    PAGE_INDEX++;
                    getElevatorList(communityId);
                    llFootLoading.setVisibility(View.VISIBLE);
                    tvFootMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refresh) {
                // A pull drops back to page 1, so its result replaces the rows rather than adding
                // to them.
                onMyRefresh();
            }
        });
        //电梯列表
        rcElevatorList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter must exist before onMyRefresh below and before any load-more, since
        // onLoadMore reads it and the request callbacks fill it.
        adapter = new ElevatorCheckUpAdapter(mActivity);
        rcElevatorList.setAdapter(adapter);
        //下拉刷新
        onMyRefresh();
    }

    //页面结束
    @Override
    protected void onDestroy() {
        // Unregistering here matches the register in init; without it EventBus would keep calling
        // this finished page.
        super.onDestroy();
        //解除注册eventbus事件
        EventBus.getDefault().unregister(this);
    }

    //获取电梯列表
    private void getElevatorList(String communityId) {
        BaseNetUtils netUtils = new BaseNetUtils(mActivity);
        BaseMap paramsMap = new BaseMap();
        // Without a chosen community no request is sent, so the first refresh from init loads
        // nothing until a community is picked; a pull ends at once.
        if (TextUtils.isEmpty(communityId)) {
            refreshLayout.finishRefresh();
            return;
        }
        paramsMap.put("communityId", communityId);
        // The callbacks read PAGE_INDEX again when the reply arrives, to choose between replacing
        // and appending.
        paramsMap.put("page", PAGE_INDEX);
        paramsMap.put("size", PAGE_SIZE);
        // Apart from the empty-community return above, only these callbacks end the refresh and
        // load-more indicators.
        netUtils.post("http://api.example/v1/elevator-inspections/examine_elevators", paramsMap, new DateCallBack<ElevatorCheckUpListBean>() {
            @Override
            public void onFailure(int resultCode, ServiceException e) {
                super.onFailure(resultCode, e);
                ToastUtils2.showToastText(getErrorMsg());
                // A failed page is asked for again by the next load-more.
                if (PAGE_INDEX > 1) PAGE_INDEX--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(int resultCode, ElevatorCheckUpListBean object) {
                super.onSuccess(resultCode, object);
                // Code 2 carries the page and code 5 an error message; only these two reach the
                // finish calls after the switch, while other codes return first.
                switch (resultCode) {
                    case 2:
                        if (object != null && object.getRecords() != null && object.getRecords().size() > 0) {
                            //获取数据总量
                            TOTAL_COUNTER = object.getTotal();
                            // Page 1 replaces the rows and later pages append, so page 2 adds rows
                            // 21 to 40.
                            if (PAGE_INDEX == 1){
                                adapter.clear();
                            }
                            //添加数据
                            adapter.addAll(object.getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page empties the list; an empty later page leaves
                            // the current rows and TOTAL_COUNTER unchanged.
                            if (PAGE_INDEX == 1) {
                                TOTAL_COUNTER = 0;
                                adapter.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // This message shows for an empty first page and an empty later page
                            // alike.
                            ToastUtils2.showToastText("没有电梯数据");
                        }
                        break;
                    case 5:
                        // Code 5 leaves the rows, page and total as they were and only shows the
                        // message.
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                    default:
                        return;
                }
                // Both indicators are ended because this one callback serves pulls and load-mores
                // alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void onMyRefresh() {
        mCurrentCounter = 0;
        // Page 1 makes the next successful reply clear the adapter before adding rows.
        PAGE_INDEX = 1;
        // Re-enables load-more after onLoadMore marked the end with setNoMoreData(true).
        refreshLayout.setNoMoreData(false);//恢复上拉状态;
        getElevatorList(communityId);
    }

    //切换到选择小区页面，eventbus接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(SelectCommunityEvent selectCommunityEvent) {
        // Ignores null or failed events, events without a community, and selections tagged with
        // another page's name.
        if (selectCommunityEvent != null && selectCommunityEvent.isSuccess() && selectCommunityEvent.getCommunityBean() != null && "ElevatorCheckUpActivity".equals(selectCommunityEvent.getStartActivityName())) {
            CommunityListBean.RecordsBean recordsBean = selectCommunityEvent.getCommunityBean();
            tvSelectCommunity.setText(recordsBean.getName());
            // Stored so later refreshes and page loads use the same community. The list starts
            // again from page 1, which replaces the rows of the community shown before.
            communityId = recordsBean.getId();
            //获取电梯列表
            onMyRefresh();
        }
    }

    //eventbus接收电梯厂检事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(ElevatorCheckUpEvent elevatorCheckUpEvent) {
        // Reloads the stored community from page 1, so no page is appended a second time.
        if (elevatorCheckUpEvent != null && elevatorCheckUpEvent.isSuccess()) {
            onMyRefresh();
        }
    }
}
