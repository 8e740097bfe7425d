/*
 * Holds constants shared across the app: string keys, folder and file-extension names under one
 * storage root, option lists, Bluetooth GATT action names, hex command and reply codes for two
 * command sets, and integer request, result, message and baud-rate values. It has no logic. Other
 * classes read these values, as WaterCameraUtils does with USER_NAME, so two parts that exchange
 * data must use the same constant instead of a retyped literal.
 */
package com.zenvilin.uppercomputer.config;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放app 的配置信息
 */
public class ConfigApp {


    /**
     * Keys match by exact value, so what sender and reader must agree on is the string, not the
     * constant name.
     */
    public static final String CACHE_CHECK_UP_DETAILS = "cache_check_up_details";
    public static final String USER_NAME = "user_name";
    public static final String CITY_NAME = "city_name";
    public static final String CUR_ADDRESS = "cur_address";
    public static final String CUR_DATE = "cur_date";
    public static final String CUR_TIME = "cur_time";
    public static final String CUR_TIME_MILLIS = "cur_time_millis";
    public static final String TAG = "tag";
    /**
     * The value is test_size, spelled differently from the name, so a retyped text_size literal
     * would not find it; read it through this constant.
     */
    public static final String TEXT_SIZE = "test_size";
    public static final String IS_REINSPECTION = "is_reinspection";
    public static final String RETURN_ACTIVITY_NAME = "return_activity_name";
    public static final String START_ACTIVITY_NAME = "start_activity_name";


    /**
     * Every path constant starts and ends with a slash, so plain concatenation doubles it; for
     * example, FILE_ROOT_PATH + FILE_APK_PATH gives /ZenviLinUpper//apk/.
     */
    public static final String FILE_ROOT_PATH = "/ZenviLinUpper/";
    public static final String FILE_APK_PATH = "/apk/";
    public static final String FILE_CRASH_PATH = "/crash/";
    public static final String FILE_DOWNLOADER_DIR = "/downloader/";
    public static final String FILE_FLASH_ROM_PATH = "/flashRom/";
    /**
     * These folder names are Chinese text, so any path built from them contains non-ASCII
     * characters.
     */
    public static final String FILE_ERROR_PATH="/故障信息/";
    public static final String FILE_CACHE="/cache/";
    public static final String FILE_PARAM_ALL_PATH ="/一体化参数/";//参数备份所有文件
    public static final String FILE_PARAM_CUSTOM_PATH ="/自定义参数/";//参数备份所有文件
    public static final String FILE_PARAM_LOGIC_PATH ="/逻辑参数/";//参数备份所有文件
    public static final String FILE_PARAM_FREG_PATH ="/变频参数/";//参数备份所有文件
    public static final String FILE_PARAMTER_PATH="/参数备份/";
    public static final String FILE_CHECK_UP_IMAGES="/check_up_image/";


    /**
     * The extensions keep their leading dot and differ in case, .S19 upper and .bin lower, so an
     * exact suffix check only matches file names written in that same case.
     */
    public static final String FILE_TYPE_S19 = ".S19";
    public static final String FILE_TYPE_BIN = ".bin";
    public static final String[] FILE_TYPE_ROM = {FILE_TYPE_BIN, FILE_TYPE_S19};


    /**
     * Each label starts with its own list index, 0, 1 and 2, so a selected position and the
     * label's leading digit agree only while entries stay in this order. The double-brace form
     * builds an anonymous ArrayList subclass, and final fixes only the reference, not the
     * contents.
     */
    public static final List<String> readType = new ArrayList<String>() {{
        add("0:直接");
        add("1:间接");
        add("2:门机");
    }};
    /**
     * Index 0 is the all-statuses choice, followed by debugged and then not debugged; activeStatus
     * below uses the same layout with activated and then not activated.
     */
    public static final List<String> debugStatus = new ArrayList<String>() {{
        add("全部状态");
        add("已调试");
        add("未调试");
    }};
    public static final List<String> activeStatus = new ArrayList<String>() {{
        add("全部状态");
        add("已激活");
        add("未激活");
    }};


    public static final int MAX_LINES_200 = 200;

