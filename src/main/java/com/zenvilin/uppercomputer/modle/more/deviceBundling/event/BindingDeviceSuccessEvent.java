/*
 * Mutable event carrying the bound device's type code, elevator id and device content, filled in
 * through setters.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.event;

/**
 * 设备绑定成功：设备类型（1 加速度，2 门禁，3 SIM 卡）、绑定的电梯编号和设备内容（MAC 或卡号）。
 */
public class BindingDeviceSuccessEvent {

    /**
     * Codes 1 to 3 are the ones StringUtils.getDeviceType turns into labels; any other value shows
     * as an unknown device.
     */
    private int type;
    private String id;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
