/*
 * Generic reply envelope with a string code, a message, typed data and a result string;
 * JsonConvert parses into it and accepts it only when code is 1.
 */
package com.zenvilin.uppercomputer.http.callback;

import java.io.Serializable;

@SuppressWarnings("serial")
public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public String code;
    public String msg;
    public T data;
    public String result;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n\tresult=" + result +
                "\n}";
    }
}
