/*
 * Holds the details of one elevator record as plain mutable fields, each read and written through
 * a matching getter and setter. Nothing checks, converts or links the values, so a getter returns
 * exactly what its setter last received, or the Java default if it was never called. Several
 * attributes are typed as Object, and the related records sit in a list that the bean shares with
 * its callers rather than copies.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field at its Java
 * default. Because equals and hashCode are not overridden, two beans with identical field values
 * still compare unequal, and a hash-based collection will treat them as different entries.
 */
public class ElevatorDetailsBean {

    /**
     * The String fields start as null. Callers that format or compare them must handle null when
     * the setter was never called.
     */
    private String acceleratorMacAddress;
    private int advertisingScreenSize;
    private String age;
    private boolean bindAll;
    /**
     * The Object-typed fields accept any value and return it unchanged. A caller that casts the
     * result should check it with instanceof first, since a cast to the wrong type throws
     * ClassCastException and a null field passes the check as false.
     */
    private Object bottomHigh;
    private String brandId;
    private String brandName;
    private String buildingId;
    private String buildingName;
    private String communityId;
    private String communityName;
    private Object controlMode;
    /**
     * The int fields default to 0, so a stored 0 cannot be told apart from a value that was never
     * set.
     */
    private int controlSystem;
    private int doorNumber;
    private int drivingMethod;
    private String elevatorModelId;
    private String elevatorModelName;
    private int elevatorType;
    /**
     * The exists* flags are ints rather than booleans, and the bean accepts any int for them. Code
     * reading them has to decide for itself which values count as present.
     */
    private int existsAccelerator;
    private int existsEngineRoom;
    private int existsSensor;
    private int existsTerminal;
    /**
     * firstRefInternalNumber and secondRefInternalNumber are separate from the refData list.
     * Nothing in this class keeps them consistent with each other, so updating one does not update
     * the other.
     */
    private String firstRefInternalNumber;
    private int floorNumber;
    private int hoistingHeight;
    private String iccId;
    private String id;
    private String internalNumber;
    private String macAddress;
    private int macType;
    private String name;
    private Object openSize;
    private Object openType;
    /**
     * productionDate is a long that starts at 0 and is returned exactly as set. No date conversion
     * happens here.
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
    private int terminalPort;
    private Object topHigh;
    private Object useEnvironment;
    private int useType;

    /**
     * refData stays null until setRefData is called, so getRefData can return null. Iterating over
     * it without a null check throws NullPointerException.
     */
    private List<RelationElevatorBean> refData;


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
     * The is prefix follows the JavaBeans rule for boolean getters, so the property name is still
     * bindAll. Renaming this method or its setter changes the name that bean introspection
     * derives.
     */
    public boolean isBindAll() {
        return bindAll;
    }

    public void setBindAll(boolean bindAll) {
        this.bindAll = bindAll;
    }

    /**
     * The stored Object is returned as is, with no copy and no type conversion.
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

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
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
     * setId accepts any String, including null. Uniqueness of ids is not enforced by this class.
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

    public int getMacType() {
        return macType;
    }

    public void setMacType(int macType) {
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

    /**
     * The raw long is returned without interpretation. It is 0 if setProductionDate was never
     * called.
     */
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


    /**
     * The list reference is stored directly. Later additions or removals made through the caller's
     * list therefore show up in getRefData, and passing null clears the field.
     */
    public void setRefData(List<RelationElevatorBean> refData) {
        this.refData = refData;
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

    /**
     * stationNumber is independent of floorNumber and doorNumber. The bean does not cross-check
     * these counts.
     */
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

    /**
     * terminalPort is a plain int with no range check. Any value, including a negative one, is
     * kept.
     */
    public int getTerminalPort() {
        return terminalPort;
    }

    public void setTerminalPort(int terminalPort) {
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

    /**
     * The getter and setter for firstRefInternalNumber sit apart from those for
     * secondRefInternalNumber, but both work the same way. Each stores a single String
     * independently.
     */
    public String getFirstRefInternalNumber() {
        return firstRefInternalNumber;
    }

    public void setFirstRefInternalNumber(String firstRefInternalNumber) {
        this.firstRefInternalNumber = firstRefInternalNumber;
    }

    /**
     * Returns the same list object that setRefData received, not a copy. Changes made to it by any
     * holder are visible through this bean.
     */
    public List<RelationElevatorBean> getRefData() {
        return refData;
    }
}
