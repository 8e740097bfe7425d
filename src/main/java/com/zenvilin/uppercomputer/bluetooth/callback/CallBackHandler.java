/*
 * Shared base for BLE response handling. Both handler overloads do nothing here, so a subclass
 * supplies the handling. setResultListener checks a hex reply in three steps: length, then
 * checksum, then status byte. It reports through BleCallBack with code 402 for a bad length or
 * checksum and 401 for a failed status.
 */
package com.zenvilin.uppercomputer.bluetooth.callback;

import android.bluetooth.BluetoothGattCharacteristic;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.StringUtil;

import java.util.List;

public class CallBackHandler {
    protected static final String TAG = "WriteGattCallBack";
    protected static final String UUID_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";
    protected static final int ROM_RESULT_FAILED_23F1 = 2300;
    protected static final int ROM_RESULT_FAILED_RESET = 0x1f;
    protected static final int ROM_RESULT_FAILED_TOO_LONG = 0x18;
    protected static final int ROM_RESULT_FAILED_ERROR_ADDS = 0x19;
    protected static final int ROM_RESULT_FAILED_ERROR_SUM = 0x1b;
    protected static final int ROM_RESULT_FAILED_ERROR_IMPUT_DATA = 0x1d;
    protected static final int ROM_RESULT_FAILED_ERROR_IMPUT_FORMAT = 0x1c;
    protected static final int ROM_RESULT_FAILED_NO_SIGN = 0x1e;
    protected static final int ROM_RESULT_SUCCESS_READ = 0xff;
    protected static final String RESULT_SUCCESS = "11", RESULT_FAILED = "17";


    public void handler(String request, String result, List<BleCallBack> mCallBacks) {

    }

    public void handler(int action, BluetoothGattCharacteristic characteristic, List<BleCallBack> mCallBacks) {

    }

    /**
     * A valid reply is exactly 22 hex characters, which is 11 bytes; the length test must come
     * first because the later substrings assume that size.
     */
    protected void setResultListener(BleCallBack back, String result, int action) {
        if (result.length() != 22) {
            back.onFailure(new BleError(action, 402, result + " 长度不正确"));
            return;
        }
        boolean isVerfy = checkVerfyCode(result);
        if (isVerfy) {
            boolean isSuccess = isResultSucces(result);
            if (isSuccess)
                back.onSuccess(new BleResult(action, result));
            else
                back.onFailure(new BleError(action, 401, result + " 写入失败"));
        } else
            back.onFailure(new BleError(action, 402, result + " 校验错误"));
    }


    /**
     * Reads the second byte, characters 2 and 3; only "11" counts as success, so "17" or any other
     * value fails. An empty string stays empty and returns false.
     */
    public boolean isResultSucces(String result) {
        String tempResult = result;
        if (!StringUtil.isEmpty(result))
            tempResult = tempResult.substring(2, 4);
        return tempResult.equals(RESULT_SUCCESS);
    }

    /**
     * Sums the bytes between the first and the last byte, then compares the hex of that sum with
     * the final two characters, ignoring case. For a 22-character reply that means bytes 1 to 9,
     * nine bytes, checked against byte 10.
     */
    public boolean checkVerfyCode(String result) {
        String verfy = HexUtils.toHex(HexUtils.sumOfBytes(HexUtils.hexToBytes(result.substring(2, result.length() - 2))));
        String end = result.substring(result.length() - 2);
        if (end.equalsIgnoreCase(verfy))
            return true;
        else
            return false;
    }
}
