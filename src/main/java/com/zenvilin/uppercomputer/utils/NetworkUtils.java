/*
 * Answers two connectivity questions about the default network and reads result fields from JSON
 * response bodies. The network checks use NetworkCapabilities when it is available and otherwise
 * the deprecated NetworkInfo, which covers devices below API 23 and an active network without
 * capabilities. The response readers all go through parse, which yields null for blank, malformed
 * or non-object text, so each reader returns its default (code 0, empty message) instead of
 * throwing.
 */
package com.zenvilin.uppercomputer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 网络状态判断，以及接口返回体（{"code", "msg", "subMsg", "data"}）的结果字段读取
 */
public class NetworkUtils {

    /**
     * 当前默认网络已连上：有它的能力信息时看 INTERNET 能力，否则看 NetworkInfo 的连接状态
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = manager(context);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = capabilities(cm);
        if (caps != null) {
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前默认网络是 Wi-Fi（判断方式同 isNetworkAvailable）
     */
    @SuppressWarnings("deprecation")
    public static boolean isWifiMode(Context context) {
        ConnectivityManager cm = manager(context);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = capabilities(cm);
        if (caps != null) {
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static ConnectivityManager manager(Context context) {
        if (context == null) {
            return null;
        }
        // The service is fetched from the application context rather than the caller's context.
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkCapabilities capabilities(ConnectivityManager cm) {
        // getActiveNetwork exists only from API 23, so older devices get null here and take the
        // NetworkInfo path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /**
     * 返回体的 "code"（没有时取 "errorCode"）。两者都没有时返回 0：
     * DateCallBack 只在 code 为 0 时才把返回内容交给 onSuccess
     */
    public static int getCode(String response) {
        JsonObject obj = parse(response);
        if (obj == null) {
            return 0;
        }
        // Fields are tried in order. For {"code":"abc","errorCode":401}, getAsInt throws
        // NumberFormatException on abc, so the result is 401. For {"code":200} the result is 200.
        for (String field : new String[]{"code", "errorCode"}) {
            JsonElement e = obj.get(field);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    return e.getAsInt();
                } catch (NumberFormatException ignored) {
                    // 非数字的 code 视为没有
                }
            }
        }
        return 0;
    }

    /**
     * 提示文字：依次取非空的 "subMsg"、"msg"、"message"、"errorMsg"；都没有时返回空串
     */
    public static String getMessage(String response) {
        JsonObject obj = parse(response);
        if (obj != null) {
            for (String field : new String[]{"subMsg", "msg", "message", "errorMsg"}) {
                JsonElement e = obj.get(field);
                if (e != null && !e.isJsonNull()) {
                    // An object or array value comes back as its JSON text. Empty strings are
                    // skipped, so {"subMsg":"","msg":"fail"} returns fail.
                    String text = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                    if (!text.isEmpty()) {
                        return text;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 有布尔 "success" 字段时以它为准，否则 code 为 0 即成功
     */
    public static boolean isSuccess(String response) {
        JsonObject obj = parse(response);
        if (obj != null) {
            JsonElement success = obj.get("success");
            // Only a real JSON boolean decides here. A success given as the string "true" falls
            // through to the code check, and {"code":200} with no success field is not a success.
            if (success != null && success.isJsonPrimitive() && success.getAsJsonPrimitive().isBoolean()) {
                return success.getAsBoolean();
            }
        }
        return getCode(response) == 0;
    }

    private static JsonObject parse(String response) {
        if (response == null || response.trim().isEmpty()) {
            return null;
        }
        try {
            // Malformed text makes JsonParser throw JsonSyntaxException, a RuntimeException, which
            // the catch below turns into null.
            JsonElement e = JsonParser.parseString(response);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
