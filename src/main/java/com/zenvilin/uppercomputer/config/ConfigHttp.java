/*
 * Compile-time constants for the app's network layer: scheme and host pieces, full request URLs,
 * relative endpoint paths, success markers, storage bucket names and keys for locally saved login
 * data. Each full URL is built by joining HTTP, HTTP_IP_ADDS, a port and a path, so changing
 * HTTP_IP_ADDS moves all of them together. The relative paths that start with "/" carry no host
 * and must be joined to a scheme, host and port before use. Because every field is a static final
 * constant, Java inlines the values into the classes that read them, so changing one means
 * rebuilding those classes too.
 */
package com.zenvilin.uppercomputer.config;

public class ConfigHttp {
    //--------------------------------------------------------------------------------
    // 环境切换的是http还是https
    public static final String HTTP = "http://";
    // 环境切换ip地址
    public static final String HTTP_IP_ADDS = "203.0.113.10";
    /**
     * Alternative hosts. Every host-prefixed URL in this class except OSS_TOKEN_URL is built from
     * HTTP_IP_ADDS, so these two hosts only take effect where other code picks them up.
     */
    public static final String HTTP_IP_ADDS_TEST = "192.168.1.2";
    public static final String HTTP_IP_ADDS_TEST2 = "192.168.1.185";
    // 环境切换端口号
    public static final String PORT = ":28080";
    public static final String PORT2 = ":16002";
    public static final String PORT3 = ":28080";
    public static final String PORT4 = ":8080";
    public static final boolean IS_RELEASE_SERVER = true;

    //--------------------------------------------------------------------------------
    public static final String HTTP_IMAGE = HTTP + HTTP_IP_ADDS + ":38080" + "/";
    // 获取OSS token的地址
    public static final String OSS_TOKEN_URL = HTTP + "apistore.test.iot-vendor.example/v1/thirdApp/getAppReadOnlyRole";

    // USERID 保存本地的登录信息的key值
    public static final String USERID = "userId";
    // OSSTOKEN 保存本地OSSToken信息的key值
    public static final String OSSTOKEN = "OSSTOKEN";


    //--------------------------------------------------------------------------------
    /**
     * 正常返回值
     */
    public static final int HTTP_SUCCESS = 200;

    //--------------------------------------------------------------------------------
    // 登录唯一标识
    public static final String TOKEN = "token";
    // 退出登录
    public static final String LOGOUT = "/common/user/logout";

    //--------------检查升级------------------------------------------------------------
    // 检查升级接口头部
    public static final String CHECK_VERSION = "/debugtool/init.php";
    //--------------------------------------------------------------------------------

