/*
 * Connects SaveRealParamActivity's annotated fields and click handler to its layout through
 * ButterKnife. The constructor looks up the title bar, file-name field and path label, and routes
 * both button clicks to onViewClicked. unbind reverses each step and may run only once.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class SaveRealParamActivity_ViewBinding implements Unbinder {
    private SaveRealParamActivity target;

    private View btnClearTextView;
    private View btnConfirmView;

    public SaveRealParamActivity_ViewBinding(SaveRealParamActivity target) {
        // Without an explicit root view, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SaveRealParamActivity_ViewBinding(final SaveRealParamActivity target, View source) {
        this.target = target;


        // Each findRequired call throws when its id is absent from the layout, naming the field or
        // method in the message.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.edtFilename = Utils.findRequiredViewAsType(source, R.id.edt_filename, "field 'edtFilename'", EditText.class);
        target.tvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'tvFilePath'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_clear_text, "method 'onViewClicked'");
        btnClearTextView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SaveRealParamActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBarView = null;
        target.edtFilename = null;
        target.tvFilePath = null;

        // The button views are kept only so that their listeners can be removed here.
        btnClearTextView.setOnClickListener(null);
        btnClearTextView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
