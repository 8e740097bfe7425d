/*
 * Pairs a fault code and its name with the list of analysis entries; all three are fixed at
 * construction and only getters are offered.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个故障码的分析：故障码、名称与各条原因和处理方法
 */
public class ErrorAnalysisGroupBean implements Serializable {
    private String code;
    private String name;
    private List<ErrorAnalysisBean> analysis;

    public ErrorAnalysisGroupBean(String code, String name, List<ErrorAnalysisBean> analysis) {
        this.code = code;
        this.name = name;
        // The caller's list is stored as given, not copied, so later changes to that list show
        // through getAnalysis.
        this.analysis = analysis;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<ErrorAnalysisBean> getAnalysis() {
        return analysis;
    }
}
