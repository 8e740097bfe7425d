/*
 * Shows a layout as a full-width sheet pinned to the bottom of the screen. The builder writes the
 * layout id and the outside-tap flag into the fragment arguments, which survive recreation, but
 * hands the binder over as a plain field, which a fragment rebuilt by the system does not get. The
 * lifecycle then runs onCreate (style, and dismissal of a restored instance), onCreateView
 * (inflates the layout from the arguments), onViewCreated (runs the binder) and onStart (applies
 * the cancel flags and the window's gravity and size).
 */
package com.zenvilin.uppercomputer.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenvilin.uppercomputer.R;

/**
 * 底部弹窗：贴在屏幕底部、占满宽度，内容来自一个布局文件，由 OnBindView 在视图创建后填充。
 * 用 BottomDialogBuilder 构建，show(FragmentManager, tag) 显示，dismiss() 关闭。
 */
public class BottomDialog extends DialogFragment {

    private static final String KEY_LAYOUT_RES = "layout_res";
    private static final String KEY_CANCEL_OUTSIDE = "cancel_outside";

    /**
     * 弹窗布局创建后回调，view 为布局的根视图。
     */
    public interface OnBindView {
        void bindView(View view);
    }

    /**
     * Set only by the builder, so it is null on a fragment that the system rebuilds, a case
     * onCreate handles.
     */
    private OnBindView onBindView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomDialog);
        // A dialog restored by the FragmentManager after the host was recreated has lost its
        // binder, so it could only show an unfilled layout; it is closed instead.
        if (savedInstanceState != null && onBindView == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment was not made through the builder, and a layout
        // id of 0 (never set) cannot be inflated.
        return inflater.inflate(requireArguments().getInt(KEY_LAYOUT_RES), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onBindView != null) {
            onBindView.bindView(view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable, so it is only
        // set on a cancelable dialog.
        dialog.setCanceledOnTouchOutside(isCancelable() && requireArguments().getBoolean(KEY_CANCEL_OUTSIDE, true));
        // Window gravity and size are applied in onStart, once the dialog's window exists.
        // MATCH_PARENT stretches the width edge to edge, and WRAP_CONTENT keeps the window as tall
        // as the layout.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 底部弹窗的构建器。
     */
    public static class BottomDialogBuilder {
        /**
         * Stays 0 until setLayoutRes is called, and build stores whatever value is here.
         */
        private int layoutRes;
        private boolean cancelable = true;
        private boolean cancelOutside = true;
        private OnBindView onBindView;

        /**
         * context 为发起弹窗的页面；弹窗挂在 show 时传入的 FragmentManager 上。
         */
        public BottomDialogBuilder(Context context) {
        }

        public BottomDialogBuilder setLayoutRes(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * false 时返回键和点击窗外都不能关闭弹窗。
         */
        public BottomDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * false 时点击窗外不关闭弹窗（返回键仍可关闭，除非 setCancelable(false)）。
         */
        public BottomDialogBuilder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public BottomDialogBuilder setOnBindView(OnBindView onBindView) {
            this.onBindView = onBindView;
            return this;
        }

        public BottomDialog build() {
            BottomDialog dialog = new BottomDialog();
            Bundle args = new Bundle();
            args.putInt(KEY_LAYOUT_RES, layoutRes);
            args.putBoolean(KEY_CANCEL_OUTSIDE, cancelOutside);
            dialog.setArguments(args);
            // Cancelable is passed to DialogFragment itself, which keeps it across recreation,
            // while cancelOutside travels in the arguments.
            dialog.setCancelable(cancelable);
            dialog.onBindView = onBindView;
            return dialog;
        }
    }
}
