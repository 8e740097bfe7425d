/*
 * Holds the 4B55 frame prefix and prepends it to a command code, adding no checksum or terminator.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting.agreement4B55;

/**
 * 共有协议方法
 */
public class _4b55_base {
    public static String AGREEMENT = "4B55";

    public static String getInstructionStartWithCMD (String CMD) {
        return AGREEMENT + CMD;
    }

}
