/*
 * Lists the elevator bindings of one bind status for a community, filtered by a contract number
 * the user types into a search box. newInstance stores the community id, building and status both
 * in fields and in the argument bundle, and init reads them back from the arguments. init then
 * builds a BuildingAdapter over beanList and loads the list. Every edit of the search box and
 * every BuildListEvent reloads the list, and a request counter lets only the newest response fill
 * it.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseFragment;
import com.zenvilin.uppercomputer.modle.more.bean.BuildBean;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingBuildBean;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter.BuildingAdapter;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BuildListEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 楼盘
 */
public class BuildingFragment extends BaseFragment {

    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.lv_build)
    ListView lvBuild;

    /**
     * These are filled by setType through newInstance, and again from the arguments in init when
     * the system recreates the fragment. type is sent as bindStatus with every list request.
     */
    private String communityId;
    private int type;
    private BuildBean buildBean;
    /**
     * Trimmed search text. When it is null or empty, it is left out of the request.
     */
    private String contractNumber;
    private CommonAdapter adapter;
    private List<BundlingBuildBean> beanList = new ArrayList<>();
    /**
     * Counts requests. Each response compares its own number with this value, so an older response
     * that arrives late is dropped. For example, typing A and then AB sends requests 1 and 2; if
     * request 1 answers after request 2, 1 != 2 and it is ignored.
     */
    private int requestSeq;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_building;
    }

    @Override
    protected void init(View view) {
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        // When present, the arguments hold the same values setType stored, so the fields are
        // restored after the fragment is recreated.
        if (args != null) {
            communityId = args.getString("community_id");
            buildBean = (BuildBean) args.getSerializable("build_details_bean");
            type = args.getInt("type");
        }

        // Without a building nothing is set up: no adapter, no first load and no search listener,
        // so adapter stays null.
        if (buildBean != null) {
            adapter = new BuildingAdapter(mActivity, R.layout.item_device_bundling, beanList, communityId,
                    new BuildingAdapter.CallBack() {
                        @Override
                        public String getBuildingId() {
                            // The adapter gets the building id through this callback.
                            return buildBean.getId();
                        }
                    });
            lvBuild.setAdapter(adapter);

            getElevatorList();

            tvSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    beanList.clear();
                    // The text is stored before reloading so that the new request carries it.
                    contractNumber = s.toString().trim();
                    getElevatorList();
                }
            });
        }
    }

    /**
     * 获取电梯绑定列表
     */
    private void getElevatorList() {
        BaseNetUtils netUtils = new BaseNetUtils(mActivity);
        BaseMap map = new BaseMap();
        // type goes out with every request, and it is the only thing that differs between the two
        // pages.
        map.put("bindStatus", type);
        if (!TextUtils.isEmpty(contractNumber))
            map.put("contractNumber", contractNumber);
        if (!TextUtils.isEmpty(communityId))
            map.put("communityId", communityId);

        // Cleared before posting so a new response is not appended to old rows. The adapter is
        // notified of the clear right away, and only the latest request may fill the list.
        beanList.clear();
        // adapter is null when init found no building, so this notify is guarded.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        final int seq = ++requestSeq;
        netUtils.post("http://api.example/v1/elevator/bind-elevator/list", map, new DateCallBack<List<BundlingBuildBean>>() {
            @Override
            public void onFailure(int id, ServiceException serviceException) {
                super.onFailure(id, serviceException);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int id, List<BundlingBuildBean> bundlingBuildBeans) {
                super.onSuccess(id, bundlingBuildBeans);
                // Only id 2 fills the list, and only if the response is still the newest one. Id 3
                // shows the error text, and other ids do nothing. A null or empty result leaves
                // the list as it was cleared above.
                if (id == 2) {
                    if (seq != requestSeq)
                        return;
                    if (bundlingBuildBeans != null && bundlingBuildBeans.size() > 0) {
                        beanList.addAll(bundlingBuildBeans);
                        adapter.notifyDataSetChanged();
                    }
                } else if (id == 3) {
                    ToastUtils2.showToastText(getErrorMsg());
                }
            }
        });
    }

    /**
     * Used by BuildingActivity. It goes through setType so that the values also land in the
     * arguments and survive recreation.
     */
    public static BuildingFragment newInstance(String communityId, BuildBean buildBean, int type) {
        BuildingFragment fragment = new BuildingFragment();
        fragment.setType(communityId, buildBean, type);
        return fragment;
    }

    public void setType(String communityId, BuildBean buildBean, int type) {
        this.communityId = communityId;
        this.buildBean = buildBean;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("community_id", communityId);
        args.putSerializable("build_details_bean", buildBean);
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BuildListEvent(BuildListEvent event) {
        getElevatorList();
    }
}
