/*
 * Holds 4B55 command codes and builds a query frame from the prefix, the byte 0B, CMD_MAC_Q and a
 * fixed tail. Unlike the 4B54 frames, nothing here is checksummed at run time.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B55;

public class _4b55_setName {

    public static String CMD_MAC_Q = "05";
    public static String CMD_NAME_S = "06";

    public static String getInstructionStartWithCMD (String CMD) {
        return _4b55_base.AGREEMENT + CMD;
    }

    public static String getQueryInstruction() {
        return _4b55_base.AGREEMENT + "0B" + CMD_MAC_Q + "00000000000005";
    }
}
