/*
 * Connects a CheckUpMouldActivity to its views. It looks up each required view id in a source
 * view, casts it and stores it in the activity's field. Clicks on the basic-information row and on
 * the submit text both go to the activity's onViewClicked(View). The one-argument constructor uses
 * the activity window's decor view as that source. unbind undoes the work: it nulls the target
 * reference first, so a second call throws, then clears every bound field and removes both click
 * listeners. unbind dereferences view1 and view2, so it depends on the constructor having run
 * completely.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class CheckUpMouldActivity_ViewBinding implements Unbinder {
    private CheckUpMouldActivity target;

    /**
     * The basic-information row, kept only so unbind can remove the click listener set on it.
     */
    private View view1;
    /**
     * The submit text, kept for the same reason as view1.
     */
    private View view2;

    public CheckUpMouldActivity_ViewBinding(CheckUpMouldActivity target) {
        // Using the decor view as the source means every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public CheckUpMouldActivity_ViewBinding(CheckUpMouldActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.ivBasicInformation = Utils.findRequiredViewAsType(source, R.id.iv_basic_information, "field 'ivBasicInformation'", ImageView.class);
        target.tvBasicInformationStatus = Utils.findRequiredViewAsType(source, R.id.tv_basic_information_status, "field 'tvBasicInformationStatus'", TextView.class);
        // findRequiredView throws when the id is absent, and the description string names both the
        // field and the method so the error says what needed it.
        View view = Utils.findRequiredView(source, R.id.rl_basic_information, "field 'rlBasicInformation' and method 'onViewClicked'");
        target.rlBasicInformation = Utils.castView(view, R.id.rl_basic_information, "field 'rlBasicInformation'", RelativeLayout.class);
        view1 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rcMould = Utils.findRequiredViewAsType(source, R.id.rc_mould, "field 'rcMould'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CheckUpMouldActivity target = this.target;
        // Clearing target before the fields makes unbind one-shot: the second call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.ivBasicInformation = null;
        target.tvBasicInformationStatus = null;
        target.rlBasicInformation = null;
        target.rcMould = null;
        target.tvSubmit = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
