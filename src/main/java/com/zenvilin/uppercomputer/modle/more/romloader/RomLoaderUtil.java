/*
 * Converts ROM images between S-record text and one continuous string of hex characters.
 * parserRomWriteFile reads a .S19 or .bin file. For .S19 it strips the header and termination
 * lines, sorts the data records by address and joins their data fields in that order. It caps the
 * result at 0x80000 bytes and may drop the leading 0x4000 bytes. saveAsS19 goes the other way: it
 * cuts a hex string into numbered records addressed from 0x4000, between a header line and a
 * termination line. The class keeps no state, so the methods can be called in any order.
 */
package com.zenvilin.uppercomputer.modle.more.romloader;

import android.app.Activity;

import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RomLoaderUtil {
    private RomLoaderUtil(){}

    /**
     * Lazily created single instance; since the class has no other fields, the instance only
     * groups the methods and each call works on its arguments alone.
     */
    private static RomLoaderUtil instance;

    public static RomLoaderUtil getInstance(){
        if (instance == null){
            instance = new RomLoaderUtil();
        }
        return instance;
    }

    /**
     * String.replace removes every occurrence of the first line plus its newline, not just the
     * first one. The header is dropped only when that line contains "S0".
     */
    private String removeS19HeadAndEnd(String content) {
        //去除s19开头的S0和结尾的S7/S8/S9
        String[] split = content.split("\n");
        if (!StringUtils2.isEmpty(split[0]) && split[0].contains("S0")){
            content = content.replace(split[0]+"\n", "");
        }
        // Only a last line that starts with the record type S7, S8 or S9 and is followed by a
        // newline is removed. split drops trailing empty strings, so a final newline still leaves
        // that line last.
        if (!StringUtils2.isEmpty(split[split.length - 1]) && (split[split.length - 1].startsWith("S7")
                || split[split.length - 1].startsWith("S8")
                || split[split.length - 1].startsWith("S9"))){
            content = content.replace(split[split.length - 1]+"\n", "");
        }
        return content;
    }

    /**
     * Sorts the array in place and returns that same array. Arrays.sort on objects is stable, so
     * lines with equal keys keep their file order. With addsLegth above 0 the key width is fixed:
     * index 4 and length 8 read characters 4 to 11.
     */
    private String[] sortAsAdds(String[] s19, int addsIndex, int addsLegth){
        Arrays.sort(s19, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // With addsLegth 0 the length bound comes from the record type digit: "S3..."
                // gives (3+1)*2 = 8 characters after addsIndex.
                int oindex1 = (addsLegth > 0) ? (addsIndex + addsLegth) : (addsIndex + (Integer.parseInt(o1.substring(1, 2)) + 1) * 2);
                int oindex2 = (addsLegth > 0) ? (addsIndex + addsLegth) : (addsIndex + (Integer.parseInt(o2.substring(1, 2)) + 1) * 2);
                //截取时判断当前数据长度，避免长度不够时截取越界
                if (o1.length() >= oindex1 && o2.length() >= oindex2){
                    // The key is the address field from addsIndex up to the bound, 8 hex
                    // characters for S3 and 4 for S1. Lines shorter than the bound compare equal
                    // to every other line.
                    if (Integer.parseInt(o1.substring(addsIndex, oindex1), 16) > Integer.parseInt(o2.substring(addsIndex, oindex2), 16)) {
                        return 1;
                    } else if (Integer.parseInt(o1.substring(addsIndex, oindex1), 16) < Integer.parseInt(o2.substring(addsIndex, oindex2), 16)) {
                        return -1;
                    }
                }
                return 0;
            }
        });
        return s19;
    }

    /**
     * Each element loses its first 16 and last 2 characters, and the rest are appended in list
     * order. Every element must hold at least 18 characters, or substring throws.
     */
    public String list2String(List<String> s19){
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s19.size(); i++) {
            sb.append(s19.get(i).substring(16, s19.get(i).length() - 2));
        }
        return sb.toString();
    }

    /**
     * Returns null when the path is empty, the file does not exist, or the name ends in neither
     * ".S19" nor ".bin". The suffix test is case-sensitive, so ".s19" also gives null.
     */
    public String parserRomWriteFile(Activity ctx, String filePath){
        if (!StringUtils2.isEmpty(filePath)){
            File file = new File(filePath);
            if (file.exists()) {
                // 0x7FFFF + 1 = 524288 bytes, so results are capped at 1048576 hex characters.
                int romSize = Integer.parseInt("7FFFF", 16);        //最大ROM地址
                // 0x4000 = 16384 bytes, which is 32768 hex characters in the hex string.
                int romStart = Integer.parseInt("4000", 16);          //设置起始地址偏移  默认16k = 0x4000

                if (filePath.endsWith(".S19")) {
                    String content = FileUtil.readFile(ctx, file.getAbsolutePath());                //读取文件
                    content = removeS19HeadAndEnd(content);                                         //去除头尾标志
                    // Index 4 skips the two-character type and the two-character byte count, so
                    // the sort key is the address field.
                    String[] contentTmp = sortAsAdds(content.split("\n"), 4, 0);    //按照地址排序

                    //截取数据
                    StringBuffer sbu = new StringBuffer();
                    for (int i = 0; i < contentTmp.length; i++) {
                        if (!StringUtils2.isEmpty(contentTmp[i])){
                            // The type digit plus 3 gives the data start in bytes. For S3 that is
                            // 6 bytes, i.e. 12 characters: type 2, count 2, address 8. The final 2
                            // characters, the checksum, are dropped.
                            int len = Integer.parseInt(contentTmp[i].substring(1, 2)) + 1 + 1 + 1;
                            sbu.append(contentTmp[i].substring((len) * 2, contentTmp[i].length() - 2));
                        }
                    }
                    //根据romSize  截取数据范围
                    int romMaxSize = sbu.toString().length() > ( romSize + 1) * 2 ? (romSize + 1) * 2 : sbu.toString().length();

                    //首行地址为0时，去除起始地址偏移之前的数据
                    int y = Integer.parseInt(contentTmp[0].substring(4, 4 + ((Integer.parseInt(contentTmp[0].substring(1, 2)) + 1) * 2)), 16);
                    if (y == 0) {
                        return sbu.toString().substring(romStart * 2, romMaxSize);
                    } else {
                        return sbu.toString().substring(0, romMaxSize);
                    }
                } else if (filePath.endsWith(".bin")) {
                    int romMaxSize;
                    byte[] bytes = FileUtil.readBytes(ctx, file.getAbsolutePath());
                    String content = HexUtils.bytesToHex(bytes);
                    int x = content.length() > (romSize + 1) * 2 ? (romSize + 1) * 2 : content.length();
                    // Only the file name is tested. A name ending in "_app.bin" keeps everything
                    // from offset 0. Any other .bin skips its first 0x4000 bytes and needs at
                    // least that many.
                    if (filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()).endsWith("_app.bin")) {
                        romMaxSize = x;
                        return content.substring(0, romMaxSize);        //_app.bin 不移除偏移地址
                    } else {
                        romMaxSize = x;
                        return content.substring(romStart * 2, romMaxSize);
                    }
                }
            }
        }
        return  null;
    }

    /**
     * Defaults to a 4-byte address, which gives S3 records, and 32 data bytes per record.
     */
    public String saveAsS19(String dataContent){
        return saveAsS19(dataContent, 4, 32);
    }

    /**
     *
     * @param dataContent   ROM_APP
     * @param romAddsLength 地址长度
     * @param pageSize      单行数据大小
     */
    public String saveAsS19(String dataContent, int romAddsLength, int pageSize){
        StringBuffer sbu = new StringBuffer();
        String prefix = "S" + (romAddsLength - 1);      //数据前缀

        int addsTmp = 0;
        // Rounds up, so partial records count. With 70 hex characters and pageSize 32 (64
        // characters per record), 70 / 64 = 1 with a remainder, giving 2 records.
        int itemCount = (dataContent.length() % (pageSize * 2) > 0) ? (dataContent.length() / (pageSize * 2) + 1) : (dataContent.length() / (pageSize * 2));

        //写入头
        sbu.append("S00000").append("\n");
        for (int i = 0; i < itemCount; i++) {
            //获取单行数据量，不足一行时取剩余数据量
            int itemLen = (dataContent.length() - (i + 1)*pageSize*2) < 0 ?
                    (dataContent.length()) - (i*pageSize*2) : (pageSize*2);
            // addsTmp is the end of this record's data in hex characters, so addsTmp - itemLen is
            // its start.
            addsTmp += itemLen;
            //数据头
            sbu.append(prefix);
            // The count is data bytes + address bytes + 1 checksum byte. For example, 32 + 4 + 1 =
            // 37, which is written as "25".
            String count = HexUtils.padLeft(2, Integer.toHexString(itemLen / 2 + romAddsLength +1));
            sbu.append(count);    //数据字节数量

            // The address is built from 0x4000 and the record's byte offset. The second full
            // record has offset 64 / 2 = 32, which is 0x20.
            String olen = HexUtils.addHex("4000", Integer.toHexString((addsTmp - itemLen) / 2));
            String adds = HexUtils.padLeft(romAddsLength*2, olen);
            sbu.append(adds);
            String itemData = dataContent.substring(addsTmp - itemLen, addsTmp);
            sbu.append(itemData);

            //获取填充值
            String max = "FF";
            // The checksum covers count, address and data but not the "S3" prefix. The written
            // byte is 0xFF minus it.
            String cs = HexUtils.checksum(count + adds + itemData);
            //写入校验码
            sbu.append(HexUtils.padLeft(2, Integer.toHexString(Integer.parseInt(max, 16) - Integer.parseInt(cs,16))));
            sbu.append("\n");
        }
        // The termination type follows the address length: 4 gives "S7", 3 gives "S8", 2 gives
        // "S9". A newline follows it, and empty input yields only the header and this line.
        String endCount = HexUtils.padLeft(2, Integer.toHexString(romAddsLength + 1));
        sbu.append("S"+(10 - romAddsLength +1)).append(endCount);   //写入S7
        sbu.append(HexUtils.padLeft(romAddsLength*2, "0"));
        sbu.append(HexUtils.padLeft(2, Integer.toHexString(0xFF - (romAddsLength + 1)))).append("\n");
        return sbu.toString();
    }

    /**
     * Sorts the list in place and returns the same list. Collections.sort is stable. Unlike the
     * array version there is no length guard, so every line must reach the key bound, or substring
     * throws.
     */
    public List<String> sortAsAdds(List<String> data, int addsIndex, int addsLegth){
        Collections.sort(data, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                int oindex1 = (addsLegth > 0) ? (addsIndex + addsLegth) : (addsIndex + (Integer.parseInt(o1.substring(1, 2)) + 1) * 2);
                int oindex2 = (addsLegth > 0) ? (addsIndex + addsLegth) : (addsIndex + (Integer.parseInt(o2.substring(1, 2)) + 1) * 2);

                if (Integer.parseInt(o1.substring(addsIndex, oindex1), 16) > Integer.parseInt(o2.substring(addsIndex, oindex2), 16)) {
                    return 1;
                } else if (Integer.parseInt(o1.substring(addsIndex, oindex1), 16) < Integer.parseInt(o2.substring(addsIndex, oindex2), 16)) {
                    return -1;
                }
                return 0;
            }
        });
        return data;
    }

}
