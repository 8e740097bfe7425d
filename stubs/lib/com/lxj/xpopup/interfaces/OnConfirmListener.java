/*
 * Stand-in for XPopup (com.lxj:xpopup, not served here): com.lxj.xpopup.interfaces.OnConfirmListener,
 * told when the confirm button of a confirm popup is pressed.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
