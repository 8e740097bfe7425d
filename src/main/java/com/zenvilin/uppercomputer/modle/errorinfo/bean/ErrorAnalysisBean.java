/*
 * Immutable pair of strings set once in the constructor; there are no setters, and either value is
 * null if the caller passes null.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.bean;

import java.io.Serializable;

/**
 * 故障分析的一条：可能原因与处理方法
 */
public class ErrorAnalysisBean implements Serializable {
    private String reason;
    private String method;

    public ErrorAnalysisBean(String reason, String method) {
        this.reason = reason;
        this.method = method;
    }

    public String getReason() {
        return reason;
    }

    public String getMethod() {
        return method;
    }
}
