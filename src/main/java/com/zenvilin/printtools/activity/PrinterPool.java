/*
 * Keeps up to four printer entries in a static array indexed by slot, each holding connection
 * parameters set through ConnectParamsBuilder, whose build() stores the entry. connect() opens a
 * PrinterConnection from those parameters, publishes it as PrinterWriter's current connection and
 * starts a TaskRunner thread that forwards incoming bytes to the callback. The status queries read
 * PrinterWriter's connection rather than the entry's own, so every slot reports the same printer.
 * disconnect() stops the reader before closing, so the close itself is not reported as a dropped
 * link.
 */
package com.zenvilin.printtools.activity;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import connection.ConnectionType;
import connection.DataListener;
import connection.PrinterCallback;
import device.link.ConnectionConfig;
import printer.PrinterConnection;
import printer.PrinterWriter;

/**
 * 打印机连接池：按序号保存打印机的连接参数和连接 (对应 Gprinter 示例的 DeviceConnFactoryManager)
 */
public class PrinterPool {

    private static final String TAG = "PrinterPool";
    /**
     * There are exactly four slots, so any index outside 0–3 makes build() throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final PrinterPool[] PRINTERS = new PrinterPool[4];

    private final ConnectionType type;
    private final String mac;
    private final String ip;
    private final int port;

    /** 当前连接，未连接时为 null */
    public PrinterConnection connection;
    /** 读取打印机回传数据的线程 */
    public TaskRunner taskRunner;

    private PrinterPool(ConnectParamsBuilder builder) {
        this.type = builder.type;
        this.mac = builder.mac;
        this.ip = builder.ip;
        this.port = builder.port;
    }

    public static PrinterPool[] getPrinters() {
        // 主页经 PrinterWriter 连接打印机，不经连接池：那时 0 号也要有这台打印机
        if (PRINTERS[0] == null && PrinterWriter.getConnection() != null) {
            // The entry made here has no type, address or port; it only fills slot 0, and its
            // disconnect falls back to PrinterWriter's connection.
            new ConnectParamsBuilder().index(0).build();
        }
        return PRINTERS;
    }

    /** 打开连接 (在打印线程中调用)，结果通过 callback 回调 */
    public void connect(PrinterCallback callback) {
        // This is reported before the blocking open, so the caller can show progress while it
        // runs.
        callback.onConnecting();
        ConnectionConfig config = new ConnectionConfig.Builder()
                .withType(type)
                .withMac(mac)
                .withIp(ip)
                .withPort(port)
                .withDataListener(DataListener.TSC)
                .withStateListener(callback)
                .build();
        PrinterConnection newConnection = new PrinterConnection(config);
        // On failure neither this entry nor PrinterWriter is touched, so any connection that was
        // current before stays current.
        if (!newConnection.open()) {
            callback.onConnectFailed();
            return;
        }
        connection = newConnection;
        PrinterWriter.setConnection(newConnection);
        taskRunner = new TaskRunner(newConnection, callback);
        taskRunner.start();
        callback.onConnected(config);
    }

    /** 打印都经 PrinterWriter 的当前连接 (连接池的或主页的)，看它是否连着 */
    public boolean isConnected() {
        PrinterConnection current = PrinterWriter.getConnection();
        // This reflects whichever connection PrinterWriter holds, which may have been opened
        // outside the pool.
        return current != null && current.isConnected();
    }

    /** 指令类型 (PrinterWriter 当前连接的) */
    public DataListener getPrinterType() {
        PrinterConnection current = PrinterWriter.getConnection();
        return current == null ? null : current.getPrinterType();
    }

    /** 断开序号为 id 的打印机 */
    public void disconnect(int id) {
        if (taskRunner != null) {
            // Cancelling first sets running to false, so the read failure caused by close() below
            // does not raise onDisconnected.
            taskRunner.cancel();
            taskRunner = null;
        }
        if (connection == null) {
            // Entries created by getPrinters have no connection of their own; this lets them close
            // the one PrinterWriter holds.
            connection = PrinterWriter.getConnection();
        }
        if (connection != null) {
            // The shared connection is cleared only when it is this one, so a connection published
            // by another slot stays in place.
            if (PrinterWriter.getConnection() == connection) {
                PrinterWriter.setConnection(null);
            }
            connection.close();
            connection = null;
        }
        // id is used only in this log line.
        Log.i(TAG, "printer " + id + " disconnected");
    }

    /** 读取打印机回传数据，交给 PrinterCallback.onDataReceived */
    public static class TaskRunner extends Thread {

        private final PrinterConnection readConnection;
        private final PrinterCallback callback;
        /**
         * The field is volatile so that a cancel() call from another thread is seen by the read
         * loop.
         */
        private volatile boolean running = true;

        TaskRunner(PrinterConnection readConnection, PrinterCallback callback) {
            this.readConnection = readConnection;
            this.callback = callback;
            // As a daemon thread, a read blocked here does not keep the JVM from exiting.
            setDaemon(true);
        }

        @Override
        public void run() {
            InputStream in = readConnection.getInputStream();
            byte[] buffer = new byte[100];
            try {
                // A null stream skips the loop, and the thread ends without any callback.
                while (running && in != null) {
                    int len = in.read(buffer);
                    // A result of -1 means end of stream; it counts as a dropped link only while
                    // the reader has not been cancelled.
                    if (len < 0) {
                        if (running) {
                            callback.onDisconnected();
                        }
                        break;
                    }
                    if (len > 0) {
                        byte[] data = new byte[len];
                        // Only the bytes read are copied, so the callback owns its array while
                        // buffer is reused; for example, a 3-byte read yields a 3-element array.
                        System.arraycopy(buffer, 0, data, 0, len);
                        callback.onDataReceived(data);
                    }
                }
            } catch (IOException e) {
                // As with end of stream, an exception after cancel() is expected and is not
                // reported.
                if (running) {
                    callback.onDisconnected();
                }
            }
        }

        public void cancel() {
            running = false;
            interrupt();
        }
    }

    /** 连接参数，build() 把打印机放进连接池对应序号 */
    public static class ConnectParamsBuilder {

        private ConnectionType type;
        private String mac;
        private String ip;
        private int port;
        /**
         * The index defaults to 0, so build() without a call to index() overwrites slot 0.
         */
        private int index;

        public ConnectParamsBuilder type(ConnectionType type) {
            this.type = type;
            return this;
        }

        public ConnectParamsBuilder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public ConnectParamsBuilder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public ConnectParamsBuilder port(int port) {
            this.port = port;
            return this;
        }

        public ConnectParamsBuilder index(int index) {
            this.index = index;
            return this;
        }

        public PrinterPool build() {
            PrinterPool printer = new PrinterPool(this);
            // This replaces any earlier entry in the slot; that entry's connection, if it has one,
            // is not closed here.
            PRINTERS[index] = printer;
            return printer;
        }
    }
}
