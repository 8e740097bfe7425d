/*
 * Builds hex-string command frames for the Bluetooth link and finds value-range entries by code.
 * Each builder appends a head, a command code, an address or fixed field and a data or zero field
 * into a StringBuffer, then appends a checksum from HexUtils. The A9 builders checksum everything
 * after the two-character head. The ROM-loader builders go through getRomLoaderAdds, which
 * checksums its separate fields. BluetoothLeProvider sends the logic and frequency frames.
 */
package com.zenvilin.uppercomputer.bluetooth.provider;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.StringUtil;

import java.util.List;

public class AddsParser {
    private static final String TAG = "AddsParser";
    /**
     * Leading byte of every A9 frame; it is appended first and then skipped by substring(2) when
     * the checksum is built.
     */
    public static final String CMD_HEAD = "A9";
    public static final String CMD_HEAD2 = "a9";
    public static final String CMD_READ = "1";
    public static final String CMD_WRITE = "2";
    /**
     * Eight-character zero field that fills the data slot of read frames, where nothing is
     * written.
     */
    public static final String CMD_READ_DATA = "00000000";
    /**
     * Prefix the logic builders add to a four-character address, giving an eight-character address
     * field.
     */
    public static final String DEFAULT_DN = "0000";


    public static final String FREQUENCY_CMD_READ_LOW_FOUR = "0000";

    /**
     * 读指令
     *
     * @param add       地址
     * @param operation dn
     * @return
     */
    public static String getAddsOpraterReadCmd(String add, int operation) {
        // Frame layout: head, read code, operation, address, zero data, checksum. For operation 0
        // and address "1234" the text before the checksum is "A9" "1" "0" "1234" "00000000".
        StringBuffer sb = new StringBuffer();
        sb.append(CMD_HEAD);
        sb.append(CMD_READ);
        // StringBuffer.append(int) writes operation in decimal digits, so 12 becomes "12"; the
        // write builder uses Integer.toHexString instead, where 12 becomes "c".
        sb.append(operation);//dn
        sb.append(add);
        sb.append(CMD_READ_DATA);
        //生成检验和
        byte[] checkBytes = HexUtils.hexToBytes(sb.substring(2));
        String checkSum = HexUtils.toHex(HexUtils.sumOfBytes(checkBytes));
        sb.append(checkSum);
        return sb.toString();
    }

    /**
     * 写指令
     *
     * @param add       地址
     * @param operation dn
     * @param data      数据
     * @return
     */
    public static String getAddsOpraterWriteCmd(String add, int operation, String data) {
        StringBuffer sb = new StringBuffer();
        sb.append(CMD_HEAD);
        sb.append(CMD_WRITE);
        sb.append(Integer.toHexString(operation));//dn
        sb.append(add);
        sb.append(data);
        //生成检验和
        byte[] checkBytes = HexUtils.hexToBytes(sb.substring(2));
        String checkSum = HexUtils.toHex(HexUtils.sumOfBytes(checkBytes));
        sb.append(checkSum);
        return sb.toString();
    }

    /**
     * 逻辑参数读指令
     *
     * @param add
     * @return
     */
    public static String getLogicReadCmdString(String add) {

        StringBuffer sb = new StringBuffer();
        sb.append(CMD_HEAD);
        sb.append(LOGIC_CMD_READ);
        // Only a four-character address gets the "0000" prefix; an address of any other length is
        // appended unchanged.
        if (add.length() == 4) {
            sb.append(DEFAULT_DN);
        }
        sb.append(add);
        sb.append(CMD_READ_DATA);
        //生成检验和
        byte[] checkBytes = HexUtils.hexToBytes(sb.substring(2));
        String checkSum = HexUtils.toHex(HexUtils.sumOfBytes(checkBytes));
        sb.append(checkSum);
        return sb.toString();
    }

    /**
     * 逻辑参数写指令
     *
     * @param add
     * @param data
     * @return
     */
    public static String getLogicWriteCmdString(String add, String data) {

        StringBuffer sb = new StringBuffer();
        sb.append(CMD_HEAD);
        // Same layout as the logic read frame, but with the write code and caller data in place of
        // the zero field; for "1234" and "0000000A" the text before the checksum is "A9" "25"
        // "0000" "1234" "0000000A".
        sb.append(LOGIC_CMD_WRITE);
        if (add.length() == 4) {
            sb.append(DEFAULT_DN);
        }
        sb.append(add);
        sb.append(data);
        //生成检验和
        byte[] checkBytes = HexUtils.hexToBytes(sb.substring(2));
        String checkSum = HexUtils.toHex(HexUtils.sumOfBytes(checkBytes));
        sb.append(checkSum);
        return sb.toString();
    }


