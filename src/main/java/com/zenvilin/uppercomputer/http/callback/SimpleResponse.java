/*
 * Data-free reply envelope used for LzyResponse<Void>; toLzyResponse copies code, msg and result
 * into a new LzyResponse and leaves data null.
 */
package com.zenvilin.uppercomputer.http.callback;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public String code;
    public String msg;
    public String result;

    public LzyResponse toLzyResponse() {
        LzyResponse response = new LzyResponse();
        response.code = code;
        response.msg = msg;
        response.result = result;
        return response;
    }
}
