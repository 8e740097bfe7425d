package device.link;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;

import connection.ConnectionType;
import connection.DataListener;
import connection.PrinterCallback;

public class ConnectionConfig {

    private ConnectionType type;//连接类型(蓝牙 wifi ...)
    private Context context;//上下文对象
    private Handler handler;
    private DataListener dataListener;//数据监听
    private PrinterCallback stateListener;//蓝牙状态监听
    private String mac;
    private String name;
    private String ip;
    private int port;//端口号
    private String path;//路径
    private int baudRate;//波特率
    private UsbDevice usbDevice;
    private int timeout;
    private boolean autoReconnect;//标记是否自动重连
    private int maxRetries;


    private ConnectionConfig(Builder builder) {
        this.type = builder.type;
        this.mac = builder.mac;
        this.name = builder.name;
        this.port = builder.port;
        this.ip = builder.ip;
        this.usbDevice = builder.usbDevice;
        this.context = builder.context;
        this.path = builder.path;
        this.baudRate = builder.baudRate;
        this.timeout = builder.timeout;
        this.handler = builder.handler;
        this.stateListener = builder.stateListener;
        this.dataListener = builder.dataListener;
        this.maxRetries = builder.maxRetries;
        this.autoReconnect = builder.autoReconnect;
    }

    public PrinterCallback getStateListener() {
        return stateListener;
    }

    public DataListener getDataListener() {
        return dataListener;
    }

    public ConnectionType getType() {
        return type;
    }

    public Context getContext() {
        return context;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public int getPort() {
        return port;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public void setName(String mac) {
        this.name = mac;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * The type Builder.
     */
    public final static class Builder {
        private ConnectionType type;//连接类型(蓝牙 wifi ...)
        private Context context;//上下文对象
        private Handler handler;
        private DataListener dataListener;//数据监听
        private PrinterCallback stateListener;//蓝牙状态监听
        private String mac;
        private String name;
        private String ip;
        private String path;//路径
        private int port;//端口号
        private int baudRate;//波特率
        private UsbDevice usbDevice;
        private int timeout;
        private boolean autoReconnect;//标记是否自动重连
        private int maxRetries;

        /**
         * Build connection config.
         *
         * @return the connection config
         */
        public ConnectionConfig build() {
            return new ConnectionConfig(this);
        }

        /**
         * With state listener builder.
         *
         * @param stateListener the state listener
         * @return the builder
         */
        public Builder withStateListener(PrinterCallback stateListener) {
            this.stateListener = stateListener;
            return this;
        }

        /**
         * With data listener builder.
         *
         * @param dataListener the data listener
         * @return the builder
         */
        public Builder withDataListener(DataListener dataListener) {
            this.dataListener = dataListener;
            return this;
        }

        /**
         * With type builder.
         *
         * @param type the type
         * @return the builder
         */
        public Builder withType(ConnectionType type) {
            this.type = type;
            return this;
        }

        /**
         * With context builder.
         *
         * @param context the context
         * @return the builder
         */
        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * With ip builder.
         *
         * @param ip the ip
         * @return the builder
         */
        public Builder withIp(String ip) {
            this.ip = ip;
            return this;
        }

        /**
         * With mac builder.
         *
         * @param mac the mac
         * @return the builder
         */
        public Builder withMac(String mac) {
            this.mac = mac;
            return this;
        }

        /**
         * With port builder.
         *
         * @param port the port
         * @return the builder
         */
        public Builder withPort(int port) {
            this.port = port;
            return this;
        }

        /**
         * With usb device builder.
         *
         * @param usbDevice the usb device
         * @return the builder
         */
        public Builder withUsbDevice(UsbDevice usbDevice) {
            this.usbDevice = usbDevice;
            return this;
        }
    }

    @Override
    public String toString() {
        String toostring = type.toString() + "\n";
        switch (type) {
            case BLUETOOTH:
            case BLE_BLUETOOTH:
                toostring += "Name:\t" + name + "\n" + "Mac:\t" + mac;
                break;
            case WIFI:
            case UDP:
                toostring += "ip:\t" + ip + "\n" + "port:\t" + port;
                break;
            case USB:
                return toostring + usbDevice.getDeviceName() + "\n" + "pid:\t" + String.format("%04x", usbDevice.getProductId()) + " (" + usbDevice.getProductId() + ")\n" + "vid:\t" + String.format("%04x", usbDevice.getVendorId()) + " (" + usbDevice.getVendorId() + ")\n";
            case SERIALPORT:
                toostring += "Path:\t" + path + "\n" + "BaudRate:\t" + baudRate;
                break;
            default:
                return toostring;
        }
        toostring += "\n";
        return toostring;
    }

}
