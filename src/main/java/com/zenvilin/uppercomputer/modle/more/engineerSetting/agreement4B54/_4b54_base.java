/*
 * Wraps a hex command body into a 4B54 frame. The frame is the AGREEMENT prefix, the uppercased
 * body, the checksum of the body (or of part of it), then FE.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B54;

import com.zenvilin.uppercomputer.utils.HexUtils;

/**
 * 共有协议方法
 */
public class _4b54_base {
    public static String AGREEMENT = "4B54";

    public static String getInstructionStartWithCMD (String CMD) {
        return AGREEMENT + CMD;
    }
    public static String signInstructions (String instructions) {
        return signInstructions(instructions,0,instructions.length());
    }
    public static String signInstructions (String instructions,int start, int end ) {
        // Only the start..end slice is checksummed, but the whole body is emitted. substring
        // throws if the bounds fall outside the string.
        String cs = HexUtils.checksum(instructions.substring(start, end));
        return AGREEMENT + instructions.toUpperCase() + cs.toUpperCase() + "FE";
    }
}
