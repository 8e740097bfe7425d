/*
 * Pairs a list of CMDBean instructions with a list of ErrorAnalysisGroupBean groups. There are no
 * setters, so both references are fixed by the constructor. The getters still return the stored
 * lists themselves, which stay open to change by callers.
 */
package com.zenvilin.uppercomputer.bean;

import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorAnalysisGroupBean;

import java.io.Serializable;
import java.util.List;

public class ErrorDataSourceBean implements Serializable {
    private List<CMDBean> instruction;
    private List<ErrorAnalysisGroupBean> errorAnalysis;
    public ErrorDataSourceBean(List<CMDBean> instruction, List<ErrorAnalysisGroupBean> errorAnalysis) {
        this.instruction = instruction;
        this.errorAnalysis = errorAnalysis;
    }

    public List<ErrorAnalysisGroupBean> getErrorAnalysis() {
        return errorAnalysis;
    }
    public List<CMDBean> getInstruction() {
        return instruction;
    }

}
