/*
 * Decodes parameter addresses and reply payloads, all held as hex strings, into group indexes,
 * address slices, success flags and display text. isLogicCodeFromAdds classifies an address by its
 * characters 4 to 11, and getGroupPos and getAdds use that result to choose which substring to
 * read. getShowUITextFromRealData formats a ParameterBean's real or compare data. It picks the
 * format from the bean's code, name, unit, scale and span fields. All methods are static and share
 * no state.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;
import com.zenvilin.uppercomputer.utils.NumberUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.HexUtils;

import protocol.CommandBuilder;

import app.erroranalysis.CodeTable;

public class ParamUtil {
    /**
     * 从地址中获取组号
     */
    public static int getGroupPos(String addsHex) {
        if(isLogicCodeFromAdds(addsHex)==-1){
            return 6;
        }
        boolean isLogicCode=false;
        String groupStr = null;
        // Logic addresses carry the group in characters 8 to 9 and others in characters 12 to 13.
        // Four characters are taken, but only the first two hex digits are parsed.
        if (isLogicCodeFromAdds(addsHex) == 1){
            groupStr = addsHex.substring(8, 12);
            isLogicCode=true;
        }else{
            groupStr = addsHex.substring(12, 16);
            isLogicCode = false;
        }

        int group = Integer.parseInt(groupStr.substring(0, 2), 16);

        // Non-logic groups are shifted by 7 so they follow the logic groups. A group byte of 0x02
        // gives 2 for a logic address but 9 otherwise.
        return isLogicCode?group:group+6+1;
    }
    /**
     * 当有比较数据的时候 读取比较数据的值
     */
    public static String getShowUITextFromRealData(Context context, ParameterBean paramBean,boolean isCompareData) {
        String compareData = null;
        String result = "未使用";
        if(isCompareData){
             compareData = paramBean.getCompareData();
        }else{
            compareData =paramBean.getRealData();
        }
        if (paramBean != null) {
            if (TextUtils.isEmpty(compareData)) {
                return "-";
            }
            String rawData = compareData;
            // Outside group 1, a value of at least 8 hex characters keeps only characters 4 to 7,
            // so "0001002A" becomes "002A", which parses to 42. rawData keeps the full string for
            // the time branch below.
            if (paramBean.getGroupId() != 1) {
                if (compareData.length() >= 8) {
                    compareData = compareData.substring(4, 8);
                }
            }
            if(paramBean.getCode().equals("C05.05")){
                Log.e("ParamUtil", paramBean.getRealData());
            }

            // For code C00.41, the hex after the first four characters is converted to text. The
            // last 8 characters of that text are returned, with a newline inserted every 8
            // characters.
            if (paramBean.getCode().equals("C00.41")) {
                String asciiStr = HexUtils.hexToString(compareData.substring(4));
                String substring = asciiStr.substring(asciiStr.length() - 8, asciiStr.length());
                return StringUtils2.insertSeparatorEvery(substring, 8, "\n");
            } else {

                // For names containing C03, the parsed value is looked up in the primary code
                // table when the name has 七段码 and in the secondary table when it has 点阵. The
                // result is "value(message)", or just the value when the table has no message.
                if (paramBean.getName().contains("C03")) {
                    if (paramBean.getName().contains("七段码")) {
                        String message = (String) CodeTable.getInstance().getPrimaryCodes().get(Integer.parseInt(compareData, 16));
                        return StringUtils2.isEmpty(message) ? String.valueOf(Integer.parseInt(compareData, 16)) : Integer.parseInt(compareData, 16) + "(" + message + ")";
                    } else if (paramBean.getName().contains("点阵")) {
                        String message = (String) CodeTable.getInstance().getSecondaryCodes().get(Integer.parseInt(compareData, 16));
                        return StringUtils2.isEmpty(message) ? String.valueOf(Integer.parseInt(compareData, 16)) : Integer.parseInt(compareData, 16) + "(" + message + ")";
                    }
                }
                if(paramBean.getName().equals("C05.24") || paramBean.getName().equals("C05.25")
                        ||paramBean.getName().equals("C05.26")
                        ||paramBean.getName().equals("C05.27")
                        ||paramBean.getName().equals("C05.29")){
                    return "0x"+compareData;
                }else  if (paramBean.getName().equals("C05.28")) {
                    return String.valueOf(Integer.parseInt(compareData, 16));

                }else  if(paramBean.getName().contains("版本号")){
                    // A version value is shown in decimal, so 0x04D2 is shown as 1234. When the
                    // unit is exactly "0.001", the value is multiplied by 0.001 through
                    // HexUtils.multiply instead.
                    String scale = String.valueOf(Integer.parseInt(compareData, 16));
                    if(!TextUtils.isEmpty(paramBean.getUnit()) &&paramBean.getUnit().equals("0.001")){
                        return String.valueOf(HexUtils.multiply(Integer.parseInt(compareData, 16), 0.001));
                    }
                    return scale;
                } else {
                    if (paramBean.getName().contains("星期")) {

                        String[] weeks = context.getResources().getStringArray(R.array.week);
                        if (Integer.parseInt(compareData, 16) < weeks.length) {
                            return weeks[Integer.parseInt(compareData, 16)];
                        } else {
                            return String.valueOf(Integer.parseInt(compareData, 16));
                        }
                    }
                    // A decimal minimum scale is multiplied by the raw value and rounded to as
                    // many places as the scale has after its point. Scale "0.01" has 2 places, so
                    // raw 0x0096 (150) gives 1.5.
                    if (!StringUtils2.isEmpty(paramBean.getMinscales()) && paramBean.getMinscales().contains(".")) {

                        double parseDouble = Double.parseDouble(paramBean.getMinscales());
                        int length = paramBean.getMinscales().length() - paramBean.getMinscales().indexOf(".") - 1;
                        double result1 = parseDouble * (Integer.parseInt(compareData, 16));

                        double round = NumberUtils.round(result1, length);
                        Log.e("ParamUtil", "paraseRealData: " + paramBean.getMinscales()+" parseDouble："+Double.parseDouble(paramBean.getMinscales())
                                +" realData:"+compareData+" result: "+round );
                        return String.valueOf(round);
                    }

                    String scaleRangeHigh = paramBean.getSpansHigh();
                    String scaleRangeLow = paramBean.getSpansLow();
                    // Without both span bounds, a parameter with a value range shows the
                    // description of the matching entry, and raw 1000 is looked up as 0. A failed
                    // or empty lookup leaves the default result text. Without a value range, the
                    // decimal value is shown, or the hex string itself if it does not parse.
                    if (StringUtils2.isEmpty(scaleRangeHigh) || StringUtils2.isEmpty(scaleRangeLow)) {

                        if (paramBean.getValueRange() != null) {
                            ValueRangeBean data = null;
                            try{
                                data = CommandBuilder.findValueRange(paramBean,
                                        Integer.parseInt(compareData, 16)==1000?0:Integer.parseInt(compareData, 16));
                                if (data != null) {
                                    result = data.getDesc();
                                }
                            }catch (Exception e){

                            }

                            return result;
                        } else {
                            try {
                                return String.valueOf(Integer.parseInt(compareData, 16));
                            } catch (Exception e) {
                                return String.valueOf(compareData);
                            }
                        }

                    } else {
                        // A low span containing "0x" means the value is shown as hex. Names ending
                        // in a full-width parenthesis instead convert the whole value to text and
                        // keep its last 16 characters, split every 8 by a newline.
                        if (scaleRangeLow.contains("0x")) {
                            if (paramBean.getName().endsWith("）")) {
                                String asciiStr = HexUtils.hexToString(compareData);
                                String substring = asciiStr.substring(asciiStr.length() - 16, asciiStr.length());
                                return StringUtils2.insertSeparatorEvery(substring, 8, "\n");
                            }
                            return compareData;
                        }
                        // A low span containing ":" marks a time. Characters 4 to 7 of the
                        // untrimmed data are read as decimal, left-padded with zeros to 4 digits
                        // and split before the last two. So 0x04D2 gives "12:34" and 0x0005 gives
                        // "00:05", while data shorter than 8 characters gives an empty string.
                        if (scaleRangeLow.contains(":")) {
                            if(rawData.length()<8){
                                return "";
                            }
                            String timeStr =Integer.parseInt(rawData.substring(4,8), 16)+"";
                            if (timeStr.length() < 4) {
                                int padCount = 4 - timeStr.length();
                                for (int i = 0; i < padCount; i++) {
                                    timeStr = String.format("0" + "%s", timeStr);
                                }
                            }
                            return timeStr.substring(0, timeStr.length() - 2) + ":" + timeStr.substring(timeStr.length() - 2);
                        }
                        try {
                            return String.valueOf(Integer.parseInt(compareData, 16));
                        } catch (Exception e) {
                            return String.valueOf( compareData);
                        }
                    }
                }
            }
        }
        return "-";
    }

    /**
     * 查看装载成功失败
     */
    public static boolean isSuccessFromResultData(String resultData) {
        // Success needs at least four characters with "11" in characters 2 to 3, compared ignoring
        // case. "0011" gives true; "0010" and "01" give false.
        if (resultData.length() >= 4) {
            String stautsStr = resultData.substring(2, 4);
            if (stautsStr.equalsIgnoreCase("11")) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 是否是逻辑参数
     */
    public static int isLogicCodeFromAdds(String addsHex) {
        boolean isLogicCode = true;
        // Returns 0 when characters 4 to 11 equal this fixed value and 1 for every other address.
        // The address must hold at least 12 characters, or substring throws.
        if (addsHex.substring(4, 12).equalsIgnoreCase("30000141")) {
            isLogicCode = false;
        } else if (addsHex.substring(4, 8).equals("0000")) {
            // 仅解析，结果未使用
            Integer.parseInt(addsHex.substring(8, 10), 16);
        }
        if (isLogicCode) return 1;
        return 0;
    }


    /**
     * 从地址中截取参数地址部分
     */
    public static String getAdds(String addsHex) {
        String content = "";
        int index =0;
        // Logic addresses yield characters 8 to 11 and others characters 12 to 15. Either way,
        // callers get the four-character slice whose first two digits getGroupPos parses as the
        // group.
        if (isLogicCodeFromAdds(addsHex) == 1) {
            index= 8;
        } else if (isLogicCodeFromAdds(addsHex) == 0) {

            return addsHex.substring(12, 16);

        } else {
            index = 4;
        }
        content = addsHex.substring(index, 12);
        return content;
    }
}
