/*
 * Binds DialogProgress's title, bar, message and spinner fields to the layout's views by id, and
 * clears them on unbind. Every lookup is required, so a missing id or a wrong view type fails the
 * bind.
 */
package com.zenvilin.uppercomputer.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class DialogProgress_ViewBinding implements Unbinder {

    private DialogProgress target;

    public DialogProgress_ViewBinding(DialogProgress target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
        // The tvMessage field is bound to the id tv_progress.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvMessage'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        DialogProgress target = this.target;
        // unbind can succeed only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After clearing, the null-checked setters return early, while showLoading would throw.
        target.tvTitle = null;
        target.bar = null;
        target.tvMessage = null;
        target.loading = null;
    }
}
