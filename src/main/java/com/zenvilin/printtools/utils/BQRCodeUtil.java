/*
 * Builds and parses the query-style QR payloads "v=..&client=..&biz=..&auth=..&key=value..". Each
 * per-kind builder puts two values into a map and passes them to getStrWithParam. That method
 * fills default headers, URL-encodes each value and joins everything with '&'. getMapFromBQRCode
 * and getMapData read such strings back into maps. getMACStr puts back the colons that the MAC
 * builders strip out.
 */
package com.zenvilin.printtools.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BQRCodeUtil {

    public static final int ElevatorInfo = 1;//电梯标识编号
    public static final int JsdMac = 2;
    public static final int ElevatorMac = 3;
    public static final int Sim = 4;
    public static final int ProductionNo = 5;
    public static final int DeviceCode = 6;
    public static final String DefaultClient = "1";

    /**
     * The selector index is not the biz code. Index 0 gives biz 2, 1 gives 3, 2 gives 4, 3 gives 5
     * and 4 gives 6. Any other index returns "".
     */
    public static String getQRStrOfType(int type, String contractNo, String deviceId) {
        switch (type) {
            case 0:
                return getJSDMacStr(contractNo, deviceId);
            case 1:
                return getEleMacStr(contractNo, deviceId);
            case 2:
                return getSimNoStr(contractNo, deviceId);
            case 3:
                return getProductionNo(contractNo, deviceId);
            case 4:
                return getDeviceCode(contractNo, deviceId);

            default:
                return "";
        }
    }

    public static String getJSDMacStr(String contractNo, String deviceId) {
        // Colons are removed, so "AA:BB:CC" is stored as "AABBCC". getMACStr turns it back.
        String macStr = deviceId.replaceAll(":", "");
        HashMap<String, String> comMap = new HashMap();
        comMap.put("jsdMac", macStr);
        comMap.put("contractNo", contractNo);
        return getStrWithParam(null, null, null, JsdMac, comMap);
    }

    public static String getEleMacStr(String contractNo, String deviceId) {
        String macStr = deviceId.replaceAll(":", "");
        HashMap<String, String> comMap = new HashMap();
        comMap.put("elevatorMac", macStr);
        comMap.put("contractNo", contractNo);
        return getStrWithParam(null, null, null, ElevatorMac, comMap);
    }

    public static String getSimNoStr(String contractNo, String deviceId) {
        HashMap<String, String> comMap = new HashMap();
        comMap.put("simNO", deviceId);
        comMap.put("contractNo", contractNo);
        return getStrWithParam(null, null, null, Sim, comMap);
    }

    public static String getProductionNo(String contractNo, String deviceId) {
        HashMap<String, String> comMap = new HashMap();
        comMap.put("serialNo", deviceId);
        comMap.put("contractNo", contractNo);
        return getStrWithParam(null, null, null, ProductionNo, comMap);
    }

    /**
     * The first argument goes under key deviceCode and the second under key deviceId, not
     * contractNo.
     */
    public static String getDeviceCode(String deviceCode, String deviceType) {
        HashMap<String, String> comMap = new HashMap();
        comMap.put("deviceCode", deviceCode);
        comMap.put("deviceId", deviceType);
        return getStrWithParam(null, null, null, DeviceCode, comMap);
    }

    /**
     * Inserts a colon after every two characters, so "A1B2C3" becomes "A1:B2:C3". Null or empty
     * input returns "".
     */
    public static String getMACStr(String macStr) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(macStr)) {
            // Expects an even length. With an odd length, the last substring(i, i + 2) runs past
            // the end and throws.
            for (int i = 0; i < macStr.length(); i = i + 2) {
                sb.append(macStr.substring(i, i + 2));
                if ((i + 2) < macStr.length()) {
                    sb.append(":");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Splits on '&' and then on '='. A pair like "k=" or "k" has one part and is skipped. A value
     * containing '=' keeps only the text before its second '='. A repeated key keeps its last
     * value.
     */
    public static HashMap<String, String> getMapFromBQRCode(String qrStr) {
        HashMap<String, String> resultMap = new HashMap<>();
        String[] strings = qrStr.split("&");
        for (int i = 0; i < strings.length; i++) {
            String[] split = strings[i].split("=");
            if (split.length > 1) {
                try {
                    resultMap.put(split[0], URLDecoder.decode(split[1],"utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // If decoding fails, the raw, still-encoded value is stored.
                    resultMap.put(split[0], split[1]);
                }
            }
        }
        return resultMap;
    }

    /**
     * Null version and client default to "1" and null auth defaults to "no". For example,
     * getSimNoStr("C1", "89") gives "v=1&client=1&biz=4&auth=no" followed by the simNO and
     * contractNo pairs.
     */
    public static String getStrWithParam(String version, String client, String auth, Integer type, HashMap<String, String> params) {

        if (version == null) {
            version = DefaultClient;
        }
        if (client == null) {
            client = DefaultClient;
        }
        if (auth == null) {
            auth = "no";
        }
        // A null type or an empty map yields "". A null params map throws here.
        if (type == null || params.isEmpty()) {
            return "";
        }
        // Only version "1" is built, compared case-insensitively. Any other version returns "".
        if (!DefaultClient.equalsIgnoreCase(version)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("v=").append(version).append("&")
                .append("client=").append(client).append("&")
                .append("biz=").append(type).append("&")
                .append("auth=").append(auth);

        // HashMap iteration order is not defined, so the order of the trailing pairs can vary.
        // Parsers must look values up by key.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            stringBuilder.append("&").append(entry.getKey()).append("=");
            try {
                stringBuilder.append(URLEncoder.encode(entry.getValue(), "utf-8"));
            } catch (Exception e) {
                stringBuilder.append(entry.getValue());
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 获取电梯注册信息类型地址qwe://register?v=1&client=1&biz=1&auth=xxxxxxxxxxxxx
     */
    public static Map<String, String> getMapData(String data) {
        // Each key missing from the query is stored with a null value. Uri.getQueryParameter
        // returns decoded values.
        Map<String, String> map = new HashMap<>();
        if (!data.matches("(?s)[A-Za-z][A-Za-z0-9+.\\-]*://.*")) {
            data = "http://test.html?" + data;
        }
        map.put("VERSION", Uri.parse(data).getQueryParameter("v"));
        map.put("CLIENT_TYPE", Uri.parse(data).getQueryParameter("client"));
        map.put("TYPE", Uri.parse(data).getQueryParameter("biz"));
        map.put("DATA", Uri.parse(data).getQueryParameter("auth"));
        map.put("CONTRACT_NO", Uri.parse(data).getQueryParameter("contractNo"));

        map.put("SIM_NO", Uri.parse(data).getQueryParameter("simNO"));

        map.put("JSD_MAC", Uri.parse(data).getQueryParameter("jsdMac"));
        map.put("ELEVATOR_MAC", Uri.parse(data).getQueryParameter("elevatorMac"));

        map.put("SERIAL_NO", Uri.parse(data).getQueryParameter("serialNo"));
        return map;
    }
}
