/*
 * A callback with no arguments, called when a cancel action happens.
 */
package com.zenvilin.uppercomputer.dialog;

public interface OnCancleListener {
    void onCancle();
}
