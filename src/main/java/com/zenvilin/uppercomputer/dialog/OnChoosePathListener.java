/*
 * A generic callback that hands the chosen path, of type T, to its receiver.
 */
package com.zenvilin.uppercomputer.dialog;

public interface OnChoosePathListener<T> {
    void onChoosePath(T path);
}
