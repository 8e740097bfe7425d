package protocol;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;

import java.util.List;

/**
 * 协议帧构建工具类
 */
public class CommandBuilder {

    // ===== 记录相关 =====

    /**
     * 构建记录帧
     * 格式：A9+1+byteLength+recordDataItem+00000000+crc
     */
    public static String buildRecordFrame(String recordDataItem, int byteLength) {
        StringBuffer recordCmd = new StringBuffer();
        recordCmd.append("A9");
        recordCmd.append("1");
        // byteLength is written in hex with no padding, so 12 appends "c" and 5 appends "5".
        recordCmd.append(Integer.toHexString(byteLength));
        recordCmd.append(recordDataItem);
        recordCmd.append("00000000");

        // The CRC covers everything after the two-character "A9" header, which substring(2) skips.
        String crc = HexUtils.toHex(HexUtils.calcCrc(HexUtils.hexToBytes(recordCmd.substring(2))));
        recordCmd.append(crc);

        return recordCmd.toString();
    }


    /**
     * 构建通用数据帧
     * 格式：A9+2+byteLength(十六进制)+dataType+recordDataItem+crc
     *
     * @param dataType 紧跟长度之后的数据
     * @param byteLength 长度
     * @param recordDataItem 数据内容
     * @return 完整帧字符串
     */
    public static String buildDataFrame(String dataType, int byteLength, String recordDataItem){
        StringBuffer dataCmd = new StringBuffer();
        dataCmd.append("A9");
        dataCmd.append("2");
        // The length is lowercase hex with no padding: 10 gives "a" and 26 gives "1a", so the
        // frame width varies with the value.
        dataCmd.append(Integer.toHexString(byteLength));
        dataCmd.append(dataType);
        dataCmd.append(recordDataItem);

        String crc = HexUtils.toHex(HexUtils.calcCrc(HexUtils.hexToBytes(dataCmd.substring(2))));
        dataCmd.append(crc);

        return dataCmd.toString();
    }


    // ===== 命令帧 =====

    /**
     * 构建命令帧
     * 格式：65+40+0000+data+校验
     *
     * @param data 数据
     * @return 命令帧字符串
     */
    public static String buildReadFrame(String data) {
        // For a read frame, "0000" fills the ADD slot and data goes in the RATE slot, so data
        // enters the checksum.
        return buildRawFrame("65", "40", "0000", data, null);
    }


    // ===== 查询帧 =====

    /**
     * 构建查询帧
     * 格式：A9+32+30000141+data+crc
     *
     * @param data 数据
     * @return 查询帧字符串
     */
    public static String buildQueryFrame(String data) {
        // The fixed "32" and "30000141" come before data, and the CRC covers everything except
        // "A9".
        StringBuffer queryCmd = new StringBuffer();
        queryCmd.append("A9");
        queryCmd.append("32");
        queryCmd.append("30000141");
        queryCmd.append(data);

        String crc = HexUtils.toHex(HexUtils.calcCrc(HexUtils.hexToBytes(queryCmd.substring(2))));
        queryCmd.append(crc);

        return queryCmd.toString();
    }


    // ===== 固定魔法字节 =====

    /**
     * 构建魔法命令
     * 格式：56+81+0000+"A55A5AA5"+校验
     *
     * @return 魔法命令字符串
     */
    public static String buildMagicFrame() {
        // No argument affects this frame; the payload is always the same.
        return buildRawFrame("56", "81", "0000", "A55A5AA5", null);
    }


    /**
     * 构建写入命令帧
     * 格式：65+01+data+crc+校验
     *
     * @param data 数据内容
     * @param crc 数据校验
     * @return 写入命令帧字符串
     */
    public static String buildWriteFrame(String data, String crc) {
        // data and crc fill the ADD and RATE slots, so both enter the checksum.
        return buildRawFrame("65", "01", data, crc, null);
    }


    /**
     * 构建扩展写入帧
     * 格式：65+31+data+crc+extra+校验
     *
     * @param data 数据内容
     * @param crc 数据校验
     * @param extra 附加数据（可为空）
     * @return 扩展写入帧字符串
     */
    public static String buildExtendedWriteFrame(String data, String crc, String extra) {
        return buildRawFrame("65", "31", data, crc, extra);
    }


    /**
     * 构建状态查询帧
     * 格式：A9+30+30000141+data+0000+crc
     *
     * @param data 数据内容
     * @return 状态查询帧字符串
     */
    public static String buildStatusFrame(String data) {
        StringBuffer statusCmd = new StringBuffer();
        statusCmd.append("A9");
        statusCmd.append("30");
        statusCmd.append("30000141");
        statusCmd.append(data);
        statusCmd.append("0000");

        String crc = HexUtils.toHex(HexUtils.calcCrc(HexUtils.hexToBytes(statusCmd.substring(2))));
        statusCmd.append(crc);

        return statusCmd.toString();
    }


