/*
 * Groups integer action codes by their thousands digit: 1xxx parameter read and write, 2xxx
 * terminal reads, 3xxx fault information, 4xxx system status and calls, 5xxx bulk upload and
 * download, 6xxx ROM loader steps, 7xxx developer run, stop and reset, and 8xxx the JSD commands.
 * The handlers take an int action and carry it into each BleResult and BleError. Every value in
 * the class is distinct, so an equality test or switch on an action tells the codes apart.
 */
package com.zenvilin.uppercomputer.bluetooth.callback;

public class CallBackAction {
    //系统动作
    public static final int ACTION_SYSTEM_STATUS_READ_FLOORNUM = 4000;
    /**
     * The system codes run one apart from 4000 through 4010.
     */
    public static final int ACTION_SYSTEM_STATUS_READ = 4001;
    public static final int ACTION_SYSTEM_STATUS_READ_1 = 4002;
    public static final int ACTION_SYSTEM_STATUS_READ_GROUP3 = 4003;
    public static final int ACTION_SYSTEM_INNER_CALL = 4004;
    public static final int ACTION_SYSTEM_OUT_CALL = 4005;
    public static final int ACTION_SYSTEM_INNER_CALL_LIGHT = 4006;
    public static final int ACTION_SYSTEM_OUT_CALL_LIGHT_UP = 4007;
    public static final int ACTION_SYSTEM_OUT_CALL_LIGHT_DOWN = 4008;
    public static final int ACTION_SYSTEM_OUT_CALL_UP = 4009;
    public static final int ACTION_SYSTEM_OUT_CALL_DOWN = 4010;


    //上传数据
    public static final int ACTION_UPLOAD_ALL_PARAMETERS = 5001;

    //下载数据
    public static final int ACTION_DOWNLOAD_ALL_PARAMETERS = 5002;


    //卡号操作
    public static final int ACTION_TERMINAL_VALID_READ = 2000;
    /**
     * Terminal reads step by a hundred rather than by one: 2000, 2100, 2200.
     */
    public static final int ACTION_TERMINAL_LEVEL_READ = 2100;
    public static final int ACTION_TERMINAL_IODEFINE_READ = 2200;
    //参数操作
    public static final int ACTION_PARAMETER_WRITE = 1001;
    public static final int ACTION_PARAMETER_READ = 1002;

    //故障信息
    public static final int ACTION_ERROR_INFO_COUNT = 3000;
    public static final int ACTION_ERROR_INFO_FIRST = 3001;

    /**
     * Continues the fault sequence from 3001, so the fault codes run 3000 to 3004 without gaps.
     */
    public static final int ACTION_ERROR_INFO_DETIAL = 3002;
    public static final int ACTION_ERROR_INFO_CLEAR_CURRENT = 3003;
    public static final int ACTION_ERROR_INFO_CLEAR_ALL = 3004;

    //ROMLAN代码操作
    public static final int ACTION_ROMLOADER_GET_STATUE = 6000;         //获取ROM状态
    public static final int ACTION_ROMLOADER_LOAD_IN1 = 6001;           //下载程序请求
    public static final int ACTION_ROMLOADER_LOAD_IN2 = 6002;
    public static final int ACTION_ROMLOADER_LOAD_IN_CHECK = 6003;
    public static final int ACTION_ROMLOADER_RESET = 6004;
    public static final int ACTION_ROMLOADER_CHANGE_BAUD_RATE = 6005;   //修改波特率
    public static final int ACTION_ROMLOADER_WIPE = 6006;               //擦除
    public static final int ACTION_ROMLOADER_SECTOR_WIPE = 6007;        //扇区擦除
    public static final int ACTION_ROMLOADER_WRITE_AFTER_CHECK = 6008; //写CHKSUM
    /**
     * The three password steps take consecutive codes, 6009 to 6011.
     */
    public static final int ACTION_ROMLOADER_WRITE_PASSWORD1 = 6009;
    public static final int ACTION_ROMLOADER_WRITE_PASSWORD2 = 6010;
    public static final int ACTION_ROMLOADER_WRITE_PASSWORD3 = 6011;
    /**
     * Read, lost and write jump to 6020 through 6022, leaving a gap after 6011 inside the ROM
     * loader range.
     */
    public static final int ACTION_ROMLOADER_READ = 6020;   //读取数据
    public static final int ACTION_ROMLOADER_READ_LOST = 6021;   //丢失数据
    public static final int ACTION_ROMLOADER_WRITE = 6022;          //写入数据

    //开发者选项
    public static final int ACTION_DEVELOPER_OPTIONS_RUN = 7001;
    public static final int ACTION_DEVELOPER_OPTIONS_STOP = 7002;
    public static final int ACTION_DEVELOPER_OPTIONS_RESET = 7003;

    /**
     * The JSD codes have no group comment and run 8001 to 8009 without gaps.
     */
    public static final int ACTION_JSD_REALTIME = 8001;
    public static final int ACTION_JSD_HISTORY = 8002;
    public static final int ACTION_JSD_RTC = 8003;
    public static final int ACTION_JSD_JUDGE_RECEIVE = 8004;
    public static final int ACTION_JSD_RESET = 8005;
    public static final int ACTION_JSD_VERSION = 8006;
    public static final int ACTION_JSD_CAN_SPEED = 8007;
    public static final int ACTION_JSD_SET_SAMPLE_RATE = 8008;
    public static final int ACTION_JSD_STOP = 8009;


}
