/*
 * Single-method callback; implementers receive the View passed to setDate.
 */
package com.zenvilin.printtools.dialog;

import android.view.View;

public interface DialogSetDateInterface {

    void setDate(View view);
}