    public static final int HTTP_SUCCESS_ = 1;
    /**
     * HTTP_SUCCESS (200), HTTP_SUCCESS_ (1) and this string are three separate success markers of
     * different types, so compare each response field against the marker of its own type.
     */
    public static final String HTTP_SUCCESS_STR = "success";
    /**
     * Defined for switching scheme, but each prebuilt URL below is joined with HTTP, not HTTPS.
     */
    public static final String HTTPS = "https://";
    /**
     * The ":38080" port is written out as a literal in each of these URLs instead of coming from
     * PORT to PORT4, so changing that port means editing every such line.
     */
    public static final String UPLOAD = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/file/upload";
    public static final String DETECTION = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/app/common/apk/android/detection";
    public static final String DOWNLOAD_APK = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/app/common/apk/android/download";
    public static final String QUERY_FEEDBACK = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/app/feedback/queryPage";
    /**
     * "{feedbackId}" is a literal placeholder that the caller must replace with a real id before
     * sending the request.
     */
    public static final String GET_ALL_FEEDBACK = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/app/feedbackMsg/{feedbackId}/selectAll" ;
    /**
     * Relative paths with no scheme or host, which have to be prefixed with a base address before
     * a request can be made.
     */
    public static final String READ_MAC_ADDRESS = "/ktwlw_rest/web/realItems/readMacAddress";
    public static final String WRITE_MAC_ADDRESS = "/ktwlw_rest/web/realItems/writeMacAddress";
    /**
     * Version-check result code. A value of 2 is the case that forces the update.
     */
    public static final int CHECK_VERSION_MUST_UPLOAD = 2; // 必须更新
    public static final String GET_SBELEVATOR_LIST = "/ktwlw_rest/web/realItems/getSbelevatorList";
    public static final String GET_ELEVATOR_TYPE_LIST = "/ktwlw_rest/app/wb/getElevatorTypeList"; // 电梯类型列表
    public static final String GET_DEVICE_LIST = "/ktwlw_rest/web/device/getDeviceList";
    public static final String GET_FAULT_REPAIR = "/ktwlw_rest/faultRepair/getFaultRepair";
    public static final String GET_DAULT_REPAER_LIST = "/ktwlw_rest/web/faultRepair/getFaultRepairList"; // 工单维修列表
    public static final String GET_COMPANY_LIST = "/ktwlw_rest/web/maintenance/getCompanyList"; // 获取公司名字
    public static final String EDIT_ELEVATOR = "/ktwlw_rest/web/realItems/editElevator";
    public static final String GET_HOUSES_LIST = "/ktwlw_rest/web/houses/getHousesList";
    /**
     * Ends in "/" so that a sub-path or id can be appended directly, for example GET_REAL_ITEMS +
     * id.
     */
    public static final String GET_REAL_ITEMS = "/ktwlw_rest/web/realItems/";
    /**
     * Bucket names for uploaded images, general content, videos and files. Uploads and downloads
     * of one object must use the same bucket name.
     */
    public static final String BUCKET_NAME_IMG = "bit-ev-img";
    public static final String BUCKET_NAME = "bit-test";
    public static final String BUCKET_NAME_VIDEO = "bit-ev-video";
    public static final String BUCKET_NAME_FILE = "bit-ev-file";
    /**
     * Keys for storing the login user, password, auth data and permissions locally. Writers and
     * readers must use the same key string, or saved values will not be found.
     */
    public static final String LOGIN_IN_USER = "LOGIN_IN_USER";
    public static final String LOGIN_IN_PW = "LOGIN_IN_PW";
    public static final String LOGIN_IN_AUTH = "LOGIN_IN_AUTH";
    public static final String LOGIN_PERMISSIONS = "LOGIN_PERMISSIONS";
    /**
     * Keys for saving the current address and name values under the names shown.
     */
    public static final String BLUE_GONGCHENG_CURRENT_ADDRESS = "BLUE_GONGCHENG_CURRENT_ADDRESS";
    public static final String BLUE_GONGCHENG_CURRENT_NAME = "BLUE_GONGCHENG_CURRENT_NAME";
    //------------------------------------------------------------------------------------------------------------------------------------------------------
    public static final String GET_FEEDBACK_CODE = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/app/code/FEEDBACK/list";
    /**
     * Full URLs for feedback codes, adding feedback and the MP-version code list, built the same
     * way as the URLs above.
     */
    public static final String ADD_FEEDBACK = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/app/feedback/add";
    public static final String GET_ELE_CODE = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/app/code/PMVERSION/list";
    public static final String MPVERSION_QUERY = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/app/elevator/mpversion/selectAll";
    /**
     * "{id}" must be replaced with the file id before requesting, and the same applies to
     * GET_FEEDBACK below.
     */
    public static final String DOWNLOAD_MPVERSION = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/file/{id}/download";
    public static final String ADD_MPVERSION = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/app/elevator/mpversion/addOrEdit";

    public static final String GET_FEEDBACK = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/app/feedback/{id}/get";
    public static final String ADD_FEEDBACK_MSG = ConfigHttp.HTTP + ConfigHttp.HTTP_IP_ADDS + ":38080" + "/kt_iot/app/feedbackMsg/add";

    /**
     * Relative paths for MCP version download, upload, listing, querying and adding, which need a
     * base address like the other relative paths.
     */
    public static final String DOWNLOADER_MCP = "/ktwlw_rest/app/wb/downloadMcpVersion";
    public static final String UPLOADER_MCP_VERSION = "/ktwlw_rest/app/wb/uploadMcpVersion";
    public static final String GET_WBMCP_VERSION_LIST = "/ktwlw_rest/app/wb/getWbMcpVersionList"; // 获取mcp版本列表
    public static final String QUERY_WBMCP_VERSION_LIST = "/ktwlw_rest/app/wb/queryWbMcpList";  // 查询mcp版本列表
    public static final String ADD_WBMCP_VERSION = "/ktwlw_rest/app/wb/addWbMcpVersion";
}
