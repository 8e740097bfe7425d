/*
 * Binds ErrorQueryActivity's title bar, error list and save button to the activity's fields from a
 * view tree, and clears them again on unbind. Each binding can be unbound only once.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ErrorQueryActivity_ViewBinding implements Unbinder {
    private ErrorQueryActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this runs.
     */
    public ErrorQueryActivity_ViewBinding(ErrorQueryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ErrorQueryActivity_ViewBinding(ErrorQueryActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.rvErrorQuery = Utils.findRequiredViewAsType(source, R.id.rv_error_query, "field 'rvErrorQuery'", RecyclerView.class);
        target.btn_confirm_save = Utils.findRequiredViewAsType(source, R.id.btn_confirm_save, "field 'btn_confirm_save'", Button.class);
    }

    @Override
    public void unbind() {
        ErrorQueryActivity target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of quietly
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.rvErrorQuery = null;
        target.btn_confirm_save = null;
    }
}
