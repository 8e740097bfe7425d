/*
 * Builds signed 4B54 query frames for version information. Each method pads a one-byte command
 * code with six zero bytes and passes the result to _4b54_base.signInstructions.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54;

public class _4b54_VersionManager {
    public static String CMD_VN_MAIN = "5A";
    public static String CMD_VN_MAIN2 = "5B";
    public static String CMD_VN_1 = "9A";
    public static String CMD_VN_2 = "AA";
    public static String CMD_VN_N = "8A";

    public static String geFloorControlPanelInstruction(){
        return _4b54_base.signInstructions(CMD_VN_MAIN2 + "000000000000" );
    }
    public static String getNumInstruction() {
        return _4b54_base.signInstructions(CMD_VN_N + "000000000000" );
    }

    public static String getQueryInstructionIndex(int index) {
        // Index 1 selects CMD_VN_1 and index 2 selects CMD_VN_2. Any other value, including 0 or a
        // negative number, falls back to CMD_VN_MAIN.
        return _4b54_base.signInstructions( (index == 1 ? CMD_VN_1 : (index == 2 ? CMD_VN_2 :  CMD_VN_MAIN)) + "000000000000");
    }
}
