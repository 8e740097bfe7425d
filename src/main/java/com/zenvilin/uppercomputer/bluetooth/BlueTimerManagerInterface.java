/*
 * Callback that BlueTimerManager runs on its timer thread once a delay elapses.
 */
package com.zenvilin.uppercomputer.bluetooth;

public interface BlueTimerManagerInterface {
    void run();
}
