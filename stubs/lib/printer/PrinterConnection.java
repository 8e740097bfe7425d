// Stand-in for the Gprinter label-printer SDK (com.gprinter.io.PortManager with its BluetoothPort / EthernetPort):
// one open port to a label printer, over Bluetooth SPP or TCP (Wi-Fi, port 9100).
package printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.UUID;
import java.util.Vector;

import connection.ConnectionType;
import connection.DataListener;
import device.link.ConnectionConfig;

/**
 * 打印机端口：蓝牙 SPP 或 TCP 连接，负责把指令字节写给打印机
 */
public class PrinterConnection {

    /** 蓝牙串口服务 UUID */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int CONNECT_TIMEOUT = 4000;

    private final ConnectionConfig config;
    private BluetoothSocket bluetoothSocket;
    private Socket socket;
    private OutputStream outputStream;
    private InputStream inputStream;
    private volatile boolean connected;

    public PrinterConnection(ConnectionConfig config) {
        this.config = config;
    }

    /** 打开端口 (经典蓝牙 SPP 或 TCP)，成功返回 true；其他连接方式不支持，返回 false */
    public boolean open() {
        try {
            if (config.getType() == ConnectionType.BLUETOOTH) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null || config.getMac() == null) {
                    return false;
                }
                BluetoothDevice device = adapter.getRemoteDevice(config.getMac());
                bluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                adapter.cancelDiscovery();
                bluetoothSocket.connect();
                outputStream = bluetoothSocket.getOutputStream();
                inputStream = bluetoothSocket.getInputStream();
            } else if (config.getType() == ConnectionType.WIFI) {
                socket = new Socket();
                socket.connect(new InetSocketAddress(config.getIp(), config.getPort()), CONNECT_TIMEOUT);
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();
            } else {
                // 只支持经典蓝牙和 TCP (Wi-Fi) 打印机
                return false;
            }
            connected = true;
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            close();
            return false;
        }
        return true;
    }

    public boolean isConnected() {
        return connected;
    }

    /** 指令类型 (TSC) */
    public DataListener getPrinterType() {
        return config.getDataListener();
    }

    public ConnectionConfig getConfig() {
        return config;
    }

    /** 蓝牙连接时的 socket，TCP 连接时为 null */
    public BluetoothSocket getBluetoothSocket() {
        return bluetoothSocket;
    }

    /** 打印机回传数据的输入流 */
    public InputStream getInputStream() {
        return inputStream;
    }

    /** 把指令字节写给打印机 */
    public boolean write(Vector<Byte> data) throws IOException {
        if (!connected || outputStream == null) {
            return false;
        }
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        outputStream.write(bytes);
        outputStream.flush();
        return true;
    }

    /** 关闭端口 */
    public void close() {
        connected = false;
        try {
            if (bluetoothSocket != null) {
                bluetoothSocket.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
        bluetoothSocket = null;
        socket = null;
        outputStream = null;
        inputStream = null;
    }
}
