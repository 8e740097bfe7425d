/*
 * Receives the BackHandledFragment that reports itself as currently selected.
 */
package com.zenvilin.uppercomputer.base;

public interface BackHandledInterface {
    public void setSelectedFragment(BackHandledFragment selectedFragment);
}
