/*
 * A generic callback that hands the confirmed result, of type T, to its receiver.
 */
package com.zenvilin.uppercomputer.dialog;

public interface OnComfireListener<T> {
    void onComfire(T result);
}
