/*
 * Singleton parser that takes a window of hex characters from a device reply, converts it to a
 * binary string through HexUtils, logs that string and returns it as an array of status flags. The
 * two methods differ only in where the window sits.
 */
package com.zenvilin.uppercomputer.modle.terminal.provider;

import android.util.Log;

import com.zenvilin.uppercomputer.utils.HexUtils;

public class TerminalResultParse {
    private static TerminalResultParse instanse;

    private TerminalResultParse() {

    }

    /**
     * The instance is created on the first call and the same one is returned after that.
     */
    public static TerminalResultParse getInstanse() {
        if (instanse == null) {
            instanse = new TerminalResultParse();
        }
        return instanse;
    }

    //取第20个字符之前的 endIndex 个字节，转换为状态位
    public boolean[] parseTerminal(String resMsg, int endIndex) {
        // endIndex counts bytes ending at character 20. For example, endIndex 2 gives
        // substring(16, 20), which is four hex characters. endIndex above 10 makes the start
        // negative and throws.
        String str = resMsg.substring(20 - endIndex * 2, 20);
        String s = HexUtils.hexToBinary(str);
        Log.d("ConnectService:", s);
        boolean[] status = HexUtils.binaryToBooleans(s);
        return status;
    }

    //取第 12 + endIndex * 2 个字符起的一个字节，转换为状态位
    public boolean[] parseTerminal1(String resMsg, int endIndex) {
        int offset = endIndex * 2;
        // Takes one byte, two hex characters, starting at character 12 + endIndex * 2. For
        // example, endIndex 1 reads characters 14 and 15.
        String str = resMsg.substring(offset + 12, offset + 14);
        String s = HexUtils.hexToBinary(str);
        Log.d("ConnectService:", s);
        boolean[] status = HexUtils.binaryToBooleans(s);
        return status;
    }

}
