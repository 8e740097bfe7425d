package com.zenvilin.uppercomputer.bluetooth;

import static com.zenvilin.uppercomputer.TestSupport.grant;
import static com.zenvilin.uppercomputer.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

import java.util.ArrayList;
import java.util.List;

/** What the controller-link tests share: a phone with Bluetooth on, and a recording callback. */
final class BleLinkTestSupport {

    private BleLinkTestSupport() {
    }

    /** Bluetooth on and the permissions the scan screen asks for granted. */
    static void phoneReady() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        grant(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT);
        idle();
    }

    /** A request as the screens build one: a frame, an action and a callback that sends it. */
    static BleRequest request(String frame, int action, Recorder callBack) {
        BleRequest request = new BleRequest();
        request.setCommand(frame);
        request.setAction(action);
        request.setCallBack(callBack);
        return request;
    }

    /** Sends through the transport the way the screens' callbacks do, and keeps what comes back. */
    static final class Recorder extends BleCallBack {
        final List<BleResult> results = new ArrayList<>();
        final List<BleError> errors = new ArrayList<>();

        @Override
        public void onBackground(BleRequest request) {
            setAction(request.getAction());
            BaseApplication.getInstance().getBleService().sendRequest(request.getCommand(), this);
        }

        @Override
        public void onSuccess(BleResult result) {
            results.add(result);
        }

        @Override
        public void onFailure(BleError error) {
            errors.add(error);
        }
    }
}
