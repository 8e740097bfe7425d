/*
 * Binds SelectParamFileActivity's title bar, list, path label and confirm button to their layout
 * views by id and routes confirm clicks to onViewClicked, and unbind later drops those references.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class SelectParamFileActivity_ViewBinding implements Unbinder {
    private SelectParamFileActivity target;

    private View view7f0900c4;

    public SelectParamFileActivity_ViewBinding(SelectParamFileActivity target) {
        // The window's decor view serves as the root the ids are searched under.
        this(target, target.getWindow().getDecorView());
    }

    public SelectParamFileActivity_ViewBinding(final SelectParamFileActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'tvFilePath'", TextView.class);
        // The button is looked up once and used both for the field and for the click listener, and
        // it is kept so unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view7f0900c4 = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap does not run the confirm step twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectParamFileActivity target = this.target;
        // A second unbind throws, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.recyclerView = null;
        target.tvFilePath = null;
        target.btnConfirm = null;

        // Removing the listener stops the button from keeping the activity reachable through the
        // anonymous listener.
        view7f0900c4.setOnClickListener(null);
        view7f0900c4 = null;
    }
}
