/*
 * Reads a device QR code and opens the matching follow-up screen. handleIntent keeps the caller's
 * contract, community, building and elevator extras. handleDecode parses the scanned text into a
 * key map and requires TYPE and CONTRACT_NO, and handleContractType picks the device identifier
 * key by TYPE. launchContractScreen then opens QrScanResultActivity or ScanBundlingActivity and
 * closes the scanner.
 */
package com.zenvilin.Zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zenvilin.printtools.activity.QrScanResultActivity;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.ScanBundlingActivity;

import app.ui.helper.UrlParamBuilder;

import com.google.zxing.Result;

import java.util.Map;

public class ScanDeviceCodeActivity extends CaptureActivity {
    /**
     * When true, every valid code opens the result screen instead of the binding screen, whatever
     * its type.
     */
    private boolean justScan = false;

    private String contractNoNetwork;//安装合同

    private String communityId;//小区编号
    private String elevatorId;//电梯编号
    private String elevatorNum;//楼号单元号
    private String buildId;//楼栋id

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        contractNoNetwork = intent.getStringExtra("contract_no_network");
        communityId = intent.getStringExtra("community_id");
        elevatorId = intent.getStringExtra("elevator_id");
        elevatorNum = intent.getStringExtra("elevator_num");
        buildId = intent.getStringExtra("build_id");
        justScan = intent.getBooleanExtra("justScan", false);
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        String result = rawResult.toString().trim();
        inactivityTimer.onActivity();
        viewfinderView.drawResultBitmap(barcode);
        playFeedback();
        if (!TextUtils.isEmpty(result)) {
            Map<String, String> map = UrlParamBuilder.parseQueryParams(result);
            // Both keys must be non-empty. This also keeps contractType non-null for the string
            // switch, which would throw on null.
            if (!TextUtils.isEmpty(map.get("TYPE")) && !TextUtils.isEmpty(map.get("CONTRACT_NO"))) {
                handleContractType(map);
            } else {
                showMessage("二维码不合法，识别不了");
            }
        } else {
            showMessage("二维码不合法，识别不了");
        }
    }

    private void handleContractType(Map<String, String> map) {
        String contractNo, contractType, macNumber;
        contractNo = map.get("CONTRACT_NO");
        contractType = map.get("TYPE");

        // Each known type reads a different identifier key: 2 uses JSD_MAC, 3 uses ELEVATOR_MAC, 4
        // uses SIM_NO and 5 uses SERIAL_NO. An unknown type, or a known type whose key is empty,
        // falls through to the error text; for example, TYPE=3 with no ELEVATOR_MAC shows it.
        switch (contractType) {
            case "2":
                macNumber = map.get("JSD_MAC");
                if (!TextUtils.isEmpty(macNumber)) {
                    launchContractScreen(contractNo, macNumber, contractType);
                    return;
                }
                break;
            case "3":
                macNumber = map.get("ELEVATOR_MAC");
                if (!TextUtils.isEmpty(macNumber)) {
                    launchContractScreen(contractNo, macNumber, contractType);
                    return;
                }
                break;
            case "4":
                macNumber = map.get("SIM_NO");
                if (!TextUtils.isEmpty(macNumber)) {
                    launchContractScreen(contractNo, macNumber, contractType);
                    return;
                }
                break;
            case "5":
                macNumber = map.get("SERIAL_NO");
                if (!TextUtils.isEmpty(macNumber)) {
                    launchContractScreen(contractNo, macNumber, contractType);
                    return;
                }
                break;
            default:
                break;
        }

        showMessage("二维码不合法，识别不了");
    }

    /**
     * 根据类型打开扫码结果或设备绑定界面
     */
    private void launchContractScreen(String contractNo, String macNumber, String contractType) {
        Intent intent;

        // Type 5 codes also go to the result screen. Only types 2 to 4 outside justScan mode reach
        // ScanBundlingActivity, which is the only target that gets the stored location extras.
        if (justScan) {
            intent = new Intent(mActivity, QrScanResultActivity.class);
        } else if (contractType.equals("5")) {
            intent = new Intent(mActivity, QrScanResultActivity.class);
        } else {
            intent = new Intent(mActivity, ScanBundlingActivity.class);

            intent.putExtra("contract_no_network", contractNoNetwork);
            intent.putExtra("community_id", communityId);
            intent.putExtra("build_id", buildId);
            intent.putExtra("elevator_id", elevatorId);
            intent.putExtra("elevator_num", elevatorNum);
        }
        // Every target gets the type, contract number and identifier, and the scanner then
        // finishes so back navigation skips it.
        intent.putExtra("contract_type", contractType);
        intent.putExtra("contract_no", contractNo);
        intent.putExtra("mac_number", macNumber);
        startActivity(intent);
        finish();
    }
}
