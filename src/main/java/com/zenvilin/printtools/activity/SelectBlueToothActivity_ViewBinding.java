/*
 * Binds SelectBlueToothActivity's title bar and device ListView from the root view into its
 * fields, and clears them again in unbind. No listeners are attached here, because device clicks
 * go through the adapter's listener.
 */
package com.zenvilin.printtools.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class SelectBlueToothActivity_ViewBinding implements Unbinder {
    private SelectBlueToothActivity target;

    public SelectBlueToothActivity_ViewBinding(SelectBlueToothActivity target2, View source) {
        this.target = target2;
        target2.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target2.lvPairedDevice = Utils.findRequiredViewAsType(source, R.id.lv_paired_devices, "field 'lvPairedDevice'", ListView.class);
    }

    @Override
    public void unbind() {
        SelectBlueToothActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.lvPairedDevice = null;

    }
}
