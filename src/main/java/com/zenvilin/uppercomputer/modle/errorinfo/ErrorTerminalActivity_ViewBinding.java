/*
 * Looks up ErrorTerminalActivity's title bar and terminal grid in a view tree, assigns them to its
 * fields, and sets them back to null on unbind.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ErrorTerminalActivity_ViewBinding implements Unbinder {
    private ErrorTerminalActivity target;

    public ErrorTerminalActivity_ViewBinding(ErrorTerminalActivity target) {
        // Binds against the decor view, so the activity's layout must be in place before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ErrorTerminalActivity_ViewBinding(ErrorTerminalActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout and the field types must match.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.rvErrorTerminalList = Utils.findRequiredViewAsType(source, R.id.rv_error_terminal_list, "field 'rvErrorTerminalList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ErrorTerminalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.rvErrorTerminalList = null;
    }
}
