/*
 * Applies the same barcode routing as BarCodeActivity and also logs each decoded text. The "tag"
 * extra decides between opening ElevatorSimCardUpdateActivity with the code as the MAC number and
 * returning the code as "scan_bar_code" with RESULT_OK. ActionJumpActivity launches this screen
 * and passes its result back.
 */
package com.zenvilin.Zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.zenvilin.uppercomputer.modle.more.community.ElevatorSimCardUpdateActivity;

import com.google.zxing.Result;

public class ProductNumScanActivity extends CaptureActivity {
    private String sourceTag;
    private String elevatorId;

    /**
     * An empty override, so the inherited setOrientation step does nothing for this screen.
     */
    @Override
    protected void setOrientation() {
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        String result = rawResult.toString().trim();
        Log.i("scan_test", "handle decode:result=" + result);
        inactivityTimer.onActivity();
        viewfinderView.drawResultBitmap(barcode);
        playFeedback();

        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            // Only an exact "ElevatorDetailsActivity" tag opens the update screen. That path sets
            // no result, so a caller waiting for one gets RESULT_CANCELED.
            if ("ElevatorDetailsActivity".equals(sourceTag)) {
                intent.setClass(mActivity, ElevatorSimCardUpdateActivity.class);
                intent.putExtra("elevator_id", elevatorId);
                intent.putExtra("mac_number", result);
                startActivity(intent);
            } else {
                intent.putExtra("scan_bar_code", result);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            showMessage("条形码异常");
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        sourceTag = intent.getStringExtra("tag");
        elevatorId = intent.getStringExtra("elevator_id");
    }
}
