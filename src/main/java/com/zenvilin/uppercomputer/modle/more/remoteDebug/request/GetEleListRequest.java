/*
 * Filter set for requesting an elevator list: province, city and area, company id, housesName,
 * elevator number, debug and activation status, and start and end values for debug and activation
 * dates. It only stores values through getters and setters; the four date fields are longs, so an
 * unset one reads 0 rather than null, unlike the string filters.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.request;

import com.zenvilin.uppercomputer.http.HttpBase;

public class GetEleListRequest extends HttpBase {


    /**
     * Activation range bounds; when never set each stays 0, so a request cannot tell an unset
     * bound from an explicit 0.
     */
    private long activateEnddate;
    private long activateStartdate;
    /**
     * String filters default to null until set.
     */
    private String activateStatus;
    private String area;
    private String city;
    private String companyId;
    /**
     * Debug range bounds, stored as longs like the activation pair; this class does not fix their
     * units.
     */
    private long debugEnddate;
    private long debugStartdate;
    private String debugStatus;
    private String elevatorNumber;
    private String housesName;
    private String province;

    public long getActivateEnddate() {
        return activateEnddate;
    }

    public long getActivateStartdate() {
        return activateStartdate;
    }

    public String getActivateStatus() {
        return activateStatus;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyId() {
        return companyId;
    }

    public long getDebugEnddate() {
        return debugEnddate;
    }

    public long getDebugStartdate() {
        return debugStartdate;
    }

    public String getDebugStatus() {
        return debugStatus;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public String getHousesName() {
        return housesName;
    }

    public String getProvince() {
        return province;
    }

    public void setActivateEnddate(long activateEnddate) {
        this.activateEnddate = activateEnddate;
    }

    public void setActivateStartdate(long activateStartdate) {
        this.activateStartdate = activateStartdate;
    }

    public void setActivateStatus(String activateStatus) {
        this.activateStatus = activateStatus;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDebugEnddate(long debugEnddate) {
        this.debugEnddate = debugEnddate;
    }

    public void setDebugStartdate(long debugStartdate) {
        this.debugStartdate = debugStartdate;
    }

    public void setDebugStatus(String debugStatus) {
        this.debugStatus = debugStatus;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public void setHousesName(String housesName) {
        this.housesName = housesName;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
