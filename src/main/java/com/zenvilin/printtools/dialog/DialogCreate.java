/*
 * Dialog whose content is a single layout wrapped in a FrameLayout and built through Builder, with
 * an optional close mark in the top-end corner that dismisses it. The caller's
 * DialogSetDateInterface receives the inflated content once it is attached, so it can find views
 * and set text and listeners.
 */
package com.zenvilin.printtools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 提示对话框，由 DialogCreateSingleUtils 保证同一时间只显示一个
 */
public class DialogCreate extends Dialog {

    public DialogCreate(Context context) {
        super(context);
    }

    /**
     * 通过 DialogCreateSingleUtils 显示：已有对话框正在显示时不再叠加新的
     */
    public void showSingle() {
        DialogCreateSingleUtils.getInstance().showDialogMsg(this);
    }

    /**
     * 内容布局加载后回调，用来查找控件、设置文字和点击事件
     */
    public interface DialogSetDateInterface {
        void setDate(View view);
    }

    /**
     * 以一个布局作为内容创建对话框，可选右上角关闭按钮
     */
    public static class Builder {
        private final Context context;
        private int addViewId;
        private boolean isHasCloseView = true;
        private DialogSetDateInterface dialogSetDateInterface;

        public Builder(Context context) {
            this.context = context;
        }

        /** 内容布局 */
        public Builder setAddViewId(int addViewId) {
            this.addViewId = addViewId;
            return this;
        }

        /** 是否显示右上角关闭按钮，默认显示 */
        public Builder setIsHasCloseView(boolean isHasCloseView) {
            this.isHasCloseView = isHasCloseView;
            return this;
        }

        public Builder setDialogSetDateInterface(DialogSetDateInterface dialogSetDateInterface) {
            this.dialogSetDateInterface = dialogSetDateInterface;
            return this;
        }

        public DialogCreate build() {
            DialogCreate dialog = new DialogCreate(context);
            // This must come before setContentView, because Android throws if a window feature is
            // requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout root = new FrameLayout(context);
            // Inflating against root without attaching keeps the layout's own layout_ parameters;
            // addViewId must be set, because its default of 0 is not a valid layout.
            View content = LayoutInflater.from(context).inflate(addViewId, root, false);
            root.addView(content);
            if (isHasCloseView) {
                // The close mark is added after the content, so it is drawn above it.
                TextView close = new TextView(context);
                close.setText("×");
                close.setTextSize(22);
                close.setTextColor(0xFF666666);
                // This converts 8 dp to pixels; at a density of 2.0, for example, it gives 16 px.
                int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
                close.setPadding(pad, 0, pad, 0);
                close.setOnClickListener(v -> dialog.dismiss());
                root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            dialog.setContentView(root);
            if (dialogSetDateInterface != null) {
                // The callback gets only the content view, not the close mark, and runs after
                // setContentView, so the views are already inside the dialog.
                dialogSetDateInterface.setDate(content);
            }
            return dialog;
        }
    }
}
