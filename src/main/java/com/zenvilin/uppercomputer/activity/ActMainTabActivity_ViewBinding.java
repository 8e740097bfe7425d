/*
 * Finds the activity's tab host and Bluetooth scan button under the given root and assigns them to
 * its fields, failing if either view is missing or has another type. unbind() clears both fields
 * once and throws IllegalStateException if it is called again.
 */
package com.zenvilin.uppercomputer.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class ActMainTabActivity_ViewBinding implements Unbinder {
   /**
    * Cleared by unbind; a null value marks the binding as already released.
    */
   private ActMainTabActivity target;

   public ActMainTabActivity_ViewBinding(ActMainTabActivity target, View source) {
      this.target = target;

      target.mainTabHost = Utils.findRequiredViewAsType(source, R.id.main_tabhost, "field 'mainTabHost'", FragmentTabHost.class);
      target.bleScan = Utils.findRequiredViewAsType(source, R.id.ble_scan, "field 'bleScan'", ImageView.class);
   }

   @Override
   public void unbind() {
      ActMainTabActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.mainTabHost = null;
      target.bleScan = null;

   }
}
