/*
 * Endpoint wrappers over HttpApi: each joins baseUrl() to a fixed REST path and forwards to one
 * helper. getRealItems is the only GET and the only call tied to a Context. readMacAddress and
 * writeMacAddress post a string the caller has already built, with a generic Callback. The rest
 * post a serialized HttpBase.
 */
package remote.api;

import android.content.Context;

import com.zenvilin.uppercomputer.http.HttpBase;

import com.zenvilin.uppercomputer.http.callback.ResponseCallback;
import com.zhy.http.okhttp.callback.Callback;

public class WebApi extends HttpApi {
    /**
     * appType becomes a path segment as given, for example "A" gives .../realItems/A/getRealItems.
     */
    public static void getRealItems(Context context, String appType, ResponseCallback callback) {
        String api = baseUrl() + "/ktwlw_rest/web/realItems/" + appType + "/getRealItems";
        getWithContext(context, api, callback);
    }

    public static void getDeviceList(final HttpBase request, ResponseCallback callback) {
        String api = baseUrl() + "/ktwlw_rest/web/device/getDeviceList";
        postJson(api, request, callback);
    }

    /**
     * The page number goes in the query string while the request goes in the JSON body;
     * currentPage 2 gives ...getSbelevatorList?currentPage=2.
     */
    public static void getElevatorListPage(final HttpBase request, ResponseCallback callback, int currentPage) {
        String api = baseUrl() + "/ktwlw_rest/web/realItems/getSbelevatorList?currentPage=" + currentPage;
        postJson(api, request, callback);
    }

    /**
     * param must already be the whole request body, since nothing here serializes or checks it.
     */
    public static void readMacAddress(String param, Callback<?> callback) {
        String api = baseUrl() + "/ktwlw_rest/web/realItems/readMacAddress";
        postRaw(api, param, callback);
    }

    public static void writeMacAddress(String param, Callback<?> callback) {
        String api = baseUrl() + "/ktwlw_rest/web/realItems/writeMacAddress";
        postRaw(api, param, callback);
    }

    public static void getHousesList(final HttpBase request, ResponseCallback callback) {
        String api = baseUrl() + "/ktwlw_rest/web/houses/getHousesList";
        postJson(api, request, callback);
    }

    public static void getCompanyList(final HttpBase request, ResponseCallback callback) {
        String api = baseUrl() + "/ktwlw_rest/web/maintenance/getCompanyList";
        postJson(api, request, callback);
    }

    public static void editElevator(final HttpBase request, ResponseCallback callback) {
        String api = baseUrl() + "/ktwlw_rest/web/realItems/editElevator";
        postJson(api, request, callback);
    }

    public static void getFaultRepairList(final HttpBase request, ResponseCallback callback) {
        String api = baseUrl() + "/ktwlw_rest/web/faultRepair/getFaultRepairList";
        postJson(api, request, callback);
    }
}
