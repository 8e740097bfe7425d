/*
 * Offers two actions: opening group management, or making the stored custom groups the active
 * groups in ParamGroupManager and then opening SaveRealParamActivity.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.List;

import app.parameter.ParamGroupManager;

public class CustomParamMoreActivity extends BaseActivity {
    private static final String TAG = "CustomParamMoreActivity";
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_custom_param_more;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("更多");
        titleBarView.setLeftOnClickListener(view -> finish());
    }

    @OnClick({R.id.btn_manage_custom_param, R.id.btn_save_real_time_param})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_manage_custom_param:
                //管理自定义参数
                startActivity(new Intent(this, CustomParamManagementActivity.class));
                break;
            case R.id.btn_save_real_time_param:
                saveRealParam();
                break;
        }
    }
    private void saveRealParam(){
        //具体保存参数的实现
        List<ParameterGroupBean> customparamgroup = ParamGroupManager.getInstance().loadCustomGroups(mActivity);
        // The loaded custom groups become the active groups before the save screen is started.
        ParamGroupManager.getInstance().setActiveGroups(customparamgroup);
        Log.e(TAG, "completeParamSelection: "+ParamGroupManager.getInstance().getActiveGroups());
        Intent intent = new Intent(this, SaveRealParamActivity.class);
        intent.putExtra("error", false);
        // Forwards this screen's groupId extra, or 2 when it is absent; CustomParamActivity opens
        // this screen with no extras, so 2 is sent from there.
        intent.putExtra("groupId", getIntent().getIntExtra("groupId", 2));
        startActivity(intent);
    }
}