    public static final String BUILD_DETAILS_BEAN = "build_details_bean";
    public static final String COMMUNITY_DETAILS_BEAN = "community_details_bean";
    public static final String ELEVATOR_INFO = "elevator_info";
    public static final String BUILD_ID = "build_id";
    public static final String COMMUNITY_ID = "community_id";
    public static final String ELEVATOR_ID = "elevator_id";
    public static final String SEARCH_TYPE = "search_type";
    public static final String PROVINCE_NAME = "province_name";
    public static final String MOULD_KEY = "mould_key";
    public static final String RESULT_BEAN = "result_bean";
    public static final String CONTRACT_NO = "contract_no";
    public static final String CONTRACT_NO_NETWORK = "contract_no_network";
    public static final String COMMUNITY_LOCATION = "community_location";
    public static final String ADDRESS_SEARCH = "address_search";
    /**
     * The value is contract_type, spelled unlike the constant name, so match it only through this
     * constant.
     */
    public static final String CONTRACT_TAPY = "contract_type";
    public static final String ELEVATOR_NUM = "elevator_num";
    public static final String ERROR_REPORT_SEARCH = "error_report_search";
    public static final String BUNDLING_BUILD_BEAN = "bundling_build_bean";
    public static final String COMFORT_RECORD_ITEM_BEAN = "comfort_record_item_bean";
    public static final String INSPECTION_INFO_ITEM_BEAN = "inspection_info_item_bean";
    /**
     * The value begins with a space, so a literal typed without that space will not match this
     * key.
     */
    public static final String REINSPECTION_INFO_ITEM_BEAN = " reinspection_info_item_bean";
    public static final String OTHERS_BEAN = "others_bean";
    public static final String SEARCH_COMMUNITY = "search_community";
    public static final String SEARCH_COMMUNITY_CHECK_UP = "search_community_check_up";
    public static final String SEARCH_ELEVATOR_CHECK_UP = "search_elevator_check_up";
    public static final String BUNDLING_ERROR_LIST = "bundling_error_list";
    public static final String CAMERA_FLASH_MODE = "camera_flash_mode_key";
    public static final String PIC_PATH = "pic_path";
    public static final String CHECK_ITEM = "check_item";
    public static final String POSITION = "position";
    public static final String MOULD_ITEM_BEAN = "mould_item_bean";
    public static final String MOULD_LIST_BEAN = "mould_list_bean";

    public static final String MAC_NUMBER = "mac_number";


    public static final String CHECK_DETAILS_STATUS = "check_details_status";


    public static final String COMMUNITY_HISTORY_KEY="http://oms.api.bit-inc.cncommunity_history";


    /**
     * These values are camelCase, for example liftCarData, unlike the snake_case keys above, and
     * they match only in that exact case.
     */
    public static final String LIFTCARDATA="liftCarData";
    public static final String LANDINGDOORDATA="landingDoorData";
    public static final String SLIDEWAYDATA="slidewayData";
    public static final String ROPETENSIONS="ropeTensions";
    public static final String WELLDATA="wellData";


    /**
     * Both values repeat their own constant names exactly, including the EXETRA spelling.
     */
    public static final String EXTRA_DATA_RSSI="EXTRA_DATA_RSSI";
    public static final String REQUEST_EXETRA_DATA_CHOOSE_FILE="REQUEST_EXETRA_DATA_CHOOSE_FILE";



    /***********************************
     * 蓝牙service中的常量信息
     ***********************************/

    // 常量
    public final static String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
    /**
     * As with ACTION_GATT_CONNECTED, each action here holds its own name as its value;
     * ACTION_SERVICE below is the exception, with the value location_service.
     */
    public final static String ACTION_GATT_CONNECTING = "ACTION_GATT_CONNECTING";
    public final static String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "ACTION_GATT_SERVICES_DISCOVERED";

    public final static String ACTION_DATA_WRITE_AVAILABLE = "ACTION_DATA_WRITE_AVAILABLE";

    public final static String EXTRA_WRITE_CHARAC = "EXTRA_WRITE_CHARAC";
    public final static String EXTRA_WRITE_CHARAC_VALUE = "EXTRA_WRITE_CHARAC_VALUE";

    public final static String ACTION_SERVICE="location_service";


    /**
     * ============================================
     * =旧版复康通指令===================================
     * ============================================
     */

    //下发指令
    // 读取软件版信息
    public final static String JSD_VERSION = "AC100000000000000000000000000000000000";

