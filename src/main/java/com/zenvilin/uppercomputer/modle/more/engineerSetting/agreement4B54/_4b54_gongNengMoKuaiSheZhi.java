/*
 * Builds 4B54 frames that query or set three boolean options. The set frame packs the three
 * options into one bit string, converts it to hex and signs it.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54;

import com.zenvilin.uppercomputer.utils.HexUtils;

public class _4b54_gongNengMoKuaiSheZhi {
    public static String CMD_GNMKSZ_Q = "DA";
    public static String CMD_GNMKSZ_S = "EA";

    public static String getQueryInstruction() {
        return _4b54_base.signInstructions(CMD_GNMKSZ_Q + "000000000000" );
    }

    public static String getSetInstruction(boolean is_bdkg, boolean is_zbdkg, boolean is_hxklq) {
        // five zero bits, then the flags from the third parameter down to the first

        StringBuilder bd = new StringBuilder();
        // The bit string is written most significant bit first, so is_hxklq is the third bit from
        // the right and is_bdkg the rightmost. For example, all three true gives 00000111, and
        // only is_bdkg true gives 00000001.
        bd.append("00000");
        if (is_hxklq) {
            bd.append("1");
        } else {
            bd.append("0");
        }
        if (is_zbdkg) {
            bd.append("1");
        } else {
            bd.append("0");
        }
        if (is_bdkg) {
            bd.append("1");
        } else {
            bd.append("0");
        }
        // The hex form of the eight bits sits between the set command code and ten zero digits.
        // The whole body is then checksummed and framed by _4b54_base.
        return _4b54_base.signInstructions(CMD_GNMKSZ_S + HexUtils.binaryToHex(bd.toString()) + "0000000000" );
    }
}
