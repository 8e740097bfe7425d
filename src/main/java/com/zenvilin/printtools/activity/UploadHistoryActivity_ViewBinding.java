/*
 * Fills the activity's list and title-bar fields from the given root view on construction, and
 * sets them back to null on unbind.
 */
package com.zenvilin.printtools.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

/**
 * Binds the upload-history list and the title bar. Both views are required.
 */
public class UploadHistoryActivity_ViewBinding implements Unbinder {
    private UploadHistoryActivity target;

    public UploadHistoryActivity_ViewBinding(UploadHistoryActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type, so binding fails at once instead of leaving a null
        // field.
        target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    }

    @Override
    public void unbind() {
        UploadHistoryActivity target = this.target;
        // Because target is cleared just below, a second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvHistory = null;
        target.titleBarView = null;
    }
}
