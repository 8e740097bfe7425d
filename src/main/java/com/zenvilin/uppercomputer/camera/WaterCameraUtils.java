/*
 * Opens a camera screen for a result and passes the user name under the USER_NAME extra. From API
 * 23 on it starts WaterCamera2Activity directly; below that it first probes the camera and then
 * starts WaterCameraActivity, or shows a permission dialog if the probe fails.
 */
package com.zenvilin.uppercomputer.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.config.ConfigApp;

public class WaterCameraUtils {


    public static void pictureCamera(Activity activity, String userName, int requestCode) {


        // Below API 23 the app cannot request permissions at runtime, so it checks access by
        // opening the camera; from 23 on no probe is made here.
        if (Build.VERSION.SDK_INT < 23) {
            if (cameraIsCanUse()) {

                if (Build.VERSION.SDK_INT >= 21) {
                    Intent intent = new Intent(activity, WaterCameraActivity.class);
                    intent.putExtra(ConfigApp.USER_NAME, userName);
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    Intent intent = new Intent(activity, WaterCameraActivity.class);
                    intent.putExtra(ConfigApp.USER_NAME, userName);
                    activity.startActivityForResult(intent, requestCode);
                }

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("为保证该功能正常使用，请允许相机权限。");
                // The button only closes the dialog and nothing is launched, so the caller gets no
                // activity result on this path.
                builder.setPositiveButton(R.string.confirm, (dialog, which) -> {

                });
                builder.show();

            }

        } else {
            Intent intent = new Intent(activity, WaterCamera2Activity.class);
            intent.putExtra(ConfigApp.USER_NAME, userName);
            activity.startActivityForResult(intent, requestCode);
        }


    }


    /**
     * Opening the default camera and writing back its own parameters counts as usable; any
     * exception counts as unusable, including the NullPointerException that follows when
     * Camera.open() returns null because there is no back-facing camera. The camera is released
     * either way, and a release failure is only logged.
     */
    private static boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }


}
