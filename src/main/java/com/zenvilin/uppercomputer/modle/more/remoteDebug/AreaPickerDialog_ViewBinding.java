/*
 * Assigns the dialog's five bound view fields from a root view and sets them back to null on
 * unbind. The one-argument constructor uses the window's decor view, so the content view must
 * already be set, which onCreate does before binding.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class AreaPickerDialog_ViewBinding implements Unbinder {
  private AreaPickerDialog target;

  public AreaPickerDialog_ViewBinding(AreaPickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaPickerDialog_ViewBinding(AreaPickerDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and names the field
    // in the message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.tvProvice = Utils.findRequiredViewAsType(source, R.id.tv_provice, "field 'tvProvice'", TextView.class);
    target.rv_area_list = Utils.findRequiredViewAsType(source, R.id.rv_area_list, "field 'rv_area_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaPickerDialog target = this.target;
    // Calling unbind again after the fields are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvProvice = null;
    target.rv_area_list = null;
  }
}
