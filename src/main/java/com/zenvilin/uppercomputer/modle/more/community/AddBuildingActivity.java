/*
 * Screen that collects a building unit name and its above-ground and below-ground floor counts for
 * one community, then creates that unit on the server. The community id comes from the intent
 * extras. The save button checks the three fields and then opens a confirmation dialog that shows
 * the trimmed values. Only the dialog's confirm button sends the create request. On success code 2
 * the screen posts a BuildListEvent(true) on the default EventBus and finishes.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.printtools.dialog.ImageAlertDialog;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.BuildBean;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.BuildListEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加楼栋单元activity
 */
public class AddBuildingActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.et_build_name)
    EditText etBuildName;
    @BindView(R.id.et_floor_up)
    EditText etFloorUp;
    @BindView(R.id.et_floor_down)
    EditText etFloorDown;

    /**
     * Read once in handleIntent and sent unchanged as "communityId". If the extra is missing it
     * stays null.
     */
    private String communityId;//小区id

    /**
     * Kept as a field so the confirm and cancel lambdas, built before the dialog exists, can
     * dismiss it later.
     */
    private ImageAlertDialog mDialogCreate;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_building;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // super.handleIntent runs first, so the base class still sees the intent before this
        // screen reads its own extra.
        communityId = intent.getStringExtra("community_id");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("添加楼栋单元");
        titleBarView.setLeftOnClickListener(view -> {
            finish();
        });
    }

    @OnClick({R.id.tv_save})
    public void onViewClicked() {
        // Fields are checked in form order and only the first empty one is reported. The check,
        // the dialog and the request all use trimmed values.
        String msg = "";
        if (TextUtils.isEmpty(etBuildName.getText().toString().trim())) {
            msg = "请填写楼栋单元";
        } else if (TextUtils.isEmpty(etFloorUp.getText().toString().trim())) {
            msg = "请填写地上楼层";
        } else if (TextUtils.isEmpty(etFloorDown.getText().toString().trim())) {
            msg = "请填写地下楼层";
        } else {
            // Returning here skips the toast below, which only runs when msg was set by a failed
            // check.
            showBuildDialog();
            return;
        }
        ToastUtils2.showToastText(msg);
    }

    private void showBuildDialog() {
        mDialogCreate = new ImageAlertDialog.Builder(mActivity)
                .setLayoutId(R.layout.dialog_add_build_info)
                .setShowCloseIcon(false)
                .setInitializer(view -> {
                    TextView tvTitle = view.findViewById(R.id.tv_title);
                    TextView tvMsg = view.findViewById(R.id.tv_dialog_msg);
                    TextView tvCancel = view.findViewById(R.id.tv_cancel);
                    TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                    tvTitle.setText("请认真确认填写的信息");
                    // The message is built once, when the dialog is created, from the field
                    // contents at that moment.
                    tvMsg.setText("楼栋单元：" + etBuildName.getText().toString().trim() + "\n"
                            + "地上楼层：" + etFloorUp.getText().toString().trim() + "\n"
                            + "地下楼层：" + etFloorDown.getText().toString().trim());
                    tvConfirm.setOnClickListener(v -> {
                        // The request reads the fields again at click time, trimming them once
                        // more. It is only posted, and the dialog is dismissed without waiting for
                        // the response.
                        addBuild(communityId, etBuildName.getText().toString().trim(), etFloorUp.getText().toString().trim(), etFloorDown.getText().toString().trim());
                        mDialogCreate.dismiss();
                    });
                    tvCancel.setOnClickListener(v -> mDialogCreate.dismiss());
                })
                .build();
        mDialogCreate.showDialog();
    }


    /**
     * 添加楼栋单元
     */
    private void addBuild(String communityId, String buildName, String floorUp, String floorDown) {
        // A new BaseNetUtils is built for each request, so no network state is shared between
        // saves.
        BaseNetUtils netUtils = new BaseNetUtils(this);
        BaseMap<String, Object> map = new BaseMap<>();
        map.put("communityId", communityId);
        map.put("buildingName", buildName);
        // Floor counts are sent as the entered strings, and nothing here parses them as numbers.
        map.put("overGround", floorUp);
        map.put("underGround", floorDown);
        String url = "http://oms.api.example/v1/communities/buildings/create";
        netUtils.post(url, map, new DateCallBack<BuildBean>() {
            @Override
            public void onSuccess(int code, BuildBean data) {
                super.onSuccess(code, data);
                // Only codes 2 and 5 are handled. Any other code does nothing beyond the
                // superclass handling.
                switch (code) {
                    case 2:
                        ToastUtils2.showToastText("添加成功");
                        EventBus.getDefault().post(new BuildListEvent(true));
                        // Finishing here closes the form only after a successful create. On error
                        // the entered values stay so the user can retry.
                        finish();
                        break;
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }

            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                // Transport or service failures show the message returned by getErrorMsg, and the
                // screen stays open.
                ToastUtils2.showToastText(getErrorMsg());
            }

        });
    }
}
