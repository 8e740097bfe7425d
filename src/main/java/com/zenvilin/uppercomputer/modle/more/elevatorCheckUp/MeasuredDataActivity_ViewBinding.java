/*
 * Finds the title bar and list views in a root view and assigns them to MeasuredDataActivity's
 * fields; unbind nulls those fields and drops the target.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class MeasuredDataActivity_ViewBinding implements Unbinder {
   private MeasuredDataActivity target;

   public MeasuredDataActivity_ViewBinding(MeasuredDataActivity target) {
      // Uses the window's decor view as the root for the lookups.
      this(target, target.getWindow().getDecorView());
   }

   public MeasuredDataActivity_ViewBinding(MeasuredDataActivity target, View source) {
      this.target = target;

      // Throws if the view is missing or of the wrong type, naming the field in the message.
      target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
   }

   @Override
   public void unbind() {
      MeasuredDataActivity target = this.target;
      // A second unbind call fails here because the target was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.titleBarView = null;
      target.recyclerView = null;
   }
}