    // 进入调试实时显示
    public final static String JSD_REALTIME = "AC210000000000000000000000000000000000";
    //返回角度
    public static final String ANGLE_REALTIME = "AC220000000000000000000000000000000000";
    // 退出调试实时显示
    public final static String JSD_STOP = "AC200000000000000000000000000000000000";
    // 根目录检查文件
    public final static String ROOT_DIR_CHECK = "AC300000000000000000000000000000000000";
    // 读取文件路径目录信息
    public final static String READ_FILE_LOCATION = "AC60";
    // 读取所有文件目录
    public final static String CHECK_DIR = "AC40";
    // 读取所有文件目录和角标
    public final static String CHECK_DIR_DIVIDE = "AC50";
    // 读取文件数量和角标
    public final static String CHECK_FILE_DIVIDE = "AC80";
    // 读取文件
    public final static String READ_FILE = "AC700000000000000000000000000000000000";

    // 接收返回指令
    // 软件版信息
    public final static String REPLY_JSD_VERSION = "8A10";

    // 返回实时显示信息
    public final static String REPLY_REALTIME = "8A21";
    //返回角度
    public final static String REPLY_ANGLE = "8A22";

    // 退出实时显示信息
    public final static String REPLY_JSD_DATA = "8A29";
    //获取数据
    public static final String REPLY_ANGLE_DATA = "8A2A";
    // 根目录信息
    public final static String REPLY_ROOT_DIR_CHECK = "8A30";
    // 所有文件目录
    public static final String REPLY_CHECK_DIR = "8A40";
    // 读取文件路径目录信息
    public final static String REPLY_READ_FILE_LOCATION = "8A60";
    // 传输文件文件
    public final static String REPLY_READ_FILE = "8A70";
    // 所有文件目录和查找区别
    public static final String REPLY_CHECK_DIR_DIVIDE = "8A50";
    // 文件和文件夹数量相关信息
    public static final String REPLY_CHECK_FILE_DIVIDE = "8A80";

    /**
     * Reply codes above pair with requests by swapping the AC prefix for 8A and keeping the next
     * two characters: JSD_VERSION, starting AC10, is answered by REPLY_JSD_VERSION 8A10.
     * REPLY_JSD_DATA 8A29 and REPLY_ANGLE_DATA 8A2A have no matching request. These status codes
     * are only two characters.
     */
    public final static String REPLY_SUCCESS = "E0";

    public final static String REPLY_FAIL = "E1";

    /**
     * Running is a third status beside success and failure, so any check that only separates E0
     * from E1 must still handle E8.
     */
    public final static String REPLY_RUNNING = "E8";

    /**
     * ============================================
     * =logan 复康通指令===================================
     * ============================================
     */

