/*
 * Three POST endpoints, each sending the HttpBase request as a JSON body through postJson.
 */
package remote.api;

import com.zenvilin.uppercomputer.http.HttpBase;

import com.zenvilin.uppercomputer.http.callback.ResponseCallback;

public class WbApi extends HttpApi {
    public static void addMcpVersion(final HttpBase request, ResponseCallback callback) {
        String api = baseUrl() + "/ktwlw_rest/app/wb/addWbMcpVersion";
        postJson(api, request, callback);
    }

    public static void getElevatorTypeList(final HttpBase request, ResponseCallback callback) {
        String api = baseUrl() + "/ktwlw_rest/app/wb/getElevatorTypeList";
        postJson(api, request, callback);
    }

    /**
     * Builds its URL from a fixed host and port rather than baseUrl(), so changing baseUrl() does
     * not move this endpoint.
     */
    public static void selectAllMpVersions(final HttpBase request, ResponseCallback callback) {
        String api = "http://203.0.113.10:38080/kt_iot/app/elevator/mpversion/selectAll";
        postJson(api, request, callback);
    }
}
