/*
 * Plain mutable holder for one repeat-history entry: a device info string, an internal number and
 * an irregularity flag, each read and written through its own getter and setter with no checks.
 */
package com.zenvilin.printtools.bean;

public class LocalRepeatHistoryBean {
  private String deviceInfo;
  private String internalNumber;
  private boolean irregularity;

  public String getDeviceInfo() {
    return deviceInfo;
  }

  public String getInternalNumber() {
    return internalNumber;
  }

  public boolean isIrregularity() {
    return irregularity;
  }

  public void setDeviceInfo(String deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public void setInternalNumber(String internalNumber) {
    this.internalNumber = internalNumber;
  }

  public void setIrregularity(boolean irregularity) {
    this.irregularity = irregularity;
  }
}
