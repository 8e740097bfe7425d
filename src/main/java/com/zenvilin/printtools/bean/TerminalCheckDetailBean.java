/*
 * Mutable holder for the full record of one terminal check, covering device, manufacturer, quality
 * number, batch, status and user fields. Each field has a matching getter and setter that pass the
 * value straight through, with no validation and no defaults beyond Java's own (null, 0, false).
 * Its fields largely mirror TerminalCheckListBean.RecordsDTO. It adds imsi, module4G and
 * moduleEthernet, lacks the select flag, and types result and userId as Object instead of boolean
 * and String.
 */
package com.zenvilin.printtools.bean;

public class TerminalCheckDetailBean {
  private String batch;
  /**
   * Kept as a long alongside updateTime; this class sets no unit or origin and only stores what it
   * is given.
   */
  private long createTime;
  private String deviceName;
  /**
   * Numeric type code; hardwareTypeName is a separate field and is not derived from it here, so
   * the two can disagree if set independently.
   */
  private int hardwareType;
  private String hardwareTypeName;
  private String id;
  private String imsi;
  private String manufacturer;
  private String manufacturerAddress;
  /**
   * These are integer fields, not booleans, and no range is enforced, so any int set here is kept
   * as is.
   */
  private int module4G;
  private int moduleEthernet;
  private String qualityNumber;
  private String remark;
  /**
   * Typed Object, so callers must check the runtime type before casting; RecordsDTO holds the same
   * name as a boolean.
   */
  private Object result;
  private String standard;
  private int status;
  private String terminalNumber;
  private long updateTime;
  /**
   * Also Object, unlike the String userId in RecordsDTO.
   */
  private Object userId;
  private String userName;

  public String getBatch() {
    return batch;
  }

  public long getCreateTime() {
    return createTime;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public int getHardwareType() {
    return hardwareType;
  }

  public String getHardwareTypeName() {
    return hardwareTypeName;
  }

  public String getId() {
    return id;
  }

  public String getImsi() {
    return imsi;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getManufacturerAddress() {
    return manufacturerAddress;
  }

  public int getModule4G() {
    return module4G;
  }

  public int getModuleEthernet() {
    return moduleEthernet;
  }

  public String getQualityNumber() {
    return qualityNumber;
  }

  public String getRemark() {
    return remark;
  }

  public Object getResult() {
    return result;
  }

  public String getStandard() {
    return standard;
  }

  public int getStatus() {
    return status;
  }

  public String getTerminalNumber() {
    return terminalNumber;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public Object getUserId() {
    return userId;
  }

  public String getUserName() {
    return userName;
  }

  public void setBatch(String batch) {
    this.batch = batch;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public void setHardwareType(int hardwareType) {
    this.hardwareType = hardwareType;
  }

  public void setHardwareTypeName(String hardwareTypeName) {
    this.hardwareTypeName = hardwareTypeName;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImsi(String imsi) {
    this.imsi = imsi;
  }

  public void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public void setManufacturerAddress(String manufacturerAddress) {
    this.manufacturerAddress = manufacturerAddress;
  }

  public void setModule4G(int module4G) {
    this.module4G = module4G;
  }

  public void setModuleEthernet(int moduleEthernet) {
    this.moduleEthernet = moduleEthernet;
  }

  public void setQualityNumber(String qualityNumber) {
    this.qualityNumber = qualityNumber;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setResult(Object result) {
    this.result = result;
  }

  public void setStandard(String standard) {
    this.standard = standard;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTerminalNumber(String terminalNumber) {
    this.terminalNumber = terminalNumber;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public void setUserId(Object userId) {
    this.userId = userId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
