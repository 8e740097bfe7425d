/*
 * Holds the backend endpoint addresses as string constants and offers one helper that can send an
 * absolute address to another host. Most public constants join a private base host with a path.
 * These hosts differ, and they mix http and https. Some constants have no host at all: the
 * debugger version paths and the SMS and captcha paths are bare paths. Brace segments such as {id}
 * stay as literal text here, so real values have to replace them before a request is sent. resolve
 * works on any of these strings and leaves the constants themselves unchanged.
 */
package com.zenvilin.uppercomputer.net;

/**
 * url管理类
 *
 */
public class Url {

    /**
     * 后端地址设置：系统属性 uppercomputer.backend 有值时，请求改发到该地址，保留原路径与参数；
     * 没有设置时原地址不变
     */
    public static String resolve(String url) {
        // The property is read on every call and not cached, so setting or clearing it at runtime
        // affects the next address resolved.
        String backend = System.getProperty("uppercomputer.backend");
        // Position of the scheme separator. Bare paths such as ADD_MP_VERSION or GET_SMS_CODE
        // contain no "://", so they give -1 and come back as they are.
        int hostStart = url.indexOf("://");
        // Three cases return the input untouched: no property, an empty property, or an address
        // without a scheme. A null url is not among them, because it fails at indexOf before this
        // test.
        if (backend == null || backend.isEmpty() || hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        // Everything from that slash on is kept, including the query string and brace
        // placeholders, so CAPTCHA keeps "?bizCode={biz}". An address with nothing after the host
        // yields the backend value alone. The backend is used verbatim, so one ending in a slash
        // puts a double slash before the path.
        return backend + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    /**
     * Written out in full rather than built from BASE_DEVICE_URL, though it names the same host.
     * ServiceDownloadJsonFile fetches the configuration file from this address.
     */
    public static final String DOWNLOAD_FILE = "http://device-api.example/v1/file/version/new/download";

    /**
     * Base hosts stay private and only the joined addresses are public, so changing a host here
     * moves every constant built from it.
     */
    private static final String BASE_DEVICE_URL = "http://device-api.example";
    /**
     * The paths joined to this host cover users, login, communities and buildings. BASE_DEVICE_URL
     * carries the elevator, binding, inspection and account log paths.
     */
    private static final String BASE_RUN_URL = "http://run-api.example";
    /**
     * This group, down to MP_VERSION_LIST, has no host. It is relative, so resolve returns it
     * unchanged and a host has to be supplied elsewhere.
     */
    public static final String ADD_MP_VERSION = "/v1/debugger/mpVersion/add";
    /**
     * {id} is literal text and must be replaced by the id before the request, or the braces reach
     * the server.
     */
    public static final String DELETE_JSON_VERSION = "/v1/debugger/jsonVersion/{id}/delete";
    public static final String GET_LATEST_VERSION = "/v1/debugger/jsonVersion/getLatestVersion";
    public static final String CHANGE_MP_VERSION = "/v1/debugger/mpVersion/changeMpVersions";
    /**
     * The paged query takes no path placeholder, while the list form below carries an {id}
     * segment.
     */
    public static final String MP_VERSION_PAGE = "/v1/debugger/mpVersion/queryPage";
    public static final String MP_VERSION_LIST = "/v1/debugger/mpVersion/{id}/queryList";
    /**
     * 维保服务地址
     */
    private static final String BASE_WEIBAO_URL = "https://maintenance-api.example";
    /**
     * Uses the maintenance host over https. It is separate from VERSION_GET, which asks the device
     * host.
     */
    public static final String VERSION_NEW = BASE_WEIBAO_URL + "/v1/system/version/new";
    /**
     * building group
     */
    private static final String BASE_DEVICE_URL_COMMUNITY = "https://community-api.example";
    /**
     * The only constant that ends with a slash, so whatever is appended to it joins without adding
     * one. The same community host also serves decode_protocol.
     */
    public static final String building_group = BASE_DEVICE_URL_COMMUNITY + "/v1/community/";
    /**
     * 协议解析服务
     */
    public static final String decode_protocol = BASE_DEVICE_URL_COMMUNITY + "/v1/protocol/decode-4Terminal";
    /**
     * 添加电梯联网时操作日志
     */
    public static final String ACTION_LOG = BASE_DEVICE_URL + "/v1/accountLog/addActionLog";
    /**
     * 小区对应的电梯信息
     */
    public static final String COMMUNITY_ELEVATOR_DETAIL = BASE_DEVICE_URL + "/v1/elevator/{communityId}/detail";

    /**
     * 用户蓝牙MAC列表
     */
    public static final String USER_BLUE_MAC_LIST = BASE_DEVICE_URL + "/v1/accountLog/macList";

    /**
     * 登陆日志
     */
    public static final String LOGIN_LOG = BASE_DEVICE_URL + "/v1/accountLog/addLog";

    /**
     * 添加电梯联网
     */
    public static final String ADD_ELEVATOR = BASE_DEVICE_URL + "/v1/elevator/add";

    /**
     * 电梯内部编号添加
     */
    public static final String ADD_CONTRACT = BASE_DEVICE_URL + "/v1/elevator/internal-number/add";

    /**
     * 上传楼栋位置信息
     */
    public static final String BUILD_LOCATION_UPLOAD = BASE_RUN_URL + "/v1/communities/buildings/{id}/location/upload";

    /**
     * 查询物联电梯列表（导入电梯）
     */
    public static final String IMPORT_ELEVATOR_LIST = BASE_DEVICE_URL + "/v1/elevator/export/page";
    /**
     * 查询物联电梯详情
     */
    public static final String IMPORT_ELEVATOR_DETAILS = BASE_DEVICE_URL + "/v1/elevator/bind/{id}/detail";
    /**
     * 增加电梯绑定的MAC/传感器
     */
    public static final String BUNDLING_ELEVATOR_MAC = BASE_DEVICE_URL + "/v1/elevator/bind-mac";
    /**
     * 增加电梯绑定的限速器MAC
     */
    public static final String BUNDLING_SPEED_MAC = BASE_DEVICE_URL + "/v1/elevator/bind-accelerator-mac";
    /**
     * 增加电梯sim卡号
     */
    public static final String BUNDLING_SIM_CARD_MAC = BASE_DEVICE_URL + "/v1/elevator/bind-sim";
    /**
     * 移除电梯MAC/传感器
     */
    public static final String ELEVATOR_BUNDLING_UNTYING = BASE_DEVICE_URL + "/v1/elevator/unbind-mac/{id}";
    /**
     * 修改电梯mac地址
     */
    public static final String ELEVATOR_BUNDLING_UPDATE = BASE_DEVICE_URL + "/v1/elevator/update-mac";
    /**
     * 移除限速器绑定的MAC地址
     */
    public static final String SPEED_BUNDLING_UNTYING = BASE_DEVICE_URL + "/v1/elevator/unbind-accelerator-mac/{id}";
    /**
     * 修改限速器mac地址
     */
    public static final String SPEED_BUNDLING_UPDATE = BASE_DEVICE_URL + "/v1/elevator/update-accelerator-mac";
    /**
     * 修改SIM卡号
     */
    public static final String SIM_CARD_BUNDLING_UPDATE = BASE_DEVICE_URL + "/v1/elevator/update-sim";
    /**
     * 移除SIM卡号
     */
    public static final String SIM_CARD_BUNDLING_UNTYING = BASE_DEVICE_URL + "/v1/elevator/unbind-sim/{id}";

    /**
     * 查询物联电梯列表（绑定电梯）
     */
    public static final String BUNDLING_ELEVATOR_LIST = BASE_DEVICE_URL + "/v1/elevator/bind-elevator/list";

    /**
     * 查询绑定SIM卡列表
     */
    public static final String BUNDLING_SIM_LIST = BASE_DEVICE_URL + "/v1/elevator/bind-sim/list";
    /**
     * 激活sim卡
     */
    public static final String BUNDLING_SIM_ACTIVATE = BASE_DEVICE_URL + "/v1/simCard/{id}/active";
    /**
     * 终端检测
     */
    public static final String BUNDLING_SIM_DETECTION = BASE_DEVICE_URL + "/v1/setting/terminalTest/{phyId}";

    /**
     * 根据设备编码查询设备详情
     */
    public static final String GET_DEVICE_DETAIL_FROM_CODE = BASE_DEVICE_URL + "/v1/model/{deviceCode}/detail";
    /**
     * 删除物联电梯
     */
    public static final String DELETE_BUNDLING_ELEVATOR = BASE_DEVICE_URL + "/v1/elevator/bind/{id}/delete";
    /**
     * 修改电梯物联信息
     */
    public static final String UPDATE_ELEVATOR_INFO = BASE_DEVICE_URL + "/v1/elevator/bind/update";
    /**
     * 楼栋采集信息
     */
    public static final String BUILD_GATHER_HISTORY = BASE_RUN_URL + "/v1/communities/buildings/{buildingId}/information/{creator}";

    /**
     * 绑定异常上报
     */
    public static final String BUNDLING_ERROR_REPORT = BASE_DEVICE_URL + "/v1/bind-log/add";
    /**
     * 上传打印信息
     */
    public static final String UPLOAD_PRINT_HISTORY = BASE_DEVICE_URL + "/v1/print/add";
    /**
     * 获取最新版本
     */
    public static final String VERSION_GET = BASE_DEVICE_URL + "/v1/file/version/new";
    /**
     * 物业体检质检清单列表
     */
    public static final String CHECK_LIST_PAGE = BASE_DEVICE_URL + "/v1/qualityCheck/listPage";
    /**
     * 物业体检质检详情
     */
    public static final String CHECK_DETAIL = BASE_DEVICE_URL + "/v1/qualityCheck/detail/{id}";
    /**
     * 物业体检更新电梯状态
     */
    public static final String CHECK_UPDATE = BASE_DEVICE_URL + "/v1/qualityCheck/updateCheck";
    /**
     * 物业采集更新
     */
    public static final String PROPERTY_UPDATE_INFO = BASE_RUN_URL + "/v1/communities/companies/information/collect";
    /**
     * 检验电梯列表
     */
    public static final String CHECK_UP_ELEVATOR_LIST = BASE_DEVICE_URL + "/v1/elevator-inspections/examine_elevators";
    /**
     * 检验模板列表
     */
    public static final String CHECK_UP_ELEVATOR_MOULD_LIST = BASE_DEVICE_URL + "/v1/elevator-inspections/templates";
    /**
     * 电梯检验详情
     */
    public static final String CHECK_UP_ELEVATOR_MOULD_DETAILS = BASE_DEVICE_URL + "/v1/elevator-inspections/{elevatorId}/all-detail";
    /**
     * 检验提交
     */
    public static final String SUBMIT_INSPECTION = BASE_DEVICE_URL + "/v1/elevator-inspections/submit";
    /**
     * 再检查询电梯基本信息
     */
    public static final String CHECK_UP_ELEVATOR_BASIC_INFORMATION = BASE_DEVICE_URL + "/v1/elevator-inspections/templates/{elevatorId}/elevators";
    /**
     * 再检编辑电梯基本信息
     */
    public static final String CHECK_UP_ELEVATOR_BASIC_INFORMATION_UPDATE = BASE_DEVICE_URL + "/v1/elevator-inspections/templates/elevators";
    /**
     * 再检提交
     */
    public static final String SUBMIT_REINSPECTION = BASE_DEVICE_URL + "/v1/elevator-inspections/reinspection-submit";
    /**
     * 创建运维手机舒适等级日志
     */
    public static final String COMFORTREPORT_PHONE_ADD = BASE_DEVICE_URL + "/v1/elevator-detection/comfort-level/add";
    /**
     * 分页查运维手机舒适等级上报日志列表
     */
    public static final String COMFORTREPORT_PHONE_LIST = BASE_DEVICE_URL + "/v1/elevator-detection/comfort-level/page";
    /**
     * 查运维手机舒适等级上报日志详情
     */
    public static final String COMFORTREPORT_PHONE_DETAIL = BASE_DEVICE_URL + "/v1/elevator-detection/comfort-level/{id}/detail";
    /**
     * 创建运维轿厢内舒适等级日志上报日志
     */
    public static final String COMFORTREPORT_ADD = BASE_DEVICE_URL + "/v1/elevator-detection/car/add";
    /**
     * 分页查运维轿厢内舒适等级上报日志列表
     */
    public static final String COMFORTREPORT_LIST = BASE_DEVICE_URL + "/v1/elevator-detection/car/page";
    /**
     * 查运维轿厢内舒适等级上报日志详情
     */
    public static final String COMFORTREPORT_DETAIL = BASE_DEVICE_URL + "/v1/elevator-detection/car/{id}/detail";
    /**
     * 获取人脸识别信息
     */
    public static final String GET_SCAN_FACE = BASE_DEVICE_URL + "/v1/accountLog/getface";
    /**
     * 检测人脸识别状态
     */
    public static final String CHECK_SCAN_FACE = BASE_DEVICE_URL + "/v1/accountLog/checkScanFace";
    /**
     * 登录时检测人脸识别状态
     */
    public static final String CHECK_SCAN_FACE_LOGIN = BASE_DEVICE_URL + "/v1/accountLog/checkScanFaceFlag";
    /**
     * 更新人脸识别
     */
    public static final String UPDATE_SCAN_FACE = BASE_DEVICE_URL + "/v1/accountLog/updateFace";
    /**
     * 登录时，校验人脸识别
     */
    public static final String SCAN_FACE_VERIFY_LOGIN = BASE_DEVICE_URL + "/v1/accountLog/verifyFaceLogin";

    /**
     * 登录成功时校验人脸识别
     */
    public static final String SCAN_FACE_VERIFY = BASE_DEVICE_URL + "/v1/accountLog/verifyFace";
    /**
     * 新版注册
     */
    public static final String USER_REGISTER = BASE_RUN_URL + "/v1/users/register";

    /**
     * 新版登录密码登录
     */
    public static final String LOGIN_IN_PASSWORD = BASE_RUN_URL + "/v1/users/sign-in";

    /**
     * 新版登录验证码登录
     */
    public static final String LOGIN_IN_CODE = BASE_RUN_URL + "/v1/users/sign-in-by-code";

    /**
     * 注销
     */
    public static final String USER_UNREGISTER = BASE_RUN_URL + "/v1/users/{userId}/delete";

    /**
     * 获取验证码
     */
    public static final String GET_VERIFICATION = BASE_RUN_URL + "/v1/users/verification-code";

    /**
     * 重置密码
     */
    public static final String PASSWORD_RESET = BASE_RUN_URL + "/v1/users/profile/password/reset";

    /**
     * 修改密码（无需验证码）
     */
    public static final String PASSWORD_RESET_WITHOUT_VERIFY = BASE_RUN_URL + "/v1/users/profile/password/edit";

    /**
     * 用户权限信息请求接口
     */
    public static final String LOGIN_USER_PERMISSIONS = BASE_RUN_URL + "/v1/users/permissions";

    /**
     * 新建楼栋
     */
    public static final String ADD_BUILD = BASE_RUN_URL + "/v1/communities/buildings/create";

    /**
     * 获取OSS的sts token
     */
    public static final String V1_OSS_STS_TOKEN = BASE_RUN_URL + "/v1/thirdApp/getAppAssumeRole";



    /**
     * 小区列表
     */
    public static final String COMMUNITY_LIST = BASE_RUN_URL + "/v1/communities";
    /**
     * 小区详情
     */
    public static final String COMMUNITY_DETAILS = BASE_RUN_URL + "/v1/communities/{id}";
    /**
     * 更新小区信息
     */
    public static final String UPDATE_COMMUNITY_INFO = BASE_RUN_URL + "/v1/communities/modify";
    /**
     * 物业检测小区是否关联
     */
    public static final String COMMUNITY_PROPERTY_CHECK = BASE_RUN_URL + "/v1/companies/communities/{communityId}";
    /**
     * 小区楼栋位置信息
     */
    public static final String COMMUNITY_BUILD_GATHER_INFO = BASE_RUN_URL + "/v1/communities/{communityId}/buildings/locations";
    /**
     * 楼栋列表
     */
    public static final String COMMUNITY_BUILD_LIST = BASE_RUN_URL + "/v1/communities/{id}/buildings";
    /**
     * 编辑楼栋名称
     */
    public static final String UPDATE_BUILD_NAME = BASE_RUN_URL + "/v1/communities/buildings/name/modify";
    /**
     * 获取短信验证码
     */
    public static final String GET_SMS_CODE = "/v1/user/getSMSCode";

    /**
     * 验证码
     */
    public static final String CAPTCHA = "/v1/captcha/messageCode/get?bizCode={biz}";

    /**
     * 验证码登录
     */
    public static final String SMS_CODE_LOGIN = "/v1/user/signIn/smsCode";

    /**
     * h5网站
     */
    private static final String BASE_H5_URL = "http://h5-site.example";
    /**
     * 隐私政策
     */
    public static final String PRIVACY_POLICY = BASE_H5_URL + "/h5/about/privacyGx.html";
    /**
     * 用户协议
     */
    public static final String USER_AGREEMENT = BASE_H5_URL + "/h5/about/agreementGx.html";
}
