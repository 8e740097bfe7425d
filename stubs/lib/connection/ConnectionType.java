// Stand-in for the Gprinter label-printer SDK (com.gprinter.utils.ConnMethod): how the printer is reached.
package connection;

/**
 * 打印机连接方式
 */
public enum ConnectionType {
    /** 经典蓝牙 (SPP) */
    BLUETOOTH,
    /** 低功耗蓝牙 */
    BLE_BLUETOOTH,
    /** TCP，默认端口 9100 */
    WIFI,
    UDP,
    USB,
    /** 串口 */
    SERIALPORT
}
