/*
 * Mutable holder for one terminal entry: a name, an address string and a bit index. It also has
 * close and open constant strings and a define string, which only the setters fill.
 */
package com.zenvilin.uppercomputer.modle.terminal.bean;

public class TerminalContastBean {
    private String name;
    private String adds;
    /**
     * Bit index that goes with adds, and its range is not checked here.
     */
    private int bit;
    private String closeConstant;
    private String openConstant;
    private String define;

    public TerminalContastBean() {
    }

    /**
     * Sets only name, adds and bit. closeConstant, openConstant and define stay null until their
     * setters run.
     */
    public TerminalContastBean(String name, String adds, int bit) {
        this.name = name;
        this.adds = adds;
        this.bit = bit;
    }

    public String getAdds() {
        return adds;
    }

    public int getBit() {
        return bit;
    }

    public String getCloseConstant() {
        return closeConstant;
    }

    public String getDefine() {
        return define;
    }

    public String getName() {
        return name;
    }

    public String getOpenConstant() {
        return openConstant;
    }

    public void setAdds(String adds) {
        this.adds = adds;
    }

    public void setBit(int bit) {
        this.bit = bit;
    }

    public void setCloseConstant(String closeConstant) {
        this.closeConstant = closeConstant;
    }

    public void setDefine(String define) {
        this.define = define;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenConstant(String openConstant) {
        this.openConstant = openConstant;
    }
}
