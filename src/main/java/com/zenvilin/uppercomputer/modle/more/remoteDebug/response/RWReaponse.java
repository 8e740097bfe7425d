/*
 * Holds a remote read/write reply: an error code and message plus a list of per-item results, all
 * read through getters.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

import java.util.List;

/************************************************
 * function description: 远程读写 Response
 **********************************************/
public class RWReaponse {
    private String errorCode;
    private String errorMsg;
    private List<RWBean> result;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<RWBean> getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Items are printed with RWBean's toString, which that class does not override, so they
        // appear as class name and hash code.
        return "RWReaponse{errorCode='" + errorCode + "', errorMsg='" + errorMsg + "', result=" + result + "}";
    }
}
