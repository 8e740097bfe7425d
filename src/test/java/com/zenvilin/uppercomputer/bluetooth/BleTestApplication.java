package com.zenvilin.uppercomputer.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.zenvilin.uppercomputer.base.BaseApplication;

import org.robolectric.Robolectric;

/**
 * The app under test with its own BluetoothLeService bound: Robolectric does not start services
 * for bindService, so the real service is created here and handed to the binding that
 * BaseApplication.onCreate asks for.
 */
public class BleTestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        Intent intent = new Intent(this, BluetoothLeService.class);
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class, intent).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, BluetoothLeService.class), service.onBind(intent));
        super.onCreate();
    }
}
