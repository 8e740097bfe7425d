// Stand-in for the Gprinter label-printer SDK (com.gprinter.utils.CallbackListener): connection state callbacks.
package connection;

import device.link.ConnectionConfig;

/**
 * 打印机连接状态回调
 */
public interface PrinterCallback {

    /** 开始连接 */
    void onConnecting();

    /** 连接成功 */
    void onConnected(ConnectionConfig config);

    /** 连接失败 */
    void onConnectFailed();

    /** 连接断开 */
    void onDisconnected();

    /** 打印机回传的数据 */
    void onDataReceived(byte[] data);

    /** 连接已关闭 */
    void onPrintFinished();
}
