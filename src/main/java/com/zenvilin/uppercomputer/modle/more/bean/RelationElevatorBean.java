/*
 * Plain mutable holder for an elevator's properties, mixing String, int and boolean fields with
 * many fields typed only as Object, each with one getter and one setter. It does no validation,
 * conversion or copying, and it implements neither Parcelable nor Serializable, so it has no
 * Parcel or Java serialization support of its own. A new instance has null in every reference
 * field, 0 in every int field and false in bindAll until the setters fill them.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

public class RelationElevatorBean {

    private String id;
    private String name;
    private int macType;
    private String macAddress;
    private String projectName;
    private String communityId;
    private String communityName;
    private String buildingId;
    private String buildingName;
    /**
     * Object-typed fields accept a value of any runtime type, and the class never checks or
     * converts it. Code that reads one must check the actual type before casting.
     */
    private Object brandId;
    private String brandName;
    private Object elevatorType;
    private Object drivingMethod;
    private Object useEnvironment;
    private Object controlMode;
    private Object controlSystem;
    private Object existsEngineRoom;
    private Object floorNumber;
    private Object doorNumber;
    /**
     * The int fields default to 0 when never set, so a stored 0 cannot be told apart from a value
     * that was never assigned.
     */
    private int existsAccelerator;
    private String acceleratorMacAddress;
    private String iccId;
    private int existsTerminal;
    private String terminalCode;
    private String internalNumber;
    private int existsSensor;
    /**
     * Plain int with no range check, so any int, including a negative one, is kept as given.
     */
    private int terminalPort;
    private Object useType;
    /**
     * Kept as a String, not a number, so any arithmetic on it needs parsing at the call site.
     */
    private String age;
    private Object stationNumber;
    private String elevatorModelName;
    /**
     * Defaults to false on a new instance.
     */
    private boolean bindAll;
    private Object ratedSpeed;
    private Object advertisingScreenSize;
    private Object sidewalkLength;
    private Object slope;
    private Object elevatorModelId;
    private Object hoistingHeight;
    private Object openSize;
    private Object bottomHigh;
    private Object productionDate;
    private Object topHigh;
    private Object ratedLoad;
    private Object openType;
    private Object terminalId;
    /**
     * These two strings are independent fields, and nothing here links them to internalNumber or
     * to each other.
     */
    private String secondRefInternalNumber;
    private String firstRefInternalNumber;

    public String getAcceleratorMacAddress() {
        return acceleratorMacAddress;
    }

    /**
     * Object getters return the stored reference unchanged. A cast to the wrong type at the call
     * site throws ClassCastException, and the result may be null.
     */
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

    public String getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public Object getControlMode() {
        return controlMode;
    }

    public Object getControlSystem() {
        return controlSystem;
    }

    public Object getDoorNumber() {
        return doorNumber;
    }

    public Object getDrivingMethod() {
        return drivingMethod;
    }

    public Object getElevatorModelId() {
        return elevatorModelId;
    }

    public String getElevatorModelName() {
        return elevatorModelName;
    }

    public Object getElevatorType() {
        return elevatorType;
    }

    /**
     * Returns the raw int as stored, with no mapping to a boolean, unlike bindAll.
     */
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

    /**
     * Returns null until setId has been called.
     */
    public String getId() {
        return id;
    }

    public String getInternalNumber() {
        return internalNumber;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getMacType() {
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

    public Object getProductionDate() {
        return productionDate;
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

    public String getSecondRefInternalNumber() {
        return secondRefInternalNumber;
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

    public String getTerminalCode() {
        return terminalCode;
    }

    public Object getTerminalId() {
        return terminalId;
    }

    public int getTerminalPort() {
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

    /**
     * Uses the JavaBeans is-prefix that the language convention gives boolean properties, unlike
     * the int exists-fields, whose getters use get.
     */
    public boolean isBindAll() {
        return bindAll;
    }

    /**
     * Setters store the reference as given, with no copy or null check. Passing null clears the
     * field.
     */
    public void setAcceleratorMacAddress(String acceleratorMacAddress) {
        this.acceleratorMacAddress = acceleratorMacAddress;
    }

    /**
     * Accepts any Object, so the type a later reader finds is whatever the last caller passed in.
     */
    public void setAdvertisingScreenSize(Object advertisingScreenSize) {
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

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setControlMode(Object controlMode) {
        this.controlMode = controlMode;
    }

    public void setControlSystem(Object controlSystem) {
        this.controlSystem = controlSystem;
    }

    public void setDoorNumber(Object doorNumber) {
        this.doorNumber = doorNumber;
    }

    public void setDrivingMethod(Object drivingMethod) {
        this.drivingMethod = drivingMethod;
    }

    public void setElevatorModelId(Object elevatorModelId) {
        this.elevatorModelId = elevatorModelId;
    }

    public void setElevatorModelName(String elevatorModelName) {
        this.elevatorModelName = elevatorModelName;
    }

    public void setElevatorType(Object elevatorType) {
        this.elevatorType = elevatorType;
    }

    /**
     * Any int is stored as passed, with no range check.
     */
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

    /**
     * No check ties macType to macAddress. Each setter changes only its own field.
     */
    public void setMacType(int macType) {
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

    public void setProductionDate(Object productionDate) {
        this.productionDate = productionDate;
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

    public void setSecondRefInternalNumber(String secondRefInternalNumber) {
        this.secondRefInternalNumber = secondRefInternalNumber;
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

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    /**
     * Replaces whatever was stored, of any type, without checking it against terminalCode or
     * terminalPort.
     */
    public void setTerminalId(Object terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalPort(int terminalPort) {
        this.terminalPort = terminalPort;
    }

    public void setTopHigh(Object topHigh) {
        this.topHigh = topHigh;
    }

    public void setUseEnvironment(Object useEnvironment) {
        this.useEnvironment = useEnvironment;
    }

    public void setUseType(Object useType) {
        this.useType = useType;
    }




}
