/*
 * Binds SelectRealParamActivity's title bar, list, confirm button and check-all icon to their
 * layout views by id. It routes clicks on the confirm button and the check-all button to
 * onViewClicked. unbind clears the four fields and detaches both listeners, and it may run only
 * once.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class SelectRealParamActivity_ViewBinding implements Unbinder {
    private SelectRealParamActivity target;

    private View view7f0900c4;
    private View view7f0900bb;

    public SelectRealParamActivity_ViewBinding(SelectRealParamActivity target) {
        // Ids are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SelectRealParamActivity_ViewBinding(final SelectRealParamActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_param_list, "field 'recyclerView'", RecyclerView.class);
        // The confirm view is both a field and a click source, so it is kept for unbind to detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view7f0900c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // cbAll is only a field: its icon is changed in code and it gets no listener here.
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", ImageView.class);
        // btn_check_all has no field, only a listener, so this binding alone holds the view for
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_check_all, "method 'onViewClicked'");
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectRealParamActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.recyclerView = null;
        target.btnConfirm = null;
        target.cbAll = null;

        // Both listeners are removed so neither button keeps the activity reachable after unbind.
        view7f0900c4.setOnClickListener(null);
        view7f0900c4 = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
    }
}
