/*
 * Base class for the write-result handlers. It has empty hooks for characteristic-write results
 * and text results, which subclasses override. It also has shared checks that test a response's
 * length, checksum byte and status byte before reporting to a BleCallBack. checkResponse runs
 * these checks in order, so a checksum failure is reported before the status byte is looked at.
 */
package com.zenvilin.uppercomputer.bluetooth.callback;

import android.bluetooth.BluetoothGattCharacteristic;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;

import java.util.List;

/**
 * <pre>
 *     desc   : 写入响应结果
 * </pre>
 */


public class BaseWriteCallBack {

    public void onCharacteristicWrite(int status,BluetoothGattCharacteristic characteristic, List<BleCallBack> bleCallBacks){

    }

    public void onResult(String request, String result,List<BleCallBack> bleCallBacks){

    }

    /**
     * 检验数据校验是否正确
     * @param result
     * @return true正确，false错误
     */
    public boolean checkSum(String result) {

        // The sum covers every byte except the first and the last. The last two hex digits hold
        // the expected value, which is compared case-insensitively with the hex form of the summed
        // bytes.
        String checkSum = result.substring(2, result.length() - 2);
        String sum = HexUtils.toHex(HexUtils.sumOfBytes(HexUtils.hexToBytes(checkSum)));
        if (result.substring(result.length() - 2).equalsIgnoreCase(sum)) {
            return true;
        } else{
            return false;
        }
    }

    /**
     * 对结果进行校验
     * @param result
     * @return
     */
    public boolean isSuccessResponse(String result){
        if (!StringUtils2.isEmpty(result)){
            // The status is the second byte, hex digits 2 to 3, and only "11" counts as success.
            result = result.substring(2,4);
        }
        if (result.equals("11")){
            return true;
        } else{
            return false;
        }
    }

    /**
     * 回调返回的结果
     *
     * @param bleCallBack
     * @param result
     */
    protected void checkResponse(final BleCallBack bleCallBack, String result,int action) {

        // Only 22-hex-digit (11-byte) frames are accepted. Any other length fails with code 402
        // before the checksum is tried.
        if (result.length() != 22) {
            bleCallBack.onFailure(new BleError(action,402, result + " \u957f\u5ea6\u4e0d\u6b63\u786e"));
            return;
        }

        if (checkSum(result)) {
            if (isSuccessResponse(result)){
                bleCallBack.onSuccess(new BleResult(action,result));
            }else{
                bleCallBack.onFailure(new BleError(action,401, result + " \u5199\u5165\u5931\u8d25"));
            }

        } else {
            bleCallBack.onFailure(new BleError(action,402, result + " \u6821\u9a8c\u9519\u8bef"));
        }

    }
}
