/*
 * Callback that receives a boolean connection state through connect.
 */
package com.zenvilin.uppercomputer.base;

public interface BaseBleConnectInterface {
    void connect(boolean isConnnected);
}
