/*
 * Builds 4B54 frames to query, or to set on or off, the value behind CMD_TJ_Q and CMD_TJ_S.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54;

public class _4b54_tiJin {
    public static String CMD_TJ_Q = "BA";
    public static String CMD_TJ_S = "CA";

    public static String getQueryInstruction() {
        return _4b54_base.signInstructions(CMD_TJ_Q + "000000000000" );
    }

   public static String getSetInstruction(boolean isBd) {
        StringBuilder bd = new StringBuilder();
        // true sends byte 01 and false sends 00.
        if (isBd) {
            bd.append("01");
        } else {
            bd.append("00");
        }
        return _4b54_base.signInstructions(CMD_TJ_S + bd.toString() + "0000000000" );
    }
}
