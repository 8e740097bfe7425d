/*
 * Builds 4B54 query and set frames. The set frame places the caller's string unchecked between the
 * command code and ten zero digits, and a null name becomes the text null.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54;

public class _4b54_waiZhaoSheZhi {
    public static String CMD_WZSZ_Q = "EB";
    public static String CMD_WZSZ_S = "EC";

    public static String getQueryInstruction() {
        return _4b54_base.signInstructions(CMD_WZSZ_Q + "000000000000" );
    }

    public static String getSetInstruction(String name) {
        return _4b54_base.signInstructions(CMD_WZSZ_S + name + "0000000000" );
    }
}
