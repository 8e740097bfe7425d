/*
 * Shows the result of an elevator check-up: a total score summed over the template's items, a pass
 * or fail conclusion and a hand-written signature. handleIntent reads the elevator id, the
 * reinspection flag, the template list and a ResultBean, creating a new bean if none is passed.
 * init computes the score and conclusion and shows either a saved signature image or the drawing
 * pad. Saving needs a drawn signature: the pad is written to a PNG, the local path and a fresh
 * object key go into the bean, and the bean is stored via CheckUpCacheUtils before a
 * CacheUpdateEvent is posted.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.ItemsBean;
import com.zenvilin.uppercomputer.modle.more.bean.ModelListBean;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.event.CacheUpdateEvent;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.sign.HandWriteView;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CheckUpCacheUtils;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CountUtils;
import com.zenvilin.uppercomputer.utils.ImageLoader;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.CursorEditText;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.utils.EventBusHelper;
import com.zenvilin.uppercomputer.aliyun.OssClientFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CheckUpResultActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rl_score)
    RelativeLayout rl_score;
    @BindView(R.id.conclusion)
    TextView conclusion;
    @BindView(R.id.tv_conclusion)
    TextView tvConclusion;
    @BindView(R.id.et_sign)
    CursorEditText etSign;
    @BindView(R.id.signature)
    HandWriteView signature;
    @BindView(R.id.iv_sign_local)
    ImageView ivSignLocal;

    private boolean isReinspection;
    private List<ModelListBean> modelList;
    private ResultBean resultBean;
    private String pathLocal;
    private String elevatorId;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_check_up_result;
    }


    @Override
    protected void handleIntent(Intent intent) {
        elevatorId = intent.getStringExtra("elevator_id");
        isReinspection = intent.getBooleanExtra("is_reinspection", false);
        modelList = intent.getParcelableArrayListExtra("mould_list_bean");
        resultBean = intent.getParcelableExtra("result_bean");
        if (resultBean == null) {
            resultBean = new ResultBean();
        }
    }

    @Override
    protected void init() {

        titleBarView.setTvTitleText("检验结果");
        titleBarView.setLeftOnClickListener(view -> {
            finish();
        });
        titleBarView.setRightText("保存");
        titleBarView.setRightOnClickListener(view -> {
            try {
                // When the pad reports no signature, nothing is saved and only a toast is shown.
                if (signature.isSign()) {
                    pathLocal = getSignatureName();
                    // If writing the file throws, the catch below shows a toast and the bean keeps
                    // its previous signature fields, because they are set only after save returns.
                    signature.save(pathLocal);
                    resultBean.setSignLocation(pathLocal);
                    String objectValue = OssClientFactory.getInstance().buildObjectKey("oss_image");
                    resultBean.setSign(objectValue);
                    // The score and conclusion texts are always filled by init and the pad is
                    // signed here, so isComplete returns true on this path.
                    resultBean.setComplete(isComplete());
                    CheckUpCacheUtils.getInstance(mActivity).updateResultBean(elevatorId, resultBean, isReinspection);
                    CacheUpdateEvent event = new CacheUpdateEvent();
                    event.setUpdateCache(true);
                    EventBusHelper.getInstance().post(event);

                    finish();
                } else {
                    ToastUtils2.showToastText("还没有签名");
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils2.showToastText("签名保存失败");
            }
        });

        // The double is shown as-is, so 95 appears as "95.0".
        tvScore.setText(countScore(modelList) + "");

        // Both branches set the same conclusion; reinspection only hides the score. The test is
        // strictly greater than 90: 90 gives "1" and the fail text, 90.5 gives "0" and the pass
        // text.
        if (isReinspection) {
            //重检
            tvScore.setVisibility(View.GONE);
            if (countScore(modelList) > 90) {
                tvConclusion.setText("合格");
                resultBean.setConclusion("0");
            } else {
                tvConclusion.setText("不合格");
                resultBean.setConclusion("1");
            }
        } else {
            tvScore.setVisibility(View.VISIBLE);
            if (countScore(modelList) > 90) {
                tvConclusion.setText("合格");
                resultBean.setConclusion("0");
            } else {
                tvConclusion.setText("不合格");
                resultBean.setConclusion("1");
            }
        }

        //设置不可编辑
        etSign.setEnabled(false);

        // A saved image path takes the place of the pad, which stays hidden until the clear button
        // is pressed.
        if (!TextUtils.isEmpty(resultBean.getSignLocation())) {
            ImageLoader.loadThumbnail(mActivity, resultBean.getSignLocation(), ivSignLocal);
            ivSignLocal.setVisibility(View.VISIBLE);
            signature.setVisibility(View.GONE);
        } else {
            ivSignLocal.setVisibility(View.GONE);
            signature.setVisibility(View.VISIBLE);
        }

        signature.setSignListener(isSign -> {
        });

        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resultBean.setCheckUserName(s.toString());
            }
        });
    }

    /**
     * Sums item scores, using review results on reinspection and initial results otherwise, and
     * skips empty strings. An item whose result is missing or whose score is not a number is
     * skipped too, and the items after it still count: 30, "x" and 40 give 70.
     */
    private double countScore(List<ModelListBean> modelList) {
        double score = 0;
        if (modelList != null && modelList.size() > 0) {
            for (ModelListBean modelListBean : modelList) {
                if (modelListBean.getItems() != null && modelListBean.getItems().size() > 0) {
                    for (ItemsBean itemsBean : modelListBean.getItems()) {
                        try {
                            String s = isReinspection ? itemsBean.getReviewResult().getScore() : itemsBean.getInitialResult().getScore();
                            if (!TextUtils.isEmpty(s)) {
                                // CountUtils.add is used for each step of the running total.
                                score = CountUtils.add(score, Double.parseDouble(s));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }

        return score;
    }

    //拿到签名图片的名字
    private String getSignatureName() {
        // Names the file after the current time in milliseconds, e.g. "<millis>.png" in the image
        // directory, so each save writes a new file.
        return new File(StorageUtils.getImageDir(), System.currentTimeMillis() + ".png").getPath();
    }

    /**
     * False when the score or conclusion text is empty, or when there is neither a drawn signature
     * nor a saved signature path.
     */
    private boolean isComplete() {
        if (TextUtils.isEmpty(tvScore.getText().toString())
                || TextUtils.isEmpty(tvConclusion.getText().toString())
                || !signature.isSign() && TextUtils.isEmpty(resultBean.getSignLocation())) {
            return false;
        }
        return true;
    }

    @OnClick({R.id.btn_clear})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_clear) {
            // The pad is cleared only when it holds a signature, but the saved path is always
            // reset so a new signature must be drawn before saving.
            if (signature.isSign()) {
                signature.clear();
                signature.setSign(false);
            }
            resultBean.setSignLocation("");
            ivSignLocal.setVisibility(View.GONE);
            signature.setVisibility(View.VISIBLE);
        }
    }
}
