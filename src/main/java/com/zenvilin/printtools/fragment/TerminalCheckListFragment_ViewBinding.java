/*
 * Connects the fragment's three view fields to views found under the given root, and sends clicks
 * on the bottom button to the fragment's button_bottom() through a debouncing listener. unbind()
 * clears those fields and the listener; it works once, and a second call throws
 * IllegalStateException.
 */
package com.zenvilin.printtools.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TerminalCheckListFragment_ViewBinding implements Unbinder {
   private TerminalCheckListFragment target;

   /**
    * Kept so that unbind can remove the click listener from the same view.
    */
   private View view;

   public TerminalCheckListFragment_ViewBinding(final TerminalCheckListFragment target, View source) {
      this.target = target;

      target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
      target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
      // The button view is looked up once and used for both the field and the click handler.
      View buttonView = Utils.findRequiredView(source, R.id.button_bottom, "field 'button_bottom' and method 'button_bottom'");
      target.button_bottom = Utils.castView(buttonView, R.id.button_bottom, "field 'button_bottom'", TextView.class);
      view = buttonView;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.button_bottom();
         }
      });
   }

   @Override
   public void unbind() {
      TerminalCheckListFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.refresh_layout = null;
      target.recycler_view = null;
      target.button_bottom = null;

      view.setOnClickListener(null);
      view = null;
   }
}
