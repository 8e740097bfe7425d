/*
 * Mutable group that pairs a valid address and a level address with a list of TerminalContastBean
 * entries.
 */
package com.zenvilin.uppercomputer.modle.terminal.bean;

import java.util.List;

public class TerminalGroupBean {
    private String addValid;
    private String addLevel;
    private List<TerminalContastBean> terminals;

    public TerminalGroupBean() {
    }

    /**
     * Takes the level address before the valid address, which is the reverse of the field order.
     */
    public TerminalGroupBean(String addLevel, String addValid, List<TerminalContastBean> terminals) {
        this.addLevel = addLevel;
        this.addValid = addValid;
        this.terminals = terminals;
    }

    public String getAddLevel() {
        return addLevel;
    }

    public String getAddValid() {
        return addValid;
    }

    /**
     * Returns the stored list instance itself, not a copy, so changes made through it show in this
     * group.
     */
    public List<TerminalContastBean> getTerminals() {
        return terminals;
    }

    public void setAddLevel(String addLevel) {
        this.addLevel = addLevel;
    }

    public void setAddValid(String addValid) {
        this.addValid = addValid;
    }

    public void setTerminals(List<TerminalContastBean> terminals) {
        this.terminals = terminals;
    }
}
