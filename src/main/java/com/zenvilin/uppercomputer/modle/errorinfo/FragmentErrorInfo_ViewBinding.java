/*
 * Connects FragmentErrorInfo's title bar field to its layout view and sends clicks from eight
 * buttons to the fragment's single onViewClicked method. The constructor looks up each view in the
 * source layout and attaches a debouncing listener, keeping each button so that unbind can later
 * detach it. unbind must run at most once, after which the binding holds no views or fragment.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class FragmentErrorInfo_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private FragmentErrorInfo target;

  /**
   * The button fields are kept only so that unbind can remove their listeners.
   */
  private View viewBoardInput;

  private View viewBoardOutput;

  private View viewInsideCall;

  private View viewOutsideDownCall;

  private View viewJpInput;

  private View viewJpOutput;

  private View viewOutsideUpCall;

  private View viewOther;

  public FragmentErrorInfo_ViewBinding(FragmentErrorInfo target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // is not a TitleBarView, so a layout change fails here rather than later.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_board_input, "method 'onViewClicked'");
    viewBoardInput = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled, so a fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight buttons call the same method with the clicked view, so the fragment must tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_board_output, "method 'onViewClicked'");
    viewBoardOutput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_inside_call, "method 'onViewClicked'");
    viewInsideCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_outside_down_call, "method 'onViewClicked'");
    viewOutsideDownCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jp_input, "method 'onViewClicked'");
    viewJpInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jp_output, "method 'onViewClicked'");
    viewJpOutput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_outside_up_call, "method 'onViewClicked'");
    viewOutsideUpCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other, "method 'onViewClicked'");
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local variable and then nulling the field makes a second unbind call
    // throw instead of touching views that were already cleared.
    FragmentErrorInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep it reachable.
    viewBoardInput.setOnClickListener(null);
    viewBoardInput = null;
    viewBoardOutput.setOnClickListener(null);
    viewBoardOutput = null;
    viewInsideCall.setOnClickListener(null);
    viewInsideCall = null;
    viewOutsideDownCall.setOnClickListener(null);
    viewOutsideDownCall = null;
    viewJpInput.setOnClickListener(null);
    viewJpInput = null;
    viewJpOutput.setOnClickListener(null);
    viewJpOutput = null;
    viewOutsideUpCall.setOnClickListener(null);
    viewOutsideUpCall = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
  }
}
