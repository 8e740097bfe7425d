/*
 * Edits the inspection score for one ResultBean in a single labelled numeric field and writes
 * every change straight to the bean. The hint shows standardScore as the maximum, and the text
 * watcher clamps larger entries to it. Both values come from newInstance and must be set before
 * init runs.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.fragmet;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseFragment;
import com.zenvilin.uppercomputer.modle.more.bean.ResultBean;
import com.zenvilin.uppercomputer.views.CursorEditText;

public class OperationScoreFragment extends BaseFragment {
    @BindView(R.id.tv_key)
    TextView tvKey;
    @BindView(R.id.et_value)
    CursorEditText etValue;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    private ResultBean resultBean;
    private String standardScore;

    public static OperationScoreFragment newInstance(ResultBean resultBean, String standardScore) {
        OperationScoreFragment fragment = new OperationScoreFragment();
        fragment.setItemsBean(resultBean, standardScore);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.item_operation_test;
    }

    @Override
    protected void init(View view) {
        rlItem.setPadding(0, 15, 0, 0);
        tvKey.setText("检验得分");
        etValue.setHint("标准分值:"+standardScore+"，请输入得分");
        etValue.setText(resultBean.getScore());
        // The decimal number keyboard still allows a lone "." to be typed, and the catch branch
        // below handles that case.
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        // Example with standardScore "10": "8.5" is stored as typed, while "12" is
                        // replaced by "10" in both field and bean. That setText re-enters this
                        // watcher, which then stores "10" because it is no longer larger.
                        if (Float.parseFloat(standardScore) >= Float.parseFloat(s.toString())) {
                            resultBean.setScore(s.toString());
                        } else {
                            etValue.setText(standardScore);
                            resultBean.setScore(standardScore);
                        }
                    } else {
                        // Clearing the field also clears the bean's score.
                        resultBean.setScore("");
                    }
                } catch (Exception e) {
                    // Any parse failure clears the score. A lone "." is left in the field so the
                    // user can go on to type ".5", while any other unparsable text is replaced by
                    // "0", which re-enters the watcher.
                    resultBean.setScore("");
                    if (!".".equals(s.toString())) {
                        etValue.setText("0");
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * standardScore must parse as a float for the watcher's comparison, otherwise every non-empty
     * edit ends in the catch branch.
     */
    public void setItemsBean(ResultBean itemsBean, String standardScore) {
        this.resultBean = itemsBean;
        this.standardScore=standardScore;
    }
}
