/*
 * Shows one community, received as an intent extra, and lists its buildings fetched from the
 * server. It lets the user take a one-shot device location for the community or for any building
 * and upload it. Each capture runs in order: the button shows "获取中" and a spinner, then a location
 * request runs, then an upload request, then uploadSuccess or uploadFail resets the button.
 * buildList is shared by the adapter, the building counter and the building upload callback. A
 * community upload also refreshes the local history and nearby caches and posts a
 * CommunityLocationEvent.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.printtools.dialog.ImageAlertDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.bean.BuildBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.bean.LocationBean;
import com.zenvilin.uppercomputer.modle.more.community.event.CommunityLocationEvent;
import com.zenvilin.uppercomputer.modle.more.community.utils.CommunityHistoryUtils;
import com.zenvilin.uppercomputer.modle.more.community.utils.NearCommunityCacheUtils;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import com.zenvilin.uppercomputer.utils.EventBusHelper;
import map.LocationHelper;

public class CommunityDetailsActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.lv_build)
    ListView lvBuild;
    /**
     * Adapter over buildList, created in init; each row's button reflects whether that building
     * already has a coordinate.
     */
    private CommonAdapter adapter;
    @BindView(R.id.tv_community_location)
    TextView tvCommunityLocation;
    @BindView(R.id.iv_community_loading)
    ImageView ivCommunityLoading;
    @BindView(R.id.ll_community_location)
    LinearLayout llCommunityLocation;
    /**
     * Community passed in by the caller; when null, init leaves the header and list empty and a
     * tap on the community button does nothing.
     */
    private CommunityListBean.RecordsBean bean;
    /**
     * Set after a community upload succeeds here, so the next tap asks for confirmation even
     * though bean.getLocation() is still null.
     */
    private boolean communityLocationUploaded;
    private ImageAlertDialog mDialogCreate;
    /**
     * Buildings from the server, appended in getBuildList; uploadLocation indexes it by the row
     * position captured when that row was bound.
     */
    private List<BuildBean> buildList = new ArrayList<>();
    /**
     * Replaced on every location request, so onDestroy can stop only the client from the latest
     * request.
     */
    private AMapLocationClient mLocationClient;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_community_details;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The key must match the sender's extra; a missing extra leaves bean null, and a different
        // Serializable type makes the cast throw ClassCastException.
        bean = (CommunityListBean.RecordsBean) intent.getSerializableExtra("community_details_bean");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("楼盘坐标");
        titleBarView.setLeftOnClickListener(v -> CommunityDetailsActivity.this.finish());
        // convert runs each time a row is bound; a null coordinate gives white "获取坐标" on the theme
        // background, otherwise gray "已获取" on the gray background.
        adapter = new CommonAdapter<BuildBean>(mActivity, R.layout.item_community_build, buildList) {
            @Override
            protected void convert(ViewHolder holder, BuildBean buildBean, int position) {
                holder.setText(R.id.tv_build_name, buildBean.getName());
                TextView tvLocation = holder.getView(R.id.tv_location);
                LinearLayout llLocation = holder.getView(R.id.ll_location);
                ImageView ivLoading = holder.getView(R.id.iv_loading);
                int backgroundResId;
                if (buildBean.getCoordinate() == null) {
                    tvLocation.setText("获取坐标");
                    tvLocation.setTextColor(getResources().getColor(R.color.white));
                    backgroundResId = R.drawable.horn_theme_bg_15dp;
                } else {
                    tvLocation.setText("已获取");
                    tvLocation.setTextColor(getResources().getColor(R.color.gray_99));
                    backgroundResId = R.drawable.horn_gray_cc_bg_15dp;
                }
                llLocation.setBackgroundResource(backgroundResId);
                // With no coordinate, capture starts at once; otherwise a confirm dialog comes
                // first. Both paths pass this row's position and views so the async callbacks
                // update the same row.
                llLocation.setOnClickListener(view -> {
                    if (buildBean.getCoordinate() == null) {
                        readyUpload(position, buildBean.getId(), ivLoading, tvLocation, llLocation);
                    } else {
                        DialogCommon.createDialog(mActivity, null, "坐标已获取，确定重新获取？")
                                .setConfirmListener(confirm -> {
                                    readyUpload(position, buildBean.getId(), ivLoading, tvLocation, llLocation);
                                });
                    }
                });
                // Hides the divider under the last row only: with 3 buildings, position 2 hides
                // v_line and positions 0 and 1 show it.
                if (buildList.size() - 1 == position)
                    holder.setVisible(R.id.v_line, false);
                else
                    holder.setVisible(R.id.v_line, true);
            }
        };
        // The building request is asynchronous; its rows arrive later through the callback, after
        // the adapter is attached below.
        if (bean != null) {
            tvCommunityName.setText(bean.getName());
            tvAddress.setText(bean.getAddress());
            getBuildList(bean.getId());
            int backgroundResId;
            // Same text, colour and background rule as the building rows, applied to the community
            // button.
            if (bean.getLocation() == null) {
                tvCommunityLocation.setText("获取坐标");
                tvCommunityLocation.setTextColor(getResources().getColor(R.color.white));
                backgroundResId = R.drawable.horn_theme_bg_15dp;
            } else {
                tvCommunityLocation.setText("已获取");
                tvCommunityLocation.setTextColor(getResources().getColor(R.color.gray_99));
                backgroundResId = R.drawable.horn_gray_cc_bg_15dp;
            }
            llCommunityLocation.setBackgroundResource(backgroundResId);
        }
        lvBuild.setAdapter(adapter);
    }

    /**
     * 获取楼盘列表
     */
    private void getBuildList(String communityId) {
        BaseNetUtils netUtils = new BaseNetUtils(this);
        // A null or empty id skips the request, leaving the list empty and tvNum untouched.
        if (!TextUtils.isEmpty(communityId)) {
            String url = "http://oms.api.service.example/v1/communities/{id}/buildings".replace("{id}", communityId);
            netUtils.get(url, null, new DateCallBack<List<BuildBean>>() {
                @Override
                public void onSuccess(int what, List<BuildBean> dataList) {
                    super.onSuccess(what, dataList);
                    // A what value of 2 appends the results and refreshes, and 3 shows the error
                    // message; any other value is ignored. A null or empty list under 2 changes
                    // nothing.
                    switch (what) {
                        case 2:
                            if (dataList != null && dataList.size() > 0) {
                                // Appends rather than replaces, so rows already in buildList stay.
                                buildList.addAll(dataList);
                                adapter.notifyDataSetChanged();
                                // Counts only this fetched batch, which is the whole list on the
                                // first load.
                                buildCount(dataList);
                            }
                            break;
                        case 3:
                            ToastUtils2.showToastText(getErrorMsg());
                            break;
                    }
                }
            });
        }
    }

    //准备上传小区坐标
    private void readyUpload() {
        // Community variant: sets the loading state on the header views, then asks for a location;
        // the upload follows from the location callback.
        tvCommunityLocation.setText("获取中");
        ivCommunityLoading.setVisibility(View.VISIBLE);
        startAnimation(ivCommunityLoading);
        startLocation();
    }

    //准备上传楼盘坐标
    private void readyUpload(int position, String buildId, ImageView ivLoading, TextView tvLocation, LinearLayout llLocation) {
        // Building variant: the same steps, on the views of the tapped row.
        tvLocation.setText("获取中");
        ivLoading.setVisibility(View.VISIBLE);
        startAnimation(ivLoading);
        startLocation(position, buildId, ivLoading, tvLocation, llLocation);
    }

    /**
     * 开启加载动画
     */
    private void startAnimation(View mView) {
        // The rotate animation with a linear interpolator spins at a constant speed; it keeps
        // running until uploadFail or uploadSuccess calls clearAnimation.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mView.startAnimation(operatingAnim);
    }

    //开始定位
    private void startLocation() {
        try {
            // If the constructor throws, the exception is only printed and the field keeps its
            // previous value, which is still passed to LocationHelper below.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocationHelper.requestSingleLocation(mActivity, mLocationClient, amapLocation -> {
            // Only a non-null result with error code 0 counts as a fix; anything else resets the
            // button to "重新获取" and shows "定位失败".
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {//定位成功
                final LocationBean location = new LocationBean();
                location.setLng(amapLocation.getLongitude());
                location.setLat(amapLocation.getLatitude());
                String address = "";
                // Strips the province, city and district names from the full address. For example
                // "P省C市D区X路1号" becomes "X路1号". An empty address stays "".
                if (!TextUtils.isEmpty(amapLocation.getAddress())) {
                    address = amapLocation.getAddress().
                            replace(amapLocation.getProvince(), "").
                            replace(amapLocation.getCity(), "").
                            replace(amapLocation.getDistrict(), "");
                }
                // With no community, a successful fix leads to no upload.
                if (bean != null) {
                    updateCommunityInfo(bean.getId(), amapLocation.getCountry(), amapLocation.getProvince(),
                            amapLocation.getCity(), amapLocation.getDistrict(), amapLocation.getAdCode(), address, location);
                }
            } else {
                uploadFail(ivCommunityLoading, tvCommunityLocation);
                ToastUtils2.showToastText("定位失败");
            }
        });

    }

    //开始定位
    private void startLocation(int position, String buildId, ImageView ivLoading, TextView tvLocation, LinearLayout llLocation) {
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocationHelper.requestSingleLocation(mActivity, mLocationClient, amapLocation -> {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {//定位成功
                // Only longitude and latitude go into the building upload; the address fields are
                // not used on this path.
                final LocationBean location = new LocationBean();
                location.setLng(amapLocation.getLongitude());
                location.setLat(amapLocation.getLatitude());
                uploadLocation(position, buildId, location, ivLoading, tvLocation, llLocation);
            } else {
                uploadFail(ivLoading, tvLocation);
                ToastUtils2.showToastText("定位失败");
            }
        });

    }

    //更新小区坐标
    private void updateCommunityInfo(String communityId, String country, String province, String city,
                                     String district, String adCode, String address, LocationBean location) {
        BaseNetUtils netUtils = new BaseNetUtils(this);
        // Sends the administrative fields, the stripped address and the nested LocationBean, keyed
        // by the community id.
        BaseMap<String, Object> map = new BaseMap<>();
        map.put("id", communityId);
        map.put("country", country);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("adCode", adCode);
        map.put("address", address);
        map.put("location", location);
        netUtils.post("http://oms.api.service.example/v1/communities/modify", map, new DateCallBack<String>() {
            @Override
            public void onFailure(int what, ServiceException transThrowable) {
                super.onFailure(what, transThrowable);
                uploadFail(ivCommunityLoading, tvCommunityLocation);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int what, String data) {
                super.onSuccess(what, data);
                // A what value of 2 commits the success; 3 and 5 reset the button and show the
                // error; other values leave the spinner running.
                switch (what) {
                    case 2:
                        uploadSuccess(ivCommunityLoading, tvCommunityLocation, llCommunityLocation);
                        // The order matters: the flag is set before the caches and listeners are
                        // updated, so a later tap is treated as a re-capture.
                        communityLocationUploaded = true;
                        CommunityHistoryUtils.getInstance(mActivity).updateHistoryLocation(bean.getId(), province, city, district, address, location);
                        NearCommunityCacheUtils.getInstance(mActivity).updateCommunityLocation(bean.getId(), province, city, district, address, location);
                        EventBusHelper.getInstance().post(new CommunityLocationEvent(true, location));
                        // The header address becomes the stripped address, not the full geocoded
                        // one.
                        tvAddress.setText(address);
                        break;
                    case 3:
                    case 5:
                        uploadFail(ivCommunityLoading, tvCommunityLocation);
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }

    //上传楼盘坐标
    private void uploadLocation(int position, String buildId, LocationBean location, ImageView ivLoading, TextView tvLocation, LinearLayout llLocation) {
        BaseNetUtils netUtils = new BaseNetUtils(this);
        // The body is the LocationBean itself, set through setObjectType rather than as key
        // entries.
        BaseMap<String, LocationBean> map = new BaseMap<>();
        map.setObjectType(location);
        // The building id is substituted into the path.
        String url = "http://oms.api.service.example/v1/communities/buildings/{id}/location/upload".replace("{id}", buildId);
        netUtils.post(url, map, new DateCallBack<String>() {
            @Override
            public void onFailure(int what, ServiceException transThrowable) {
                super.onFailure(what, transThrowable);
                uploadFail(ivLoading, tvLocation);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int what, String data) {
                super.onSuccess(what, data);
                switch (what) {
                    // On success the row views are updated at once. The coordinate is stored in
                    // buildList so the next bind also draws "已获取", and the total is recounted over
                    // the whole list.
                    case 2:
                        uploadSuccess(ivLoading, tvLocation, llLocation);
                        // position comes from the bind that created the click listener, so it
                        // assumes buildList has not been reordered since.
                        buildList.get(position).setCoordinate(location);
                        adapter.notifyDataSetChanged();
                        buildCount(buildList);
                        break;
                    case 3:
                    case 5:
                        uploadFail(ivLoading, tvLocation);
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }

    /**
     * Only the text and spinner change; colour and background stay as they were, so a row that was
     * "已获取" shows a gray "重新获取".
     */
    private void uploadFail(ImageView ivLoading, TextView tvLocation) {
        tvLocation.setText("重新获取");
        ivLoading.clearAnimation();
        ivLoading.setVisibility(View.GONE);
    }

    /**
     * Mirrors the "already has a coordinate" styling from init and convert, so a fresh success
     * looks the same as a loaded coordinate.
     */
    private void uploadSuccess(ImageView ivLoading, TextView tvLocation, LinearLayout llLocation) {
        ivLoading.clearAnimation();
        ivLoading.setVisibility(View.GONE);
        tvLocation.setText("已获取");
        tvLocation.setTextColor(getResources().getColor(R.color.gray_99));
        llLocation.setBackgroundResource(R.drawable.horn_gray_cc_bg_15dp);
    }

    //楼盘统计
    private void buildCount(List<BuildBean> dataList) {
        int count = 0;
        for (BuildBean bean : dataList) {
            if (bean.getCoordinate() != null) {
                count++;
            }
        }
        String num = Integer.toString(count);
        tvNum.setText(num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the client from the most recent request is stopped; a null client, meaning no
        // request started, is skipped.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * The community button and the map hint both route here through the binding class.
     */
    @OnClick({R.id.ll_community_location, R.id.tv_map})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_community_location) {
            if (bean != null) {
                // Capture starts directly only when the community had no location on entry and
                // none has been uploaded in this screen; otherwise the user confirms first.
                if (bean.getLocation() == null && !communityLocationUploaded) {
                    readyUpload();
                } else {
                    DialogCommon.createDialog(mActivity, null, "坐标已获取，确定重新获取？").setConfirmListener(confirm -> {
                        readyUpload();
                    });
                }
            }
        } else if (i == R.id.tv_map) {
            // An info dialog with a single button. mDialogCreate is assigned before showDialog, so
            // the confirm click can dismiss it through the field.
            mDialogCreate = new ImageAlertDialog.Builder(mActivity)
                    .setLayoutId(R.layout.dialog_contact_phone)
                    .setShowCloseIcon(false)
                    .setInitializer(view1 -> {
                        TextView tvDialogMsg = view1.findViewById(R.id.tv_dialog_msg);
                        TextView tvCancel = view1.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = view1.findViewById(R.id.tv_confirm);
                        tvDialogMsg.setText("APP通过采集楼栋的地图坐标，\n计算得出楼盘的地图坐标");
                        tvConfirm.setOnClickListener(view2 -> {
                            mDialogCreate.dismiss();
                        });
                        tvCancel.setVisibility(View.GONE);
                    })
                    .build();
            mDialogCreate.showDialog();
        }
    }
}
