/*
 * Connects ActivityRealTimeCurve's title bar and checkbox fields to views in the layout, and
 * clears them again on unbind.
 */
package com.zenvilin.uppercomputer.modle.more.curve;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ActivityRealTimeCurve_ViewBinding implements Unbinder {
    private ActivityRealTimeCurve target;

    public ActivityRealTimeCurve_ViewBinding(ActivityRealTimeCurve target) {
        // With no source view given, the lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityRealTimeCurve_ViewBinding(ActivityRealTimeCurve target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the source or the view has
        // another type.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.cbOne = Utils.findRequiredViewAsType(source, R.id.cb_one, "field 'cbOne'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ActivityRealTimeCurve target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.cbOne = null;
    }
}
