/*
 * Builds and parses the query strings that carry device identifiers. The per-kind builders put
 * their fields into a map and delegate to buildQueryString, which writes the v, client, biz and
 * auth parameters first and then the map entries with URL-encoded values. buildQueryByType picks a
 * builder from a small type index. formatMac turns a bare string back into colon-separated pairs,
 * and parseQueryParams reads the known parameters back out of a URL or a bare query.
 */
package app.ui.helper;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlParamBuilder {
    /**
     * Colons are stripped from the MAC before encoding, so AA:BB:CC becomes AABBCC, and biz 2
     * marks this kind.
     */
    public static String buildJsdQuery(String contractNo, String jsdMac) {
        String mac = jsdMac.replaceAll(":", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("jsdMac", mac);
        hashMap.put("contractNo", contractNo);
        return buildQueryString(null, null, null, 2, hashMap);
    }

    public static String buildElevatorQuery(String contractNo, String elevatorMac) {
        String mac = elevatorMac.replaceAll(":", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("elevatorMac", mac);
        hashMap.put("contractNo", contractNo);
        return buildQueryString(null, null, null, 3, hashMap);
    }

    public static String buildSimQuery(String contractNo, String simNo) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("simNO", simNo);
        hashMap.put("contractNo", contractNo);
        return buildQueryString(null, null, null, 4, hashMap);
    }

    /**
     * Uses biz 6 and takes no contractNo, and parseQueryParams does not read back either of its
     * fields.
     */
    public static String buildDeviceQuery(String deviceCode, String deviceId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("deviceCode", deviceCode);
        hashMap.put("deviceId", deviceId);
        return buildQueryString(null, null, null, 6, hashMap);
    }

    public static String buildSerialQuery(String contractNo, String serialNo) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("serialNo", serialNo);
        hashMap.put("contractNo", contractNo);
        return buildQueryString(null, null, null, 5, hashMap);
    }

    /**
     * The type index differs from biz: 0 gives biz 2, 1 gives 3, 2 gives 4, 3 gives 5 and 4 gives
     * 6. For type 4, contractNo is passed as deviceCode and value as deviceId. Any other type
     * gives an empty string.
     */
    public static String buildQueryByType(int type, String contractNo, String value) {
        switch (type) {
            case 0:
                return buildJsdQuery(contractNo, value);
            case 1:
                return buildElevatorQuery(contractNo, value);
            case 2:
                return buildSimQuery(contractNo, value);
            case 3:
                return buildSerialQuery(contractNo, value);
            case 4:
                return buildDeviceQuery(contractNo, value);
            default:
                return "";
        }
    }

    /**
     * A null version or clientType defaults to 1, and a null auth defaults to no. For example,
     * buildJsdQuery("C1", "AA:BB") gives v=1&client=1&biz=2&auth=no followed by &jsdMac=AABB and
     * &contractNo=C1 in HashMap iteration order, which is not fixed.
     */
    public static String buildQueryString(String version, String clientType, String auth, Integer biz, HashMap<String, String> hashMap) {
        String defaultValue = "1";
        if (version == null) {
            version = defaultValue;
        }
        if (clientType == null) {
            clientType = defaultValue;
        }
        if (auth == null) {
            auth = "no";
        }
        // Only version 1, in any case, is accepted. A null biz, an empty map or any other version
        // gives an empty string, and hashMap itself must not be null.
        if (biz == null || hashMap.isEmpty() || !defaultValue.equalsIgnoreCase(version)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("v");
        sb.append("=");
        sb.append(version);
        sb.append("&");
        sb.append("client");
        sb.append("=");
        sb.append(clientType);
        sb.append("&");
        sb.append("biz");
        sb.append("=");
        sb.append(biz);
        sb.append("&");
        sb.append("auth");
        sb.append("=");
        sb.append(auth);
        // Keys are appended as they are, and only the values are encoded.
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            // If encoding fails, the raw value is appended instead, so a string is still returned.
            try {
                //noinspection CharsetObjectCanBeUsed
                sb.append(URLEncoder.encode(entry.getValue(), "utf-8"));
            } catch (Exception e) {
                sb.append(entry.getValue());
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Inserts a colon after every two characters except at the end, so AABBCC becomes AA:BB:CC.
     * Null or empty input gives an empty string.
     */
    public static String formatMac(String mac) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mac)) {
            int i = 0;
            while (i < mac.length()) {
                int next = i + 2;
                sb.append(mac.substring(i, next));
                if (next < mac.length()) {
                    sb.append(":");
                }
                i = next;
            }
        }
        return sb.toString();
    }

    /**
     * url must not be null. Parameters missing from the query map to null, and values come back
     * decoded by Uri.
     */
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> hashMap = new HashMap<>();
        // A bare query string gets a dummy base so Uri can parse its parameters
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            StringBuilder sb = new StringBuilder();
            sb.append("http://test.html?");
            sb.append(url);
            url = sb.toString();
        }
        // The map keys rename the parameters: biz becomes TYPE and auth becomes DATA. Each call
        // re-parses the same string.
        hashMap.put("VERSION", Uri.parse(url).getQueryParameter("v"));
        hashMap.put("CLIENT_TYPE", Uri.parse(url).getQueryParameter("client"));
        hashMap.put("TYPE", Uri.parse(url).getQueryParameter("biz"));
        hashMap.put("DATA", Uri.parse(url).getQueryParameter("auth"));
        hashMap.put("CONTRACT_NO", Uri.parse(url).getQueryParameter("contractNo"));
        hashMap.put("SIM_NO", Uri.parse(url).getQueryParameter("simNO"));
        hashMap.put("JSD_MAC", Uri.parse(url).getQueryParameter("jsdMac"));
        hashMap.put("ELEVATOR_MAC", Uri.parse(url).getQueryParameter("elevatorMac"));
        hashMap.put("SERIAL_NO", Uri.parse(url).getQueryParameter("serialNo"));
        return hashMap;
    }
}