    /***
     * 频率读指令
     *
     * @param add   地址
     * @return
     */
    public static String getFreqReadCmdString(String add) {
        StringBuffer sb = new StringBuffer();
        sb.append(CMD_HEAD);
        // The fixed eight-character field follows the read code; for address "0100" the text
        // before the checksum is "A9" "30" "30000141" "0100" "0000".
        sb.append(FREQUENCY_CMD_READ);
        sb.append(FREQUENCY_CMD_HIGH_EIDGHT);
        sb.append(add);
        sb.append(FREQUENCY_CMD_READ_LOW_FOUR);
        //生成检验和
        byte[] checkBytes = HexUtils.hexToBytes(sb.substring(2));
        String checkSum = HexUtils.toHex(HexUtils.sumOfBytes(checkBytes));
        sb.append(checkSum);
        return sb.toString();
    }

    public static String getFreqWriteCmdString(String add, String data) {
        StringBuffer sb = new StringBuffer();
        sb.append(CMD_HEAD);
        // Write counterpart of the frequency read: data replaces the trailing "0000", and
        // BluetoothLeProvider passes exactly four characters here.
        sb.append(FREQUENCY_CMD_WRITE);
        sb.append(FREQUENCY_CMD_HIGH_EIDGHT);
        sb.append(add);
        sb.append(data);
        //生成检验和
        byte[] checkBytes = HexUtils.hexToBytes(sb.substring(2));
        String checkSum = HexUtils.toHex(HexUtils.sumOfBytes(checkBytes));
        sb.append(checkSum);
        return sb.toString();
    }

    //A9 32 30000141 data 校验和

    public static String getDevelopOptionsCmd(String data) {
        StringBuffer sb = new StringBuffer();
        sb.append(CMD_HEAD);
        // No address field: data follows the fixed field directly, after the key code "32".
        sb.append(FREQUENCY_CMD_PRESS_KEY);
        sb.append(FREQUENCY_CMD_HIGH_EIDGHT);
        sb.append(data);
        //生成检验和
        byte[] checkBytes = HexUtils.hexToBytes(sb.substring(2));
        String checkSum = HexUtils.toHex(HexUtils.sumOfBytes(checkBytes));
        sb.append(checkSum);
        return sb.toString();
    }

    /**
     * Linear search of the bean's value range; returns the first entry whose code matches, or null
     * when none does, including for an empty list.
     */
    public static ValueRangeBean parserIODefine(ParameterBean bean, int code) {
        List<ValueRangeBean> valueRangeBeans = bean.getValueRange();
        for (int i = 0; i < valueRangeBeans.size(); i++) {
            if (valueRangeBeans.get(i).getCode() == code) {
                return valueRangeBeans.get(i);
            }
        }
        return null;
    }

    public static ValueRangeBean parserIODefine(List<ValueRangeBean> valueRangeBeans, int code) {
        for (int i = 0; i < valueRangeBeans.size(); i++) {
            if (valueRangeBeans.get(i).getCode() == code) {
                return valueRangeBeans.get(i);
            }
        }
        return null;
    }

    private final static String FREQUENCY_CMD_READ = "30";
    private final static String FREQUENCY_CMD_WRITE = "31";
    private final static String FREQUENCY_CMD_PRESS_KEY = "32";
    private final static String FREQUENCY_CMD_ERROR_INFO = "33";
    /**
     * Fixed eight-character field placed after the command code in frequency and developer-option
     * frames.
     */
    public static final String FREQUENCY_CMD_HIGH_EIDGHT = "30000141";
    public static final String LOGIC_CMD_ADD_HIGH_FROU = "0000";
    private static final String LOGIC_CMD_READ_DATA = "00000000";
    public static final String LOGIC_CMD_READ = "15";
    public static final String LOGIC_CMD_WRITE = "25";

    private final static String FREQUENCY_CMD_PARAM_IDENTIFY = "34";
    private final static String FREQUENCY_CMD_DOWNLOAD = "35";

