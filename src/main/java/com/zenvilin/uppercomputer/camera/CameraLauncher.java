package com.zenvilin.uppercomputer.camera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 打开水印相机拍现场照片，拍完的结果按 requestCode 回到发起的 Activity 的 onActivityResult。
 * 用哪个相机页面由 WaterCameraUtils 按系统版本决定。
 */
public class CameraLauncher {

    private CameraLauncher() {
    }

    /**
     * @param context     Activity，或包着 Activity 的 Context（Fragment 里拿到的宿主）
     * @param userName    印在照片水印上的用户名
     * @param requestCode 结果回传时的请求码
     */
    public static void start(Context context, String userName, int requestCode) {
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("The context must be an Activity or wrap one");
        }
        WaterCameraUtils.pictureCamera(activity, userName, requestCode);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
