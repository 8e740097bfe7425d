/*
 * Mutable holder for one upload-history entry: the same deviceInfo, internalNumber and
 * irregularity fields as LocalRepeatHistoryBean, plus an int deviceType and a long printDate. Each
 * field has a plain getter and setter with no checks, and printDate's unit is whatever the caller
 * stores.
 */
package com.zenvilin.printtools.bean;

public class UploadHistoryBean {

  private String deviceInfo;
  private int deviceType;
  private String internalNumber;
  private boolean irregularity;
  private long printDate;

  public String getDeviceInfo() {
    return deviceInfo;
  }

  public int getDeviceType() {
    return deviceType;
  }

  public String getInternalNumber() {
    return internalNumber;
  }

  public boolean isIrregularity() {
    return irregularity;
  }

  public long getPrintDate() {
    return printDate;
  }

  public void setDeviceInfo(String deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }

  public void setInternalNumber(String internalNumber) {
    this.internalNumber = internalNumber;
  }

  public void setIrregularity(boolean irregularity) {
    this.irregularity = irregularity;
  }

  public void setPrintDate(long printDate) {
    this.printDate = printDate;
  }
}
