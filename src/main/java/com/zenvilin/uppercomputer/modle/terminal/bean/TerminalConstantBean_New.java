/*
 * Mutable description of one terminal, holding its name, its description and an int input marker.
 * The valid, level and io settings are each kept as a TerminalCmdBean rather than as separate
 * address and bit fields.
 */
package com.zenvilin.uppercomputer.modle.terminal.bean;

import com.zenvilin.uppercomputer.bean.TerminalCmdBean;

public class TerminalConstantBean_New {
    private String name;
    private int isInput;
    private TerminalCmdBean valid;
    private TerminalCmdBean level;
    private TerminalCmdBean io;
    private String describe;

    public TerminalConstantBean_New() {
    }

    /**
     * Ignores its String argument. The result equals that of the no-argument constructor, with
     * null references and isInput at 0.
     */
    public TerminalConstantBean_New(String s) {
    }

    public String getDescribe() {
        return describe;
    }

    public TerminalCmdBean getIo() {
        return io;
    }

    public int getIsInput() {
        return isInput;
    }

    public TerminalCmdBean getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public TerminalCmdBean getValid() {
        return valid;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIo(TerminalCmdBean io) {
        this.io = io;
    }

    public void setIsInput(int isInput) {
        this.isInput = isInput;
    }

    public void setLevel(TerminalCmdBean level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValid(TerminalCmdBean valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        // Each nested TerminalCmdBean prints through its own toString, or as null when it is
        // unset.
        return "TerminalConstantBean_New{" +
                "name='" + name + '\'' +
                ", isInput=" + isInput +
                ", valid=" + valid +
                ", level=" + level +
                ", io=" + io +
                ", describe='" + describe + '\'' +
                '}';
    }
}
