/*
 * Shows the inspection checklist for one elevator and submits it. getMouldDetails loads the
 * elevator's inspection detail from the server, falling back to the local cache, and hands it to
 * setModelListData. That method picks reinspection or initial-inspection mode and stores the
 * chosen section list and the others and result beans in fields. It appends two fixed rows, one
 * for other issues and one for the result, and refreshes the adapter and header. Taps and the
 * submit button read those shared fields, so they act on whatever setModelListData last stored.
 * The activity registers on the event bus in init and unregisters in onDestroy; a CacheUpdateEvent
 * either refetches or redisplays the cached copy.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.utils.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;

import com.bit.adapter.rvadapter.MultiItemTypeAdapter;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.bean.ItemsBean;
import com.zenvilin.uppercomputer.modle.more.bean.ModelListBean;
import com.zenvilin.uppercomputer.modle.more.bean.MouldDetailsBean;
import com.zenvilin.uppercomputer.modle.more.bean.OthersBean;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.MouldAdapter;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.event.CacheUpdateEvent;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.event.ElevatorCheckUpEvent;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CheckCompleteUtils;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CheckUpCacheUtils;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.ImageLocalUploadUtil;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.MeasuredDataCacheUtils;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.PicturesCountUtils;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.PicturesInterface;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.NetworkUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.listener.CancelCallback;
import com.zenvilin.uppercomputer.views.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 *  检验项目界面，根据检验状态来显示对应的项目信息
 */
public class CheckUpMouldActivity extends BaseActivity {

