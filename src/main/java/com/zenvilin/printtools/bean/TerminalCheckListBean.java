/*
 * Holds one page of terminal check results: paging numbers plus the list of RecordsDTO rows on
 * that page. The paging fields are set independently. Nothing here keeps totalPage consistent with
 * total and pageSize, or the size of records consistent with pageSize, so a caller that needs
 * those relations must compute them itself. RecordsDTO is the per-row holder.
 */
package com.zenvilin.printtools.bean;

import java.util.List;

public class TerminalCheckListBean {
  /**
   * Whatever page number the caller sets; this class applies no base (0 or 1) and no bounds.
   */
  private int currentPage;
  private int pageSize;
  /**
   * Null until setRecords is called; setRecords stores the caller's list reference and getRecords
   * returns that same reference, so both sides share one list.
   */
  private List<RecordsDTO> records;
  private int total;
  /**
   * Not derived from total: for example, total 45 with pageSize 20 needs 3 pages, but only the
   * value that was set is returned.
   */
  private int totalPage;

  public int getCurrentPage() {
    return currentPage;
  }

  public int getPageSize() {
    return pageSize;
  }

  public List<RecordsDTO> getRecords() {
    return records;
  }

  public int getTotal() {
    return total;
  }

  public int getTotalPage() {
    return totalPage;
  }

  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setRecords(List<RecordsDTO> records) {
    this.records = records;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  /**
   * One row of a page. Most fields match TerminalCheckDetailBean, but result is a primitive
   * boolean defaulting to false, userId is a String, and select is an extra flag kept only here.
   */
  public static class RecordsDTO {
    private String batch;
    private long createTime;
    private String deviceName;
    private int hardwareType;
    private String hardwareTypeName;
    private String id;
    private String manufacturer;
    private String manufacturerAddress;
    private String qualityNumber;
    private String remark;
    /**
     * Read by both getResult and isResult, which return the same field, so either accessor naming
     * convention finds it.
     */
    private boolean result;
    private String standard;
    private int status;
    private String terminalNumber;
    private long updateTime;
    private String userId;
    private String userName;
    /**
     * Flag with its own isSelect and setSelect, false on a new row.
     */
    private boolean select;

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

    public String getManufacturer() {
      return manufacturer;
    }

    public String getManufacturerAddress() {
      return manufacturerAddress;
    }

    public String getQualityNumber() {
      return qualityNumber;
    }

    public String getRemark() {
      return remark;
    }

    public boolean getResult() {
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

    public String getUserId() {
      return userId;
    }

    public String getUserName() {
      return userName;
    }

    public boolean isResult() {
      return result;
    }

    public boolean isSelect() {
      return select;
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

    public void setManufacturer(String manufacturer) {
      this.manufacturer = manufacturer;
    }

    public void setManufacturerAddress(String manufacturerAddress) {
      this.manufacturerAddress = manufacturerAddress;
    }

    public void setQualityNumber(String qualityNumber) {
      this.qualityNumber = qualityNumber;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public void setResult(boolean result) {
      this.result = result;
    }

    public void setSelect(boolean select) {
      this.select = select;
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

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public void setUserName(String userName) {
      this.userName = userName;
    }
  }
}
