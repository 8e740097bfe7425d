/*
 * Wires AddContractActivity's title bar, contract number field and save button to a view tree, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as the
 * root. Every lookup is required, so a missing id fails when binding.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class AddContractActivity_ViewBinding implements Unbinder {
    private AddContractActivity target;

    private View tvSaveView;

    public AddContractActivity_ViewBinding(AddContractActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddContractActivity_ViewBinding(final AddContractActivity target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.etContractNum = Utils.findRequiredViewAsType(source, R.id.et_contract_num, "field 'etContractNum'", EditText.class);
        // The save view is kept so unbind can remove its debounced listener, which calls
        // onViewClicked.
        tvSaveView = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddContractActivity target = this.target;
        // Guards against a second unbind. target is nulled first so any later call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarView = null;
        target.etContractNum = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
