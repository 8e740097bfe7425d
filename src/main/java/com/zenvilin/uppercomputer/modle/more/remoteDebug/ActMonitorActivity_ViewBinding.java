/*
 * Binds ActMonitorActivity's annotated view fields to views found by id, and releases them on
 * unbind. The one-argument constructor searches the activity's window decor view, so the content
 * layout must already be set; the two-argument one searches any given root. Every lookup uses
 * Butterknife's required-view helpers, which throw if an id is missing or a view has the wrong
 * type. unbind clears the stored target first and then nulls every field, so a second call fails.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ActMonitorActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private ActMonitorActivity target;

  public ActMonitorActivity_ViewBinding(ActMonitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActMonitorActivity_ViewBinding(ActMonitorActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tvEleName = Utils.findRequiredViewAsType(source, R.id.tv_ele_name, "field 'tvEleName'", TextView.class);
    target.tvEleId = Utils.findRequiredViewAsType(source, R.id.tv_ele_id, "field 'tvEleId'", TextView.class);
    target.tvEleType = Utils.findRequiredViewAsType(source, R.id.tv_ele_type, "field 'tvEleType'", TextView.class);
    target.tvEleAdds = Utils.findRequiredViewAsType(source, R.id.tv_ele_adds, "field 'tvEleAdds'", TextView.class);
    target.tvElePhone = Utils.findRequiredViewAsType(source, R.id.tv_ele_phone, "field 'tvElePhone'", TextView.class);
    target.rvRuntimeList = Utils.findRequiredViewAsType(source, R.id.rv_runtime_list, "field 'rvRuntimeList'", RecyclerView.class);
    target.rvErrorList = Utils.findRequiredViewAsType(source, R.id.rv_error_list, "field 'rvErrorList'", RecyclerView.class);
    target.rvOtherList = Utils.findRequiredViewAsType(source, R.id.rv_other_list, "field 'rvOtherList'", RecyclerView.class);
    target.rvInnerList = Utils.findRequiredViewAsType(source, R.id.rv_inner_list, "field 'rvInnerList'", RecyclerView.class);
    target.rvOutList = Utils.findRequiredViewAsType(source, R.id.rv_out_list, "field 'rvOutList'", RecyclerView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.iv_door = Utils.findRequiredView(source, R.id.iv_door, "field 'iv_door'");
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.iv_direct = Utils.findRequiredViewAsType(source, R.id.iv_direct, "field 'iv_direct'", ImageView.class);
    target.tb_connect = Utils.findRequiredViewAsType(source, R.id.tb_connect, "field 'tb_connect'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    ActMonitorActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views the activity holds.
    target.titleBarView = null;
    target.tvEleName = null;
    target.tvEleId = null;
    target.tvEleType = null;
    target.tvEleAdds = null;
    target.tvElePhone = null;
    target.rvRuntimeList = null;
    target.rvErrorList = null;
    target.rvOtherList = null;
    target.rvInnerList = null;
    target.rvOutList = null;
    target.iv_door = null;
    target.tv_line = null;
    target.tv_height = null;
    target.iv_direct = null;
    target.tb_connect = null;
  }
}
