/*
 * Hosts the camera fragment and, alongside it, asks once for the device location. A successful fix
 * is posted as an AddressEvent on the app's event bus, not handed to the fragment directly.
 * onDestroy stops the location client and then frees it.
 */
package com.zenvilin.uppercomputer.camera;


import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.zenvilin.uppercomputer.R;

import com.zenvilin.uppercomputer.utils.EventBusHelper;

import map.AddressEvent;
import map.LocationHelper;
import map.OnLocationChangedListener;

public class WaterCamera2Activity extends AppCompatActivity {
    /**
     * A static method reference, so the listener holds no reference to this activity while a
     * location request is pending.
     */
    OnLocationChangedListener locationListener = WaterCamera2Activity::postAddressEvent;
    private AMapLocationClient locationClient;

    private void releaseLocationClient() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private static void postAddressEvent(AMapLocation location) {
        // Only error code 0 counts as a fix; failed or null results post nothing, so subscribers
        // never receive an address.
        if (location != null && location.getErrorCode() == 0) {
            String addressText = location.getAddress();
            EventBusHelper.getInstance().post(new AddressEvent(addressText));
        }
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_water_camera2);

        Intent intent = this.getIntent();
        String userName = intent.getStringExtra("user_name");

        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                // If construction throws, the client stays null and is still passed to
                // LocationHelper below.
                e.printStackTrace();
            }
        }

        Context context = WaterCamera2Activity.this;
        LocationHelper.requestSingleLocation(this, locationClient, locationListener);

        FragmentManager fm = getFragmentManager();
        CameraFragment fragment = (CameraFragment) fm.findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is created and added only when none is found in the frame.
        if (fragment == null) {
            fragment = CameraFragment.newInstance(context, userName);
            addFragment(fm, fragment, R.id.contentFrame);
        }
    }

    @Override
    protected void onDestroy() {
        stopLocation();
        // Nulling the client makes a second release a no-op.
        releaseLocationClient();
        super.onDestroy();
    }

    public void addFragment(FragmentManager fragmentManager,
                            Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }
}
