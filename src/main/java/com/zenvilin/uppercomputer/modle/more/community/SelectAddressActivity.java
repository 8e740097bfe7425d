/*
 * Lets the user pick a community by drilling down province, city, district and community in two
 * lists: the left list shows the current level and the right list shows the level below it. The
 * choice is held as `level`, one selected index per level and the names of the chosen province,
 * city and district. Both adapters read the selected index through `getLeftSelectPosition` and
 * `getRightSelectPosition` while drawing rows. A right click moves one level down after 300 ms, a
 * left click changes the choice within the level, and the header labels jump back to a level. At
 * district level the right list is filled by a network request, and picking a community either
 * opens a follow-up screen or posts a `SelectCommunityEvent` and closes. Two counters drop stale
 * responses and stale delayed clicks.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.SearchActivity;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.bean.LocationCacheBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.community.utils.CommunityHistoryUtils;
import com.zenvilin.uppercomputer.modle.more.community.utils.LocationCacheUtil;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.SelectCommunityEvent;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.CommunityRelationActivity;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.utils.DistrictDataUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.zenvilin.uppercomputer.utils.EventBusHelper;
import com.zenvilin.uppercomputer.utils.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.lv_right)
    ListView lvRight;

    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;

    private List<String> leftData; //左边ListView数据源
    private List<String> rightData; //右边ListView数据源

    private CommonAdapter leftAdapter;
    private CommonAdapter rightAdapter;
    //当前等级:0，1，2
    private int level;
    /**
     * Selected index for each level. When a higher level changes, the lower indices are reset to
     * 0, because the child list is rebuilt for the new parent.
     */
    private int provinceSelectPosition;
    private int citySelectPosition;
    private int areaSelectPosition;
    /**
     * Sent as query filters by `getCommunity` and shown in the header labels. `areaStr` stays null
     * until a district is chosen.
     */
    private String provinceStr;
    private String cityStr;
    private String areaStr;
    /**
     * Taken from the opening intent. It decides what a community pick does and is forwarded to the
     * search screen.
     */
    private String startActivityName;

    //当前等级下，小区列表的数据源
    private List<CommunityListBean.RecordsBean> communityList = new ArrayList<>();
    //最近一次小区请求的编号，旧请求的结果会被忽略
    private int communityRequestId;
    //最近一次右边点击的编号，旧的延时操作会被忽略
    private int rightClickId;

    /**
     * Fetches up to 1000 communities for the current province, city and district in one page. It
     * appends the names to `rightData` and the records to `communityList` in the same order. The
     * request id captured here makes a response return untouched if a newer request has started or
     * `topDataChange` has bumped the counter since. Example: tapping district A and then district
     * B gives ids 1 and 2; when A's late reply arrives it sees 1 != 2 and is dropped.
     */
    private void getCommunity() {
        final int requestId = ++communityRequestId;
        BaseMap map = new BaseMap<>();
        map.put("page", "1");
        map.put("size", "1000");
        map.put("province", provinceStr);
        map.put("city", cityStr);
        map.put("district", areaStr);
        new BaseNetUtils(this).get("http://oms.api.backend.example/v1/communities", map, new DateCallBack<CommunityListBean>() {
            @Override
            public void onSuccess(int typefrom, CommunityListBean data) {
                super.onSuccess(typefrom, data);
                if (requestId != communityRequestId) {
                    return;
                }
                switch (typefrom) {
                    case 2: //请求成功
                        List<CommunityListBean.RecordsBean> list = data.getRecords();
                        // A missing or empty record list leaves the right list empty and only
                        // shows a toast.
                        if (list != null && list.size() > 0) {
                            for (CommunityListBean.RecordsBean recordsBean : list) {
                                rightData.add(recordsBean.getName());
                            }
                            communityList.addAll(list);
                        } else {
                            ToastUtils2.showToastText("没有数据哦~");
                        }
                        rightAdapter.notifyDataSetChanged();
                        break;
                    case 3:  //请求失败
                        // On failure the right list keeps whatever the caller left in it, normally
                        // empty.
                        ToastUtils2.showToastText(getErrorMsg());
                        rightAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // May be null when the opener sets no name; the comparison in `rightDataChange` is written
        // to handle that.
        startActivityName = intent.getStringExtra("start_activity_name");
    }

    @Override
    protected void init() {
        //默认从缓存中获取，没有默认为广州
        LocationCacheBean bean = LocationCacheUtil.getInstance(mActivity).getAMapLocationCache();
        if (bean != null && !TextUtils.isEmpty(bean.getProvince()) && !TextUtils.isEmpty(bean.getCity())) {
            provinceStr = bean.getProvince();
            cityStr = bean.getCity();
        } else {
            provinceStr = "广东省";
            cityStr = "广州市";
        }
        titleBarView.setTvTitleText("选择楼盘");
        titleBarView.setLeftOnClickListener(view -> {
            finish();
        });
        tvProvince.setText(provinceStr);

        //左边和右边数据初始化和选中的索引
        leftData = DistrictDataUtils.getInstance().getProvinces();
        rightData = DistrictDataUtils.getInstance().getCitiesByProvince(provinceStr);

        // A left row is highlighted when its index equals the index chosen for the current level;
        // the highlight changes both the text colour and the background.
        leftAdapter = new CommonAdapter<String>(mActivity, R.layout.layout_textview_transparent, leftData) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tvText = (TextView) holder.getView(R.id.tv_text);
                tvText.setText(s);
                if (getLeftSelectPosition() == position) {
                    tvText.setTextColor(getResources().getColor(R.color.theme));
                    tvText.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    tvText.setTextColor(getResources().getColor(R.color.black_33));
                    tvText.setBackgroundColor(getResources().getColor(R.color.gray_f7));
                }
            }
        };
        // A right row only changes its text colour for the selected index.
        rightAdapter = new CommonAdapter<String>(mActivity, R.layout.layout_textview_transparent, rightData) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tvText = (TextView) holder.getView(R.id.tv_text);
                tvText.setText(s);
                if (getRightSelectPosition() == position) {
                    tvText.setTextColor(getResources().getColor(R.color.theme));
                } else {
                    tvText.setTextColor(getResources().getColor(R.color.black_33));
                }
            }
        };
        lvLeft.setAdapter(leftAdapter);
        lvRight.setAdapter(rightAdapter);
        //左边ListView点击事件
        lvLeft.setOnItemClickListener((adapterView, view, position, l) -> {
            leftDataChange(position);
        });
        //右边ListView点击事件
        lvRight.setOnItemClickListener((adapterView, view, position, l) -> {
            rightDataChange(position);
        });

        //顶部省、市，初始化选中的索引
        for (int i = 0; i < leftData.size(); i++) {
            if (leftData.get(i).equals(provinceStr)) {
                provinceSelectPosition = i;
                leftAdapter.notifyDataSetChanged();
                lvLeft.setSelection(provinceSelectPosition);
            }
        }
        for (int i = 0; i < rightData.size(); i++) {
            if (rightData.get(i).equals(cityStr)) {
                citySelectPosition = i;
                lvRight.setSelection(citySelectPosition);
                rightAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.rl_search, R.id.tv_province, R.id.tv_city, R.id.tv_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                Intent intent = new Intent(mActivity, SearchActivity.class);
                intent.putExtra("search_type", "search_community");
                intent.putExtra("start_activity_name", startActivityName);
                startActivity(intent);
                break;
            case R.id.tv_province:
                level = 0;
                topDataChange(level);
                break;
            case R.id.tv_city:
                level = 1;
                topDataChange(level);
                break;
            case R.id.tv_area:
                level = 2;
                topDataChange(level);
                break;
        }
    }

    /**
     * 获取左边ListView选中的索引
     */
    private int getLeftSelectPosition() {
        int position;
        switch (level) {
            case 0:   //省级别
                position = provinceSelectPosition;
                break;
            case 1:   //市级别
                position = citySelectPosition;
                break;
            case 2:     //区级别
                position = areaSelectPosition;
                break;
            default:
                position = 0;
                break;
        }
        return position;
    }

    /**
     * 获取右边ListView选中的索引
     */
    private int getRightSelectPosition() {
        int position;
        switch (level) {
            case 0:   //省级别
                position = citySelectPosition;
                break;
            case 1:   //市级别
                position = areaSelectPosition;
                break;
            default:
                position = 0;
                break;
        }
        return position;
    }

    /**
     * 顶部省、市、区发生点击，修改左右ListView显示的对应数据
     * 省：左边显示省，右边显示市
     * 市：左边显示市，右边显示区
     */
    private void topDataChange(int level) {
        communityRequestId++;
        leftData.clear();
        rightData.clear();
        switch (level) {
            case 0:  //省级别
                tvProvince.setText(provinceStr);
                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.GONE);
                tvArea.setVisibility(View.GONE);

                //获取省的列表
                leftData.addAll(DistrictDataUtils.getInstance().getProvinces());
                //获取当前省所对应的市列表
                rightData.addAll(DistrictDataUtils.getInstance().getCitiesByProvince(provinceStr));
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                //设置左右ListView滑动到对应的索引
                lvLeft.setSelection(provinceSelectPosition);
                lvRight.setSelection(citySelectPosition);
                break;
            case 1:  //市级别
                tvProvince.setText(provinceStr);
                tvCity.setText(cityStr);
                tvProvince.setVisibility(View.VISIBLE);
                tvCity.setVisibility(View.VISIBLE);
                tvArea.setVisibility(View.GONE);

                //获取当前省所对应的市列表
                leftData.addAll(DistrictDataUtils.getInstance().getCitiesByProvince(provinceStr));
                //获取当前市所对应的区列表
                rightData.addAll(DistrictDataUtils.getInstance().getDistrictsByCity(cityStr));
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                //设置左右ListView滑动到对应的索引
                lvLeft.setSelection(citySelectPosition);
                lvRight.setSelection(areaSelectPosition);
                break;
            case 2:  //区级别
                // Cleared together with `rightData` so the two lists start empty and aligned for
                // the new fetch.
                communityList.clear();
                leftData.addAll(DistrictDataUtils.getInstance().getDistrictsByCity(cityStr));
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
                lvLeft.setSelection(areaSelectPosition);
                getCommunity();
                break;
        }
    }

    /**
     * 左边ListView的数据改变，右边的数据也改变
     * 得到新的等级，获取当前点击位置的数据
     */
    private void leftDataChange(int position) {
        rightClickId++;
        rightData.clear();
        communityList.clear();
        leftAdapter.notifyDataSetChanged();
        switch (level) {
            case 0:    //省级别 1、更新当前省 2、点击的省改为选中状态 3、更新右边市列表
                provinceSelectPosition = position;
                citySelectPosition = 0;
                provinceStr = leftData.get(position);
                tvProvince.setText(provinceStr);
                rightData.addAll(DistrictDataUtils.getInstance().getCitiesByProvince(provinceStr));
                break;
            case 1:   //市级别  1、更新当前市 2、点击的市改为选中状态 3、更新右边区列表
                citySelectPosition = position;
                areaSelectPosition = 0;
                cityStr = leftData.get(position);
                tvCity.setText(cityStr);
                rightData.addAll(DistrictDataUtils.getInstance().getDistrictsByCity(cityStr));
                break;
            case 2: //区级别  1、更新当前区 2、点击的区改为选中状态 3、请求接口拿到当前区下的小区
                areaSelectPosition = position;
                areaStr = leftData.get(position);
                tvArea.setText(areaStr);
                tvArea.setVisibility(View.VISIBLE);
                getCommunity();
                // The cleared right list is shown at once; getCommunity notifies rightAdapter
                // again once the response arrives.
                break;
            default:
                // An unexpected level changes nothing, so the right adapter is not notified.
                return;
        }
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 右边ListView的数据改变，顶部等级+1，左边数据改变，之前右边的数据也要改变
     */
    private void rightDataChange(int position) {
        //改变选中状态
        switch (level) {
            case 0:
                citySelectPosition = position;
                break;
            case 1:
                areaSelectPosition = position;
                break;
        }
        rightAdapter.notifyDataSetChanged();
        //300毫秒后，选中item滚动到顶部，切换为下一级别操作
        final int clickId = ++rightClickId;
        // The Handler is created from the click callback on the UI thread, so the runnable also
        // runs there and can touch the views and lists.
        new Handler().postDelayed(() -> {
            if (clickId != rightClickId) {
                return;
            }
            switch (level) {
                case 0:  //获取选中的市，设置为左边数据源，右边数据源清空转换为获取选中市所对应的区
                    // The new city's district list starts at index 0.
                    areaSelectPosition = 0;
                    leftData.clear();
                    // Read before `rightData` is cleared. The city list then moves to the left
                    // unchanged, so `citySelectPosition` still points at the clicked city.
                    cityStr = rightData.get(position);
                    tvCity.setText(cityStr);
                    tvCity.setVisibility(View.VISIBLE);
                    leftData.addAll(rightData);
                    rightData.clear();
                    rightData.addAll(DistrictDataUtils.getInstance().getDistrictsByCity(cityStr));
                    level = 1;
                    leftAdapter.notifyDataSetChanged();
                    lvLeft.setSelection(citySelectPosition);
                    break;
                case 1: //获取选中的区，设置为左边数据源，右边数据源清空转换为获取选中区所对应的小区
                    leftData.clear();
                    // Read before clearing, as in the city case. The district list moves to the
                    // left, where `areaSelectPosition` already marks the clicked row.
                    areaStr = rightData.get(position);
                    tvArea.setText(areaStr);
                    tvArea.setVisibility(View.VISIBLE);
                    leftData.addAll(rightData);
                    rightData.clear();
                    communityList.clear();
                    // Both lists were cleared just above, so the response appends to empty,
                    // aligned lists.
                    getCommunity();
                    level = 2;
                    leftAdapter.notifyDataSetChanged();
                    lvLeft.setSelection(areaSelectPosition);
                    break;
                case 2:  //获取选中的小区，返回上一个页面
                    // `position` indexes `rightData`. The size check skips the pick when
                    // `communityList` has no record at that index.
                    if (communityList.size() > position && communityList.get(position) != null) {
                        // This caller gets a follow-up screen with request code 100. Every other
                        // caller gets the event, and this picker and the one below it close.
                        if ("EngineeringSetingActivity".equals(startActivityName)) {
                            Intent intent = new Intent(this, CommunityRelationActivity.class);
                            intent.putExtra("communityBean", communityList.get(position));
                            startActivityForResult(intent, 100);
                        } else {
                            CommunityListBean.RecordsBean recordsBean = communityList.get(position);
                            //保存到历史记录中
                            CommunityHistoryUtils communityHistoryUtils = CommunityHistoryUtils.getInstance(mActivity);
                            // The chosen community is saved to the history before the event is
                            // posted.
                            communityHistoryUtils.addHistory(recordsBean);
                            SelectCommunityEvent mMessageEvent = new SelectCommunityEvent();
                            mMessageEvent.setSuccess(true);
                            mMessageEvent.setCommunityBean(recordsBean);
                            mMessageEvent.setStartActivityName(startActivityName);
                            EventBusHelper.getInstance().post(mMessageEvent);
                            ActivityStack.finishActivity("SelectCommunityActivity");
                            finish();
                        }

                    }
                    break;

            }
            // Runs for every level so the right list redraws after the switch.
            rightAdapter.notifyDataSetChanged();
        }, 300);
    }
}
