/*
 * Binds ActMainRomLoader's title bar and wires its write, backup and compare buttons to
 * clickWrite, clickBackUp and clickFilesCompare through butterknife. Each listener is a
 * DebouncingOnClickListener, so a rapid second tap is ignored until the first click has been
 * handled. The constructor must run before unbind, which clears the target first, so a repeated
 * unbind throws. unbind then detaches every listener and drops the view references.
 */
package com.zenvilin.uppercomputer.modle.more.romloader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class ActMainRomLoader_ViewBinding implements Unbinder {
  private ActMainRomLoader target;

  /**
   * These button views are kept only so unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View writeButton;
  private View backUpButton;
  private View compareButton;

  public ActMainRomLoader_ViewBinding(ActMainRomLoader target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can capture it and call its click
   * methods.
   */
  public ActMainRomLoader_ViewBinding(final ActMainRomLoader target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_write, "method 'clickWrite'");
    writeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickWrite(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backup, "method 'clickBackUp'");
    backUpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBackUp(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_compare, "method 'clickFilesCompare'");
    compareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickFilesCompare(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActMainRomLoader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;

    // Removing the listeners stops a late click from reaching the activity after unbind.
    writeButton.setOnClickListener(null);
    writeButton = null;
    backUpButton.setOnClickListener(null);
    backUpButton = null;
    compareButton.setOnClickListener(null);
    compareButton = null;
  }
}
