/*
 * Connects InspectionInfoActivity's title bar and recycler view to its layout by id and type, and
 * clears them once in unbind.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class InspectionInfoActivity_ViewBinding implements Unbinder {
    private InspectionInfoActivity target;

    public InspectionInfoActivity_ViewBinding(InspectionInfoActivity activity) {
        // Uses the decor view as the lookup root, so the content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    public InspectionInfoActivity_ViewBinding(InspectionInfoActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InspectionInfoActivity target = this.target;
        // Calling unbind a second time throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.recyclerView = null;
    }
}