    /**
     * 构建配置更新帧
     * 格式：A9+31+30000141+data+crc+校验
     *
     * @param data 数据
     * @return 配置更新帧字符串
     */
    public static String buildConfigFrame(String data, String crc) {
        StringBuffer statusCmd = new StringBuffer();
        statusCmd.append("A9");
        statusCmd.append("31");
        statusCmd.append("30000141");
        statusCmd.append(data);
        statusCmd.append(crc);

        // The caller's crc is part of the bytes this trailing CRC covers.
        String crcStr = HexUtils.toHex(HexUtils.calcCrc(HexUtils.hexToBytes(statusCmd.substring(2))));
        statusCmd.append(crcStr);

        return statusCmd.toString();
    }


    /**
     * 构建识别帧
     * 格式：A9+15+(data长度为4时补0000)+data+00000000+crc
     *
     * @param data 数据
     * @return 识别帧字符串
     */
    public static String buildIdFrame(String data) {
        StringBuffer idCmd = new StringBuffer();
        idCmd.append("A9");
        idCmd.append("15");
        // Only four-character data is padded, so "1234" becomes "00001234"; data of any other
        // length is appended unchanged.
        if (data.length() == 4) {
            idCmd.append("0000");
        }
        idCmd.append(data);
        idCmd.append("00000000");

        String crc = HexUtils.toHex(HexUtils.calcCrc(HexUtils.hexToBytes(idCmd.substring(2))));
        idCmd.append(crc);

        return idCmd.toString();
    }

    /**
     * 构建设置帧
     * 格式：A9+25+(data长度为4时补0000)+data+crc+校验
     * 
     * @param data 数据
     * @return 设置帧字符串
     */
    public static String buildSettingFrame(String data, String crc) {
        StringBuffer idCmd = new StringBuffer();
        idCmd.append("A9");
        idCmd.append("25");
        // This uses the same four-character padding rule as buildIdFrame, applied before the
        // caller's crc.
        if (data.length() == 4) {
            idCmd.append("0000");
        }
        idCmd.append(data);
        idCmd.append(crc);

        String crcStr = HexUtils.toHex(HexUtils.calcCrc(HexUtils.hexToBytes(idCmd.substring(2))));
        idCmd.append(crcStr);

        return idCmd.toString();
    }


    // ===== 底层帧构建工具 =====

    /**
     * 原始帧构建方法
     * 格式：stx + CMD + ADD + RATE + DATA(可选) + 校验（由 CMD、ADD、RATE、DATA 计算）
     * 
     * @param stx 帧头
     * @param CMD 命令字节
     * @param ADD 第二段数据
     * @param RATE 第三段数据
     * @param DATA 附加数据（可为空）
     * @return 完整帧字符串
     */
    public static String buildRawFrame(String stx, String CMD, String ADD, String RATE, String DATA) {
        StringBuffer rawCmd = new StringBuffer();
        rawCmd.append(stx);
        rawCmd.append(CMD);
        rawCmd.append(ADD);
        rawCmd.append(RATE);
        // Null or empty DATA is left out of the frame.
        if (!StringUtils2.isEmpty(DATA)) {
            rawCmd.append(DATA);
        }
        // The checksum is computed from CMD, ADD, RATE and DATA only; stx is never included.
        rawCmd.append(HexUtils.formatHex(2,HexUtils.checksum(CMD, ADD, RATE, DATA)));
        return rawCmd.toString();
    }


    // ===== 值范围查找工具方法 =====
    
    /**
     * 根据code值在参数的值范围列表中查找对应项
     * 
     * @param parameterBean 参数Bean，包含值范围列表
     * @param greenCode 要查找的code值
     * @return 找到的值范围Bean，未找到返回null
     */
    public static ValueRangeBean findValueRange(ParameterBean parameterBean, int greenCode) {
        // The value range list must not be null here, unlike in findValueRangeInList. When codes
        // repeat, the first match is returned.
        List<ValueRangeBean> valueList = parameterBean.getValueRange();
        for (int i = 0; i < valueList.size(); i++) {
            if (valueList.get(i).getCode() == greenCode) {
                return valueList.get(i);
            }
        }
        return null;
    }
    
    /**
     * 根据code值在列表中查找对应的值范围
     * 
     * @param valueRangeList 值范围列表
     * @param greenCode 要查找的code值
     * @return 找到的值范围Bean，列表为null或未找到返回null
     */
    public static ValueRangeBean findValueRangeInList(List<ValueRangeBean> valueRangeList, int greenCode) {
        // A null list counts as not found.
        if (valueRangeList == null) {
            return null;
        }
        for (int i = 0; i < valueRangeList.size(); i++) {
            if (valueRangeList.get(i).getCode() == greenCode) {
                return valueRangeList.get(i);
            }
        }
        return null;
    }
}
