/*
 * Turns a raw hex string read from the device into display text for one parameter, choosing the
 * format from the parameter's name, code, minscales, spans and value range. The checks run in a
 * fixed order and the first one that matches returns, so a parameter that fits several rules gets
 * the earliest. Lookups go to the DigitalDisplayUtil tables, the app's week string array and
 * AddsParser.parserIODefine. In most branches realData is read as base 16, so "001E" becomes 30.
 */
package com.zenvilin.uppercomputer.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.provider.AddsParser;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;
import com.zenvilin.uppercomputer.utils.other.DigitalDisplayUtil;

public class ParseUtil {
    public static String paraseRealData(ParameterBean parametersBean,String realData){
        String spansHigher = parametersBean.getSpansHigh();
        String spansLow = parametersBean.getSpansLow();
        // Names containing "C03" are tested for "七段码" and "点阵". A name with neither falls through
        // to the later rules.
        if ((parametersBean.getName().contains("C03"))){

            if (parametersBean.getName().contains("七段码")) {
                // The decimal value is the key into the table, so "0041" looks up key 65.
                String ssTable = DigitalDisplayUtil.getInstance().getDigtalDisplaySSTable().get(Integer.parseInt(realData, 16));
                if (StringUtil.isEmpty(ssTable)) {
                    return String.valueOf(Integer.parseInt(realData, 16));
                }
                // For value 65 with table entry "X", this gives "65(X)".
                return Integer.parseInt(realData, 16) + "(" + ssTable + ")";
            }
            if (parametersBean.getName().contains("点阵")) {
                String sTable = DigitalDisplayUtil.getInstance().getDigtalDisplayTable().get(Integer.parseInt(realData, 16));
                if (StringUtil.isEmpty(sTable)) {
                    return String.valueOf(Integer.parseInt(realData, 16));
                }
                return Integer.parseInt(realData, 16) + "(" + sTable + ")";
            }
        }


        // These five names show the raw hex unconverted, with a prefix: "00FF" gives "0x00FF".
        if ((parametersBean.getName().equals("C05.24") ||
                parametersBean.getName().equals("C05.25") ||
                parametersBean.getName().equals("C05.26") ||
                parametersBean.getName().equals("C05.27") ||
                parametersBean.getName().equals("C05.29"))){
            return "0x" + realData;
        }
        if (parametersBean.getName().equals("C05.28")) {
            return String.valueOf(Integer.parseInt(realData, 16));
        }
        // This branch tests the code, not the name. It drops the first four hex characters and
        // converts the rest to binary. It keeps the last 8 bits and passes them to
        // StringUtil.subString with width 8 and a newline separator.
        if (parametersBean.getCode().equals("C00.41")){
            String realDataBinary = HexUtils.hexToBinary(realData.substring(4));
            String realDataBinarySub = realDataBinary.substring(realDataBinary.length()-8,realDataBinary.length());
            String afterSplit = StringUtil.subString(realDataBinarySub, 8, "\n");
            return afterSplit;
        }
        if (parametersBean.getName().contains("版本号")) {
            String versionNum = String.valueOf(Integer.parseInt(realData, 16));
            // A unit of "0.001" scales the value: "04D2" is 1234, and HexUtils.multiply gives 1234
            // × 0.001.
            if (!TextUtils.isEmpty(parametersBean.getUnit()) && parametersBean.getUnit().equals("0.001")) {
                versionNum = String.valueOf(HexUtils.multiply(Integer.parseInt(realData, 16), 0.001));
            }
            return versionNum;
        }
        if (parametersBean.getName().contains("星期")) {
            String[] weeks = BaseApplication.getInstance().getResources().getStringArray(R.array.week);
            // The value indexes the week array only when it is in range. Otherwise the plain
            // decimal number is shown.
            if (Integer.parseInt(realData, 16) < weeks.length) {
                return weeks[Integer.parseInt(realData, 16)];
            }
            return String.valueOf(Integer.parseInt(realData, 16));
        }
        // A minscales value with a decimal point scales the value and rounds it to as many places
        // as minscales has after the point. For minscales "0.01" and "00FA": 250 × 0.01 = 2.5, and
        // decimal = 4 − 1 − 1 = 2.
        if (!StringUtil.isEmpty(parametersBean.getMinscales()) && parametersBean.getMinscales().contains(".")) {
            Double minscale = Double.parseDouble(parametersBean.getMinscales());
            int decimal = parametersBean.getMinscales().length() - parametersBean.getMinscales().indexOf(".") - 1;
            Double result = NumberUtils.round(Integer.parseInt(realData, 16) * minscale, decimal);
            Log.e("paraseRealData", "paraseRealData: " + parametersBean.getMinscales() + " parseDouble：" + Double.parseDouble(parametersBean.getMinscales()) + " realData:" + realData + " result: " + result);
            //当有几位小数的时候 以parametersBean的属性为准 保留几位小数 而不是原数据的几位
            return String.valueOf(result);
        }
        // Both span bounds must be non-empty to reach the range rules. Otherwise the value-range
        // lookup below is used.
        if (!StringUtil.isEmpty(spansHigher)&& !StringUtil.isEmpty(spansLow)) {
            //数据有定义范围的情况
            if (spansLow.contains("0x")) {
                // A name ending in the full-width "）" shows the last 16 bits of the binary form,
                // passed through StringUtil.subString in chunks of 8. Other names return the hex
                // as is.
                if(parametersBean.getName().endsWith("）")){
                    String realDataBinary = HexUtils.hexToBinary(realData);
                    String realDataBinarySub = realDataBinary.substring(realDataBinary.length()-16,realDataBinary.length());
                    String afterSplit = StringUtil.subString(realDataBinarySub, 8, "\n");
                    return afterSplit;
                }else {
                    return realData;
                }
            }
            if (spansLow.contains(":")) {
                // The first two hex characters are the hour and the next two are the minute.
                // "0C1E" gives "12:30", "0C05" gives "12:5" with no padding, and an hour above 24
                // or a minute above 60 gives "".
                if (Integer.parseInt(realData.substring(0, 2), 16)<=24
                        &&Integer.parseInt(realData.substring(2, 4), 16)<=60){
                    // When either part is zero and a default exists, the default text replaces the
                    // time.
                    if ((Integer.parseInt(realData.substring(0, 2), 16)== 0 ||
                            Integer.parseInt(realData.substring(2, 4), 16)== 0) &&
                            parametersBean.getDefaultdata() != null) {
                        return parametersBean.getDefaultdata();
                    }

                    return Integer.parseInt(realData.substring(0, 2), 16) + ":" + Integer.parseInt(realData.substring(2, 4), 16);
                }else {
                    return "";
                }

            }else {
                return String.valueOf(Integer.parseInt(realData, 16));
            }


        } else {
            //数据有与下拉选择相关情况
            if (parametersBean.getValueRange() != null) {
                String desc = "未使用";
                try {
                    int realDataInt;
                    // A value of 1000 (hex "03E8") is mapped to 0 before the lookup. If the lookup
                    // returns null or anything in the try throws, desc stays "未使用".
                    if (!(Integer.parseInt(realData,16)!=1000)){
                        //值为1000时按0处理
                        realDataInt = 0;
                    }else {
                        realDataInt = Integer.parseInt(realData,16);
                    }
                    ValueRangeBean rangeBean = AddsParser.parserIODefine(parametersBean, realDataInt);
                    if (rangeBean != null) {
                        desc = rangeBean.getDesc();
                    }
                } catch (Exception e) {

                }
                return desc;
            }else {
                return String.valueOf(Integer.parseInt(realData, 16));
            }

        }
    }

}
