/*
 * Edits the name of one community and saves it to the server. handleIntent reads the community
 * from the "community_details_bean" extra, and init prefills the name field from it. Save does
 * nothing without a community, rejects a blank name, closes at once when the name is unchanged,
 * and otherwise posts the new name. On success the screen broadcasts a CommunityNameEvent and
 * updates the nearby-community and history caches, then closes.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.community.event.CommunityNameEvent;
import com.zenvilin.uppercomputer.modle.more.community.utils.CommunityHistoryUtils;
import com.zenvilin.uppercomputer.modle.more.community.utils.NearCommunityCacheUtils;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 楼盘信息 界面
 */
public class CommunityInfoActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.et_community_name)
    EditText etCommunityName;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private CommunityListBean.RecordsBean bean;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_community_info;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Stays null when the extra is missing. In that case init leaves the field empty and Save
        // does nothing.
        bean = (CommunityListBean.RecordsBean) intent.getSerializableExtra("community_details_bean");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("楼盘信息");
        titleBarView.setLeftOnClickListener(view -> finish());
        if (bean != null && !TextUtils.isEmpty(bean.getName())) {
            etCommunityName.setText(bean.getName());
            // Places the cursor after the last character so typing continues the existing name.
            etCommunityName.setSelection(bean.getName().length());
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                if (bean != null) {
                    String name = bean.getName();
                    String nameNew = etCommunityName.getText().toString();
                    // Whitespace-only input counts as empty and shows "楼盘名字不能为空" (name cannot be
                    // empty).
                    if (!TextUtils.isEmpty(nameNew.trim())) {
                        // The untrimmed text is compared but the trimmed text is sent. For
                        // example, "Park " against a stored "Park" counts as changed and sends
                        // "Park".
                        if (!nameNew.equals(name)) {
                            updateCommunityName(bean.getId(), nameNew.trim());
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtils2.showToastText("楼盘名字不能为空");
                    }
                }
                break;
        }
    }

    /**
     * 更改 楼盘名字
     */
    private void updateCommunityName(String communityId, String name) {
        BaseMap params = new BaseMap<>();
        params.put("id", communityId);
        params.put("name", name);
        new BaseNetUtils(this).post("http://oms.api.backend.example/v1/communities/modify", params, new DateCallBack<String>() {
            @Override
            public void onSuccess(int code, String response) {
                super.onSuccess(code, response);
                switch (code) {
                    // Codes 1, 3 and 5 show an error message and keep the screen open so the user
                    // can try again. Codes other than 1, 2, 3 and 5 do nothing.
                    case 1:
                    case 3:
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                    case 2:
                        ToastUtils2.showToastText("保存成功");
                        // The event updates CommunityGatherActivity's bean and label. The two
                        // cache updates are keyed by the same id, and finish comes last, after all
                        // three.
                        EventBus.getDefault().post(new CommunityNameEvent(true, name));
                        NearCommunityCacheUtils.getInstance(mActivity).updateCommunityName(communityId, name);
                        CommunityHistoryUtils.getInstance(mActivity).updateHistoryName(communityId, name);
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int code, ServiceException error) {
                super.onFailure(code, error);
                // A failed request also keeps the screen open with the typed name intact.
                ToastUtils2.showToastText(getErrorMsg());
            }
        });
    }

}
