/*
 * Stand-in for XPopup (com.lxj:xpopup, not served here): com.lxj.xpopup.XPopup and its Builder,
 * only asConfirm(...) and asCustom(...); call show() on the popup they return.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A popup with a title, a message and 取消 / 确定; 确定 closes it and then calls the listener.
         */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return new ConfirmPopupView(context, title, content, confirmListener);
        }

        /**
         * The app's own popup, shown as it is.
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
