/*
 * Dialog that wraps a caller-supplied layout inside a fixed frame with a close icon, configured
 * through its Builder. build copies the builder's settings into the dialog, and showDialog passes
 * it to DialogManager, which may show it. On creation, initViews inflates the frame and the
 * content layout. applyStyle then sets the close icon's visibility, hands the content view to the
 * ViewInitializer and sets the frame background's alpha, and bindListeners attaches click handling
 * and cancelability. Both read views assigned in initViews, so that order is required.
 */
package com.zenvilin.printtools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvilin.uppercomputer.R;

public class ImageAlertDialog extends Dialog {
  private boolean showCloseIcon;
  private RelativeLayout rootLayout;

  private ImageView closeButton;
  private LinearLayout dialogView;
  private int layoutId;
  private View contentView;
  private ViewInitializer initializer;
  private boolean outsideClickable;
  private View.OnClickListener clickListener;
  private boolean ignoreLayoutClick;
  private boolean cancelable;
  private Context context;
  private int backgroundAlpha;

  /**
   * Collects settings before the dialog exists; unset fields keep the defaults here, such as a
   * visible close icon, the AlertDialog style and cancelable true. Only the layout, click
   * listener, initializer, layout-click and close-icon options have setters.
   */
  public static class Builder {
    private boolean showCloseIcon = true;
    private int themeResId = R.style.AlertDialog;
    private Context context;
    private boolean outsideClickable;
    private int layoutId;
    private ViewInitializer initializer;
    private boolean ignoreLayoutClick;
    private boolean cancelable = true;
    private View.OnClickListener clickListener;
    private int backgroundAlpha;

    public Builder(Context context) {
      this.context = context;
    }

    public ImageAlertDialog build() {
      return new ImageAlertDialog(context, this);
    }

    public Builder setLayoutId(int layoutId) {
      this.layoutId = layoutId;
      return this;
    }

    public Builder setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
      return this;
    }

    public Builder setInitializer(ViewInitializer initializer) {
      this.initializer = initializer;
      return this;
    }

    public Builder setIgnoreLayoutClick(boolean ignoreLayoutClick) {
      this.ignoreLayoutClick = ignoreLayoutClick;
      return this;
    }

    public Builder setShowCloseIcon(boolean showCloseIcon) {
      this.showCloseIcon = showCloseIcon;
      return this;
    }

  }

  private ImageAlertDialog(Context context, Builder builder) {
    super(context, builder.themeResId);
    this.context = context;
    this.showCloseIcon = builder.showCloseIcon;
    this.outsideClickable = builder.outsideClickable;
    this.layoutId = builder.layoutId;
    this.initializer = builder.initializer;
    this.clickListener = builder.clickListener;
    this.backgroundAlpha = builder.backgroundAlpha;
    this.ignoreLayoutClick = builder.ignoreLayoutClick;
    this.cancelable = builder.cancelable;
  }

  /**
   * Builds views only when a window is present. The content is inflated with the container as
   * parent but not attached, so its layout params come from that container, and it is then added
   * explicitly.
   */
  private void initViews() {
    if (getWindow() != null) {
      LayoutInflater inflater = getWindow().getLayoutInflater();
      View dialog = inflater.inflate(R.layout.dialog_textlist_final_dismiss, null);
      closeButton = dialog.findViewById(R.id.iv_close);
      LinearLayout layout = dialog.findViewById(R.id.ll_add_textview);
      dialogView = dialog.findViewById(R.id.ll_dialog_view);
      rootLayout = dialog.findViewById(R.id.rl_all_dialog_layout);

      if (!ignoreLayoutClick) {
        // Consumes clicks on the content so they do not reach the dismissing root layout
        layout.setOnClickListener(view -> onEmptyClick(view));
      }
      contentView = LayoutInflater.from(context).inflate(layoutId, layout, false);

      layout.addView(contentView);
      setContentView(dialog);
    }
  }

  public void showDialog() {
    DialogManager.getInstance().show(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    applyStyle();
    bindListeners();
  }

  private static void onEmptyClick(View view) {

  }

  private void applyStyle() {
    closeButton.setVisibility(showCloseIcon ? View.VISIBLE : View.GONE);
    // Calls the initializer without a null check, so the Builder is expected to receive one
    // through setInitializer.
    initializer.onViewReady(contentView);
    // backgroundAlpha goes to Drawable.setAlpha, which takes 0 (transparent) to 255 (opaque).
    dialogView.getBackground().setAlpha(backgroundAlpha);
  }

  class DismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      dismiss();
    }
  }

  /**
   * A supplied clickListener replaces dismissal for both the close icon and the surrounding root
   * layout, so the caller must dismiss itself if wanted; without one, both dismiss. setCancelable
   * controls whether the back key cancels.
   */
  private void bindListeners() {
    if (clickListener != null) {
      closeButton.setOnClickListener(clickListener);
      rootLayout.setOnClickListener(clickListener);
    } else {
      closeButton.setOnClickListener(new DismissClickListener());
      rootLayout.setOnClickListener(new DismissClickListener());
    }
    setCancelable(cancelable);
  }
}
