/*
 * Lists nearby Bluetooth devices and lets the user connect to one after an allow-list check and a
 * contract entry. Devices reach the list only through the classic discovery broadcast receiver,
 * which feeds addDeviceToAdapter; the LE scan callback only logs results and reports failures. On
 * init the list is restored from the application's in-memory copy or from shared preferences,
 * scanning starts with a 15 s timeout, and the allowed MAC list is fetched from the server. A
 * tapped device passes the allow-list, the entered contract is stored in NetworkConstant, and
 * BaseApplication is asked to connect, with the outcome arriving through the
 * GattConnectionListener method connect. onPause stops scanning and saves the list, including the
 * connected device, for the next visit.
 */
package com.zenvilin.uppercomputer.bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.reflect.TypeToken;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.base.GattConnectionListener;
import com.zenvilin.uppercomputer.bean.LocationInfoBean;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.NetworkConstant;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.zenvilin.uppercomputer.views.dialog.PopupInputContract;

import app.ble.ui.BleDeviceAdapter;
import com.zenvilin.uppercomputer.views.ListDividerDecoration;
import app.ui.helper.DialogHelper;
import com.zenvilin.uppercomputer.listener.ItemClickListener2;
import map.LocationHelper;
import com.zenvilin.uppercomputer.utils.PermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 蓝牙扫描
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BLEScanActivity extends BaseActivity implements GattConnectionListener {

	/**
	 * Log tag shared by the scan callback, timeout, permission and persistence messages.
	 */
	private final String logTag = "ActivityBLEscan";

	@BindView(R.id.rv_ble_search)
	RecyclerView rvBleSearch;

	@BindView(R.id.title_bar_view)
	TitleBarView titleBarView;

	@BindView(R.id.tv_ble_divname)
	TextView tvBleDivname;
	@BindView(R.id.tv_ble_divmac)
	TextView tvBleDivmac;
	@BindView(R.id.v_conntected)
	RelativeLayout vConntected;
	@BindView(R.id.conntected_tips)
	TextView conntectedTips;
	@BindView(R.id.tv_connect)
	TextView tvConnect;

	private BluetoothLeScanner leScanner;
	private ScanCallback scanCallback;

	private BleDeviceAdapter deviceAdapter;
	private AMapLocationClient locationClient;
	/**
	 * True while the refresh icon spins; only the animation start and stop methods change it, and
	 * onRefreshClick ignores taps while it is set.
	 */
	private boolean scanning;
	/**
	 * Value of the start_activity_name extra; when it names JSDActivity or CourseActivity,
	 * connectDevice accepts only devices whose names start with KTJSD or HC-08.
	 */
	private String startActivityName;
	private PopupInputContract inputPopup;
	/**
	 * Device tapped last; the contract popup is built once, so its callback reads this field
	 * instead of capturing a device.
	 */
	private BluetoothDevice selectedDevice;
	/**
	 * Runs the scan timeout on the main thread; startScanWithTimeout clears any pending post
	 * before adding a new one.
	 */
	private final Handler scanTimeoutHandler = new Handler(Looper.getMainLooper());

	/**
	 * MAC addresses the server allows; null until loadAllowedMacList succeeds, and while null or
	 * empty every tap is refused.
	 */
	private List<String> allowedMacList = null;

	/**
	 * Device being connected or already connected; kept out of the adapter list and put back on
	 * disconnect or a failed connection.
	 */
	private BluetoothDevice connectedDevice;

	private static void onPermissionResult(Boolean isGranted) {
	}

	private final ItemClickListener2 itemClickListener = position -> BLEScanActivity.this.onDeviceItemClick(position);

	/**
	 * Several actions are registered, but every action is only logged except ACTION_FOUND, and
	 * found devices without a name are dropped.
	 */
	private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
		@SuppressLint("MissingPermission")
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			Log.d("BroadcastReceiver", action);

			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// 发现设备
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (!TextUtils.isEmpty(device.getName()))
					addDeviceToAdapter(device);
			}
		}
	};

	/**
	 * Skips a device whose address is already listed or empty, so a second ACTION_FOUND for the
	 * same MAC leaves the list unchanged; after an add the whole list is redrawn.
	 */
	@SuppressLint("MissingPermission")
	private void addDeviceToAdapter(BluetoothDevice device) {
		Log.d("addDeviceToAdapter", "Found:" + device.getName() + ":" + device.getAddress() + "-" + device.getType());
		// 检查设备是否已存在于列表中
		boolean deviceExists = false;
		for (BluetoothDevice existingDevice : deviceAdapter.getDevices()) {
			if (existingDevice != null && device.getAddress().equals(existingDevice.getAddress())) {
				deviceExists = true;
				break;
			}
		}

		// 如果设备不存在于列表中，则添加到列表并刷新适配器
		if (!deviceExists && !StringUtils2.isEmpty(device.getAddress())) {
			deviceAdapter.addBleDevice(device);
			deviceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Stops the animation and scanning, moves the device from the list into the connected panel
	 * with a connecting message, and hands it to BaseApplication.
	 */
	@SuppressLint("MissingPermission")
	private void connectDevice(BluetoothDevice device) {
		// Example: opened from CourseActivity, a device named DEV-1 or with no name is refused,
		// while KTJSD-2 passes; from any other screen every device passes.
		if (("JSDActivity".equals(startActivityName) || "CourseActivity".equals(startActivityName)) &&
				(device.getName() == null || !(device.getName().startsWith("KTJSD") || device.getName().startsWith("HC-08")))) {
			ToastUtils2.showToastText("请选择调试工具或者加速度蓝牙");
			return;
		}
		stopScanAnimation();
		tvConnect.setVisibility(View.GONE);
		vConntected.setVisibility(View.VISIBLE);
		conntectedTips.setText("正在连接……");
		connectedDevice = device;
		deviceAdapter.removeDevice(device);
		deviceAdapter.notifyDataSetChanged();

		stopScanning();
		// An empty name shows as a single space; an empty address leaves the earlier address text
		// in place.
		if (!StringUtils2.isEmpty(connectedDevice.getName())) {
			tvBleDivname.setText(connectedDevice.getName());
		} else {
			tvBleDivname.setText(" ");
		}
		if (!StringUtils2.isEmpty(connectedDevice.getAddress())) {
			tvBleDivmac.setText(connectedDevice.getAddress());
		}
		BaseApplication.getInstance().connectDevice(connectedDevice);
	}

	/**
	 * Wires the disconnect tap and, when BaseApplication already holds a connected device, shows
	 * its name and address so reopening the screen keeps the connected panel.
	 */
	@SuppressLint("MissingPermission")
	private void restoreConnectedState() {
		vConntected.setOnClickListener(this::onDisconnectClick);

		// 恢复连接状态
		if (BaseApplication.getInstance().isConnected()) {
			connectedDevice = BaseApplication.getInstance().getConnectedDevice();
			if (connectedDevice == null)
				return;
			vConntected.setVisibility(View.VISIBLE);
			tvConnect.setVisibility(View.VISIBLE);
			tvBleDivname.setText(connectedDevice.getName());
			tvBleDivmac.setText(connectedDevice.getAddress());
		}
	}

	/**
	 * Returns the existing callback when there is one, so stopScan receives the same instance that
	 * startScan registered.
	 */
	private ScanCallback createScanCallback() {
		if (scanCallback != null)
			return scanCallback;
		return new ScanCallback() {
			@SuppressLint("MissingPermission")
			@Override
			public void onScanResult(int callbackType, ScanResult result) {
				// 处理扫描到的BLE设备
				super.onScanResult(callbackType, result);

				// Results are logged here and never added to the adapter.
				BluetoothDevice device = result.getDevice();

				if (device == null) return;

				if (result.getScanRecord() != null) {

					Log.i(logTag, "device: " + device.getName() + "  mac: " + device.getAddress() + "  rssi: "
							+ result.getRssi() + "  scanRecord: " + Arrays.toString(result.getScanRecord().getBytes()));

				}
			}

			// Called when batched scan results are delivered.
			@Override
			public void onBatchScanResults(List<ScanResult> results) {
				super.onBatchScanResults(results);
				Log.i(logTag, "results: " + results.size());
			}

			// Called when scan could not be started.
			@Override
			public void onScanFailed(int errorCode) {
				super.onScanFailed(errorCode);
				Log.i(logTag, "onScanFailed: " + errorCode);
				// notifyScanFailed posts the reset through runOnUiThread because it touches the
				// title bar view.
				notifyScanFailed();
			}
		};
	}

	/**
	 * False when the device has no adapter; true only if the adapter is enabled and reports
	 * STATE_ON.
	 */
	public static boolean isBluetoothEnabled() {
		// 获取默认的蓝牙适配器
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		return bluetoothAdapter != null && bluetoothAdapter.isEnabled() &&
				bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
	}

	/**
	 * When no scan animation is running, reloads the allow-list and starts both the LE scan and
	 * classic discovery.
	 */
	private void onRefreshClick(View v) {
		if (!scanning) {
			loadAllowedMacList();
			startScanWithTimeout();
			startDiscovery2();
		}
	}

	/**
	 * Puts the connected device back into the list before clearing the field, then asks
	 * BaseApplication to disconnect.
	 */
	private void onDisconnectClick(View view) {
		vConntected.setVisibility(View.GONE);
		deviceAdapter.addBleDevice(connectedDevice);
		deviceAdapter.notifyDataSetChanged();
		connectedDevice = null;
		BaseApplication.getInstance().disconnect();
	}

	private void onBackClick(View v) {
		setResult(102);
		finish();
	}

	/**
	 * The contract is stored in the shared NetworkConstant field before connectDevice runs, so it
	 * is set even when connectDevice then refuses the device.
	 */
	private void connectWithContract(BluetoothDevice device, String contract) {
		NetworkConstant.CONTRACT = contract;
		connectDevice(device);
	}

	/**
	 * The allow-list check is an exact string match on the address, so letter case must agree; the
	 * popup is built once, reused, and shown only when canShow returns true.
	 */
	private void onDeviceItemClick(int position) {
		if (allowedMacList == null || allowedMacList.isEmpty()) {
			ToastUtils2.showToastText("无权限连接此蓝牙，如需连接请联系管理员处理");
			return;
		}
		BluetoothDevice device = deviceAdapter.getDevices().get(position);
		if (!allowedMacList.contains(device.getAddress())) {
			ToastUtils2.showToastText("无权限连接此蓝牙，如需连接请联系管理员处理");
			return;
		}

		selectedDevice = device;
		if (null == inputPopup) {
			inputPopup = new PopupInputContract(mActivity, (contract) -> connectWithContract(selectedDevice, contract));
		}
		if (inputPopup.canShow()) {
			DialogHelper.getInstance().showPopupView(mActivity, inputPopup);
		}
	}

	/**
	 * Same steps as onScanTimeout, reached when the LE scan reports a failure.
	 */
	private void resetScanUi() {
		stopScanning();
		stopScanAnimation();
	}

	/**
	 * Runs 15 s after startScanWithTimeout unless a newer call removed it first.
	 */
	private void onScanTimeout() {
		Log.i(logTag, "stop.....................");
		stopScanning();
		stopScanAnimation();
	}

	/**
	 * Receives the permission result; on refusal nothing starts, and the spinner stays until the
	 * queued timeout stops it. On grant the list and its saved copy in preferences are cleared
	 * before the LE scan starts.
	 */
	@SuppressLint("MissingPermission")
	private void startLeScan(Boolean isGranted) {
		if (isGranted) {
			Log.i(logTag, "begin.....................");
			startScanAnimation();
			deviceAdapter.clearDevices();
			deviceAdapter.notifyDataSetChanged();
			StorageUtils.removeShareValue(this, "bluetooth", "BLUETOOTH_SCANED");
			// Kept in leScanner so stopScanning can stop this scan with the same callback.
			leScanner = BaseApplication.getInstance().getBluetoothAdapter().getBluetoothLeScanner();
			scanCallback = createScanCallback();
			leScanner.startScan(scanCallback);
		}
	}

	/**
	 * Stores coordinates only when both are positive: 31.2/121.5 is kept in
	 * NetworkConstant.LOCATION_INFO, while 0/0 or any southern or western point is skipped.
	 */
	private static void saveLocation(AMapLocation location) {
		Log.i("location_info", location.getLatitude() + "/" + location.getLongitude());
		if (location.getLatitude() > 0 && location.getLongitude() > 0) {
			LocationInfoBean infoBean = new LocationInfoBean();
			infoBean.setLat(location.getLatitude());
			infoBean.setLng(location.getLongitude());
			NetworkConstant.LOCATION_INFO = infoBean;
		}
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.act_ble_scan;
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// Stored for the name filter in connectDevice.
		startActivityName = intent.getStringExtra("start_activity_name");
	}

	@Override
	protected void init() {
		// The result goes to onPermissionResult, whose body is empty; BLE permissions are
		// requested again in startScanWithTimeout.
		new PermissionRequest(mActivity).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
				.subscribe(BLEScanActivity::onPermissionResult);
		registerBleReceiver();

		// Runs before initRecycleView so connectedDevice is set when the restored list is
		// filtered.
		restoreConnectedState();

		initTitleView();
		initRecycleView();

		startLocation();

		// The request is asynchronous; taps before it succeeds are refused because allowedMacList
		// is still null.
		loadAllowedMacList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (locationClient != null) {
			LocationHelper.stopLocation(locationClient);
		}
		unregisterReceiver(bluetoothReceiver);
	}

	/**
	 * Saves the listed devices plus the connected one as JSON in preferences and in
	 * BaseApplication; initRecycleView reads the in-memory copy first. An empty list leaves
	 * earlier saved values untouched.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		stopScanning();
		List<BluetoothDevice> list = new ArrayList<>();
		if (deviceAdapter.getDevices() != null && !deviceAdapter.getDevices().isEmpty()) {
			Log.d(logTag, "StorageUtils:" + JsonUtils.toJson(deviceAdapter.getDevices()));
			list.addAll(deviceAdapter.getDevices());

		}
		if (connectedDevice != null)
			list.add(connectedDevice);
		if (!list.isEmpty()) {
			StorageUtils.setShareValue("bluetooth", this, "BLUETOOTH_SCANED",
					JsonUtils.toJson(list));
			BaseApplication.getInstance().setDeviceList(list);
		}
	}

	private void registerBleReceiver() {//注册搜索蓝牙的广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		registerReceiver(bluetoothReceiver, filter);
	}

	/**
	 * Posts an empty map and stores the returned MAC list; on failure the field keeps its previous
	 * value, which is null on the first load.
	 */
	private void loadAllowedMacList() {
		BaseMap map = new BaseMap<>();
		new BaseNetUtils(this).postDate("http://api.example/v1/accountLog/macList", map,
				new DateCallBack<List<String>>() {
					@Override
					public void onFailure(int code, ServiceException ex) {
						super.onFailure(code, ex);
					}

					@Override
					public void onSuccess(int code, List<String> data) {
						super.onSuccess(code, data);
						allowedMacList = data;
					}
				});
	}

	private void notifyScanFailed() {
		runOnUiThread(this::resetScanUi);
	}

	@SuppressLint("MissingPermission")
	private void startScanWithTimeout() {
		// 15000 ms is 15 s. The timeout is queued before the permission request, so it fires even
		// if permission is refused. Any pending timeout from an earlier scan is cancelled first.
		scanTimeoutHandler.removeCallbacksAndMessages(null);
		scanTimeoutHandler.postDelayed(this::onScanTimeout, 15000);
		PermissionHelper.getInstance().requestBlePermissions(mActivity, this::startLeScan);
	}

	//开始扫动画
	private void startScanAnimation() {
		scanning = true;
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		animation.setInterpolator(new LinearInterpolator());
		titleBarView.getIvRightImageView().startAnimation(animation);
	}

	//停止扫动画
	private void stopScanAnimation() {
		titleBarView.getIvRightImageView().clearAnimation();
		scanning = false;
	}

	//停止扫描
	@SuppressLint("MissingPermission")
	private void stopScanning() {
		if ((leScanner != null) && (scanCallback != null)
				&& (isBluetoothEnabled())) {
			leScanner.stopScan(scanCallback);
		}
		if (BluetoothAdapter.getDefaultAdapter() != null) {
			BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
		}
	}

	//加载列表
	@SuppressLint("MissingPermission")
	private void initRecycleView() {
		rvBleSearch.addItemDecoration(new ListDividerDecoration(this, 0));
		rvBleSearch.setHasFixedSize(true);
		rvBleSearch.setLayoutManager(new LinearLayoutManager(this));
		deviceAdapter = new BleDeviceAdapter(this);
		List<BluetoothDevice> devices = BaseApplication.getInstance().getDeviceList();
		if (null == devices || devices.isEmpty()) {
			String deviceString = StorageUtils.getShareValue(this, "bluetooth", "BLUETOOTH_SCANED");
			// A saved value of the text null is treated like no saved list.
			if (!TextUtils.isEmpty(deviceString) && !deviceString.equalsIgnoreCase("null")) {
				devices = (List<BluetoothDevice>) JsonUtils.fromJson(deviceString, new TypeToken<List<BluetoothDevice>>() {
				}.getType());
				//恢复设备列表
				List<BluetoothDevice> restored = new ArrayList<>();
				// Each parsed entry with an address is replaced by the adapter's getRemoteDevice
				// for that address; entries without one are kept as parsed.
				for (BluetoothDevice device : devices) {
					if (device.getAddress() != null && !TextUtils.isEmpty(device.getAddress())) {
						restored.add(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress()));
					} else {
						restored.add(device);
					}
				}
				devices = restored;
			}
		}
		// Removes at most one entry matching the connected address, so the device shows only in
		// the connected panel; the break also ends iteration right after the removal.
		if (null != connectedDevice) {
			for (BluetoothDevice device : devices) {
				if (null == device || StringUtils2.isEmpty(device.getAddress()) || StringUtils2.isEmpty(connectedDevice.getAddress()))
					continue;
				if (device.getAddress().equals(connectedDevice.getAddress())) {
					devices.remove(device);
					break;
				}
			}
		}
		deviceAdapter.setDevices(devices);
		deviceAdapter.setOnItemClickListener(itemClickListener);
		rvBleSearch.setAdapter(deviceAdapter);
		startScanWithTimeout();
		startDiscovery2();
	}

	/**
	 * The refresh icon starts spinning here, so scanning is true from the start and refresh taps
	 * are ignored until a timeout or connection stops it.
	 */
	private void initTitleView() {
		titleBarView.setTvTitleText("蓝牙");
		titleBarView.setIvRightImage(R.mipmap.ic_refresh_white);
		startScanAnimation();
		titleBarView.setRightOnClickListener(this::onRefreshClick);
		titleBarView.setLeftOnClickListener(this::onBackClick);
	}

	//开始定位
	private void startLocation() {
		// Any failure creating the location client is rethrown unchecked out of init; continuous
		// updates go to saveLocation.
		try {
			locationClient = new AMapLocationClient(this);
			LocationHelper.requestContinuousLocation(this, locationClient, BLEScanActivity::saveLocation);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * ACTION_FOUND broadcasts from this discovery are what fill the list; without a default
	 * adapter only a toast is shown.
	 */
	@SuppressLint("MissingPermission")
	public void startDiscovery2()  //搜索蓝牙
	{
		if (BluetoothAdapter.getDefaultAdapter() != null) {
			BluetoothAdapter.getDefaultAdapter().startDiscovery();
		} else {
			ToastUtils2.showToastText("本地设备驱动异常！");
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * On success the panel shows the connected caption and the connect label; on failure the
	 * device returns to the list and the panel hides.
	 */
	@Override
	public void connect(boolean isConnected) {
		if (isConnected) {
			ToastUtils2.showToastText("连接成功");
			conntectedTips.setText("当前连接");
			tvConnect.setVisibility(View.VISIBLE);
		} else {
			ToastUtils2.showToastText("蓝牙连接失败");
			vConntected.setVisibility(View.GONE);
			deviceAdapter.addBleDevice(connectedDevice);
			deviceAdapter.notifyDataSetChanged();
			connectedDevice = null;
		}
	}
}
