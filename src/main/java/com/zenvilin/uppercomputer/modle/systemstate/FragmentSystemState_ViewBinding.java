/*
 * Binds the system-state fragment's views and click handlers from a root view and later releases
 * them. The constructor writes the title bar, three edit texts and three recycler views straight
 * into FragmentSystemState fields, and routes clicks on three buttons to target.onViewClicked.
 * unbind must then be called once to undo all of it. The button views are kept here only so unbind
 * can detach their listeners.
 */
package com.zenvilin.uppercomputer.modle.systemstate;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class FragmentSystemState_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that was already released.
   */
  private FragmentSystemState target;

  private View btnInnerCall;
  private View btnOutsideCallUp;
  private View btnOutsideCallDown;

  public FragmentSystemState_ViewBinding(FragmentSystemState target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message, so a layout mismatch fails at binding time.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.edtInnerCall = Utils.findRequiredViewAsType(source, R.id.edt_inner_call, "field 'edtInnerCall'", EditText.class);
    target.rvInnerCall = Utils.findRequiredViewAsType(source, R.id.rv_inner_call, "field 'rvInnerCall'", RecyclerView.class);
    target.edtOutsideCallUp = Utils.findRequiredViewAsType(source, R.id.edt_outside_call_up, "field 'edtOutsideCallUp'", EditText.class);
    target.rvOutCallUp = Utils.findRequiredViewAsType(source, R.id.rv_out_call_up, "field 'rvOutCallUp'", RecyclerView.class);
    target.edtOutsideCallDown = Utils.findRequiredViewAsType(source, R.id.edt_outside_call_down, "field 'edtOutsideCallDown'", EditText.class);
    target.rvOutCallDown = Utils.findRequiredViewAsType(source, R.id.rv_out_call_down, "field 'rvOutCallDown'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_inner_call, "method 'onViewClicked'");
    btnInnerCall = view;
    // All three buttons share onViewClicked, which must tell them apart by the clicked view. The
    // debouncing listener ignores a click that arrives too soon after one it has just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_outside_call_up, "method 'onViewClicked'");
    btnOutsideCallUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_outside_call_down, "method 'onViewClicked'");
    btnOutsideCallDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSystemState target = this.target;
    // A second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields stops the fragment from holding released views.
    target.titleBarView = null;
    target.edtInnerCall = null;
    target.rvInnerCall = null;
    target.edtOutsideCallUp = null;
    target.rvOutCallUp = null;
    target.edtOutsideCallDown = null;
    target.rvOutCallDown = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the views no
    // longer hold the fragment.
    btnInnerCall.setOnClickListener(null);
    btnInnerCall = null;
    btnOutsideCallUp.setOnClickListener(null);
    btnOutsideCallUp = null;
    btnOutsideCallDown.setOnClickListener(null);
    btnOutsideCallDown = null;
  }
}
