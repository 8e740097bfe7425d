/*
 * Bundles six pieces of data into one Serializable holder: parameter groups, terminal constants,
 * an ErrorDataSourceBean, a list of CMDBean commands, an IODefineBean and a list of
 * ErrorElecStatusBean entries. Each getter and setter stores or returns the reference exactly as
 * given, so callers share the same list objects rather than copies. toString joins the string form
 * of every field, and any field never set prints as null.
 */
package com.zenvilin.uppercomputer.bean;

import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorElecStatusBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.modle.terminal.bean.TerminalConstantBean_New;

import java.io.Serializable;
import java.util.List;

public class DataSourceBean implements Serializable {
    private List<ParameterGroupBean> Parameter;
    private List<TerminalConstantBean_New> Terminal;
    /**
     * Unlike the list fields, this holds one nested object that itself carries both command
     * entries and error-analysis groups.
     */
    private ErrorDataSourceBean ERROR;
    private List<CMDBean> CALL_ELEVATOR;
    private IODefineBean IODefined;
    private List<ErrorElecStatusBean> ElevatorStatus;


    /**
     * No field is initialised in this class, so every getter returns null until the matching
     * setter has run.
     */
    public List<CMDBean> getCALL_ELEVATOR() {
        return CALL_ELEVATOR;
    }

    public ErrorDataSourceBean getERROR() {
        return ERROR;
    }

    public List<ErrorElecStatusBean> getElevatorStatus() {
        return ElevatorStatus;
    }

    public IODefineBean getIODefined() {
        return IODefined;
    }

    public List<ParameterGroupBean> getParameter() {
        return Parameter;
    }

    public List<TerminalConstantBean_New> getTerminal() {
        return Terminal;
    }

    public void setCALL_ELEVATOR(List<CMDBean> call_ELEVATOR) {
        CALL_ELEVATOR = call_ELEVATOR;
    }

    public void setERROR(ErrorDataSourceBean ERROR) {
        this.ERROR = ERROR;
    }

    public void setElevatorStatus(List<ErrorElecStatusBean> elevatorStatus) {
        ElevatorStatus = elevatorStatus;
    }

    public void setIODefined(IODefineBean IODefined) {
        this.IODefined = IODefined;
    }

    public void setParameter(List<ParameterGroupBean> parameter) {
        Parameter = parameter;
    }

    public void setTerminal(List<TerminalConstantBean_New> terminal) {
        Terminal = terminal;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString, so the output grows with the number of
        // elements in all six lists.
        return "DataSourceBean{" +
                "Parameter=" + Parameter +
                ", Terminal=" + Terminal +
                ", ERROR=" + ERROR +
                ", CALL_ELEVATOR=" + CALL_ELEVATOR +
                ", IODefined=" + IODefined +
                ", ElevatorStatus=" + ElevatorStatus +
                '}';
    }
}
