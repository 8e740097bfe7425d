/*
 * Binds the annotated view fields of ActRomUpLoader to the views in its layout, and clears them
 * again. The constructors look up each of the ten IDs under a root view, checking that the view
 * exists and has the field's type. unbind sets the same fields back to null and can run only once.
 */
package com.zenvilin.uppercomputer.modle.more;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ActRomUpLoader_ViewBinding implements Unbinder {
    private ActRomUpLoader target;

    public ActRomUpLoader_ViewBinding(ActRomUpLoader target) {
        // Uses the window's decor view as root, so every ID is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ActRomUpLoader_ViewBinding(ActRomUpLoader target, View source) {
        this.target = target;

        // The quoted field name is only used in the error raised when a view is missing or has
        // another type.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.btnChooseFile = Utils.findRequiredViewAsType(source, R.id.btn_choose_file, "field 'btnChooseFile'", RelativeLayout.class);
        target.btnEleType = Utils.findRequiredViewAsType(source, R.id.btn_ele_type, "field 'btnEleType'", RelativeLayout.class);
        target.btnEleIdDel = Utils.findRequiredViewAsType(source, R.id.btn_ele_id_del, "field 'btnEleIdDel'", ImageView.class);
        target.btnEleVersionDel = Utils.findRequiredViewAsType(source, R.id.btn_ele_version_del, "field 'btnEleVersionDel'", ImageView.class);
        target.btnUploder = Utils.findRequiredViewAsType(source, R.id.btn_uploder, "field 'btnUploder'", TextView.class);
        target.edEleId = Utils.findRequiredViewAsType(source, R.id.ed_ele_id, "field 'edEleId'", EditText.class);
        target.edEleVersion = Utils.findRequiredViewAsType(source, R.id.ed_ele_version, "field 'edEleVersion'", EditText.class);
        target.tvUploaderFile = Utils.findRequiredViewAsType(source, R.id.tv_uploader_file, "field 'tvUploaderFile'", TextView.class);
        target.tvEleType = Utils.findRequiredViewAsType(source, R.id.tv_ele_type_, "field 'tvEleType'", TextView.class);

    }

    @Override
    public void unbind() {
        ActRomUpLoader target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.btnChooseFile = null;
        target.btnEleType = null;
        target.btnEleIdDel = null;
        target.btnEleVersionDel = null;
        target.btnUploder = null;
        target.edEleId = null;
        target.edEleVersion = null;
        target.tvUploaderFile = null;
        target.tvEleType = null;

    }
}
