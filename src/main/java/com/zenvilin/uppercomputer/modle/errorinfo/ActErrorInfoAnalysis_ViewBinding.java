/*
 * Binds the activity's four annotated view fields by id from a source view, and unbind clears them
 * again. Each lookup fails through ButterKnife's required-view check if the id is missing or the
 * view has a different type. A second call to unbind throws IllegalStateException because target
 * is already null.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ActErrorInfoAnalysis_ViewBinding implements Unbinder {
  private ActErrorInfoAnalysis target;

  public ActErrorInfoAnalysis_ViewBinding(ActErrorInfoAnalysis target) {
    // Without an explicit source, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ActErrorInfoAnalysis_ViewBinding(ActErrorInfoAnalysis target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.rvErrorAnalysis = Utils.findRequiredViewAsType(source, R.id.rv_error_analysis, "field 'rvErrorAnalysis'", RecyclerView.class);
    target.spinnerAnalysis = Utils.findRequiredViewAsType(source, R.id.spinner_analysis, "field 'spinnerAnalysis'", RelativeLayout.class);
    target.tvSpinnerText = Utils.findRequiredViewAsType(source, R.id.tv_spinner_text, "field 'tvSpinnerText'", TextView.class);
  }

  @Override
  public void unbind() {
    ActErrorInfoAnalysis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.rvErrorAnalysis = null;
    target.spinnerAnalysis = null;
    target.tvSpinnerText = null;
  }
}
