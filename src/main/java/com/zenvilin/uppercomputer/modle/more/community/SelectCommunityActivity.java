/*
 * Lets the user pick a community from a nearby list or from their own pick history, then returns
 * the choice. On init the nearby list comes from the NearCommunityCacheUtils cache. Only when that
 * cache is empty does it start a single AMap location fix. A good fix updates the address labels
 * and the location cache, then queries nearby communities, whose results refill both the list and
 * the cache. History is reloaded on every onResume. A tap either opens CommunityRelationActivity
 * or saves history, posts a SelectCommunityEvent over EventBus and finishes, depending on
 * start_activity_name.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.bit.commonView.CustomListView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.SearchActivity;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.bean.LocationCacheBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.community.utils.CommunityHistoryUtils;
import com.zenvilin.uppercomputer.modle.more.community.utils.LocationCacheUtil;
import com.zenvilin.uppercomputer.modle.more.community.utils.NearCommunityCacheUtils;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.SelectCommunityEvent;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.CommunityRelationActivity;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import map.LocationHelper;

public class SelectCommunityActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_refresh_location)
    TextView tvRefreshLocation;
    @BindView(R.id.lv_history)
    CustomListView lvHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.lv_nearby_community)
    CustomListView lvNearbyCommunity;
    @BindView(R.id.ll_nearby_community)
    LinearLayout llNearbyCommunity;

    /**
     * Launcher tag from the intent. It is forwarded to the city and search screens, copied into
     * the posted event, and decides what a list tap does.
     */
    private String startActivityName;
    /**
     * Backing list of the nearby adapter. It is always changed in place with clear and addAll,
     * followed by notifyDataSetChanged, and never reassigned.
     */
    private List<CommunityListBean.RecordsBean> communityList = new ArrayList<>();
    /**
     * Backing list of the history adapter, refilled from CommunityHistoryUtils on each onResume.
     */
    private List<CommunityListBean.RecordsBean> historyList = new ArrayList<>();
    private CommonAdapter<CommunityListBean.RecordsBean> communityAdapter;
    private CommonAdapter<CommunityListBean.RecordsBean> historyAdapter;
    /**
     * Set by startLocation; stays null when the cached list made locating unnecessary.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Starts as the cached location and is replaced by a new bean on each successful fix.
     */
    private LocationCacheBean location;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        startActivityName = intent.getStringExtra("start_activity_name");
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_select_community;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("选择楼盘");
        titleBarView.setLeftOnClickListener(v -> {
            finish();
        });

        // A cache holding, say, 3 entries shows those 3 with no locating or network call; a null
        // or empty cache starts a fix instead.
        if (NearCommunityCacheUtils.getInstance(mActivity).getCommunityList() != null && NearCommunityCacheUtils.getInstance(mActivity).getCommunityList().size() > 0) {
            List<CommunityListBean.RecordsBean> list = NearCommunityCacheUtils.getInstance(mActivity).getCommunityList();
            communityList.addAll(list);
        } else {
            startLocation();
        }
        // Reflects only the cache at this point; when a fix was started, the section stays hidden
        // until the getCommunity callback shows it.
        llNearbyCommunity.setVisibility(communityList.size() > 0 ? View.VISIBLE : View.GONE);

        location = LocationCacheUtil.getInstance(mActivity).getAMapLocationCache();
        // With no cached location or an empty address, a default province and city without an
        // address is cached, and tvCity and tvAddress are not set here.
        if (location == null || TextUtils.isEmpty(location.getAddress())) {
            location = new LocationCacheBean();
            location.setProvince("广东省");
            location.setCity("广州市");
            LocationCacheUtil.getInstance(mActivity).putAMapLocation(location);
        } else {
            tvCity.setText(location.getCity());
            // Removes the province and city text so only the rest shows, e.g. "AProvBCityCRoad 5"
            // with province "AProv" and city "BCity" gives "CRoad 5".
            String address = location.getAddress().replace(location.getProvince(), "").replace(location.getCity(), "");
            tvAddress.setText(address);
        }
        // Runs after communityList may already hold cached items, so the first draw includes them;
        // onResume dereferences historyAdapter, so the adapters must exist before it.
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no fix was ever started.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @OnClick({R.id.tv_city, R.id.tv_search, R.id.tv_refresh_location})
    public void onViewClicked(View view) {
        Intent intent;
        // City and search share the extras and startActivityForResult below; refresh and unknown
        // ids return early.
        switch (view.getId()) {
            case R.id.tv_city:
                // 选择城市
                intent = new Intent(mActivity, SelectAddressActivity.class);
                break;
            case R.id.tv_search:
                // 搜索楼盘
                intent = new Intent(mActivity, SearchActivity.class);
                intent.putExtra("search_type", "search_community");
                break;
            case R.id.tv_refresh_location:
                // 重新定位
                startLocation();
                return;
            default:
                return;
        }
        intent.putExtra("start_activity_name", startActivityName);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilled in place on every resume, so a pick saved while another screen was on top
        // appears on return.
        historyList.clear();
        historyList.addAll(CommunityHistoryUtils.getInstance(mActivity).getHistory());
        historyAdapter.notifyDataSetChanged();
        llHistory.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    // 定位
    private void startLocation() {

        try {
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        LocationHelper.requestSingleLocation(mActivity, mLocationClient, aMapLocation -> {
            // Needs a non-null result with error code LOCATION_SUCCESS; anything else only shows a
            // toast and leaves labels, cache and list as they were.
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // Builds a fresh bean from the fix, caches it so the next init starts from it,
                // then passes its coordinates to getCommunity.
                location = new LocationCacheBean();
                location.setProvince(aMapLocation.getProvince());
                location.setCity(aMapLocation.getCity());
                location.setDistrict(aMapLocation.getDistrict());
                location.setAddress(aMapLocation.getAddress());
                location.setLatitude(aMapLocation.getLatitude());
                location.setLongitude(aMapLocation.getLongitude());
                // Same province and city stripping as in init.
                String address = location.getAddress().replace(location.getProvince(), "").replace(location.getCity(), "");
                tvAddress.setText(address);
                tvCity.setText(location.getCity());

                // 更新本地缓存
                LocationCacheUtil.getInstance(mActivity).putAMapLocation(location);

                // 获取附近小区列表
                getCommunity(location);
            } else {
                ToastUtils2.showToastText("定位失败");
            }
        });
    }

    // 获取附近小区列表
    private void getCommunity(LocationCacheBean location) {
        // Requests only the first page of ten around the given coordinates with radius 5000; no
        // further pages are loaded.
        BaseNetUtils baseNetUtils = new BaseNetUtils(SelectCommunityActivity.this);
        BaseMap params = new BaseMap();
        params.put("page", "1");  // 第1页
        params.put("size", "10"); // 默认每页10条
        params.put("longitude", location.getLongitude());   // 经度
        params.put("latitude", location.getLatitude());    // 纬度
        params.put("radius", 5000);   // 半径
        baseNetUtils.get("https://oms.api.vendor.example/v1/communities", params, new DateCallBack<CommunityListBean>() {
            @Override
            public void onSuccess(int successTag, CommunityListBean result) {
                super.onSuccess(successTag, result);
                // Only successTag 2 changes anything here; other tags stop after the super call.
                switch (successTag) {
                    case 2:
                        communityList.clear();
                        // An empty or null record list still clears the list and caches it empty,
                        // so the next init's size check fails and a fresh fix is started.
                        if (result.getRecords() != null && result.getRecords().size() > 0) {
                            communityList.addAll(result.getRecords());
                            llNearbyCommunity.setVisibility(View.VISIBLE);
                        } else {
                            llNearbyCommunity.setVisibility(View.GONE);
                        }
                        communityAdapter.notifyDataSetChanged();
                        NearCommunityCacheUtils.getInstance(mActivity).putCommunityList(communityList);
                        break;
                }
            }
        });
    }

    // 初始化列表适配器
    private void initAdapter() {
        // Both adapters use the same row layout, showing the name left-aligned at size 16.
        communityAdapter = new CommonAdapter<CommunityListBean.RecordsBean>(mActivity, R.layout.layout_textview_transparent
                , communityList) {
            @Override
            protected void convert(ViewHolder holder, CommunityListBean.RecordsBean communityListBean, int position) {
                TextView tvText = holder.getView(R.id.tv_text);
                tvText.setText(communityListBean.getName());
                tvText.setTextSize(16);
                tvText.setGravity(Gravity.START);
            }
        };
        lvNearbyCommunity.setAdapter(communityAdapter);

        historyAdapter = new CommonAdapter<CommunityListBean.RecordsBean>(mActivity, R.layout.layout_textview_transparent
                , historyList) {
            @Override
            protected void convert(ViewHolder holder, CommunityListBean.RecordsBean communityListBean, int position) {
                TextView tvText = holder.getView(R.id.tv_text);
                tvText.setText(communityListBean.getName());
                tvText.setTextSize(16);
                tvText.setGravity(Gravity.START);
            }
        };
        lvHistory.setAdapter(historyAdapter);

        // The position indexes straight into the list behind the tapped view.
        lvNearbyCommunity.setOnItemClickListener((parent, view, position, id) -> {
            setMyOnItemClickListener(communityList.get(position));
        });

        lvHistory.setOnItemClickListener((parent, view, position, id) -> {
            setMyOnItemClickListener(historyList.get(position));
        });
    }

    private void setMyOnItemClickListener(CommunityListBean.RecordsBean communityBean) {
        // Exact string match; any other value, including null, takes the history-and-event branch.
        if ("EngineeringSetingActivity".equals(startActivityName)) {
            if (communityBean == null) {
                ToastUtils2.showToastText("请选择楼盘");
                return;
            }
            Intent intent = new Intent(SelectCommunityActivity.this, CommunityRelationActivity.class);
            intent.putExtra("communityBean", communityBean);
            // This screen stays open under the relation screen, which receives the bean as the
            // "communityBean" extra.
            startActivityForResult(intent, 100);
        } else {
            // 添加点击历史
            CommunityHistoryUtils.getInstance(mActivity).addHistory(communityBean);
            // 发送事件通知
            SelectCommunityEvent event = new SelectCommunityEvent();
            // The event carries a success flag, the picked bean and the launcher tag; this screen
            // finishes right after posting it.
            event.setSuccess(true);
            event.setCommunityBean(communityBean);
            event.setStartActivityName(startActivityName);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
            finish();
        }
    }
}
