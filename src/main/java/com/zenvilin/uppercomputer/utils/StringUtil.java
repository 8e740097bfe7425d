/*
 * Stateless string helpers for checking, reversing and cutting strings into fixed-width pieces.
 * One chunking variant frames each piece as a record with a length prefix, a ROM address counted
 * from 0x4000 and a trailing "00".
 */
package com.zenvilin.uppercomputer.utils;

import android.text.TextUtils;

public class StringUtil {

    // 判断是不是一个数字
    public static boolean isNumeric (String str) {
        // An empty string skips the loop and returns true, and null throws NullPointerException.
        // Character.isDigit rejects signs and decimal points but accepts non-ASCII digits.
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // 判断是否为null或空串
    public static boolean isEmpty (String msg) {
        // TextUtils.isEmpty already covers null. The result is true exactly for null or length 0,
        // so whitespace-only strings count as non-empty.
        if (msg == null || TextUtils.isEmpty(msg)) {
            return true;
        }
        return false;
    }

    //交换顺序
    public static String exChangeOrder(String frameStr){
        // Null and empty input come back unchanged. Reversal is per character, so "1A2B" gives
        // "B2A1", not a swap of character pairs.
        if(isEmpty(frameStr)) return frameStr;
        StringBuffer sb=new StringBuffer();
        for(int i=frameStr.length()-1;i>=0;i--){
            sb.append(frameStr.charAt(i));
        }
        return sb.toString();
    }

    //按照给定长度分割字符串
    public static String[] subString(String source,int subEndIndex){
        int arrayLength;
        // Ceiling division: "ABCDE" with width 2 gives the 3 chunks "AB", "CD" and "E". An empty
        // source gives an empty array, and width 0 throws ArithmeticException.
        if((source.length()%subEndIndex)>0){
            arrayLength=(source.length()/subEndIndex)+1;
        }else{
            arrayLength=(source.length()/subEndIndex);
        }
        String[] result=new String[arrayLength];
        for(int i=0;i<arrayLength;i++){
            if(((i+1)*subEndIndex)<=source.length()){
                result[i]=source.substring(i*subEndIndex,(i+1)*subEndIndex);
            }else{
                result[i]=source.substring(i*subEndIndex,source.length());
            }

        }
        return result;
    }
    //按照给定长度分割字符串,每段前加长度和ROM地址,末尾加"00"
    public static String[] subStringRom(String source,int subEndIndex){
        int arrayLength;
        if((source.length()%subEndIndex)>0){
            arrayLength=(source.length()/subEndIndex)+1;
        }else{
            arrayLength=(source.length()/subEndIndex);
        }
        String[] result=new String[arrayLength];
        // len counts a full chunk as two characters per byte. HexUtils.padLeft pads it to 4 hex
        // characters, and every record uses it as its prefix, the shorter last record included.
        int len=subEndIndex/2;
        String temp1="4000";// ROM地址开始地址
        String temp=HexUtils.padLeft(4, Integer.toHexString(len));
        int offset=Integer.parseInt(temp1, 16);
        for(int i=0;i<arrayLength;i++){
            // The address advances by one chunk's byte count: with width 4, record 0 is at 0x4000
            // and record 1 at 0x4002, each padded to 8 characters.
            int rom=offset+(i*subEndIndex)/2;
            String romadd=HexUtils.padLeft(8, Integer.toHexString(rom));
            if(((i+1)*subEndIndex)<=source.length()){
                result[i]=temp+romadd+source.substring(i*subEndIndex,(i+1)*subEndIndex)+"00";
            }else{
                result[i]=temp+romadd+source.substring(i*subEndIndex,source.length())+"00";
            }
        }
        return result;
    }
    //按照给定长度分割字符串
    public static String subString(String source,int subEndIndex,String separator){
        int arrayLength;
        if((source.length()%subEndIndex)>0){
            arrayLength=(source.length()/subEndIndex)+1;
        }else{
            arrayLength=(source.length()/subEndIndex);
        }
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<arrayLength;i++){
            // The strict < keeps the separator off the final chunk even when the length is an
            // exact multiple: "ABCDEF", 2, "-" gives "AB-CD-EF".
            if(((i+1)*subEndIndex)<source.length()){
                sb.append(source.substring(i*subEndIndex,(i+1)*subEndIndex));
                sb.append(separator);
            }else{
                sb.append(source.substring(i*subEndIndex,source.length()));
            }

        }
        return sb.toString();
    }

    /**
     * 取路径中以"_"分隔的第二段作为bucket
     * @param path  eg：bit-smcm-img_TX320804_20211027.rar
     */
    public static String getBucket(String path){
        // The example name splits into three parts, and the second, "TX320804", is returned. Names
        // with fewer parts give "bit-test" if that text appears anywhere in them. Otherwise, and
        // for null, the result is "bit-smcm-img".
        if(path!=null){
            String[] dirs = path.split("_");
            if(dirs.length>=3){
                return dirs[1];
            }else if(path.contains("bit-test")){
                return "bit-test";
            }
        }
        return "bit-smcm-img";
    }

}
