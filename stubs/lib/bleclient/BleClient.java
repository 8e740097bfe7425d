// Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library), which is not served:
// search, connect, notify and write on Android's BLE API.
package bleclient;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.bluetooth.callback.BluetoothStateCallback;
import ble.BleDevice;
import blesearch.BleSearchRequest;
import bluetooth.search.DeviceSearchCallback;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * BLE client: one GATT connection per MAC address, operations on it run one at a time, and every
 * result is delivered on the main thread. Result codes: 0 success, -1 failure.
 */
public class BleClient {
    /**
     * Only these two codes are given here; BluetoothKit also reports other negative codes, such as
     * for a timed-out or canceled request.
     */
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;

    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private final List<BluetoothStateCallback> stateListeners = new ArrayList<>();
    private BroadcastReceiver stateReceiver;

    private ScanCallback scanCallback;
    private DeviceSearchCallback searchCallback;
    private Runnable scanStep;

    public BleClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBleSupported() {
        return adapter() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBluetoothOpening() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.getState() == BluetoothAdapter.STATE_TURNING_ON;
    }

    /** Bluetooth on/off changes go to the listener until it is unregistered. */
    public void registerBluetoothStateListener(BluetoothStateCallback listener) {
        if (listener == null || stateListeners.contains(listener)) {
            return;
        }
        stateListeners.add(listener);
        if (stateReceiver == null) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        if (state == BluetoothAdapter.STATE_OFF) {
                            closeAll();
                        }
                        for (BluetoothStateCallback l : new ArrayList<>(stateListeners)) {
                            l.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            };
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void unregisterBluetoothStateListener(BluetoothStateCallback listener) {
        stateListeners.remove(listener);
        if (stateListeners.isEmpty() && stateReceiver != null) {
            context.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }

    // ------------------------------------------------------------------ search

    /**
     * BLE scan of request.getDuration() ms, repeated request.getTimes() times; each device found is
     * reported once per scan. A running search is cancelled first.
     */
    public void search(BleSearchRequest request, final DeviceSearchCallback callback) {
        stopSearch();
        final BluetoothAdapter adapter = adapter();
        final BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onSearchCanceled();
            return;
        }
        searchCallback = callback;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                final byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                final BleDevice device = new BleDevice(result.getDevice(), result.getRssi(), record);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (searchCallback == callback) {
                            callback.onDeviceFounded(device);
                        }
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (searchCallback == callback) {
                            stopSearch();
                        }
                    }
                });
            }
        };
        final int duration = request.getDuration();
        final int[] left = {request.getTimes()};
        callback.onSearchStarted();
        scanner.startScan(scanCallback);
        scanStep = new Runnable() {
            @Override
            public void run() {
                scanner.stopScan(scanCallback);
                left[0]--;
                if (left[0] > 0) {
                    scanner.startScan(scanCallback);
                    main.postDelayed(this, duration);
                } else {
                    searchCallback = null;
                    scanCallback = null;
                    scanStep = null;
                    callback.onSearchStopped();
                }
            }
        };
        main.postDelayed(scanStep, duration);
    }

    /** Stops a running search; its callback gets onSearchCanceled. */
    public void stopSearch() {
        if (searchCallback == null) {
            return;
        }
        DeviceSearchCallback callback = searchCallback;
        main.removeCallbacks(scanStep);
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null && scanCallback != null) {
            scanner.stopScan(scanCallback);
        }
        searchCallback = null;
        scanCallback = null;
        scanStep = null;
        callback.onSearchCanceled();
    }

    // ------------------------------------------------------------------ connection

    /** Connects (or reuses the connection) and discovers the services. */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Connection conn = connections.get(mac);
        if (conn != null && conn.ready) {
            deliverConnect(response, REQUEST_SUCCESS, new BleGattProfile(conn.gatt.getServices()));
            return;
        }
        if (conn != null) {
            conn.connectResponses.add(response);
            return;
        }
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            deliverConnect(response, REQUEST_FAILED, null);
            return;
        }
        conn = new Connection(mac, options);
        conn.connectResponses.add(response);
        connections.put(mac, conn);
        conn.connect(adapter.getRemoteDevice(mac));
    }

    /** Closes the connection to mac. */
    public void disconnect(String mac) {
        Connection conn = connections.remove(mac);
        if (conn != null) {
            conn.close();
        }
    }

    /** Subscribes to a characteristic; response.onResponse once set, then onNotify. */
    public void notify(String mac, final UUID service, final UUID character, final BleNotifyResponse response) {
        final Connection conn = readyConnection(mac);
        if (conn == null) {
            main.post(() -> response.onResponse(REQUEST_FAILED));
            return;
        }
        conn.enqueue(new Op() {
            @Override
            boolean start() {
                BluetoothGattCharacteristic ch = conn.find(service, character);
                if (ch == null || !conn.gatt.setCharacteristicNotification(ch, true)) {
                    return false;
                }
                conn.notifyListeners.put(key(service, character), response);
                BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
                if (descriptor == null) {
                    conn.finish(this, BluetoothGatt.GATT_SUCCESS);
                    return true;
                }
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return conn.gatt.writeDescriptor(descriptor);
            }

            @Override
            void done(int code) {
                response.onResponse(code);
            }
        });
    }

    /** Writes value and waits for the device's write response. */
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        writeCharacteristic(mac, service, character, value, response, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    /** write without response: reports once the value has been handed to the link. */
    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        writeCharacteristic(mac, service, character, value, response, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    }

    private void writeCharacteristic(String mac, final UUID service, final UUID character, final byte[] value,
                                     final BleWriteResponse response, final int writeType) {
        final Connection conn = readyConnection(mac);
        if (conn == null) {
            main.post(() -> response.onResponse(REQUEST_FAILED));
            return;
        }
        conn.enqueue(new Op() {
            @Override
            boolean start() {
                BluetoothGattCharacteristic ch = conn.find(service, character);
                if (ch == null || value == null) {
                    return false;
                }
                ch.setWriteType(writeType);
                ch.setValue(value);
                return conn.gatt.writeCharacteristic(ch);
            }

            @Override
            void done(int code) {
                response.onResponse(code);
            }
        });
    }

    private Connection readyConnection(String mac) {
        Connection conn = connections.get(mac);
        return conn != null && conn.ready ? conn : null;
    }

    private void closeAll() {
        for (Connection conn : new ArrayList<>(connections.values())) {
            conn.close();
        }
        connections.clear();
    }

    private void deliverConnect(final BleConnectResponse response, final int code, final BleGattProfile profile) {
        main.post(() -> response.onResponse(code, profile));
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    /** One GATT operation; start() returns false when it cannot be issued. */
    private abstract static class Op {
        abstract boolean start();

        abstract void done(int code);
    }

    /** One device connection with its operation queue. */
    private final class Connection extends BluetoothGattCallback {
        final String mac;
        final BleConnectOptions options;
        final List<BleConnectResponse> connectResponses = new ArrayList<>();
        final Map<String, BleNotifyResponse> notifyListeners = new HashMap<>();
        final ArrayDeque<Op> queue = new ArrayDeque<>();
        BluetoothGatt gatt;
        boolean ready;
        Op current;
        final Runnable timeout = () -> failConnect();

        Connection(String mac, BleConnectOptions options) {
            this.mac = mac;
            this.options = options;
        }

        void connect(BluetoothDevice device) {
            // Only the connect and service-discovery timeouts of options are used here. The retry
            // counts that BluetoothKit's options carry are ignored, so a failed connect or service
            // discovery is not retried as the library does.
            main.postDelayed(timeout, options.getConnectTimeout());
            gatt = device.connectGatt(context, false, this);
            if (gatt == null) {
                failConnect();
            }
        }

        void failConnect() {
            main.removeCallbacks(timeout);
            if (connections.get(mac) == this) {
                connections.remove(mac);
            }
            close();
            List<BleConnectResponse> waiting = new ArrayList<>(connectResponses);
            connectResponses.clear();
            for (BleConnectResponse r : waiting) {
                r.onResponse(REQUEST_FAILED, null);
            }
        }

        void close() {
            main.removeCallbacks(timeout);
            ready = false;
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            Op pending = current;
            current = null;
            List<Op> dropped = new ArrayList<>(queue);
            queue.clear();
            if (pending != null) {
                pending.done(REQUEST_FAILED);
            }
            for (Op op : dropped) {
                op.done(REQUEST_FAILED);
            }
        }

        BluetoothGattCharacteristic find(UUID service, UUID character) {
            BluetoothGattService s = gatt.getService(service);
            return s == null ? null : s.getCharacteristic(character);
        }

        void enqueue(Op op) {
            queue.add(op);
            next();
        }

        void next() {
            while (current == null && !queue.isEmpty()) {
                Op op = queue.poll();
                current = op;
                if (!op.start()) {
                    current = null;
                    op.done(REQUEST_FAILED);
                }
            }
        }

        /** Ends op with a GATT status and starts the next one (main thread). */
        void finish(Op op, int status) {
            if (current != op) {
                return;
            }
            current = null;
            op.done(status == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED);
            next();
        }

        private void finishCurrent(final int status) {
            main.post(() -> {
                if (current != null) {
                    finish(current, status);
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, final int status, final int newState) {
            main.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    main.removeCallbacks(timeout);
                    main.postDelayed(timeout, options.getServiceDiscoverTimeout());
                    if (!gatt.discoverServices()) {
                        failConnect();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    if (!ready) {
                        failConnect();
                    } else {
                        if (connections.get(mac) == Connection.this) {
                            connections.remove(mac);
                        }
                        close();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, final int status) {
            main.post(() -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failConnect();
                    return;
                }
                main.removeCallbacks(timeout);
                ready = true;
                BleGattProfile profile = new BleGattProfile(gatt.getServices());
                List<BleConnectResponse> waiting = new ArrayList<>(connectResponses);
                connectResponses.clear();
                for (BleConnectResponse r : waiting) {
                    r.onResponse(REQUEST_SUCCESS, profile);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            finishCurrent(status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            finishCurrent(status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            final UUID service = characteristic.getService() == null ? null : characteristic.getService().getUuid();
            final UUID character = characteristic.getUuid();
            final byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            main.post(() -> {
                BleNotifyResponse listener = notifyListeners.get(key(service, character));
                if (listener != null) {
                    listener.onNotify(service, character, value);
                }
            });
        }
    }
}
