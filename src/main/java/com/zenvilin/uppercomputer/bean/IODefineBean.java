/*
 * Holds three separate lists of ValueRangeBean entries: NC input, NO input and output definitions.
 * Each list has its own getter and setter, and these pass the list reference straight through
 * without copying.
 */
package com.zenvilin.uppercomputer.bean;

import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;

import java.io.Serializable;
import java.util.List;

public class IODefineBean implements Serializable {
    private List<ValueRangeBean> NCInputDefined;
    private List<ValueRangeBean> NOInputDefined;
    private List<ValueRangeBean> OutputDefined;
    /**
     * Nothing is initialised here, so each getter returns null until its setter has been called;
     * callers must handle that case.
     */
    public List<ValueRangeBean> getNCInputDefined() {
        return NCInputDefined;
    }

    public List<ValueRangeBean> getNOInputDefined() {
        return NOInputDefined;
    }

    public List<ValueRangeBean> getOutputDefined() {
        return OutputDefined;
    }

    public void setNCInputDefined(List<ValueRangeBean> NCInputDefined) {
        this.NCInputDefined = NCInputDefined;
    }

    public void setNOInputDefined(List<ValueRangeBean> NOInputDefined) {
        this.NOInputDefined = NOInputDefined;
    }

    public void setOutputDefined(List<ValueRangeBean> outputDefined) {
        OutputDefined = outputDefined;
    }
}
