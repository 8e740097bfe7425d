/*
 * Mutable record for one terminal row: a displayed name and description, the valid, level and
 * switch flags, and several address strings with bit indexes. TerminalAdapter reads name,
 * describe, level and valid when it binds a row, and it uses no other field.
 */
package com.zenvilin.uppercomputer.modle.terminal.bean;

public class TerminalBean {

    private String name;
    private String adds;
    /**
     * valid picks the effective or invalid icon in TerminalAdapter. level, together with name and
     * describe, picks the high or low icon.
     */
    private boolean valid;
    private boolean level;
    private boolean switchStatus;//开关状态
    private String describe;
    private String levelAdds;
    private String validAdds;
    private String ioAdds;
    /**
     * Three int fields share one declaration, and all of them stay 0 until set.
     */
    private int bitValid , bitLevel , isInput;

    public TerminalBean() {
    }

    /**
     * The String argument is ignored. The result is the same empty bean as the no-argument
     * constructor gives, with null strings, false flags and zero ints.
     */
    public TerminalBean(String s) {
    }

    public String getAdds() {
        return adds;
    }

    public int getBitLevel() {
        return bitLevel;
    }

    public int getBitValid() {
        return bitValid;
    }

    public String getDescribe() {
        return describe;
    }

    public String getIoAdds() {
        return ioAdds;
    }

    public int getIsInput() {
        return isInput;
    }

    public String getLevelAdds() {
        return levelAdds;
    }

    public String getName() {
        return name;
    }

    public String getValidAdds() {
        return validAdds;
    }

    public boolean isLevel() {
        return level;
    }

    public boolean isSwitchStatus() {
        return switchStatus;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAdds(String adds) {
        this.adds = adds;
    }

    public void setBitLevel(int bitLevel) {
        this.bitLevel = bitLevel;
    }

    public void setBitValid(int bitValid) {
        this.bitValid = bitValid;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIoAdds(String ioAdds) {
        this.ioAdds = ioAdds;
    }

    public void setIsInput(int isInput) {
        this.isInput = isInput;
    }

    public void setLevel(boolean level) {
        this.level = level;
    }

    public void setLevelAdds(String levelAdds) {
        this.levelAdds = levelAdds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setValidAdds(String validAdds) {
        this.validAdds = validAdds;
    }

    @Override
    public String toString() {
        // Prints every field, switchStatus included, with the string values quoted. A null string
        // prints as null inside the quotes.
        return "TerminalBean{" +
                "name='" + name + '\'' +
                ", adds='" + adds + '\'' +
                ", valid=" + valid +
                ", level=" + level +
                ", switchStatus=" + switchStatus +
                ", describe='" + describe + '\'' +
                ", validAdds='" + validAdds + '\'' +
                ", levelAdds='" + levelAdds + '\'' +
                ", ioAdds='" + ioAdds + '\'' +
                ", bitValid=" + bitValid +
                ", bitLevel=" + bitLevel +
                ", isInput=" + isInput +
                '}';
    }
}
