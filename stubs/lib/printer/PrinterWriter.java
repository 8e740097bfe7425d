// Stand-in for the Gprinter label-printer SDK (the demo's Printer façade over com.gprinter.io.PortManager):
// holds the current printer connection and sends label commands to it.
package printer;

import java.io.IOException;
import java.util.Vector;

import connection.PrinterCallback;
import device.link.ConnectionConfig;

/**
 * 当前打印机连接：连接、关闭、发送指令
 */
public class PrinterWriter {

    private static final PrinterWriter INSTANCE = new PrinterWriter();
    private static volatile PrinterConnection connection;

    private PrinterWriter() {
    }

    public static PrinterWriter getInstance() {
        return INSTANCE;
    }

    /** 按配置连接打印机（在打印线程中进行），结果通过配置里的 PrinterCallback 回调 */
    public static void connect(ConnectionConfig config) {
        TaskExecutor.getInstance().execute(() -> {
            PrinterCallback callback = config.getStateListener();
            if (callback != null) {
                callback.onConnecting();
            }
            close();
            PrinterConnection newConnection = new PrinterConnection(config);
            if (newConnection.open()) {
                connection = newConnection;
                if (callback != null) {
                    callback.onConnected(config);
                }
            } else if (callback != null) {
                callback.onConnectFailed();
            }
        });
    }

    /** 设为当前连接（PrinterPool 连接成功时使用） */
    public static void setConnection(PrinterConnection printerConnection) {
        connection = printerConnection;
    }

    /** 当前连接，未连接时为 null */
    public static PrinterConnection getConnection() {
        return connection;
    }

    /** 关闭当前连接 */
    public static void close() {
        PrinterConnection old = connection;
        connection = null;
        if (old != null) {
            old.close();
            PrinterCallback callback = old.getConfig().getStateListener();
            if (callback != null) {
                callback.onDisconnected();
            }
        }
    }

    /** 发送指令；没有连接时返回 false */
    public boolean write(Vector<Byte> data) throws IOException {
        PrinterConnection current = connection;
        if (current == null || !current.isConnected()) {
            return false;
        }
        return current.write(data);
    }
}
