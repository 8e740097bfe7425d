package com.zenvilin.uppercomputer.modle.more.deviceBundling.utils;

/**
 * 绑定失败记录的显示文字：设备类型和上报状态。
 */
public class StringUtils {

    /**
     * 设备类型：1 加速度，2 门禁，3 SIM 卡（与 BindingDeviceSuccessEvent 的 type 一致）。
     */
    public static String getDeviceType(int deviceType) {
        switch (deviceType) {
            case 1:
                return "加速度";
            case 2:
                return "门禁";
            case 3:
                return "SIM卡";
            default:
                return "未知设备";
        }
    }

    /**
     * 上报状态：0 未上报（可点击上报），1 已上报。
     */
    public static String getErrorStatus(int status) {
        return status == 1 ? "已上报" : "上报";
    }
}
