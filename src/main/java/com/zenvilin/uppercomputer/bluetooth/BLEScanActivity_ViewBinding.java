/*
 * Fills the activity's seven view fields by looking each one up by ID under the given root view,
 * and unbind sets them back to null. findRequiredViewAsType fails when a view is missing or has a
 * different type, so the layout must contain every bound ID. After the first unbind call the
 * target reference is gone, so later calls return at once.
 */
package com.zenvilin.uppercomputer.bluetooth;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class BLEScanActivity_ViewBinding implements Unbinder {
  private BLEScanActivity target;

  public BLEScanActivity_ViewBinding(BLEScanActivity target, View source) {
    this.target = target;

    target.rvBleSearch = Utils.findRequiredViewAsType(source, R.id.rv_ble_search, "field 'rvBleSearch'", RecyclerView.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tvBleDivname = Utils.findRequiredViewAsType(source, R.id.tv_ble_divname, "field 'tvBleDivname'", TextView.class);
    target.tvBleDivmac = Utils.findRequiredViewAsType(source, R.id.tv_ble_divmac, "field 'tvBleDivmac'", TextView.class);
    target.vConntected = Utils.findRequiredViewAsType(source, R.id.v_conntected, "field 'vConntected'", RelativeLayout.class);
    target.conntectedTips = Utils.findRequiredViewAsType(source, R.id.conntected_tips, "field 'conntectedTips'", TextView.class);
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
  }

  // Releases the bound views of the target.
  @Override
  public void unbind() {
    BLEScanActivity target = this.target;
    if (target == null) {
      return;
    }
    // Cleared before the fields so a repeated unbind stops at the null check.
    this.target = null;

    target.rvBleSearch = null;
    target.titleBarView = null;
    target.tvBleDivname = null;
    target.tvBleDivmac = null;
    target.vConntected = null;
    target.conntectedTips = null;
    target.tvConnect = null;
  }
}
