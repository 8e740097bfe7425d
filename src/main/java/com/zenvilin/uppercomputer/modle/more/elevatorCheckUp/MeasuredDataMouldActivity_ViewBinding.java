/*
 * Assigns MeasuredDataMouldActivity's title bar and list fields from a root view, and sends clicks
 * on the add button to onViewClicked through a DebouncingOnClickListener. unbind nulls those
 * fields, removes the click listener and drops the target, and throws if it is called twice.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class MeasuredDataMouldActivity_ViewBinding implements Unbinder {
   private MeasuredDataMouldActivity target;

   /**
    * Kept so unbind can remove the click listener from the add button.
    */
   private View tvAddView;

   public MeasuredDataMouldActivity_ViewBinding(MeasuredDataMouldActivity target) {
      // Uses the window's decor view as the root for the lookups.
      this(target, target.getWindow().getDecorView());
   }

   public MeasuredDataMouldActivity_ViewBinding(MeasuredDataMouldActivity target, View source) {
      this.target = target;

      target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      View view;
      view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
      tvAddView = view;
      // Butter Knife's debouncing listener ignores rapid repeat taps, so one burst of taps adds
      // one record rather than several.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked();
         }
      });
   }

   @Override
   public void unbind() {
      MeasuredDataMouldActivity target = this.target;
      // A repeated unbind fails here because the target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.titleBarView = null;
      target.recyclerView = null;

      // Detaches the listener so the button no longer calls into the activity.
      tvAddView.setOnClickListener(null);
      tvAddView = null;
   }
}