    /**
     * View fields bound by ButterKnife from the layout returned by getLayoutResourceId.
     */
    @BindView(R.id.rl_basic_information)
    RelativeLayout rlBasicInformation;
    @BindView(R.id.rc_mould)
    RecyclerView rcMould;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_basic_information)
    ImageView ivBasicInformation;
    @BindView(R.id.tv_basic_information_status)
    TextView tvBasicInformationStatus;
    @BindView(R.id.titleBarView)
    TitleBarView titleBarView;

    /**
     * Comes from the intent; used both as the cache key and as the path segment of the detail URL,
     * and when empty no detail is loaded.
     */
    private String elevatorId;
    private MouldAdapter adapter;

    //检验状态
    private int checkDetailsStatus;

    /**
     * Detail currently shown, set by the load callbacks and by setModelListData; stays null until
     * a load succeeds or when the cache has no entry, and the submit methods read their payload
     * from it.
     */
    private MouldDetailsBean mouldDetailsBean;
    /**
     * Rows shown in the list: the template sections followed by the two fixed rows, rebuilt as a
     * new ArrayList on every setModelListData call.
     */
    private List<ModelListBean> modelList;
    //存储初复检的其他表格信息
    private OthersBean othersBean;
    /**
     * Result form of the active mode (reinspection or initial), forwarded to the result screen
     * when its row is tapped.
     */
    private ResultBean resultBean;
    //是否是复检
    private boolean isReinspection = false;

    /**
     * Progress dialog used only while recorded pictures upload after a successful submission.
     */
    private LoadingDialog uploadDialog;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_check_up_mould;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra yields null, which makes init skip loading entirely.
        elevatorId = intent.getStringExtra("elevator_id");
        //检验状态
        checkDetailsStatus = intent.getIntExtra("check_details_status", 0);
    }

    @Override
    protected void init() {
        uploadDialog = new LoadingDialog(this);
        // Registered before the first request so cache events posted by child screens reach
        // updateEvent; balanced by the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);
        initTitle();

        rcMould.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts empty; rows only appear once setModelListData runs.
        adapter = new MouldAdapter(mActivity, R.layout.item_check_up_mould, new ArrayList<>());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent();
                // The last two rows are always the fixed ones added by setModelListData. For
                // example with 5 template sections the list has 7 rows: position 5 opens the
                // other-issues screen, 6 opens the result screen, and 0 to 4 open the section
                // editor.
                if(position == adapter.getDatas().size() -2) {
                    // 点击到的是其他问题
                    intent.setClass(mActivity, CheckUpOtherActivity.class);
                    intent.putExtra("others_bean", othersBean);
                } else if(position == adapter.getDatas().size() -1) {
                    // 点击到的是最后一个检验结果
                    intent.setClass(mActivity, CheckUpResultActivity.class);
                    intent.putExtra("result_bean", resultBean);
                    // The cast holds because setModelListData always builds modelList as an
                    // ArrayList; the result screen receives every section, fixed rows included.
                    intent.putParcelableArrayListExtra("mould_list_bean", (ArrayList<? extends Parcelable>) modelList);
                } else {
                    intent.setClass(mActivity, MouldItemActivity.class);
                    // Passes the tapped section bean itself, relying on ModelListBean being
                    // Parcelable.
                    intent.putExtra("mould_item_bean", (Parcelable) adapter.getDatas().get(position));
                }

                // All three target screens receive the elevator id and the current mode, so each
                // can write back to the same cache entry.
                intent.putExtra("elevator_id", elevatorId);
                intent.putExtra("is_reinspection", isReinspection);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        rcMould.setAdapter(adapter);

        // Without an elevator id there is nothing to fetch, so the list stays empty.
        if (!TextUtils.isEmpty(elevatorId)) {
            getMouldDetails(elevatorId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so no bus event reaches a destroyed activity
        // afterwards.
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     *  初始化 titlebar
     */
    private void initTitle() {
        titleBarView.setTvTitleText("检查项目");
        titleBarView.setRightText("实测数据");
        titleBarView.setLeftOnClickListener(view -> finish());

        // Right title text opens the measured-data screen; setModelListData hides it in
        // reinspection mode.
        titleBarView.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MeasuredDataActivity.class);
                intent.putExtra("elevator_id", elevatorId);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.rl_basic_information, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_basic_information:
                Intent intent = new Intent(mActivity, BasicInformationActivity.class);
                intent.putExtra("elevator_id", elevatorId);
                // Before the detail loads there is no elevator info, so the basic-information
                // screen is opened with only the id.
                if(mouldDetailsBean != null) {
                    intent.putExtra("elevator_info", mouldDetailsBean.getElevatorInfo());
                }
                startActivity(intent);
                break;
            case R.id.tv_submit:
                // Completion check over the whole detail; if it fails nothing is sent and a toast
                // asks the user to finish the items.
                if (CheckCompleteUtils.isCanSubmitInspection(mActivity, elevatorId, mouldDetailsBean, isReinspection)) {
                    // Only an initial inspection requires measured data. When some is missing, the
                    // dialog's continue button opens the measured-data screen instead of
                    // submitting, and the return stops this tap from submitting either way.
                    if (!isReinspection && !CheckCompleteUtils.isCompleteMeasure(mActivity, elevatorId)) {
                        DialogCommon.createDialog(this, "提示", "当前检测到有未实测数据，是否继续保存")
                                .setBtnDialogCancel("退出")
                                .setCancelListener(new CancelCallback() {
                                    @Override
                                    public void onCancle() {

                                    }
                                })
                                .setBtnDialogComfire("继续")
                                .setConfirmListener(text -> {
                                    Intent intent2 = new Intent(mActivity, MeasuredDataActivity.class);
                                    intent2.putExtra("elevator_id", elevatorId);
                                    startActivity(intent2);
                                });
                        return;
                    }
                    // Mode chosen by setModelListData decides which endpoint and payload are used.
                    if (isReinspection) {
                        submitReinspection();
                    } else {
                        submitInspection();
                    }
                } else {
                    ToastUtils2.showToastText("你有未完成项目，请先完成");
                }
                break;
        }
    }

    /**
     *  根据电梯id获取电梯检验数据
     */
    private void getMouldDetails(String elevatorId) {
        // Fetches the full detail for one elevator; the response handling decides whether the
        // server copy or the cached copy is displayed.
        BaseNetUtils netUtils = new BaseNetUtils(mActivity);
        String url = "http://emc.inspection-service.example/v1/elevator-inspections/{elevatorId}/all-detail"
                .replace("{elevatorId}", elevatorId);
        netUtils.get(url, null, new DateCallBack<MouldDetailsBean>() {

            @Override
            public void onFailure(int code, ServiceException error) {
                super.onFailure(code, error);
                // On a request failure the cached copy is shown instead; if there is none,
                // setModelListData receives null and only clears the field.
                MouldDetailsBean mouldDetailsBean = CheckUpCacheUtils.getInstance(mActivity).getCheckUpDetails(elevatorId);
                setModelListData(mouldDetailsBean);
                ToastUtils2.showToastText(getErrorMsg());

            }

            @Override
            public void onSuccess(int code, MouldDetailsBean result) {
                super.onSuccess(code, result);
                // Only codes 2 and 5 are handled; any other code leaves the screen unchanged.
                switch (code) {
                    case 2:
                        //首先判断是否选择了检验所用的模板，和当前检验模板状态是否对应
                        if (result.getElevatorInfo() == null || TextUtils.isEmpty(result.getElevatorInfo().getTemplateId())) {
                            mouldDetailsBean = result;
                            return;
                        }
                        // A status that differs from the one the list screen passed in means the
                        // inspection moved on elsewhere, so the list is told to refresh and this
                        // screen closes.
                        if (result.getInspectionInfo() == null ||
                                result.getInspectionInfo().getStatus() != checkDetailsStatus) {
                            ToastUtils2.showToastText("厂检状态不正确");
                            //通知电梯列表更新缓存数据
                            EventBusHelper.getInstance().post(new ElevatorCheckUpEvent(true));
                            finish();
                            return;
                        }
                        //本地缓存数据和请求数据状态相同时，不往缓存里修改数据
                        MouldDetailsBean mouldDetailsBean = CheckUpCacheUtils.getInstance(mActivity).getCheckUpDetails(elevatorId);
                        // When the cache holds the same inspection status as the server, the
                        // cached copy wins, so edits made locally but not yet submitted are kept;
                        // the server copy is written only when there is no cache entry or the
                        // status changed.
                        if (mouldDetailsBean != null && mouldDetailsBean.getInspectionInfo() != null
                                && result.getInspectionInfo().getStatus() == mouldDetailsBean.getInspectionInfo().getStatus()) {
                            setModelListData(mouldDetailsBean);
                            return;
                        }
                        //缓存数据
                        CheckUpCacheUtils.getInstance(mActivity).putCheckUpDetails(elevatorId, result);
                        //刷新列表数据
                        setModelListData(result);
                        break;
                    case 5:
                        // Code 5 is treated like a failure: show the cached copy and the error
                        // message.
                        mouldDetailsBean = CheckUpCacheUtils.getInstance(mActivity).getCheckUpDetails(elevatorId);
                        setModelListData(mouldDetailsBean);
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }

    /**
     *  设置当前电梯信息的数据
     */
    private void setModelListData(MouldDetailsBean mouldDetailsBean) {
        // Assigned before the null check, so a null argument also clears the detail used by the
        // submit and basic-information actions.
        this.mouldDetailsBean = mouldDetailsBean;
        if (mouldDetailsBean == null) {
            return;
        }
        modelList = new ArrayList<>();
        List<ModelListBean> modelListBean = null;
        //复检信息不为空时为复检模式，否则初检信息不为空时为初检模式
        if (mouldDetailsBean.getReinspectionInfo() != null &&
                mouldDetailsBean.getReinspectionInfo().getModelList() != null &&
                mouldDetailsBean.getReinspectionInfo().getModelList().size() > 0) {
            isReinspection = true;
            othersBean = mouldDetailsBean.getReinspectionInfo().getOthers();
            resultBean = mouldDetailsBean.getReinspectionInfo().getResult();
            modelListBean = mouldDetailsBean.getReinspectionInfo().getModelList();
        } else if (mouldDetailsBean.getInspectionInfo() != null &&
                mouldDetailsBean.getInspectionInfo().getModelList() != null &&
                mouldDetailsBean.getInspectionInfo().getModelList().size() > 0) {
            isReinspection = false;
            othersBean = mouldDetailsBean.getInspectionInfo().getOthers();
            resultBean = mouldDetailsBean.getInspectionInfo().getResult();
            modelListBean = mouldDetailsBean.getInspectionInfo().getModelList();
        }
        if (modelListBean != null) {
            modelList.addAll(modelListBean);
        }

        // Fixed row with a single item whose only job is to carry the completion flag of the
        // others form; when othersBean is null the item keeps its default completion state.
        ModelListBean bean = new ModelListBean();
        bean.setValue("其他问题");
        List<ItemsBean> items = new ArrayList<>();
        ItemsBean item = new ItemsBean();
        if (othersBean != null) {
            item.setComplete(othersBean.getComplete());
        }
        items.add(item);
        bean.setItems(items);

        // Same shape for the result row, carrying the result form's completion flag.
        ModelListBean bean1 = new ModelListBean();
        bean1.setValue("检验结果");
        List<ItemsBean> items1 = new ArrayList<>();
        ItemsBean item1 = new ItemsBean();
        if (resultBean != null) {
            item1.setComplete(resultBean.getComplete());
        }
        items1.add(item1);
        bean1.setItems(items1);


        // Added in this order and last, which is what the click handler's size minus 2 and size
        // minus 1 checks depend on.
        modelList.add(bean);
        modelList.add(bean1);
        adapter.setData(modelList);


        // Reinspection mode hides the basic-information row and the measured-data shortcut, so
        // those screens are reachable only in initial inspection mode.
        if (isReinspection) {
            //复检，不用填写基本信息
            rlBasicInformation.setVisibility(View.GONE);
            titleBarView.setVisiRightText(View.GONE);
        } else {
            rlBasicInformation.setVisibility(View.VISIBLE);
            titleBarView.setVisiRightText(View.VISIBLE);
            // Basic information counts as done once the elevator info has a template id, the same
            // test getMouldDetails uses before showing any sections.
            if (mouldDetailsBean.getElevatorInfo() == null ||
                    TextUtils.isEmpty(mouldDetailsBean.getElevatorInfo().getTemplateId())) {
                tvBasicInformationStatus.setText("请填写完基本信息");
                tvBasicInformationStatus.setTextColor(mActivity.getResources().getColor(R.color.gray_99));
            } else {
                tvBasicInformationStatus.setText("已完成");
                tvBasicInformationStatus.setTextColor(mActivity.getResources().getColor(R.color.theme));
            }
        }
    }

    /**
     *  修改缓存
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(CacheUpdateEvent event) {
        // Child screens post this event after editing the cache, on the main thread so views can
        // be touched directly.
        if (event != null) {
            if (event.isChangeMould()) {
                //清除缓存后重新获取数据
                CheckUpCacheUtils.getInstance(mActivity).removeCheckUpDetails(elevatorId);
                getMouldDetails(elevatorId);
            } else if (event.isUpdateCache()) {
                // Plain edits are redisplayed from the cache without a network call.
                setModelListData(CheckUpCacheUtils.getInstance(mActivity).getCheckUpDetails(elevatorId));
            }
        }
    }

    /**
     *  提交检测
     */
    private void submitInspection() {
        // Sends the initial inspection: sections, others and result come from mouldDetailsBean,
        // while measured data comes from a separate cache.
        BaseNetUtils netUtils = new BaseNetUtils(mActivity);
        BaseMap<String, Object> params = new BaseMap<>();
        params.put("id", mouldDetailsBean.getInspectionInfo().getId());
        params.put("modelList", mouldDetailsBean.getInspectionInfo().getModelList());
        // Measured-data keys are the elevator id followed by the data name, for example id "E1"
        // reads the entry "E1ropeTensions".
        params.put("ropeTensions",
                MeasuredDataCacheUtils.getInstance(mActivity).getMeasuredData(elevatorId+"ropeTensions"));
        params.put("slidewayData",
                MeasuredDataCacheUtils.getInstance(mActivity).getMeasuredData(elevatorId+"slidewayData"));
        params.put("landingDoorData",
                MeasuredDataCacheUtils.getInstance(mActivity).getMeasuredData(elevatorId+"landingDoorData"));
        params.put("liftCarData",
                MeasuredDataCacheUtils.getInstance(mActivity).getMeasuredData(elevatorId+"liftCarData"));
        params.put("wellData",
                MeasuredDataCacheUtils.getInstance(mActivity).getMeasuredData(elevatorId+"wellData"));
        params.put("others", mouldDetailsBean.getInspectionInfo().getOthers());
        params.put("result", mouldDetailsBean.getInspectionInfo().getResult());
        netUtils.post("http://emc.inspection-service.example/v1/elevator-inspections/submit", params, new DateCallBack<String>() {
            @Override
            public void onFailure(int code, ServiceException error) {
                super.onFailure(code, error);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int code, String result) {
                super.onSuccess(code, result);
                // Only code 2 counts as success; code 5 shows the server's message and leaves the
                // screen open.
                switch (code) {
                    case 2:
                        ToastUtils2.showToastText("提交成功");
                        //上传图片
                        PicturesCountUtils.getMouldDetailsPictures(mouldDetailsBean, isReinspection, new PicturesInterface() {
                            @Override
                            public void callback(List<String> imageNames, List<String> imageUrls) {
                                //记录要上传的图片地址
                                ImageLocalUploadUtil.getInstance()
                                        .recordBeUploaded(mouldDetailsBean.getInspectionInfo().getId(), imageNames, imageUrls);
                                if (NetworkUtils.isWifiMode(mActivity)) {
                                    //上传图片
                                    uploadLastImage();
                                } else {
                                    // Confirming uploads now; cancelling closes the screen, and
                                    // the pictures stay recorded by recordBeUploaded for a later
                                    // upload.
                                    DialogCommon.createDialog(mActivity, "提示", "当前非wifi模式，是否确定上传图片？取消可以稍后通过 \"更多->上传图片\"，进行上传图片")
                                            .setConfirmListener(text -> {
                                                uploadLastImage();
                                            })
                                            .setCancelListener(new CancelCallback() {
                                                @Override
                                                public void onCancle() {
                                                    CheckUpMouldActivity.this.finish();
                                                }
                                            });
                                }

                            }
                        });

                        //通知电梯列表更新缓存数据
                        EventBusHelper.getInstance().post(new ElevatorCheckUpEvent(true));
                        break;
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }

    /**
     *  提交复检
     */
    private void submitReinspection() {
        // A reinspection sends only the id, sections, others and result; no measured data is
        // included.
        BaseNetUtils netUtils = new BaseNetUtils(mActivity);
        BaseMap<String, Object> params = new BaseMap<>();
        params.put("id", mouldDetailsBean.getReinspectionInfo().getId());
        params.put("modelList", mouldDetailsBean.getReinspectionInfo().getModelList());
        params.put("others", mouldDetailsBean.getReinspectionInfo().getOthers());
        params.put("result", mouldDetailsBean.getReinspectionInfo().getResult());
        netUtils.post("http://emc.inspection-service.example/v1/elevator-inspections/reinspection-submit", params, new DateCallBack<String>() {
            @Override
            public void onFailure(int code, ServiceException error) {
                super.onFailure(code, error);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int code, String result) {
                super.onSuccess(code, result);
                switch (code) {
                    case 2:
                        ToastUtils2.showToastText("提交成功");
                        //上传图片
                        PicturesCountUtils.getMouldDetailsPictures(mouldDetailsBean, isReinspection, new PicturesInterface() {
                            @Override
                            public void callback(List<String> imageNames, List<String> imageUrls) {
                                //记录要上传的图片地址
                                ImageLocalUploadUtil.getInstance()
                                        .recordBeUploaded(mouldDetailsBean.getReinspectionInfo().getId(), imageNames, imageUrls);
                                if (NetworkUtils.isWifiMode(mActivity)) {
                                    //上传图片
                                    uploadLastImage();
                                } else {
                                    DialogCommon.createDialog(mActivity, "提示", "当前非wifi模式，是否确定上传图片？取消可以稍后通过 \"更多->上传图片\"，进行上传图片")
                                            .setConfirmListener(text -> {
                                                uploadLastImage();
                                            })
                                            .setCancelListener(new CancelCallback() {
                                                @Override
                                                public void onCancle() {
                                                    CheckUpMouldActivity.this.finish();
                                                }
                                            });
                                }

                            }
                        });

                        //通知电梯列表更新缓存数据
                        EventBusHelper.getInstance().post(new ElevatorCheckUpEvent(true));
                        break;
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }

    /**
     *  上传图片
     */
    private void uploadLastImage() {
        // Uploads the recorded pictures with a progress dialog; success closes the screen, while
        // failure leaves it open with the failure message shown.
        uploadDialog.showMessage("上传图片中...");
        ImageLocalUploadUtil.getInstance().upLoadLastImage(new ImageLocalUploadUtil.CallBack() {
            @Override
            public void upLoadFail(String fail) {
                uploadDialog.showFailure(fail);
            }

            @Override
            public void upLoadSuccess() {
                uploadDialog.showSuccess("上传图片完成");
                CheckUpMouldActivity.this.finish();
            }
        });
    }

}
