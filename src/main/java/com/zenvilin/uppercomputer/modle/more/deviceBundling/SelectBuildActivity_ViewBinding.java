/*
 * Connects a SelectBuildActivity's title bar and building list to their views under the source
 * root. unbind() nulls both fields.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class SelectBuildActivity_ViewBinding implements Unbinder {
    private SelectBuildActivity target;

    public SelectBuildActivity_ViewBinding(SelectBuildActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectBuildActivity_ViewBinding(SelectBuildActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.lvBuild = Utils.findRequiredViewAsType(source, R.id.lv_build, "field 'lvBuild'", ListView.class);
    }

    @Override
    public void unbind() {
        SelectBuildActivity target = this.target;
        // Nulling target first makes a second unbind() throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.lvBuild = null;
    }
}
