/*
 * Shows the "more" menu of a parameter group and opens one of three screens from it. Each click
 * builds an Intent that forwards the groupId this activity was started with. The two file buttons
 * both open SelectParamFileActivity and differ only in the isLocalFile extra. The third button
 * opens SelectRealParamActivity.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ParamMoreActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;



    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_param_more;
    }

    @Override
    protected void init() {

        titleBarView.setTvTitleText("更多");
        // The title bar's left button closes this screen.
        titleBarView.setLeftOnClickListener(v->finish());

    }

    /**
     * All three buttons share one handler, which switches on the clicked view's id.
     */
    @OnClick({

      R.id.btn_import_contrast_param,
      R.id.btn_view_local_param,
      R.id.btn_save_real_time_param

    })
    public void onViewClicked(View view) {
        int id = view.getId();
        Intent intent ;

        switch (id) {


            case R.id.btn_import_contrast_param:

                intent = new Intent(mActivity, SelectParamFileActivity.class);
                // If the caller passed no groupId, 1 is forwarded instead.
                intent.putExtra("groupId", getIntent().getIntExtra("groupId",1));
                // The contrast-import button sends false here, and the local-file button below
                // sends true to the same screen.
                intent.putExtra("isLocalFile", false);
                startActivity(intent);
                break;

            case R.id.btn_view_local_param:

                intent = new Intent(mActivity, SelectParamFileActivity.class);
                intent.putExtra("groupId", getIntent().getIntExtra("groupId",1));
                intent.putExtra("isLocalFile", true);
                startActivity(intent);
                break;

            case R.id.btn_save_real_time_param:

                // This button sends only the groupId, with no isLocalFile extra.
                intent = new Intent(mActivity, SelectRealParamActivity.class);
                intent.putExtra("groupId", getIntent().getIntExtra("groupId",1));
                startActivity(intent);
                break;


        }
    }
}
