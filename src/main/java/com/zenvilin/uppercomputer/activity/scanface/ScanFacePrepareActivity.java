/*
 * Entry screen for face scanning. It asks the server whether a face is already stored, requests
 * camera permission, and launches ScanFaceActivity in 'scan' or 'add' mode, forwarding 'from'. In
 * 'add' mode a hint popup appears first, and its button starts the scan. The result callback
 * passes RESULT_OK on and turns code 1001 into RESULT_CANCELED, finishing this screen in both
 * cases. Any other code leaves it open.
 */
package com.zenvilin.uppercomputer.activity.scanface;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.utils.PermissionHelper;

import app.ui.helper.DialogHelper;

public class ScanFacePrepareActivity extends BaseActivity {

    /**
     * Defaults to 'action' and keeps that default when the extra is absent, so ScanFaceActivity
     * always gets a non-null 'from' from this screen.
     */
    private String from = "action";
    private PopupHintScanFace popupHint;

    private final ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Registration happens in the constructor because activity-result launchers must be registered
     * before the activity is started.
     */
    public ScanFacePrepareActivity() {
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onScanResult);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_scan_face_prepare;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null && intent.getStringExtra("from") != null) {
            from = intent.getStringExtra("from");
        }
    }

    @Override
    protected void init() {
        findViewById(R.id.fl_back).setOnClickListener(view -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.tv_button_start_scan).setOnClickListener((view) -> checkFaceStatus());
    }

    private void checkFaceStatus() {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        baseNetUtils.post("http://api.example/v1/accountLog/getface", null, new DateCallBack<String>() {
            @Override
            public void onSuccess(int code, String o) {
                super.onSuccess(code, o);
                // Only code 2 is acted on. Other codes do nothing here.
                if (code == 2) {
                    // a stored face image path means a face is already registered
                    String type = (o != null && o.contains(".")) ? "scan" : "add";
                    if (type.equals("scan")) {
                        PermissionHelper.getInstance().requestCameraPermissions(mActivity, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGrand() {
                                Intent intent = new Intent(mActivity, ScanFaceActivity.class);
                                intent.putExtra("type", "scan");
                                intent.putExtra("from", from);
                                resultLauncher.launch(intent);
                            }

                            @Override
                            public void onRefuse() {

                            }
                        });
                    }
                    else {
                        PermissionHelper.getInstance().requestCameraPermissions(mActivity, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGrand() {
                                // The popup runs this listener before it dismisses itself, so
                                // ScanFaceActivity is launched while the hint is closing.
                                popupHint = new PopupHintScanFace(mActivity, () -> {
                                    startAddFace();
                                });
                                DialogHelper.getInstance().showPopupView(mActivity, popupHint);
                            }

                            @Override
                            public void onRefuse() {

                            }
                        });
                    }
                }
            }
        });
    }

    private void startAddFace() {
        Intent intent = new Intent(mActivity, ScanFaceActivity.class);
        intent.putExtra("type", "add");
        intent.putExtra("from", from);
        resultLauncher.launch(intent);
    }

    private void onScanResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (result.getResultCode() == 1001) { // 使用自定义的结果码
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

}
