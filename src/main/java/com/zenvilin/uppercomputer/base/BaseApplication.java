/*
 * Application that keeps the single instance, initialises xUtils and binds BluetoothLeService at
 * startup. A broadcast receiver turns the service's connection broadcasts into the connected flag
 * and device, and passes each change to every live activity that implements
 * GattConnectionListener, tracked through lifecycle callbacks. connectDevice records the device
 * first and connects at once only if the service is bound; a request made before binding is
 * carried out in onServiceConnected. It also serves shared lookups: the Bluetooth adapter,
 * parameter groups from ParamGroupManager, the rated-speed and floor-count limits, and terminal
 * groups that are built once.
 */
package com.zenvilin.uppercomputer.base;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.zenvilin.uppercomputer.bluetooth.BluetoothLeService;
import com.zenvilin.uppercomputer.modle.parameter.ParamUtil;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.modle.more.speed.JSDHandler;

import org.xutils.x;

import app.parameter.ParamGroupManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口，保存全局唯一实例，初始化网络请求库；
 * 绑定蓝牙服务 BluetoothLeService，并根据它的广播记录控制器的连接状态，连接变化时通知打开中的
 * GattConnectionListener 页面
 */
public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";

    /**
     * Set in onCreate; before that getInstance returns null and getAppContext throws
     * NullPointerException.
     */
    private static BaseApplication instance;

    /**
     * Null until onServiceConnected and again after onServiceDisconnected, and each use inside
     * this class checks it first.
     */
    private BluetoothLeService bleService;
    //交给 connectDevice、正在连接或已连接的设备
    private BluetoothDevice connectingDevice;
    /**
     * Copied from connectingDevice when the link comes up and cleared when it goes down.
     */
    private BluetoothDevice connectedDevice;
    /**
     * Changed only by the broadcast receiver, through onLinkUp and onLinkDown.
     */
    private boolean connected;
    //扫描页留下的设备列表
    private List<BluetoothDevice> deviceList;
    //加速度盒子（KTJSD）数据的接收页面
    private JSDHandler jsdHandler;
    //打开中的、要知道连接结果的页面
    private final List<GattConnectionListener> connectionListeners = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        registerActivityLifecycleCallbacks(activityCallbacks);
        // The receiver is registered before the service is bound, so it is in place before any
        // connection can be started.
        registerGattReceiver();
        bindService(new Intent(this, BluetoothLeService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder of any other type leaves bleService null.
            if (service instanceof BluetoothLeService.LocalBinder) {
                bleService = ((BluetoothLeService.LocalBinder) service).getService();
                Log.i(TAG, "BluetoothLeService bound");
                // 绑定完成前要求连接的设备，现在连接
                if (connectingDevice != null && !connected) {
                    // The connected check means no second connect is issued if a link came up
                    // while binding was still pending.
                    bleService.connect2(connectingDevice);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleService = null;
        }
    };

    /**
     * BluetoothLeService 用广播报告连接变化：已连接、正在连接（经典蓝牙连上时也发这个）、已断开、发现服务
     */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "ACTION_GATT_CONNECTED":
                    onLinkUp();
                    break;
                case "ACTION_GATT_CONNECTING":
                    // 经典蓝牙的 socket 连上后发的是 ACTION_GATT_CONNECTING
                    if (connectingDevice != null && connectingDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                        onLinkUp();
                    }
                    break;
                case "ACTION_GATT_SERVICES_DISCOVERED":
                    // 发现服务后打开数据特征值的通知，控制器的回复才会送到
                    if (bleService != null) {
                        bleService.enableNotification();
                    }
                    break;
                case "ACTION_GATT_DISCONNECTED":
                    onLinkDown();
                    break;
                default:
                    break;
            }
        }
    };

    private void registerGattReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_GATT_CONNECTED");
        filter.addAction("ACTION_GATT_CONNECTING");
        filter.addAction("ACTION_GATT_DISCONNECTED");
        filter.addAction("ACTION_GATT_SERVICES_DISCOVERED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, the export flag can be passed; NOT_EXPORTED limits delivery to
            // broadcasts sent from this app.
            registerReceiver(gattReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(gattReceiver, filter);
        }
    }

    private void onLinkUp() {
        connected = true;
        // The device last given to connectDevice is taken as the connected one.
        connectedDevice = connectingDevice;
        notifyConnection(true);
    }

    private void onLinkDown() {
        // 连接失败与断开都走这里
        connected = false;
        connectedDevice = null;
        notifyConnection(false);
    }

    private void notifyConnection(boolean isConnected) {
        // The loop runs over a copy, so the listener list may change during a callback without a
        // ConcurrentModificationException.
        for (GattConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.connect(isConnected);
        }
    }

    private final ActivityLifecycleCallbacks activityCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof GattConnectionListener) {
                // Only activities are tracked, so other objects that implement the interface never
                // hear of connection changes.
                connectionListeners.add((GattConnectionListener) activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // remove matches by identity here, so it does nothing for activities that were never
            // added.
            connectionListeners.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    /**
     * 已绑定的蓝牙服务；绑定完成前为 null
     */
    public BluetoothLeService getBleService() {
        return bleService;
    }

    /**
     * 连接设备（BLE 走 GATT，经典蓝牙走 SPP）；结果经 GattConnectionListener.connect 通知
     */
    public void connectDevice(BluetoothDevice device) {
        // A null device is ignored and leaves the previous connectingDevice in place.
        if (device == null) {
            return;
        }
        connectingDevice = device;
        if (bleService != null) {
            // If the service is not bound yet, the connect is issued later from
            // onServiceConnected.
            bleService.connect2(device);
        }
    }

    /**
     * 断开当前设备；从未交给 connectDevice 过设备时什么也不做
     */
    public void disconnect() {
        // connectingDevice is never cleared, so after the first connectDevice this reaches the
        // service whenever it is bound.
        if (bleService != null && connectingDevice != null) {
            bleService.disconnect();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public BluetoothDevice getConnectedDevice() {
        return connectedDevice;
    }

    public BluetoothManager getBluetoothManager() {
        return (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = getBluetoothManager();
        // Falls back to the default adapter when the system service is unavailable; both are null
        // on a device without Bluetooth.
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 手机支持 BLE
     */
    public boolean isBleSupported() {
        // Both the LE system feature and an adapter are required.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && getBluetoothAdapter() != null;
    }

    public List<BluetoothDevice> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<BluetoothDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public JSDHandler getJsdHandler() {
        return jsdHandler;
    }

    public void setJsdHandler(JSDHandler jsdHandler) {
        this.jsdHandler = jsdHandler;
    }

    /**
     * 召梯页读到的楼层总数，读到之前为 0
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 逻辑参数组（groupId 1：C00–C05、P03）
     */
    public List<ParameterGroupBean> getLogicParamGroups() {
        return ParamGroupManager.getInstance().getLoadedGroups();
    }

    /**
     * 变频参数组（groupId 0：F00–F11）
     */
    public List<ParameterGroupBean> getInverterParamGroups() {
        return ParamGroupManager.getInstance().getStoredGroups();
    }

    /**
     * 全部参数组（逻辑与变频），自定义参数组与一体化上传从这里取参数
     */
    public List<ParameterGroupBean> getParameterGroupsThird() {
        return ParamGroupManager.getInstance().getDefaultGroups();
    }

    /**
     * 上限写作 "F5.00" 的参数以额定速度 F05.00 为上限：已读到实时值时用实时值，否则用 F05.00 自身的上限
     */
    public String getF5MaxValue() {
        // Returns null when F05.00 is not found among the inverter groups.
        ParameterBean bean = findInverterParam("F05.00");
        if (bean == null) {
            return null;
        }
        // Once a realtime value has been read it takes precedence; otherwise the parameter's
        // configured upper bound is returned.
        if (!TextUtils.isEmpty(bean.getRealData())) {
            return ParamUtil.getShowUITextFromRealData(this, bean, false);
        }
        return bean.getSpansHigh();
    }

    /**
     * 上限写作 "F6.00" 的参数以总楼层数 F06.00 为上限：已读到实时值时用实时值，否则用 F06.00 自身的上限
     */
    public int getF6MaxValue() {
        ParameterBean bean = findInverterParam("F06.00");
        // A return of 0 means F06.00 was not found.
        if (bean == null) {
            return 0;
        }
        if (!TextUtils.isEmpty(bean.getRealData())) {
            String realData = bean.getRealData();
            // The real data is hex: with 8 or more characters the value is characters 4 to 7, so
            // "0000000A" gives "000A", which is 10, while a shorter string is parsed whole;
            // non-hex text throws NumberFormatException.
            return Integer.parseInt(realData.length() >= 8 ? realData.substring(4, 8) : realData, 16);
        }
        // The upper bound is parsed as decimal and throws NumberFormatException if it is not a
        // whole number.
        return Integer.parseInt(bean.getSpansHigh());
    }

    private ParameterBean findInverterParam(String code) {
        for (ParameterGroupBean group : getInverterParamGroups()) {
            // Groups without a parameter list are skipped.
            if (group.getParam() == null) {
                continue;
            }
            for (ParameterBean bean : group.getParam()) {
                // The match ignores case, and the first match in group order is returned.
                if (code.equalsIgnoreCase(bean.getCode())) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 告知定位与检索 SDK 隐私政策已展示；agreed 为用户是否已同意，未同意时 SDK 不工作
     */
    public void updatePrivacy(boolean agreed) {
        // Each SDK first receives the two shown flags and then the user's agreement.
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(this, true, true);
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(this, agreed);
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(this, true, true);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(this, agreed);
    }

    /**
     * 为图片加载与上传设置对象存储的配置（令牌向后端申请）
     */
    public void initOssImageLoader() {
        // Each call sets a new OssConfig.
        com.zenvilin.uppercomputer.utils.OssManager.getInstance().setConfig(new OssConfig());
    }

    //故障端子页使用的端子分组，首次取用时建立
    private List<com.zenvilin.uppercomputer.modle.terminal.bean.TerminalGroupBean> terminalGroups;

    /**
     * 端子分组（主控板 X/Y、JP、召唤、运行状态等 20 组，顺序见 TerminalConfigProvider），只建立一次
     */
    public List<com.zenvilin.uppercomputer.modle.terminal.bean.TerminalGroupBean> getTerminalGroups() {
        // The list is built on the first call and reused after that.
        if (terminalGroups == null) {
            terminalGroups = new app.erroranalysis.TerminalConfigProvider().getTerminalGroups();
        }
        return terminalGroups;
    }
}
