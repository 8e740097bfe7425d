/*
 * Binds the activity's views to its fields by view id, following the ButterKnife binding contract.
 * Each lookup casts to the field's type and throws, naming the field, if the id is absent or the
 * view has another type, so the layout must contain every listed id. Unbind clears the same fields
 * and may run only once.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ActRemoteDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it so a second call can be detected.
   */
  private ActRemoteDetailsActivity target;

  public ActRemoteDetailsActivity_ViewBinding(ActRemoteDetailsActivity target) {
    // Searches under the window's decor view, which holds the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActRemoteDetailsActivity_ViewBinding(ActRemoteDetailsActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.edEleId = Utils.findRequiredViewAsType(source, R.id.ed_ele_id, "field 'edEleId'", EditText.class);
    target.edEleType = Utils.findRequiredViewAsType(source, R.id.ed_ele_type, "field 'edEleType'", TextView.class);
    target.edEleAdds = Utils.findRequiredViewAsType(source, R.id.ed_ele_adds, "field 'edEleAdds'", TextView.class);
    target.edElePhone = Utils.findRequiredViewAsType(source, R.id.ed_ele_phone, "field 'edElePhone'", TextView.class);
    target.edElePort = Utils.findRequiredViewAsType(source, R.id.ed_ele_port, "field 'edElePort'", EditText.class);
    target.btnDialogCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnDialogCancel'", Button.class);
    target.btnDialogComfire = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comfire, "field 'btnDialogComfire'", Button.class);
    target.ivDatepicker = Utils.findRequiredViewAsType(source, R.id.iv_datepicker, "field 'ivDatepicker'", ImageView.class);
    target.tvEleDebugTime = Utils.findRequiredViewAsType(source, R.id.tv_ele_debug_time, "field 'tvEleDebugTime'", TextView.class);
    target.tbActive = Utils.findRequiredViewAsType(source, R.id.tb_active, "field 'tbActive'", ToggleButton.class);
    target.tbDebug = Utils.findRequiredViewAsType(source, R.id.tb_debug, "field 'tbDebug'", ToggleButton.class);
    target.del_ele_id = Utils.findRequiredViewAsType(source, R.id.btn_ele_id_del, "field 'del_ele_id'", ImageView.class);
    target.del_ele_port = Utils.findRequiredViewAsType(source, R.id.btn_ele_port_del, "field 'del_ele_port'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActRemoteDetailsActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views; any later use of them
    // sees null.
    target.titleBarView = null;
    target.edEleId = null;
    target.edEleType = null;
    target.edEleAdds = null;
    target.edElePhone = null;
    target.edElePort = null;
    target.btnDialogCancel = null;
    target.btnDialogComfire = null;
    target.ivDatepicker = null;
    target.tvEleDebugTime = null;
    target.tbActive = null;
    target.tbDebug = null;
    target.del_ele_id = null;
    target.del_ele_port = null;
  }
}
