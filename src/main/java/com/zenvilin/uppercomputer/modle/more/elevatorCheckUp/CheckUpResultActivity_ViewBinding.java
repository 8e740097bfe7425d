/*
 * Connects a CheckUpResultActivity to its views. It looks up and casts eight required views from a
 * source view: title bar, score, score row, two conclusion texts, name field, signature pad and
 * saved-signature image. Clicks on the clear button, which has no field, go to the activity's
 * onViewClicked(View), where the handler checks the view id. unbind nulls the target first, so a
 * second call throws, then clears all eight fields and removes the button's listener.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.sign.HandWriteView;
import com.zenvilin.uppercomputer.views.CursorEditText;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class CheckUpResultActivity_ViewBinding implements Unbinder {
    private CheckUpResultActivity target;

    private View view1;

    public CheckUpResultActivity_ViewBinding(CheckUpResultActivity target) {
        // The window's decor view is the source, so ids are searched across the whole screen.
        this(target, target.getWindow().getDecorView());
    }

    public CheckUpResultActivity_ViewBinding(CheckUpResultActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.conclusion = Utils.findRequiredViewAsType(source, R.id.conclusion, "field 'conclusion'", TextView.class);
        target.rl_score = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rl_score'", RelativeLayout.class);
        target.tvConclusion = Utils.findRequiredViewAsType(source, R.id.tv_conclusion, "field 'tvConclusion'", TextView.class);
        target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", CursorEditText.class);
        target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", HandWriteView.class);
        target.ivSignLocal = Utils.findRequiredViewAsType(source, R.id.iv_sign_local, "field 'ivSignLocal'", ImageView.class);
        // The description names only the method because the button is not stored in any field.
        View view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
        // Kept solely so unbind can detach the listener from the clear button.
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so the handler can compare its id with the
                // clear button's.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CheckUpResultActivity target = this.target;
        // Prevents a second unbind from touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.tvScore = null;
        target.conclusion = null;
        target.rl_score = null;
        target.tvConclusion = null;
        target.etSign = null;
        target.signature = null;
        target.ivSignLocal = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        view1.setOnClickListener(null);
        view1 = null;
    }
}
