/*
 * Carries one elevator record's descriptive fields, building and community names and ids, device
 * identifiers and technical ratings, with a plain getter and setter per field and no validation or
 * derived values. It implements Serializable, so it can travel in an Intent extra or through Java
 * serialization, and every field is then written, the Object-typed ones with whatever runtime
 * object they hold. No serialVersionUID is declared, so the runtime derives one from the class
 * shape, and adding, removing or retyping a field makes earlier serialized copies unreadable.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.io.Serializable;

public class BundlingBuildBean implements Serializable {

    /**
     * String fields start as null and the int, long and boolean fields as zero or false, so a
     * fresh instance cannot tell an unset count from a real zero.
     */
    private String acceleratorMacAddress;
    private int advertisingScreenSize;
    private String age;
    /**
     * A primitive boolean, so it can never be null and reads false until set.
     */
    private boolean bindAll;
    /**
     * Declared as Object, bottomHigh, buildingId, controlMode, macType, openSize, openType,
     * sidewalkLength, slope, terminalPort, topHigh and useEnvironment accept any value; readers
     * must check and cast it, and serializing the bean throws NotSerializableException if one of
     * them holds an object that is not Serializable.
     */
    private Object bottomHigh;
    private String brandId;
    private String brandName;
    private Object buildingId;
    private String buildingName;
    private String communityId;
    private String communityName;
    private Object controlMode;
    private int controlSystem;
    private int doorNumber;
    private int drivingMethod;
    private String elevatorModelId;
    private String elevatorModelName;
    private int elevatorType;
    /**
     * existsAccelerator, existsEngineRoom, existsSensor and existsTerminal are ints, not booleans;
     * the class sets no limit on their values, so any int passes through unchanged.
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
     * Kept as a long, so values beyond the int range survive whole; the bean applies no conversion
     * or range check to it.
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
    private String terminalId;
    private Object terminalPort;
    private Object topHigh;
    private Object useEnvironment;
    private int useType;

    public String getAcceleratorMacAddress() {
        return acceleratorMacAddress;
    }

    public int getAdvertisingScreenSize() {
        return advertisingScreenSize;
    }

    public String getAge() {
        return age;
    }

    /**
     * The accessor uses the get prefix rather than is, so anything that finds this property by
     * method name must look for getBindAll.
     */
    public boolean getBindAll() {
        return bindAll;
    }

    public Object getBottomHigh() {
        return bottomHigh;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Returns the stored object as is; a caller expecting a String or a number must test its type
     * first, since the bean keeps whatever was set.
     */
    public Object getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public Object getControlMode() {
        return controlMode;
    }

    public int getControlSystem() {
        return controlSystem;
    }

    public int getDoorNumber() {
        return doorNumber;
    }

    public int getDrivingMethod() {
        return drivingMethod;
    }

    public String getElevatorModelId() {
        return elevatorModelId;
    }

    public String getElevatorModelName() {
        return elevatorModelName;
    }

    public int getElevatorType() {
        return elevatorType;
    }

    public int getExistsAccelerator() {
        return existsAccelerator;
    }

    public int getExistsEngineRoom() {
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

    public int getFloorNumber() {
        return floorNumber;
    }

    public int getHoistingHeight() {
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

    public long getProductionDate() {
        return productionDate;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getRatedLoad() {
        return ratedLoad;
    }

    public int getRatedSpeed() {
        return ratedSpeed;
    }

    public String getSecondRefInternalNumber() {
        return secondRefInternalNumber;
    }

    public Object getSidewalkLength() {
        return sidewalkLength;
    }

    public Object getSlope() {
        return slope;
    }

    public int getStationNumber() {
        return stationNumber;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public String getTerminalId() {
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

    public int getUseType() {
        return useType;
    }

    /**
     * Stored as given; no format check is made on the address string, so empty or malformed values
     * are kept, and the same holds for macAddress and iccId.
     */
    public void setAcceleratorMacAddress(String acceleratorMacAddress) {
        this.acceleratorMacAddress = acceleratorMacAddress;
    }

    public void setAdvertisingScreenSize(int advertisingScreenSize) {
        this.advertisingScreenSize = advertisingScreenSize;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBindAll(boolean bindAll) {
        this.bindAll = bindAll;
    }

    public void setBottomHigh(Object bottomHigh) {
        this.bottomHigh = bottomHigh;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Accepts any object, including null; only the reference is stored, so later changes to a
     * mutable argument show through getBuildingId.
     */
    public void setBuildingId(Object buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setControlMode(Object controlMode) {
        this.controlMode = controlMode;
    }

    public void setControlSystem(int controlSystem) {
        this.controlSystem = controlSystem;
    }

    public void setDoorNumber(int doorNumber) {
        this.doorNumber = doorNumber;
    }

    public void setDrivingMethod(int drivingMethod) {
        this.drivingMethod = drivingMethod;
    }

    public void setElevatorModelId(String elevatorModelId) {
        this.elevatorModelId = elevatorModelId;
    }

    public void setElevatorModelName(String elevatorModelName) {
        this.elevatorModelName = elevatorModelName;
    }

    public void setElevatorType(int elevatorType) {
        this.elevatorType = elevatorType;
    }

    public void setExistsAccelerator(int existsAccelerator) {
        this.existsAccelerator = existsAccelerator;
    }

    public void setExistsEngineRoom(int existsEngineRoom) {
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

    public void setFloorNumber(int floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setHoistingHeight(int hoistingHeight) {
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

    /**
     * Negative or zero values are accepted, since no check is made before storing.
     */
    public void setProductionDate(long productionDate) {
        this.productionDate = productionDate;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRatedLoad(int ratedLoad) {
        this.ratedLoad = ratedLoad;
    }

    public void setRatedSpeed(int ratedSpeed) {
        this.ratedSpeed = ratedSpeed;
    }

    public void setSecondRefInternalNumber(String secondRefInternalNumber) {
        this.secondRefInternalNumber = secondRefInternalNumber;
    }

    public void setSidewalkLength(Object sidewalkLength) {
        this.sidewalkLength = sidewalkLength;
    }

    public void setSlope(Object slope) {
        this.slope = slope;
    }

    public void setStationNumber(int stationNumber) {
        this.stationNumber = stationNumber;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public void setTerminalId(String terminalId) {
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
     * Like every setter here, it stores the value without validation and has no effect on any
     * other field.
     */
    public void setUseType(int useType) {
        this.useType = useType;
    }
}
