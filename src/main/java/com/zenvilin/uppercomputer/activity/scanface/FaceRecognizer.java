/*
 * Stateless singleton that opens ScanFacePrepareActivity through the caller's result launcher and
 * marks the request as coming from login. The outcome arrives in that launcher's callback, not
 * here.
 */
package com.zenvilin.uppercomputer.activity.scanface;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * 登录时的人脸验证入口：打开准备页（未登记人脸时先登记），结果 RESULT_OK 表示验证通过
 */
public class FaceRecognizer {
    private static final FaceRecognizer INSTANCE = new FaceRecognizer();

    private FaceRecognizer() {
    }

    public static FaceRecognizer getInstance() {
        return INSTANCE;
    }

    public void startFaceVerify(Activity activity, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, ScanFacePrepareActivity.class);
        intent.putExtra("from", "login");
        launcher.launch(intent);
    }
}
