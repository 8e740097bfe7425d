/*
 * Builds 4B54 frames to query, or to set one of three choices for, the value behind CMD_THSZ_Q and
 * CMD_THSZ_S.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54;

public class _4b54_tiHaoSheZhi {
    public static String CMD_THSZ_Q = "6A";
    public static String CMD_THSZ_S = "7A";

    public static String getQueryInstruction() {
        return _4b54_base.signInstructions(CMD_THSZ_Q + "000000000000" );
    }

   public static String getSetInstruction(int fang) {
        StringBuilder bd = new StringBuilder();
        // fang 0, 1 and 2 map to bytes 01, 02 and 03. Any other value appends nothing, so the
        // signed body is two hex digits shorter.
        switch (fang) {
            case 0:
                bd.append("01");
                break;
            case 1:
                bd.append("02");
                break;
            case 2:
                bd.append("03");
                break;
        }
        return _4b54_base.signInstructions(CMD_THSZ_S + bd.toString() + "0000000000" );
    }
}