    /**
     * Heads for ROM-loader frames: the wrappers below pass FLASHROM_WIPE_HD for erase frames and
     * FLASHROM_HD for read, write and baud-rate frames.
     */
    public static final String FLASHROM_WIPE_HD = "56";
    public static final String FLASHROM_HD = "65";
    public static final String FLASHROM_WIPE_SECTOR_CMD = "80";
    public static final String FLASHROM_WIPE_ALL_CMD = "81";
    public static final String FLASHROM_BYTE_READ_CMD = "01";
    public static final String FLASHROM_BYTE_WRITE_CMD = "31";
    public static final String FLASHROM_ALL_WIPE_DORA = "A55A5AA5";
    public static final String FLASHROM_CHANGE_BUAD_RATE_CMD = "40";

    public static final String DEVELOPER_OPTIONS_CMD = "32";
    public static final String DEVELOPER_OPTIONS_DATA_RUN = "000000FF";
    public static final String DEVELOPER_OPTIONS_DATA_STOP = "000000AA";
    public static final String DEVELOPER_OPTIONS_DATA_RESET = "00000055";

    public static final String FLASHROM_CHECK_ROMLINK_CMD = "00";

    /**
     * Each value below is at least 16, so Integer.toHexString gives two characters each, adding
     * nine bytes after the "75" head, which substring(2) leaves out of the checksum.
     */
    public static String getRomLoaderInCmd1() {
        StringBuffer sb = new StringBuffer();
        sb.append("75");
        //"RomLoader"各字符的十六进制
        sb.append(Integer.toHexString(82));
        sb.append(Integer.toHexString(111));
        sb.append(Integer.toHexString(109));
        sb.append(Integer.toHexString(76));
        sb.append(Integer.toHexString(111));
        sb.append(Integer.toHexString(97));
        sb.append(Integer.toHexString(100));
        sb.append(Integer.toHexString(101));
        sb.append(Integer.toHexString(114));
        //生成检验和
        byte[] checkBytes = HexUtils.hexToBytes(sb.substring(2));
        String checkSum = HexUtils.toHex(HexUtils.sumOfBytes(checkBytes));
        sb.append(checkSum);
        return sb.toString();
    }

    /**
     * General ROM-loader frame: head, command, dn, address, optional data, then a two-character
     * checksum taken from cmd, dn, dorA and data rather than from the joined string, so cmdHead
     * stays outside it.
     */
    public static String getRomLoaderAdds(String cmdHead, String cmd, String dn, String dorA, String data) {
        StringBuffer sb = new StringBuffer();
        sb.append(cmdHead);
        sb.append(cmd);
        sb.append(dn);
        sb.append(dorA);
        // Data is appended only when StringUtil.isEmpty reports it non-empty; the erase, read and
        // baud-rate wrappers pass null to leave it out.
        if (!StringUtil.isEmpty(data)) {
            sb.append(data);
        }
        //生成检验和
        String checkSum = HexUtils.formatHex(2, HexUtils.checksum(cmd, dn, dorA, data));
        sb.append(checkSum);
        return sb.toString();
    }

    public static String getFlashRomSectorWipeAdds(String dora) {
        // Sector erase uses dn "0000" and the caller's sector address, with no data field.
        return getRomLoaderAdds(FLASHROM_WIPE_HD, FLASHROM_WIPE_SECTOR_CMD, "0000", dora, null);
    }

    public static String getFlashRomAllWipeAdds() {
        return getRomLoaderAdds(FLASHROM_WIPE_HD, FLASHROM_WIPE_ALL_CMD, "0000", FLASHROM_ALL_WIPE_DORA, null);
    }

    public static String getFlashRomReadAdds(String dn, String dora) {
        return getRomLoaderAdds(FLASHROM_HD, FLASHROM_BYTE_READ_CMD, dn, dora, null);
    }

    public static String getFlashRomWriteAdds(String dn, String dora, String data) {
        return getRomLoaderAdds(FLASHROM_HD, FLASHROM_BYTE_WRITE_CMD, dn, dora, data);
    }

    public static String getChangeBuadRateAdds(String data) {
        // The baud-rate value travels in the address slot, with dn "0000" and no data field.
        return getRomLoaderAdds(FLASHROM_HD, FLASHROM_CHANGE_BUAD_RATE_CMD, "0000", data, null);
    }
}
