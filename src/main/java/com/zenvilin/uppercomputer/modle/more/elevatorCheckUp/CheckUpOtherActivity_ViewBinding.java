/*
 * Connects a CheckUpOtherActivity to its views. It looks up and casts the title bar, the problem
 * input, the length counter, the photo grid, the problem container and the problem toggle from a
 * source view. Clicks on the toggle go to the activity's no-argument onViewClicked. unbind nulls
 * the target first, so repeated calls throw IllegalStateException, then clears all six fields and
 * removes the only listener set here.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class CheckUpOtherActivity_ViewBinding implements Unbinder {
    private CheckUpOtherActivity target;

    private View view1;

    public CheckUpOtherActivity_ViewBinding(CheckUpOtherActivity target) {
        // The decor view lets the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public CheckUpOtherActivity_ViewBinding(CheckUpOtherActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", EditText.class);
        target.tvProblemLength = Utils.findRequiredViewAsType(source, R.id.tv_problem_length, "field 'tvProblemLength'", TextView.class);
        target.rcPicture = Utils.findRequiredViewAsType(source, R.id.rc_picture, "field 'rcPicture'", RecyclerView.class);
        target.llProblem = Utils.findRequiredViewAsType(source, R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
        // The toggle is looked up once and used both as the bound field and as the click source,
        // so the description names both.
        View view = Utils.findRequiredView(source, R.id.tv_problem, "field 'tvProblem' and method 'onViewClicked'");
        target.tvProblem = Utils.castView(view, R.id.tv_problem, "field 'tvProblem'", TextView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on because the activity's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CheckUpOtherActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.etProblem = null;
        target.tvProblemLength = null;
        target.rcPicture = null;
        target.llProblem = null;
        target.tvProblem = null;

        // view1 is the only view given a listener here, so it is the only one detached.
        view1.setOnClickListener(null);
        view1 = null;
    }
}
