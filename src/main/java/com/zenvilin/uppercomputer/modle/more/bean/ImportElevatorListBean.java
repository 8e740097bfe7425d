/*
 * Holds one page of a paged listing together with the rows on that page. ImportElevatorListBean
 * carries the paging counters and a list of nested RecordsBean rows, and each row is a flat set of
 * fields with one getter and one setter per field. Nothing is computed, converted or checked: each
 * setter stores its argument as given and each getter returns the stored value unchanged. The
 * counters are not tied to each other, so a caller that needs totalPage to agree with total and
 * pageSize has to set all three consistently itself.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.util.List;

public class ImportElevatorListBean {

    /**
     * The four counters are plain ints that start at 0, so a bean that was never filled reports
     * page 0, size 0, total 0 and 0 pages rather than failing. Nothing here clamps them or checks
     * that currentPage lies within 1 to totalPage.
     */
    private int currentPage;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * records stays null until setRecords is called, so code that walks the page must check for
     * null as well as for an empty list.
     */
    private List<RecordsBean> records;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the returned
     * list changes the rows this bean holds.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show
     * through getRecords, and passing null clears the rows back to null.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One row of the page. Being a static nested class, it can be created without an outer
     * ImportElevatorListBean, and a row keeps no reference back to the page that lists it, so the
     * same row object can sit in several pages' lists.
     */
    public static class RecordsBean {

        /**
         * String fields start as null while int, long and boolean fields start at 0 or false. A
         * reader can therefore tell an unset string apart by a null check, but cannot tell an
         * unset number from a real 0.
         */
        private String acceleratorMacAddress;
        private int advertisingScreenSize;
        private String age;
        /**
         * bindAll is the row's only boolean; it reads back false until set.
         */
        private boolean bindAll;
        /**
         * Fields declared as Object, such as bottomHigh, buildingId, controlMode, macType,
         * openSize, openType, sidewalkLength, slope, the terminal id and port, topHigh and
         * useEnvironment, accept a value of any runtime type, and null is a valid stored value.
         * Code reading them must test the type before casting, since a cast to the wrong type
         * throws ClassCastException at the reader, not here.
         */
        private Object bottomHigh;
        private String brandId;
        private String brandName;
        private Object buildingId;
        private String buildingName;
        private String communityId;
        private String communityName;
        private Object controlMode;
        /**
         * controlSystem, drivingMethod, elevatorType and useType hold bare int codes; this class
         * defines no constants or allowed range for them, so any int, including negative ones, is
         * stored as given.
         */
        private int controlSystem;
        private int doorNumber;
        private int drivingMethod;
        private String elevatorModelId;
        private String elevatorModelName;
        private int elevatorType;
        /**
         * The four exists fields are ints, not booleans, so they can hold any int value; a reader
         * using them as yes or no flags has to decide for itself how to treat values other than 0
         * and 1.
         */
        private int existsAccelerator;
        private int existsEngineRoom;
        private int existsSensor;
        private int existsTerminal;
        private String firstRefInternalNumber;
        private int floorNumber;
        private int hoistingHeight;
        private String iccId;
        private String id;
        private String internalNumber;
        private String macAddress;
        private Object macType;
        private String name;
        private Object openSize;
        private Object openType;
        /**
         * productionDate is the only long field in a row, so it can hold values beyond the int
         * range; like the other numbers it reads back 0 when never set.
         */
        private long productionDate;
        private String projectName;
        private int ratedLoad;
        private int ratedSpeed;
        private String secondRefInternalNumber;
        private Object sidewalkLength;
        private Object slope;
        private int stationNumber;
        private String terminalCode;
        private Object terminalId;
        private Object terminalPort;
        private Object topHigh;
        private Object useEnvironment;
        private int useType;

        public String getAcceleratorMacAddress() {
            return acceleratorMacAddress;
        }

        public void setAcceleratorMacAddress(String acceleratorMacAddress) {
            this.acceleratorMacAddress = acceleratorMacAddress;
        }

        public int getAdvertisingScreenSize() {
            return advertisingScreenSize;
        }

        public void setAdvertisingScreenSize(int advertisingScreenSize) {
            this.advertisingScreenSize = advertisingScreenSize;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        /**
         * The boolean getter uses the is prefix, unlike the get prefix on every other accessor
         * here, so code that looks up accessors by name has to expect isBindAll rather than
         * getBindAll.
         */
        public boolean isBindAll() {
            return bindAll;
        }

        public void setBindAll(boolean bindAll) {
            this.bindAll = bindAll;
        }

        /**
         * Returns the stored object with no conversion; for this and the other Object getters the
         * caller receives exactly the instance that was set, or null.
         */
        public Object getBottomHigh() {
            return bottomHigh;
        }

        public void setBottomHigh(Object bottomHigh) {
            this.bottomHigh = bottomHigh;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public Object getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(Object buildingId) {
            this.buildingId = buildingId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public Object getControlMode() {
            return controlMode;
        }

        public void setControlMode(Object controlMode) {
            this.controlMode = controlMode;
        }

        public int getControlSystem() {
            return controlSystem;
        }

        public void setControlSystem(int controlSystem) {
            this.controlSystem = controlSystem;
        }

        public int getDoorNumber() {
            return doorNumber;
        }

        public void setDoorNumber(int doorNumber) {
            this.doorNumber = doorNumber;
        }

        public int getDrivingMethod() {
            return drivingMethod;
        }

        public void setDrivingMethod(int drivingMethod) {
            this.drivingMethod = drivingMethod;
        }

        public String getElevatorModelId() {
            return elevatorModelId;
        }

        public void setElevatorModelId(String elevatorModelId) {
            this.elevatorModelId = elevatorModelId;
        }

        public String getElevatorModelName() {
            return elevatorModelName;
        }

        public void setElevatorModelName(String elevatorModelName) {
            this.elevatorModelName = elevatorModelName;
        }

        public int getElevatorType() {
            return elevatorType;
        }

        public void setElevatorType(int elevatorType) {
            this.elevatorType = elevatorType;
        }

        public int getExistsAccelerator() {
            return existsAccelerator;
        }

        public void setExistsAccelerator(int existsAccelerator) {
            this.existsAccelerator = existsAccelerator;
        }

        public int getExistsEngineRoom() {
            return existsEngineRoom;
        }

        public void setExistsEngineRoom(int existsEngineRoom) {
            this.existsEngineRoom = existsEngineRoom;
        }

        public int getExistsSensor() {
            return existsSensor;
        }

        public void setExistsSensor(int existsSensor) {
            this.existsSensor = existsSensor;
        }

        public int getExistsTerminal() {
            return existsTerminal;
        }

        public void setExistsTerminal(int existsTerminal) {
            this.existsTerminal = existsTerminal;
        }

        public String getFirstRefInternalNumber() {
            return firstRefInternalNumber;
        }

        public void setFirstRefInternalNumber(String firstRefInternalNumber) {
            this.firstRefInternalNumber = firstRefInternalNumber;
        }

        public int getFloorNumber() {
            return floorNumber;
        }

        public void setFloorNumber(int floorNumber) {
            this.floorNumber = floorNumber;
        }

        public int getHoistingHeight() {
            return hoistingHeight;
        }

        public void setHoistingHeight(int hoistingHeight) {
            this.hoistingHeight = hoistingHeight;
        }

        public String getIccId() {
            return iccId;
        }

        public void setIccId(String iccId) {
            this.iccId = iccId;
        }

        /**
         * id is a String like the other identifiers in the row except buildingId and terminalId,
         * which are Object; nothing here checks that ids are unique across the rows of one page.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInternalNumber() {
            return internalNumber;
        }

        public void setInternalNumber(String internalNumber) {
            this.internalNumber = internalNumber;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public Object getMacType() {
            return macType;
        }

        public void setMacType(Object macType) {
            this.macType = macType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getOpenSize() {
            return openSize;
        }

        public void setOpenSize(Object openSize) {
            this.openSize = openSize;
        }

        public Object getOpenType() {
            return openType;
        }

        public void setOpenType(Object openType) {
            this.openType = openType;
        }

        public long getProductionDate() {
            return productionDate;
        }

        public void setProductionDate(long productionDate) {
            this.productionDate = productionDate;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getRatedLoad() {
            return ratedLoad;
        }

        public void setRatedLoad(int ratedLoad) {
            this.ratedLoad = ratedLoad;
        }

        public int getRatedSpeed() {
            return ratedSpeed;
        }

        public void setRatedSpeed(int ratedSpeed) {
            this.ratedSpeed = ratedSpeed;
        }

        public String getSecondRefInternalNumber() {
            return secondRefInternalNumber;
        }

        public void setSecondRefInternalNumber(String secondRefInternalNumber) {
            this.secondRefInternalNumber = secondRefInternalNumber;
        }

        public Object getSidewalkLength() {
            return sidewalkLength;
        }

        public void setSidewalkLength(Object sidewalkLength) {
            this.sidewalkLength = sidewalkLength;
        }

        public Object getSlope() {
            return slope;
        }

        public void setSlope(Object slope) {
            this.slope = slope;
        }

        public int getStationNumber() {
            return stationNumber;
        }

        public void setStationNumber(int stationNumber) {
            this.stationNumber = stationNumber;
        }

        public String getTerminalCode() {
            return terminalCode;
        }

        public void setTerminalCode(String terminalCode) {
            this.terminalCode = terminalCode;
        }

        public Object getTerminalId() {
            return terminalId;
        }

        public void setTerminalId(Object terminalId) {
            this.terminalId = terminalId;
        }

        public Object getTerminalPort() {
            return terminalPort;
        }

        public void setTerminalPort(Object terminalPort) {
            this.terminalPort = terminalPort;
        }

        public Object getTopHigh() {
            return topHigh;
        }

        public void setTopHigh(Object topHigh) {
            this.topHigh = topHigh;
        }

        public Object getUseEnvironment() {
            return useEnvironment;
        }

        public void setUseEnvironment(Object useEnvironment) {
            this.useEnvironment = useEnvironment;
        }

        public int getUseType() {
            return useType;
        }

        public void setUseType(int useType) {
            this.useType = useType;
        }
    }
}
