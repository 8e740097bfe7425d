/*
 * Shared compile-time constants: request codes, a USB permission broadcast action, a default Wi-Fi
 * printer address and port, and string keys for passing or storing values such as device name,
 * MAC, serial port settings and scan results.
 */
package com.zenvilin.printtools.api;

public class Constant {
    /**
     * The public request codes 2, 3, 6 and 1000 to 1003 all differ, so a receiver can tell which
     * request a result belongs to.
     */
    public static final int USB_REQUEST_CODE = 0X02;
    public static final int WIFI_REQUEST_CODE = 0X03;
    private static final int REQUEST_CODE = 4;
    public static final int BLUETOOTH_REQUEST_CODE = 1000;
    public static final int BLUETOOTH_REQUEST_SPEED_CODE = 1001;
    public static final int SCAN_BAR_REQUEST_CODE = 1002;
    public static final int BLUETOOTH_REQUEST_CODE_MACHINE = 1003;
    public static final int SERIALPORT_REQUEST_CODE = 0x06;
    /**
     * USB广播的action，实现动态注册动态
     */
    public static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    public static final int MESSAGE_UPDATE_PARAMETER = 0X09;
    public static final String WIFI_DEFAULT_IP = "192.168.123.100";
    /**
     * 9100 is the common port for raw TCP printing.
     */
    public static final int WIFI_DEFAULT_PORT = 9100;
    /**
     * These are keys, not values; they contain spaces and must match exactly where written and
     * read.
     */
    public static final String WIFI_CONFIG_IP = "wifi config ip";
    public static final String WIFI_CONFIG_PORT = "wifi config port";

    /**
     * 存储蓝牙 mac 地址
     */
    public static final String BLUE_TOOTH_TYPE = "blue_tooth_type";
    public static final String EXTRA_DEVICE_NAME = "device_name";
    public static final String EXTRA_DEVICE_MAC = "device_mac";

    /**
     * Keys under which the serial port path and baud rate are kept.
     */
    public static final String SERIALPORTPATH = "SerialPortPath";
    public static final String SERIALPORTBAUDRATE = "SerialPortBaudrate";

    /**
     * 预览的界面类型：是否是合同打印的界面
     */
    public static final String BROWSE_TYPE = "preview_type";

    /**
     * 合同号
     */
    public static final String CONTRACT_NUM = "contract_num";

    /**
     * 内容代码
     */
    public static final String CONTENT_NUM = "content_num";

    /**
     * 计数状态
     */
    public static final String COUNTS_STATUS = "counts_state";

    /**
     * 不规则性
     */
    public static final String IRREGULARITY = "irregularity";

    public static final String UMENG_CHANNEL = "Umeng";
    public static final String UMENG_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * 二维码中存入数据库的图片传递的字符串
     */

    public static final String QR_CODE_STR = "qr_code_str";

    public static final String SCAN_BAR_CODE = "scan_bar_code";
}
