/*
 * Connects ActFilesCompare's annotated view fields to their layout views through butterknife and
 * releases them on unbind. The one-argument constructor searches from the activity window's decor
 * view. The two-argument one looks up each id with findRequiredViewAsType, which fails with the
 * quoted field name if a view is missing or of the wrong type.
 */
package com.zenvilin.uppercomputer.modle.more.romloader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ActFilesCompare_ViewBinding implements Unbinder {
    private ActFilesCompare target;

    public ActFilesCompare_ViewBinding(ActFilesCompare target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActFilesCompare_ViewBinding(ActFilesCompare target, View source) {
        this.target = target;

        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.rvFlashromCompare = Utils.findRequiredViewAsType(source, R.id.rv_flashrom_compare, "field 'rvFlashromCompare'", RecyclerView.class);
        target.tvFile1 = Utils.findRequiredViewAsType(source, R.id.tv_file1, "field 'tvFile1'", TextView.class);
        target.tvFile2 = Utils.findRequiredViewAsType(source, R.id.tv_file2, "field 'tvFile2'", TextView.class);
        target.ivDel1 = Utils.findRequiredViewAsType(source, R.id.iv_del1, "field 'ivDel1'", ImageView.class);
        target.ivDel2 = Utils.findRequiredViewAsType(source, R.id.iv_del2, "field 'ivDel2'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActFilesCompare target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind finds null and
        // throws instead of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.rvFlashromCompare = null;
        target.tvFile1 = null;
        target.tvFile2 = null;
        target.ivDel1 = null;
        target.ivDel2 = null;
    }
}