    //ROMLOADER模式- 命令1
    public static final String ADDS_LOGIN_IN_ROMLOADER_CMD1 = "75526F6D4C6F6164657261";
    //ROMLOADER模式- 命令2
    public static final String ADDS_LOGIN_IN_ROMLOADER_CMD2 = "650000000000000000";
    //获取Floor个数
    public static final String ADDS_FLOOR_COUNT= "0600" ;
    //得到系统分组3状态
    public static final String ADDS_SYSTEM_GROUP_3= "2000BF0A" ;
    //设置系统为内呼功能
    public static final String ADDS_SYSTEM_INNERCALL= "2000a026" ;
    //设置系统为外呼上召功能
    public static final String ADDS_SYSTEM_OUTCALL_UP= "2000a014" ;
    //设置系统为外呼下召功能
    public static final String ADDS_SYSTEM_OUTCALL_DOWN= "2000a016" ;
    //读取故障个数
    public static final String ADDS_ERROR_INFOR_COUNT= "38000000" ;
    //读取第一条故障信息的前3个字节
    public static final String ADDS_ERROR_INFO_FIRST= "38000002" ;
    //读取故障信息中最新10条故障的详细信息
    public static final String ADDS_ERROR_INFO_DETIAL_HIGH= "3800" ;
    //读取故障信息中最新10条故障的详细信息
    public static final String ADDS_ERROR_INFO_DETIAL_LOW= "0004" ;
    //故障信息中单条故障数据的长度
    public static final String LENGTH_ERROR_INFO_ONE_DETIAL_LENGTH= "56" ;
    //故障信息中10条故障数据的长度
    public static final String LENGTH_ERROR_INFO_DETIAL_LENGTH= "15E0" ;
    //将当前故障标志位清零
    public static final String ADDS_CLEAR_ERROR_INFO_CURRENT= "20005968" ;
    //将当前故障标志位清零
    public static final String ADDS_CLEAR_ERROR_INFO_ALL= "2000A03C" ;
    //密码地址1
    public static final String ADDS_WRITE_PASSWORD1= "20005CBA" ;
    //密码地址2
    public static final String ADDS_WRITE_PASSWORD2= "20005CB8" ;
    //密码地址3
    public static final String ADDS_WRITE_PASSWORD3= "20005CB6" ;
    //密码数据
    public static final String CLEAR_ERROR_DEFALUT_DATA= "0000ffff" ;
    //将后门校验写0
    public static final String ADDS_WRITE_AFTER_CHECK= "2000a03a" ;
    //mainBoard复位指令
    public static final String ADDS_RESET_MAIN_BOARD= "653100000000400071" ;
    //获取当前ROM的状态信息
    public static final String ADDS_GET_ROM_STATUS= "20003102" ;
    //ROMLOADER下的readdata 读取的起始地址（从4000开始才能看得到S19格式文件）
    public static final String FLASH_ROM_START_LENGTH= "4000" ;
    //ROMLOADER下的readdata 读取的长度
    public static final String FLASH_ROM_READ_LENGTH_100= "100" ;
    //ROMLOADER下的readdata 读取的长度
    public static final String FLASH_ROM_READ_LENGTH_200= "200" ;
    //ROMLOADER下的readdata 读取的长度
    public static final String FLASH_ROM_READ_LENGTH_400= "400" ;
    //ROMLOADER下的readdata 读取的FLASH 的长度
    public static final String FLASH_ROM_LENGTH= "7FFFF" ;
    //S19文件头固定为S0030000FC
    public static final String ROM_S19FILE_HEAD= "S0030000FC" ;
    //读取所有分组参数
    public static final String READ_ALL_GROUP_PARAMETER= "ff" ;
    //蓝牙连接成功
    public static final  String TS_HUB_OP_SIGNAL="ts_hub_op_signal";




    /**
     * 1001 and 1002 lie outside the 100-range and 200-range codes below, so they cannot equal any
     * of them.
     */
    public static final int REQUEST_CODE_FIRST=1001;
    public static final int REQUEST_CODE_SECOND=1002;

    /**
     * 100, 101 and 102, spread over this and the next groups, form one consecutive range that a
     * new code must avoid.
     */
    public static final int GUANLIANLOUDONGFANHUI=101;




    public static final int   RESULT_FROM_BLESCAN=100;
    /**
     * RESULT_CHOOSE_FILE_DIR equals MESSAGE_WHAT_SET_PROGRESS at 200, and RESULT_CHOOSE_FILE_PATH
     * equals MESSAGE_WHAT_SET_PROGRESS_PARAMS at 201. They can coexist only while these two pairs
     * are never compared against the same value.
     */
    public static final int   RESULT_CHOOSE_FILE_DIR=200;
    public static final int   RESULT_CHOOSE_FILE_PATH=201;
    /**
     * If these and the two constants above appear as cases in one switch, the labels duplicate and
     * the code no longer compiles.
     */
    public static final int   MESSAGE_WHAT_SET_PROGRESS=200;
    public static final int   MESSAGE_WHAT_SET_PROGRESS_PARAMS=201;

    /**
     * With OPEN_S19 at 202, the 200-series runs from 200 through 204 with no gaps, so the next
     * free value is 205.
     */
    public static final int RESULT_CHOOSE_JSDFILE_PATH = 203;
    public static final int RESULT_DOWN_LOADER_DIR = 204;

    public static final int OPEN_S19 = 202;
    /**
     * These are plain bits-per-second rates, 9600 and 57600, not request or message codes; the
     * BUAD spelling is part of the names callers use.
     */
    public static final int BUAD_RATE_9600 = 9600;
    public static final int BUAD_RATE_57600 = 57600;


    public static final int REQUEST_CODE_RECONNECT_RETURN =102;



}
