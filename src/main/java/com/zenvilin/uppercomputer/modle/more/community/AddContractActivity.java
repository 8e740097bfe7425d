/*
 * Screen for entering a contract number for a community and saving it on the server, optionally
 * writing it onto an existing elevator afterwards. The extras carry a caller tag, an elevator id,
 * the community id, an existing number to prefill and a list position. Save posts to the add
 * endpoint first. On success, a caller tagged "ElevatorDetailsActivity" triggers a second request
 * that updates the elevator binding and then posts UpdateElevatorDetailsEvent. Any other caller
 * gets a ContractNumEvent carrying the number and position. Both paths end with
 * ActivityStack.popActivity(), and init adds this activity to that stack.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.community.event.ContractNumEvent;
import com.zenvilin.uppercomputer.modle.more.community.event.UpdateElevatorDetailsEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import com.zenvilin.uppercomputer.utils.ActivityStack;

/**
 * 添加合同号activity
 */
public class AddContractActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.et_contract_num)
    EditText etContractNum;

    private String communityId;//小区id
    private String elevatorId;
    /**
     * Compared only against the literal "ElevatorDetailsActivity". Null or any other value takes
     * the event-posting path.
     */
    private String TAG;//区分跳转的界面
    private String contractNum;
    /**
     * Defaults to 0 when the extra is absent. It is only echoed back in ContractNumEvent so the
     * caller can find the row.
     */
    private int elevatorPosition;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_contract;
    }

    @Override
    protected void handleIntent(Intent intent) {
        TAG = intent.getStringExtra("tag");
        elevatorId = intent.getStringExtra("elevator_id");
        communityId = intent.getStringExtra("community_id");
        contractNum = intent.getStringExtra("contract_no");
        elevatorPosition = intent.getIntExtra("position", 0);
    }

    @Override
    protected void init() {
        // Registers this screen with ActivityStack, which is used again on success through
        // popActivity.
        ActivityStack.add(this);
        titleBarView.setTvTitleText("添加合同号");
        titleBarView.setLeftOnClickListener(view -> {
            finish();
        });
        // Prefills an existing number and places the cursor at its end. For example, "HT01" gives
        // selection 4.
        if (!TextUtils.isEmpty(contractNum)) {
            etContractNum.setText(contractNum);
            etContractNum.setSelection(contractNum.length());
        }
    }

    @OnClick({R.id.tv_save})
    public void onViewClicked() {
        // The empty check and the value sent both use the trimmed text.
        if (!TextUtils.isEmpty(etContractNum.getText().toString().trim())) {
            // The community id goes in unchanged. The trimmed text becomes the value that is added
            // and possibly written onto the elevator.
            addContractNum(communityId, etContractNum.getText().toString().trim());
        } else {
            ToastUtils2.showToastText("请输入合同号");
        }
    }


    /**
     * 新增合同号
     */
    private void addContractNum(String communityId, String num) {
        BaseNetUtils netUtils = new BaseNetUtils(this);
        BaseMap<String, Object> map = new BaseMap<>();
        map.put("communityId", communityId);
        map.put("internalNumber", num);
        String url = "http://emc.example/v1/elevator/internal-number/add";
        netUtils.post(url, map, new DateCallBack<String>() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                switch (code) {
                    case 2:
                        ToastUtils2.showToastText("添加成功");
                        // The constant is on the left, so a missing tag (null) falls through to
                        // the else branch instead of throwing.
                        if ("ElevatorDetailsActivity".equals(TAG)) {
                            // The elevator id from the extras is sent as the binding "id". The
                            // "添加成功" toast above has already been shown before this second request
                            // completes.
                            updateContractNum(elevatorId, num);
                        } else {
                            EventBus.getDefault().post(new ContractNumEvent(true, num, elevatorPosition));
                            ActivityStack.popActivity();
                        }
                        break;
                    // Codes 1, 3 and 5 all show the error message. Other codes only get the
                    // superclass handling.
                    case 1:
                    case 3:
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;

                }
            }

            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

        });
    }


    /**
     * 修改电梯信息	更新合同号
     */
    private void updateContractNum(String bindId, String num) {
        BaseNetUtils netUtils = new BaseNetUtils(this);
        BaseMap<String, Object> map = new BaseMap<>();
        map.put("id", bindId);
        map.put("internalNumber", num);
        String url = "http://emc.example/v1/elevator/bind/update";
        netUtils.post(url, map, new DateCallBack<String>() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                switch (code) {
                    // Only after the binding update succeeds are the details listeners notified
                    // and the screen popped.
                    case 2:
                        EventBus.getDefault().post(new UpdateElevatorDetailsEvent(true));
                        ActivityStack.popActivity();
                        break;
                    // Only code 3 is reported here. If the update fails, the contract number stays
                    // added but is not bound to the elevator.
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }

            @Override
            public void onFailure(int code, ServiceException e) {
                super.onFailure(code, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

        });
    }
}
