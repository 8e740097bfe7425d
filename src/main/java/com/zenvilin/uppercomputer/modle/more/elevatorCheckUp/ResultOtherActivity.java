/*
 * Shows a read-only view of an "other problems" record: its question text and its site photos in a
 * three-column grid. The OthersBean comes from the "others" intent extra; without it, only the
 * title bar is set up. The photo grid gets a layout manager and adapter only when the photo list
 * is non-empty.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.OthersBean;
import com.zenvilin.uppercomputer.utils.ImageLoader;
import com.zenvilin.uppercomputer.views.FullyGridLayoutManager;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.List;

/**
 * @Describe 其他问题
 */
public class ResultOtherActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.et_problem)
    TextView etProblem;
    @BindView(R.id.rc_picture)
    RecyclerView rcPicture;
    private OthersBean others;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_result_other;
    }

    @Override
    protected void handleIntent(Intent intent) {
        others = intent.getParcelableExtra("others");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("其他问题");
        titleBarView.setLeftOnClickListener(v -> finish());

        if (others != null) {
            etProblem.setText(others.getQuestion());

            List<String> pictureList = others.getSitePhotos();
            // A null or empty photo list leaves the RecyclerView without an adapter, so nothing is
            // drawn there.
            if (pictureList != null && pictureList.size() > 0) {
                // Three columns in a vertical grid, not reversed.
                FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false);
                rcPicture.setLayoutManager(layoutManager);
                CommonAdapter adapter = new CommonAdapter<String>(mActivity, R.layout.item_result_other, pictureList) {
                    @Override
                    public void convert(ViewHolder holder, String s, int position) {
                        ImageView ivPicture = (ImageView) holder.getView(R.id.iv_picture);
                        ImageLoader.loadImage(mContext, s, ivPicture);
                    }
                };
                rcPicture.setAdapter(adapter);
            }
        }
    }
}
