/*
 * Holds one page of elevator records: the outer object carries paging counters and a list of
 * nested RecordsBean entries, and each entry is a plain field bag read and written through getters
 * and setters. Nothing here fetches, validates or cross-checks values, so total, totalPage and the
 * size of records are stored independently and need not agree. Three Integer getters turn null
 * into 0, and getElevator_Type builds a display label from two of those defaulted codes, so it
 * works on a record where neither code was ever set. No call order is required, and instances are
 * mutable with no synchronisation.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.util.List;

public class ElevatorCheckUpListBean {

    /**
     * Paging counters are kept exactly as set and start at 0. Nothing derives one from another:
     * with total 45 and pageSize 10, totalPage reads 5 only if setTotalPage was given 5.
     */
    private int currentPage;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Stays null until setRecords is called.
     */
    private List<RecordsBean> records;

    /**
     * Returns the stored value with no check that it lies between 1 and totalPage, so a page past
     * the end is reported as given.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list reference itself, or null if setRecords was never called.
     */
    public List<RecordsBean> getRecords() {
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

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getRecords.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One record in the page. Reference fields start null, and int and boolean fields start at 0
     * and false, so an unset int field reads the same as one explicitly set to 0.
     */
    public static class RecordsBean {

        private String acceleratorMacAddress;
        private String advertisingScreenName;
        /**
         * Fields typed Object keep whatever value their setter was handed, with no conversion. A
         * number in one record and a string in the next both pass, so readers must check the
         * runtime type before casting.
         */
        private Object advertisingScreenSize;
        private String age;
        private boolean bindAll;
        private Object bottomHigh;
        private Object brandId;
        private String brandName;
        private String buildingId;
        private String buildingName;
        private String communityAddress;
        private String communityId;
        private String communityName;
        private String contactNumber;
        private Object controlMode;
        private Object controlSystemId;
        private String controlSystemName;
        private String customerName;
        private Object doorNumber;
        /**
         * Boxed, so an absent value can stay null. This field, elevatorType and preliminaryScope
         * are the only ones whose getters report null as 0 instead of passing it through.
         */
        private Integer drivingMethod;
        private Object elevatorModelId;
        private String elevatorModelName;
        private Integer elevatorType;
        /**
         * The int fields that follow cannot hold null, so "never set" and "set to 0" look
         * identical to readers.
         */
        private int examineStatus;
        /**
         * Stored as int rather than boolean, so any int value is accepted; nothing here limits
         * these fields to 0 or 1.
         */
        private int existsAccelerator;
        private Object existsEngineRoom;
        private int existsSensor;
        private int existsTerminal;
        private String firstRefInternalNumber;
        private Object floorNumber;
        private Object hoistingHeight;
        private String iccId;
        private String id;
        private String internalNumber;
        private String macAddress;
        private Object macType;
        private String name;
        private Object openSize;
        private Object openType;
        private int preliminaryConclusion;
        /**
         * Date-like fields are Object values with no parsing or format check, so their runtime
         * type depends entirely on what the setter received.
         */
        private Object preliminaryDate;
        private Integer preliminaryScope;
        private String preliminaryStaffName;
        private Object productionDate;
        private String projectLeaderName;
        private String projectName;
        private Object ratedLoad;
        private Object ratedSpeed;
        private boolean reexaminationButton;
        private int reexaminationConclusion;
        private Object reexaminationDate;
        private String reexaminationStaffName;
        private String secondRefInternalNumber;
        private Object sensorType;
        private Object sidewalkLength;
        private Object slope;
        private Object stationNumber;
        private Object templateId;
        private String terminalCode;
        private Object terminalId;
        private Object terminalPort;
        private Object topHigh;
        private Object useEnvironment;
        private Object useType;

        public String getAcceleratorMacAddress() {
            return acceleratorMacAddress;
        }

        public String getAdvertisingScreenName() {
            return advertisingScreenName;
        }

        public Object getAdvertisingScreenSize() {
            return advertisingScreenSize;
        }

        public String getAge() {
            return age;
        }

        public Object getBottomHigh() {
            return bottomHigh;
        }

        public Object getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBuildingId() {
            return buildingId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getCommunityAddress() {
            return communityAddress;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public Object getControlMode() {
            return controlMode;
        }

        public Object getControlSystemId() {
            return controlSystemId;
        }

        public String getControlSystemName() {
            return controlSystemName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public Object getDoorNumber() {
            return doorNumber;
        }

        /**
         * Maps null to 0 so callers, including getElevator_Type, can compare the result against
         * int codes without unboxing a null. The value 0 matches none of the codes 1 to 3 checked
         * there.
         */
        public Integer getDrivingMethod() {
            return drivingMethod == null ? 0 : drivingMethod;
        }

        public Object getElevatorModelId() {
            return elevatorModelId;
        }

        public String getElevatorModelName() {
            return elevatorModelName;
        }

        /**
         * Uses the same null-to-0 default as getDrivingMethod. A stored elevatorType of null
         * therefore becomes an empty elevator-type part in getElevator_Type.
         */
        public Integer getElevatorType() {
            return elevatorType == null ? 0 : elevatorType;
        }

        /**
         * Builds a label by joining a driving-method part and then an elevator-type part, each
         * chosen from codes 1, 2 or 3; any other code, including the 0 returned for null, adds an
         * empty part. For example, drivingMethod 1 with elevatorType 2 gives "曳引式自动扶梯",
         * drivingMethod 5 with elevatorType 3 gives only "自动人行道", and two unset codes give an
         * empty string, never null.
         */
        public String getElevator_Type() {
            String elevatortype = "";
            String elevatorTemplet = "";
            // These comparisons unbox the Integer result, and they cannot throw
            // NullPointerException only because the getter never returns null. Each branch calls
            // the getter again and re-reads the field.
            if (getDrivingMethod() == 1) {
                elevatortype = "曳引式";
            } else if (getDrivingMethod() == 2) {
                elevatortype = "液压式";
            } else if (getDrivingMethod() == 3) {
                elevatortype = "强制驱动式";
            }

            // This chain is independent of the first one, so a known elevatorType still yields its
            // label when drivingMethod is unknown, and the reverse also holds.
            if (getElevatorType() == 1) {
                elevatorTemplet = "直梯";
            } else if (getElevatorType() == 2) {
                elevatorTemplet = "自动扶梯";
            } else if (getElevatorType() == 3) {
                elevatorTemplet = "自动人行道";
            }

            return elevatortype + elevatorTemplet;
        }

        public int getExamineStatus() {
            return examineStatus;
        }

        public int getExistsAccelerator() {
            return existsAccelerator;
        }

        public Object getExistsEngineRoom() {
            return existsEngineRoom;
        }

        public int getExistsSensor() {
            return existsSensor;
        }

        public int getExistsTerminal() {
            return existsTerminal;
        }

        public String getFirstRefInternalNumber() {
            return firstRefInternalNumber;
        }

        public Object getFloorNumber() {
            return floorNumber;
        }

        public Object getHoistingHeight() {
            return hoistingHeight;
        }

        public String getIccId() {
            return iccId;
        }

        public String getId() {
            return id;
        }

        public String getInternalNumber() {
            return internalNumber;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public Object getMacType() {
            return macType;
        }

        public String getName() {
            return name;
        }

        public Object getOpenSize() {
            return openSize;
        }

        public Object getOpenType() {
            return openType;
        }

        public int getPreliminaryConclusion() {
            return preliminaryConclusion;
        }

        public Object getPreliminaryDate() {
            return preliminaryDate;
        }

        /**
         * Same null-to-0 default as the other two Integer getters, but the field itself can still
         * hold null, so code reading the field directly sees null where this method returns 0.
         */
        public Integer getPreliminaryScope() {
            return preliminaryScope == null ? 0 : preliminaryScope;
        }

        public String getPreliminaryStaffName() {
            return preliminaryStaffName;
        }

        public Object getProductionDate() {
            return productionDate;
        }

        public String getProjectLeaderName() {
            return projectLeaderName;
        }

        public String getProjectName() {
            return projectName;
        }

        public Object getRatedLoad() {
            return ratedLoad;
        }

        public Object getRatedSpeed() {
            return ratedSpeed;
        }

        public boolean getReexaminationButton() {
            return reexaminationButton;
        }

        public int getReexaminationConclusion() {
            return reexaminationConclusion;
        }

        public Object getReexaminationDate() {
            return reexaminationDate;
        }

        public String getReexaminationStaffName() {
            return reexaminationStaffName;
        }

        public String getSecondRefInternalNumber() {
            return secondRefInternalNumber;
        }

        public Object getSensorType() {
            return sensorType;
        }

        public Object getSidewalkLength() {
            return sidewalkLength;
        }

        public Object getSlope() {
            return slope;
        }

        public Object getStationNumber() {
            return stationNumber;
        }

        public Object getTemplateId() {
            return templateId;
        }

        public String getTerminalCode() {
            return terminalCode;
        }

        public Object getTerminalId() {
            return terminalId;
        }

        public Object getTerminalPort() {
            return terminalPort;
        }

        public Object getTopHigh() {
            return topHigh;
        }

        public Object getUseEnvironment() {
            return useEnvironment;
        }

        public Object getUseType() {
            return useType;
        }

        public boolean isBindAll() {
            return bindAll;
        }

        /**
         * Setters store their argument as is, with no validation, trimming or copying, so a null
         * or out-of-range value passes straight through to the matching getter.
         */
        public void setAcceleratorMacAddress(String acceleratorMacAddress) {
            this.acceleratorMacAddress = acceleratorMacAddress;
        }

        public void setAdvertisingScreenName(String advertisingScreenName) {
            this.advertisingScreenName = advertisingScreenName;
        }

        public void setAdvertisingScreenSize(Object advertisingScreenSize) {
            this.advertisingScreenSize = advertisingScreenSize;
        }

        public void setAge(String age) {
            this.age = age;
        }

        /**
         * Takes a primitive boolean, so a record can never report bindAll as absent; isBindAll
         * returns false until this is called.
         */
        public void setBindAll(boolean bindAll) {
            this.bindAll = bindAll;
        }

        public void setBottomHigh(Object bottomHigh) {
            this.bottomHigh = bottomHigh;
        }

        public void setBrandId(Object brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBuildingId(String buildingId) {
            this.buildingId = buildingId;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setCommunityAddress(String communityAddress) {
            this.communityAddress = communityAddress;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setControlMode(Object controlMode) {
            this.controlMode = controlMode;
        }

        public void setControlSystemId(Object controlSystemId) {
            this.controlSystemId = controlSystemId;
        }

        public void setControlSystemName(String controlSystemName) {
            this.controlSystemName = controlSystemName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDoorNumber(Object doorNumber) {
            this.doorNumber = doorNumber;
        }

        /**
         * Accepts null and stores it. getDrivingMethod then reports 0, which makes the
         * driving-method part of getElevator_Type empty.
         */
        public void setDrivingMethod(Integer drivingMethod) {
            this.drivingMethod = drivingMethod;
        }

        public void setElevatorModelId(Object elevatorModelId) {
            this.elevatorModelId = elevatorModelId;
        }

        public void setElevatorModelName(String elevatorModelName) {
            this.elevatorModelName = elevatorModelName;
        }

        /**
         * Accepts any Integer. Values other than 1, 2 and 3, like null, leave the elevator-type
         * part of getElevator_Type empty without any error.
         */
        public void setElevatorType(Integer elevatorType) {
            this.elevatorType = elevatorType;
        }

        /**
         * Takes a primitive int, so passing a null Integer throws NullPointerException at the call
         * site during unboxing, unlike the Integer setters. The same applies to the other
         * int-parameter setters.
         */
        public void setExamineStatus(int examineStatus) {
            this.examineStatus = examineStatus;
        }

        public void setExistsAccelerator(int existsAccelerator) {
            this.existsAccelerator = existsAccelerator;
        }

        public void setExistsEngineRoom(Object existsEngineRoom) {
            this.existsEngineRoom = existsEngineRoom;
        }

        public void setExistsSensor(int existsSensor) {
            this.existsSensor = existsSensor;
        }

        public void setExistsTerminal(int existsTerminal) {
            this.existsTerminal = existsTerminal;
        }

        public void setFirstRefInternalNumber(String firstRefInternalNumber) {
            this.firstRefInternalNumber = firstRefInternalNumber;
        }

        public void setFloorNumber(Object floorNumber) {
            this.floorNumber = floorNumber;
        }

        public void setHoistingHeight(Object hoistingHeight) {
            this.hoistingHeight = hoistingHeight;
        }

        public void setIccId(String iccId) {
            this.iccId = iccId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInternalNumber(String internalNumber) {
            this.internalNumber = internalNumber;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public void setMacType(Object macType) {
            this.macType = macType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenSize(Object openSize) {
            this.openSize = openSize;
        }

        public void setOpenType(Object openType) {
            this.openType = openType;
        }

        public void setPreliminaryConclusion(int preliminaryConclusion) {
            this.preliminaryConclusion = preliminaryConclusion;
        }

        public void setPreliminaryDate(Object preliminaryDate) {
            this.preliminaryDate = preliminaryDate;
        }

        /**
         * Accepts null, which getPreliminaryScope turns into 0 on read.
         */
        public void setPreliminaryScope(Integer preliminaryScope) {
            this.preliminaryScope = preliminaryScope;
        }

        public void setPreliminaryStaffName(String preliminaryStaffName) {
            this.preliminaryStaffName = preliminaryStaffName;
        }

        public void setProductionDate(Object productionDate) {
            this.productionDate = productionDate;
        }

        public void setProjectLeaderName(String projectLeaderName) {
            this.projectLeaderName = projectLeaderName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRatedLoad(Object ratedLoad) {
            this.ratedLoad = ratedLoad;
        }

        public void setRatedSpeed(Object ratedSpeed) {
            this.ratedSpeed = ratedSpeed;
        }

        /**
         * Primitive boolean, read back through getReexaminationButton rather than an is-prefixed
         * accessor, so the two boolean fields here follow different accessor patterns.
         */
        public void setReexaminationButton(boolean reexaminationButton) {
            this.reexaminationButton = reexaminationButton;
        }

        public void setReexaminationConclusion(int reexaminationConclusion) {
            this.reexaminationConclusion = reexaminationConclusion;
        }

        /**
         * Stored as Object like the preliminary date, so the two dates may hold values of
         * different types and are never compared or ordered here.
         */
        public void setReexaminationDate(Object reexaminationDate) {
            this.reexaminationDate = reexaminationDate;
        }

        public void setReexaminationStaffName(String reexaminationStaffName) {
            this.reexaminationStaffName = reexaminationStaffName;
        }

        public void setSecondRefInternalNumber(String secondRefInternalNumber) {
            this.secondRefInternalNumber = secondRefInternalNumber;
        }

        public void setSensorType(Object sensorType) {
            this.sensorType = sensorType;
        }

        public void setSidewalkLength(Object sidewalkLength) {
            this.sidewalkLength = sidewalkLength;
        }

        public void setSlope(Object slope) {
            this.slope = slope;
        }

        public void setStationNumber(Object stationNumber) {
            this.stationNumber = stationNumber;
        }

        public void setTemplateId(Object templateId) {
            this.templateId = templateId;
        }

        public void setTerminalCode(String terminalCode) {
            this.terminalCode = terminalCode;
        }

        public void setTerminalId(Object terminalId) {
            this.terminalId = terminalId;
        }

        public void setTerminalPort(Object terminalPort) {
            this.terminalPort = terminalPort;
        }

        public void setTopHigh(Object topHigh) {
            this.topHigh = topHigh;
        }

        public void setUseEnvironment(Object useEnvironment) {
            this.useEnvironment = useEnvironment;
        }

        /**
         * Like the other Object setters, this accepts a value of any type and keeps the reference
         * unchanged.
         */
        public void setUseType(Object useType) {
            this.useType = useType;
        }
    }
}
