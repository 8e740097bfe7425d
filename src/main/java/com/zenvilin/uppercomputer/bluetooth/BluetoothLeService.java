/*
 * Runs the Bluetooth link to one device as a bound Android service: classic devices connect over
 * an RFCOMM socket, LE and dual-mode devices over GATT. Callers reach the service through
 * LocalBinder and call connect2. They then send hex-string requests with sendRequest, each paired
 * with a BleCallBack. That callback stays in a shared list until removeCallback drops it and tells
 * CommandQueue it was answered. On the socket path, a connect thread hands the socket to a reader
 * thread, which groups incoming bytes into replies by a 70 ms silence gap or a per-command timer
 * and passes them to WriteBtCallBack. On the GATT path, notifications go to WriteGattCallBack, or,
 * for devices whose name contains JSD, to the application's JSD handler; connection changes are
 * announced as ACTION_GATT_* broadcasts.
 */
package com.zenvilin.uppercomputer.bluetooth;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.WriteBtCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.WriteGattCallBack;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.MessageSender;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothLeService extends Service {
    /**
     * Last device given to connect2; reconnect reuses it, its type picks the socket or GATT path
     * in disconnect and sendRequest, and its name picks the JSD handling.
     */
    private BluetoothDevice device;

    /**
     * connectThread is set while a classic connection attempt runs and cleared by that thread once
     * it succeeds; connectedThread owns the open socket and is what writeToSocket writes through.
     */
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;

    private IBinder binder;

    private final static String TAG = "myfilter-ConnectService";

    /**
     * Current GATT connection; replaced on each new LE connect, and closed and set to null when
     * either callback sees STATE_DISCONNECTED.
     */
    private BluetoothGatt gatt;

    /**
     * writeCharacteristic is assigned only for JSD devices and used only by writeData;
     * dataCharacteristic serves sendRequest, readData and enableNotification. Both keep their
     * values across connections until discoverCharacteristics reassigns them.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic dataCharacteristic;

    /**
     * Set by onServicesDiscovered and cleared by the next discoverCharacteristics, so
     * characteristics are looked up again once per successful discovery.
     */
    private boolean servicesDiscovered = false;


    /**
     * Callbacks awaiting an answer, guarded by lock; null until the first addCallback and again
     * after clearCallbacks.
     */
    private List<BleCallBack> callbacks;

    /**
     * Opens the RFCOMM socket on its own thread, because connect blocks, then starts a
     * ConnectedThread on the connected socket.
     */
    private class ConnectThread extends Thread {

        private final BluetoothSocket socket;
        private String address;

        @SuppressLint("MissingPermission")
        public ConnectThread(BluetoothDevice device) {
            // If socket creation throws, socket stays null and run only broadcasts
            // ACTION_GATT_DISCONNECTED instead of connecting.
            BluetoothSocket tmp = null;
            try {
                //UUID是传统蓝牙的
                tmp = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                address = device.getAddress();
            } catch (IOException e) {
                Log.e("myfilter-ConnectThread", "create() failed", e);
            }
            socket = tmp;
        }

        @Override
        @SuppressLint("MissingPermission")
        public void run() {
            if (socket == null) {
                broadcastAction("ACTION_GATT_DISCONNECTED");
                return;
            }
            try {
                // Blocks until the link is up or fails; a failure lands in the catch, which closes
                // the socket, broadcasts ACTION_GATT_DISCONNECTED and returns without starting a
                // reader.
                socket.connect();


                // A successful socket connect is announced as ACTION_GATT_CONNECTING, the same
                // action the GATT callbacks send for STATE_CONNECTING.
                if (socket.isConnected()) {
                    broadcastAction("ACTION_GATT_CONNECTING");
                    LogUtils2.log(TAG, "BTSocket connected " + Thread.activeCount());
                    DeviceUtils.reportActionLog(address, "连接成功");
                } else {
                    broadcastAction("ACTION_GATT_DISCONNECTED");
                    DeviceUtils.reportActionLog(address, "连接断开");
                }

            } catch (IOException connectException) {
                Log.e("myfilter-ConnectThread", "connect() failed", connectException);
                try {
                    socket.close();
                } catch (IOException closeException) {
                    Log.e("myfilter-ConnectThread", "unable to close() socket during connection failure", closeException);
                } finally {
                    broadcastAction("ACTION_GATT_DISCONNECTED");
                }
                return;
            }
            // Clears the outer field once the attempt is done; the monitor taken here is the
            // ConnectThread itself.
            synchronized (this) {
                connectThread = null;
            }
            // From here writeToSocket reaches the new reader thread.
            connectedThread = new ConnectedThread(socket);
            connectedThread.start();
        }
    }


    /**
     * Owns the connected socket: write sends hex commands and arms a reply timer, run reads bytes
     * and groups them into replies, and handlerCallBack delivers a finished reply together with
     * the last request.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        /**
         * sb holds the hex of the reply being assembled and is created when run starts; req is the
         * last request written and is cleared after each delivery.
         */
        private StringBuffer sb;
        private String req;

        private final InputStream inputStream;
        private final OutputStream outputStream;

        public ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            // Either stream stays null if the socket cannot provide it.
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e("myfilter-IOException", "temp sockets not created", e);
            }

            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        /**
         * Hands the buffered hex reply and the request that caused it to the registered callbacks,
         * then resets both so the next reply starts empty. The reader thread appends under the
         * same lock, so the main thread's timeout never hands over or clears a reply half-read.
         */
        private synchronized void handlerCallBack(){
            LogUtils2.log("myfilter-listenerBTSocket", "handlerCallBack: " + "request:" + req + " sb:" + sb.toString());
            WriteBtCallBack.getInstance().onResult(req, sb.toString(), callbacks);
            sb.delete(0, sb.length());
            req = null;
        }

        //指令超时后，若期间没有再发送指令，则回调已收到的数据
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The handler runs on the main looper. Each counted write arms one what=1 message,
                // and only the message that brings pendingCount back to 0 can deliver. With a
                // queue timeout of 1000 ms, writes at 0 and 500 ms post messages at 1120 and 1620
                // ms: the first only drops the count to 1, and the second drops it to 0 and
                // delivers what has been read, paired with the second request.
                if(msg.what == 1){
                    pendingCount--;
                    if(pendingCount == 0 && waitingReply){
                        //收指令，可以再回应下一个了
                        handlerCallBack();
                        waitingReply = false;
                    }

                }
            }
        };
        /**
         * pendingCount is the number of armed timers not yet fired; waitingReply says whether the
         * latest write still expects its buffered reply to be delivered when they have all fired.
         */
        private int pendingCount = 0;
        private boolean waitingReply = false;
        /**
         * Acts only on a connected socket. Closing it also aborts the blocked read in run, which
         * then ends through its IOException branch and broadcasts a disconnect there as well.
         */
        public void closeSocket(){
            if(socket != null && socket.isConnected()){
                try {
                    socket.getInputStream().close();
                    socket.getOutputStream().close();
                    socket.close(); //清除socket资源
                } catch (IOException e) {
                    e.printStackTrace();
                }

                LogUtils2.log(TAG, "BTSocket disconnect");
                broadcastAction("ACTION_GATT_DISCONNECTED");
            }
        }
        /**
         * Writes the hex string as bytes and records it as req; a write that throws is only
         * logged, and no timer is armed. With no connected socket nothing is written and
         * ACTION_GATT_DISCONNECTED is broadcast.
         */
        public void write(String data) {
            if (socket != null && socket.isConnected()) {
                try {
                    LogUtils2.log("myfilter-listenerBTSocket", "listenerBTSocket " + "write:" + data);
                    outputStream.write(HexUtils.hexToBytes(data));
                    outputStream.flush();
                    req = data;
                    // A new command sent while timers are still pending withdraws the delivery
                    // owed to the earlier one; if the queue is running, it is re-armed just below
                    // for the new command.
                    if(pendingCount != 0){
                        //发送非第一条指令，基准计时放到上一个计时器那边统一计算
                        waitingReply = false;
                    }
                    // A timer is armed only while CommandQueue reports state 0. In any other state
                    // nothing is counted, and no timer delivers this command's reply.
                    if(CommandQueue.getInstance().getState() == 0) {
                        //队列没中断的情况下才记
                        pendingCount ++;
                        waitingReply = true;
                        handler.sendEmptyMessageDelayed(1, (CommandQueue.getInstance().getTimeout() + 120L));
                    }
                } catch (IOException e) {
                    LogUtils2.log(TAG, "BTSocket sendMessage catch IOException");
                    e.printStackTrace();
                }
            }
            else {
                broadcastAction("ACTION_GATT_DISCONNECTED");
            }
        }


        /**
         * Reads until the stream ends or fails. Each chunk is copied to its exact length and
         * appended as hex to sb. A chunk arriving more than 70 ms after the previous one first
         * hands over what sb held as a finished reply. For example, chunks at 0, 20 and 40 ms form
         * one reply, and a chunk at 200 ms delivers that reply before starting the next.
         */
        public void run() {
            // The gap clock starts with the thread, so the first chunk may find the gap exceeded;
            // sb is still empty then, and nothing is delivered.
            long currentTime = System.currentTimeMillis();

            // Every branch ends in break, so this body runs once and the inner read loop does the
            // repeating.
            while (true) {
                try {
                    if (socket != null ) {
                        if(socket.isConnected()){
                            byte[] buffer = new byte[1024];
                            int len;
                            sb = new StringBuffer();
                            while ((len = inputStream.read(buffer)) > 0) {
                                byte[] data = new byte[len];
                                for (int i = 0; i < len; i++) {
                                    data[i] = buffer[i];
                                }
                                //距上次收到数据超过70毫秒，先回调之前缓存的回复，再清空缓存；
                                synchronized (this) {
                                    if (System.currentTimeMillis() - currentTime > 70) {
                                        if (!StringUtils2.isEmpty(sb.toString())) {
                                            handlerCallBack();
                                        }
                                        sb.delete(0, sb.length());
                                    }
                                    sb.append(HexUtils.bytesToHex(data));
                                }
                                LogUtils2.log("myfilter-listenerBTSocket", "listenerBTSocket " + "read:" + HexUtils.bytesToHex(data) + " request:" + req + " sb:" + sb.toString());
                                // The gap is measured from the end of the previous chunk, not from
                                // when the request was written.
                                currentTime = System.currentTimeMillis();
                            }
                            // read returned -1: the remote side has ended the stream.
                            break;
                        }else{
                            break;
                        }

                    } else {
                        break;
                    }
                } catch (IOException e) {
                    LogUtils2.log(TAG, "BTSocket IOException ");
                    broadcastAction("ACTION_GATT_DISCONNECTED");
                    e.printStackTrace();
                    break;
                }
            }

            // Broadcasts again after the loop if the socket is down, which can repeat the
            // broadcast already sent from the catch.
            if(socket == null || !socket.isConnected()){
                LogUtils2.log(TAG, "BTSocket listenerBTSocket disconnect");
                broadcastAction("ACTION_GATT_DISCONNECTED");
            }

        }


    }

    /**
     * Registers a callback under lock, creating the list on first use; null is ignored, and a
     * callback already present is logged and not added twice.
     */
    private void addCallback(BleCallBack bleCallBack) {
        synchronized (lock) {
            //初始化蓝牙监听Callback
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            if(bleCallBack != null){
                if(callbacks.contains(bleCallBack)){
                    Log.e("myfilter-addCallback", "bleCallBacks contains callBack!");
                }else{
                    callbacks.add(bleCallBack);
                }
            }
        }

    }


    /**
     * Actions are sent as plain broadcasts with no extras; the same ACTION_GATT_* names serve both
     * the socket and GATT paths.
     */
    private void broadcastAction(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * 仍在等待应答的回调（队列本身，不是副本）；清空后为 null。
     */
    public List<BleCallBack> getCallbacks() {
        return callbacks;
    }

    /**
     * Drops every registered callback and leaves the list null, so the next addCallback starts a
     * new one.
     */
    public void clearCallbacks() {
        synchronized (lock) {
            if (callbacks != null) {
                callbacks.clear();
                callbacks = null;
            }
        }
    }


    /**
     * Connects to the device: classic devices over an RFCOMM socket, LE and dual-mode devices over GATT.
     * The GATT connection result is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)} callback.
     *
     * @param device 蓝牙设备对象
     */
    @SuppressLint("MissingPermission")
    public void connect2(BluetoothDevice device) {
        // A device whose type is neither classic, LE nor dual is only stored in this.device, and
        // no connection is started.
        String address = device.getAddress();
        Log.i(TAG, "connect ble: "+ device.getName() + address);
        this.device = device;
        // The blocking socket connect runs on the new thread, so this call returns at once; the
        // result arrives only as a broadcast.
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            synchronized (this) {
                connectThread = new ConnectThread(device);
                connectThread.start();
            }
        } else if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE
                || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
            // Same address already connected with a live gatt: the existing object is reconnected
            // and no new connection is opened. Otherwise an earlier gatt is closed before the new one.
            if (address != null && BaseApplication.getInstance().isConnected()
                    && address.equals(BaseApplication.getInstance().getConnectedDevice().getAddress())
                    && gatt != null) {
                ToastUtils2.showToastText("设备已连接");
                gatt.connect();
                return;
            }
            // Looks the device up again by address through the adapter before opening GATT.
            BluetoothDevice device2 = BaseApplication.getInstance().getBluetoothAdapter().getRemoteDevice(address);
            if (device2 == null) {
                ToastUtils2.showToastText("该设备失踪了，连接不到！");
                return;
            }
            if (gatt != null) gatt.close();
            // autoConnect is false, so this is a direct connect attempt. The callback is chosen by
            // name: devices whose name contains JSD get jsdGattCallback, and all others get
            // gattCallback.
            gatt = device2.connectGatt(this, false,
                    this.device != null
                            && this.device.getName() != null && this.device.getName().trim().contains("JSD") ? jsdGattCallback : gattCallback);
            Log.d(TAG, "新的设备连接 start...");
        }
    }


    /**
     * 重新连接上一次 connect2 传入的设备；从未连接过时不做任何事。
     */
    public void reconnect() {
        if (device != null) connect2(device);
    }

    /**
     * Classic: closes the socket through the reader thread, which broadcasts the disconnect, and
     * also closes any leftover gatt. LE and dual: only asks the stack to disconnect; the gatt is
     * closed and cleared later, when the callback sees STATE_DISCONNECTED. this.device must
     * already be set by connect2.
     */
    @SuppressLint("MissingPermission")
    public void disconnect() {

        if (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            if (this.connectedThread != null) {
                this.connectedThread.closeSocket();//清除socket资源
                this.connectedThread = null;
            }
            if (this.gatt != null) {
                this.gatt.close();
                this.gatt = null;
            }
        } else {
            if (BaseApplication.getInstance().getBluetoothAdapter() == null || gatt == null) {
                Log.w(TAG, "蓝牙Adapter 为空");
                return;
            }
            gatt.disconnect();
        }
    }

    /**
     * 获取目标服务的读写特征值
     */
    @SuppressLint("MissingPermission")
    public void discoverCharacteristics() {
        // Skips the lookup when dataCharacteristic is known and no discovery has happened since.
        // onServicesDiscovered setting the flag forces one fresh lookup from the current gatt.
        if (dataCharacteristic != null && !servicesDiscovered) {
            return;
        }
        servicesDiscovered = false;
        boolean serviceIsNull = false;//是否没有获取到service
        // Same name test connect2 uses to choose jsdGattCallback, so the services looked up match
        // the callback in use.
        boolean jsdDevice = device != null && device.getName() != null && device.getName().trim().contains("JSD");

        // Any exception, for example from a null gatt, is swallowed and leaves both
        // characteristics as they were; a missing service likewise leaves them unchanged and is
        // only logged.
        try {
            if (jsdDevice) {
                BluetoothGattService tmpService = gatt.getService(UUID.fromString("00001000-0000-1000-8000-00805f9b34fb"));
                if (tmpService != null) {
                    dataCharacteristic = tmpService.getCharacteristic(UUID.fromString("00001002-0000-1000-8000-00805f9b34fb"));
                    writeCharacteristic = tmpService.getCharacteristic(UUID.fromString("00001001-0000-1000-8000-00805f9b34fb"));
                } else {
                    serviceIsNull = true;
                }
            } else {
                BluetoothGattService tmpService = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
                if (tmpService != null) {
                    dataCharacteristic = tmpService.getCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"));
                } else {
                    serviceIsNull = true;
                }
            }
        } catch (Exception e) {
            //获取服务出错时不做处理
        }

        if (serviceIsNull) {
            Log.e(TAG, "TARGET_SERIVICE_IS_NULL!!");
        }
    }


    /**
     * Same-process binder: clients call getService to reach this instance directly.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // One binder is created lazily and handed to every client.
        if (binder == null) {
            binder = new LocalBinder();
        }
        Log.i(TAG, "service onBind: ");
        return binder;
    }


    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * True only when the manager and the adapter both exist and Bluetooth is enabled, checked in
     * that order.
     */
    public boolean isBluetoothReady() {
        if (BaseApplication.getInstance().getBluetoothManager() == null) {
            return false;
        }
        if (BaseApplication.getInstance().getBluetoothAdapter() == null) {
            return false;
        }
        if (!BaseApplication.getInstance().isBluetoothEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * Guards the callbacks list in addCallback, removeCallback and clearCallbacks; getCallbacks
     * returns it without taking this lock.
     */
    private final Object lock = new Object();

    /**
     * Requests a read of dataCharacteristic. The value comes back in onCharacteristicRead, which
     * in neither callback passes it to any BleCallBack.
     */
    @SuppressLint("MissingPermission")
    public void readData() {
        if (BaseApplication.getInstance().getBluetoothAdapter() == null || gatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        discoverCharacteristics();
        if (dataCharacteristic == null) {
            return;
        }
        gatt.readCharacteristic(dataCharacteristic);
    }


    /**
     * GATT events for devices whose name does not contain JSD. Notifications are forwarded to
     * WriteGattCallBack with the callback list. Connection changes are broadcast and start service
     * discovery, and a disconnect closes the gatt.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            if (characteristic != null) {
                Log.i(TAG, "--onCharacteristicChanged called--" + HexUtils.bytesToHex(characteristic.getValue()) + " " + HexUtils.bytesToInt(characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")).getValue(), 0));
            }


            // Forwards only when the local 0x2902 descriptor of the changed characteristic holds a
            // value. sendRequest sets that value to the action number, and enableNotification sets
            // it too. The status passed on is always GATT_SUCCESS.
            if (characteristic != null && characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")) != null && characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")).getValue() != null) {
                WriteGattCallBack.getInstance().onCharacteristicWrite(BluetoothGatt.GATT_SUCCESS,
                        characteristic, callbacks);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.i(TAG, "--onCharacteristicRead called--");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "--onCharacteristicRead success--");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.w(TAG, "--onCharacteristicWrite--: " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "--onCharacteristicWrite success --: " + HexUtils.bytesToHex(characteristic.getValue()) + " " + HexUtils.bytesToInt(characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")).getValue(), 0));
            }
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "-- onConnectionStateChange called --");
            // CONNECTED and CONNECTING both start service discovery on the service's own gatt
            // field rather than on the parameter.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastAction("ACTION_GATT_CONNECTED");
                BluetoothLeService.this.gatt.discoverServices();
                DeviceUtils.reportActionLog(gatt.getDevice().getAddress(), "连接成功");
                Log.i(TAG, "connected, start service discovery:");
            }
            if (newState == BluetoothProfile.STATE_CONNECTING) {
                broadcastAction("ACTION_GATT_CONNECTING");
                BluetoothLeService.this.gatt.discoverServices();
                Log.i(TAG, "bluetooth is connecting");
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcastAction("ACTION_GATT_DISCONNECTED");
                // Closing here releases the connection, so the next connect2 builds a new gatt;
                // the parameter still supplies the address reported below.
                if (BluetoothLeService.this.gatt != null) {
                    BluetoothLeService.this.gatt.close();
                    BluetoothLeService.this.gatt = null;
                }
                DeviceUtils.reportActionLog(gatt.getDevice().getAddress(), "连接断开");
                Log.i(TAG, "bluetooth is disconnexted");
            }
        }


        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.w(TAG, "----onDescriptorRead status: " + status);
            byte[] data = descriptor.getValue();
            if (gatt != null) {
                Log.w(TAG, "----onDescriptorRead value: " + HexUtils.bytesToHex(data));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.w(TAG, "--onDescriptorWrite--: " + status);

            // Only logs; the result of enableNotification's descriptor write is not passed to any
            // caller.
            if (status == BluetoothGatt.GATT_SUCCESS) {

                if (descriptor != null && (descriptor.getCharacteristic() != null) && (descriptor.getCharacteristic().getValue() != null)) {
                    String message = HexUtils.bytesToHex(descriptor.getCharacteristic().getValue());
                    Log.d(TAG, "onDescriptorWrite:" + message);
                }
            }

        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Log.w(TAG, "--onReadRemoteRssi--: " + status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            Log.w(TAG, "--onReliableWriteCompleted--: " + status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Setting this makes the next discoverCharacteristics look the characteristics up
                // again from the newly discovered services.
                servicesDiscovered = true;
                broadcastAction("ACTION_GATT_SERVICES_DISCOVERED");
                Log.i(TAG, "--onServicesDiscovered called--");
            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }
    };

    /**
     * GATT events for devices whose name contains JSD. Notifications go as raw bytes to the
     * application's JSD handler instead of WriteGattCallBack, and every disconnect also sends that
     * handler a message.
     */
    private BluetoothGattCallback jsdGattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (characteristic.getValue() != null) {
                // The value goes to hex with spaces removed and back to bytes. It is then sent as
                // message 5 with the MAC taken from this.device, not from the gatt parameter.
                String message = HexUtils.bytesToHex(characteristic.getValue()).trim().replace(" ", "");
                Log.e("myfilter-onCharacteristicChanged", "接收---" + message);
                Bundle bundle = new Bundle();
                bundle.putString("extra_mac", device.getAddress());
                bundle.putByteArray("extra_data", HexUtils.hexToBytes(message));
                MessageSender.sendMessage(BaseApplication.getInstance().getJsdHandler(), 5, bundle);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "-- onConnectionStateChange called --");
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastAction("ACTION_GATT_CONNECTED");

                //发现服务（Service）
                //当连接成功，则扫描service
                BluetoothLeService.this.gatt.discoverServices();
                DeviceUtils.reportActionLog(gatt.getDevice().getAddress(), "连接成功");
                Log.i(TAG, "connected, start service discovery:");
            }

            if (newState == BluetoothProfile.STATE_CONNECTING) {
                broadcastAction("ACTION_GATT_CONNECTING");

                //发现服务（Service）
                BluetoothLeService.this.gatt.discoverServices();
                Log.i(TAG, "bluetooth is connecting");
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcastAction("ACTION_GATT_DISCONNECTED");

                Bundle bundle = new Bundle();
                // The JSD handler gets message 3 with an empty bundle on every disconnect.
                MessageSender.sendMessage(BaseApplication.getInstance().getJsdHandler(), 3, bundle);

                //断开连接，释放连接
                if (BluetoothLeService.this.gatt != null) {
                    BluetoothLeService.this.gatt.close();
                    BluetoothLeService.this.gatt = null;
                }

                DeviceUtils.reportActionLog(gatt.getDevice().getAddress(), "连接断开");
                Log.i(TAG, "bluetooth is disconnected");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                servicesDiscovered = true;
                broadcastAction("ACTION_GATT_SERVICES_DISCOVERED");
                Log.i(TAG, "--onServicesDiscovered called--");
            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }
    };


    /**
     * Removes the callback if present, then tells CommandQueue it was answered, even when it was
     * not in the list.
     */
    public void removeCallback(BleCallBack callback) {
        synchronized (lock) {
            if (callbacks != null &&  callbacks.size() > 0 && callbacks.contains(callback)) {
                callbacks.remove(callback);
            }
        }
        // 回调已得到应答：命令队列不再等它，接着发下一条
        CommandQueue.getInstance().answered(callback);


    }

    /**
     * Reads connectedThread under the service's monitor and writes through it; the field is set
     * only after a classic connection succeeds.
     */
    public void writeToSocket(String request){
        ConnectedThread thread;
        synchronized (this){
            thread = connectedThread;
        }
        thread.write(request);
    }


    /**
     *
     * 发往设备的指令都是16进制字符
     *
     * @param request

     * @param bleCallBack 回掉
     */
    @SuppressLint("MissingPermission")
    public void sendRequest(String request, BleCallBack bleCallBack) {
        Log.w(TAG, "**");
        Log.w(TAG, "charactor write value:" + request + " " + bleCallBack.getAction());

        // The request is stored on the callback before routing, so it is set even when the request
        // is dropped below.
        bleCallBack.setRequest(request);
        // Classic path: when the application reports no connection, the queue is cleared and told
        // to send, and the callback is neither registered nor written. A device that is still null
        // takes the GATT branch.
        if(device != null && device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC){
            if(!BaseApplication.getInstance().isConnected()){
                CommandQueue.getInstance().clear();
                CommandQueue.getInstance().send();
            }else {
                addCallback(bleCallBack);
                writeToSocket(request);
            }

        }else{
            if (BaseApplication.getInstance().getBluetoothAdapter() == null || gatt == null) {
                Log.w(TAG, "BluetoothAdapter not initialized");
                return;
            }

            // The callback is registered only after a usable dataCharacteristic is found; the
            // early returns above leave it unregistered, and nothing is written.
            discoverCharacteristics();
            if (dataCharacteristic == null) {
                return;
            }
            addCallback(bleCallBack);

            // A non-negative action is kept in the local 0x2902 descriptor value, where
            // notifications later match it up; only the request is written to the device, which
            // takes one GATT operation at a time. A negative action writes only the data
            // characteristic.
            if (bleCallBack.getAction() >= 0) {
                BluetoothGattDescriptor descriptor = dataCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

                // The callback is already registered when this return is taken, and nothing is
                // written.
                if (descriptor == null) return;
                descriptor.setValue(HexUtils.intToBytes(bleCallBack.getAction()));

                BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
                characteristic.setValue(HexUtils.hexToBytes(request));
                gatt.writeCharacteristic(characteristic);//时间稍长一点
            } else {
                dataCharacteristic.setValue(HexUtils.hexToBytes(request));
                gatt.writeCharacteristic(dataCharacteristic);
            }

        }


    }

    /**
     * Turns on notifications for dataCharacteristic, both locally and on the device, by writing
     * ENABLE_NOTIFICATION_VALUE to its 0x2902 descriptor. That local value is non-null afterwards,
     * so gattCallback forwards notifications even before any sendRequest. The next sendRequest
     * with an action overwrites it.
     */
    @SuppressLint("MissingPermission")
    public void enableNotification() {

        discoverCharacteristics();

        if (dataCharacteristic == null) return;

        if (gatt == null) return;

        gatt.setCharacteristicNotification(dataCharacteristic, true);

        BluetoothGattDescriptor descriptor = dataCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

        if (gatt == null) return;

        gatt.writeDescriptor(descriptor);
    }

    /**
     * Writes to writeCharacteristic, not dataCharacteristic, and does nothing when it has never
     * been found.
     */
    @SuppressLint("MissingPermission")
    public void writeData(String data) {
        if (gatt == null){
            Log.e(TAG, "蓝牙未连接");
            return;
        }

        discoverCharacteristics();
        if (writeCharacteristic != null) {
            writeCharacteristic.setValue(HexUtils.hexToBytes(data));
            gatt.writeCharacteristic(writeCharacteristic);
        }
    }
}
