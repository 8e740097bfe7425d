/*
 * Holds one elevator record as a flat set of fields and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor are a matched pair: they must write and
 * read the same fields in the same order and with the same types, because a Parcel stores no field
 * names. CREATOR exposes that constructor to the platform. Only the String, int, long, boolean and
 * Integer fields travel in the parcel, and the fields typed Object are skipped. getElevator_Type
 * builds a display label from drivingMethod and elevatorType; every other method is a direct
 * accessor.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel constructor is the only constructor declared, so instances are built by it and then
 * adjusted through setters. Each getter and setter reads or writes one field directly, with no
 * checks, so any value is accepted, including null for the reference fields.
 */
public class ElevatorInfoBean implements Parcelable {
    /**
     * Reference fields such as this one start as null and are written with writeString, which also
     * records null, so a null value comes back as null after a round trip.
     */
    private String acceleratorMacAddress;
    private String advertisingScreenName;
    private int advertisingScreenSize;
    private String age;
    /**
     * Typed Object, as are buildingId, controlMode, existsEngineRoom, macType, openSize, openType,
     * preliminaryConclusion, preliminaryScope, productionDate, reexaminationButton,
     * sidewalkLength, terminalId, terminalPort, topHigh and useEnvironment. writeToParcel skips
     * every one of them, so on the receiving side they are null whatever was set here.
     */
    private Object bottomHigh;
    private String brandId;
    private String brandName;
    private Object buildingId;
    private String buildingName;
    private String communityAddress;
    private String communityId;
    private String communityName;
    private String contactNumber;
    private Object controlMode;
    private String controlSystemId;
    private String controlSystemName;
    private String customerName;
    /**
     * Count and size fields such as this one, floorNumber, stationNumber and the rating fields are
     * long and travel with writeLong and readLong. Changing one to int would require both parcel
     * methods to change together.
     */
    private long doorNumber;
    /**
     * getElevator_Type reads this code. Only 1, 2 and 3 add a label; 0, the default, or any other
     * value adds nothing.
     */
    private int drivingMethod;
    private String elevatorModelId;
    private String elevatorModelName;
    /**
     * Supplies the second part of the getElevator_Type label. As with drivingMethod, only 1, 2 and
     * 3 are recognised.
     */
    private int elevatorType;
    private int examineStatus;
    private int existsAccelerator;
    private Object existsEngineRoom;
    private int existsSensor;
    private int existsTerminal;
    private String firstRefInternalNumber;
    private long floorNumber;
    private long hoistingHeight;
    private String iccId;
    private String id;
    private String internalNumber;
    private String macAddress;
    private Object macType;
    private String name;
    private Object openSize;
    private Object openType;
    private Object preliminaryConclusion;
    private long preliminaryDate;
    private Object preliminaryScope;
    private String preliminaryStaffName;
    private Object productionDate;
    private String projectLeaderName;
    private String projectName;
    private long ratedLoad;
    private long ratedSpeed;
    private Object reexaminationButton;
    /**
     * Boxed so that it can be null. The parcel code writes a presence byte before it to tell null
     * apart from a value, which a plain writeInt could not carry.
     */
    private Integer reexaminationConclusion;
    private long reexaminationDate;
    private String reexaminationStaffName;
    private String secondRefInternalNumber;
    private int sensorType;
    private Object sidewalkLength;
    private long slope;
    private long stationNumber;
    private long stepWidth;
    private String templateId;
    private String templateName;
    private String terminalCode;
    private Object terminalId;
    private Object terminalPort;
    private Object topHigh;
    private Object useEnvironment;
    private int useType;
    /**
     * Declared last, but written and read fifth in the parcel, right after age. Its place in the
     * two parcel methods therefore does not follow the declaration order.
     */
    private boolean bindAll;

    @Override
    public int describeContents() {
        // Zero tells the platform that the parcel holds no file descriptors or other special
        // objects.
        return 0;
    }

    /**
     * Reads the fields in exactly the sequence writeToParcel writes them. A Parcel is a flat
     * stream with no names, so adding, removing or reordering a read without the matching write
     * shifts every later field and fills it with the wrong value.
     */
    protected ElevatorInfoBean(Parcel in) {
        acceleratorMacAddress = in.readString();
        advertisingScreenName = in.readString();
        advertisingScreenSize = in.readInt();
        age = in.readString();
        // Booleans travel as one byte. Any non-zero byte reads back as true, and the writer only
        // emits 1 or 0.
        bindAll = in.readByte() != 0;
        brandId = in.readString();
        brandName = in.readString();
        // buildingId is not read between brandName and buildingName, which matches the writer,
        // since it also leaves that field out.
        buildingName = in.readString();
        communityAddress = in.readString();
        communityId = in.readString();
        communityName = in.readString();
        contactNumber = in.readString();
        controlSystemId = in.readString();
        controlSystemName = in.readString();
        customerName = in.readString();
        doorNumber = in.readLong();
        drivingMethod = in.readInt();
        elevatorModelId = in.readString();
        elevatorModelName = in.readString();
        elevatorType = in.readInt();
        examineStatus = in.readInt();
        existsAccelerator = in.readInt();
        existsSensor = in.readInt();
        existsTerminal = in.readInt();
        firstRefInternalNumber = in.readString();
        floorNumber = in.readLong();
        hoistingHeight = in.readLong();
        iccId = in.readString();
        id = in.readString();
        internalNumber = in.readString();
        macAddress = in.readString();
        name = in.readString();
        preliminaryDate = in.readLong();
        preliminaryStaffName = in.readString();
        projectLeaderName = in.readString();
        projectName = in.readString();
        ratedLoad = in.readLong();
        ratedSpeed = in.readLong();
        // This is the presence byte written by writeToParcel. A 0 means the conclusion was null
        // and no int follows; any other byte means an int follows. For example, a conclusion of 3
        // is stored as byte 1 followed by int 3.
        if (in.readByte() == 0) {
            reexaminationConclusion = null;
        } else {
            reexaminationConclusion = in.readInt();
        }
        // Both branches resume reading here, so the optional int must already be consumed before
        // this long, or the date would take the int's bytes.
        reexaminationDate = in.readLong();
        reexaminationStaffName = in.readString();
        secondRefInternalNumber = in.readString();
        sensorType = in.readInt();
        slope = in.readLong();
        stationNumber = in.readLong();
        templateId = in.readString();
        templateName = in.readString();
        terminalCode = in.readString();
        useType = in.readInt();
        // stepWidth comes last in both methods although it is declared earlier. New fields
        // appended after it keep every existing position intact.
        stepWidth = in.readLong();
    }

    /**
     * Mirrors the Parcel constructor. Each write here pairs with the read at the same position
     * there, with a matching type: String, int, long or byte.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acceleratorMacAddress);
        dest.writeString(advertisingScreenName);
        dest.writeInt(advertisingScreenSize);
        dest.writeString(age);
        // true is stored as 1 and false as 0, and the constructor reads them back with its
        // non-zero test.
        dest.writeByte((byte) (bindAll ? 1 : 0));
        dest.writeString(brandId);
        dest.writeString(brandName);
        dest.writeString(buildingName);
        dest.writeString(communityAddress);
        dest.writeString(communityId);
        dest.writeString(communityName);
        dest.writeString(contactNumber);
        dest.writeString(controlSystemId);
        dest.writeString(controlSystemName);
        dest.writeString(customerName);
        dest.writeLong(doorNumber);
        dest.writeInt(drivingMethod);
        dest.writeString(elevatorModelId);
        dest.writeString(elevatorModelName);
        dest.writeInt(elevatorType);
        dest.writeInt(examineStatus);
        dest.writeInt(existsAccelerator);
        dest.writeInt(existsSensor);
        dest.writeInt(existsTerminal);
        dest.writeString(firstRefInternalNumber);
        dest.writeLong(floorNumber);
        dest.writeLong(hoistingHeight);
        dest.writeString(iccId);
        dest.writeString(id);
        dest.writeString(internalNumber);
        dest.writeString(macAddress);
        dest.writeString(name);
        dest.writeLong(preliminaryDate);
        dest.writeString(preliminaryStaffName);
        dest.writeString(projectLeaderName);
        dest.writeString(projectName);
        dest.writeLong(ratedLoad);
        dest.writeLong(ratedSpeed);
        // Writes a lone 0 for null, or a 1 followed by the unboxed value. Passing the Integer
        // straight to writeInt would throw a NullPointerException when it is null.
        if (reexaminationConclusion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reexaminationConclusion);
        }
        dest.writeLong(reexaminationDate);
        dest.writeString(reexaminationStaffName);
        dest.writeString(secondRefInternalNumber);
        dest.writeInt(sensorType);
        dest.writeLong(slope);
        dest.writeLong(stationNumber);
        dest.writeString(templateId);
        dest.writeString(templateName);
        dest.writeString(terminalCode);
        dest.writeInt(useType);
        // This is the last item written. Anything added after it must also be read after stepWidth
        // in the constructor.
        dest.writeLong(stepWidth);
    }

    /**
     * The platform looks up a public static field named CREATOR to rebuild instances from a
     * Parcel, for example when reading this bean from an Intent extra. Renaming the field or
     * making it non-static breaks unparcelling.
     */
    public static final Creator<ElevatorInfoBean> CREATOR = new Creator<ElevatorInfoBean>() {
        @Override
        public ElevatorInfoBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads this object's fields starting
            // from the current parcel position.
            return new ElevatorInfoBean(in);
        }

        @Override
        public ElevatorInfoBean[] newArray(int size) {
            // Returns an array of the given size filled with null; the platform fills the slots
            // when unparcelling arrays of this type.
            return new ElevatorInfoBean[size];
        }
    };

    public String getAcceleratorMacAddress() {
        return acceleratorMacAddress;
    }

    public String getAdvertisingScreenName() {
        return advertisingScreenName;
    }

    public int getAdvertisingScreenSize() {
        return advertisingScreenSize;
    }

    public String getAge() {
        return age;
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

    public Object getBuildingId() {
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

    public String getControlSystemId() {
        return controlSystemId;
    }

    public String getControlSystemName() {
        return controlSystemName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getDoorNumber() {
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

    /**
     * Builds a display label by joining a driving-method word and an elevator-type word with no
     * separator. For drivingMethod 1 and elevatorType 2, it returns the label for method 1
     * followed directly by the label for type 2. For drivingMethod 0 and elevatorType 3, only the
     * type label appears.
     */
    public String getElevator_Type() {
        //# 1：曳引式; 2：液压式;  3 强制驱动式;
        //#  电梯类型	1:直梯  2:自动扶梯	 3:自动人行道',
        StringBuilder sb = new StringBuilder();
        // An unmatched code skips the append, so the method part can be empty while the type part
        // is still added.
        if (getDrivingMethod() == 1) {
            sb.append("曳引式");
        } else if (getDrivingMethod() == 2) {
            sb.append("液压式");
        } else if (getDrivingMethod() == 3) {
            sb.append("强制驱动式");
        }
        // This check runs independently of the driving-method check, so the type word is added
        // even when the method code was unmatched.
        if (getElevatorType() == 1) {
            sb.append("直梯");
        } else if (getElevatorType() == 2)  {
            sb.append("自动扶梯");
        }else if (getElevatorType() == 3){
            sb.append("自动人行道");
        }
        // Returns an empty string, never null, when neither code is 1, 2 or 3.
        return sb.toString();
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

    public long getFloorNumber() {
        return floorNumber;
    }

    public long getHoistingHeight() {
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

    public Object getPreliminaryConclusion() {
        return preliminaryConclusion;
    }

    public long getPreliminaryDate() {
        return preliminaryDate;
    }

    public Object getPreliminaryScope() {
        return preliminaryScope;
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

    public long getRatedLoad() {
        return ratedLoad;
    }

    public long getRatedSpeed() {
        return ratedSpeed;
    }

    public Object getReexaminationButton() {
        return reexaminationButton;
    }

    /**
     * May return null, both when the value was never set and after unparcelling a bean whose
     * conclusion was null.
     */
    public Integer getReexaminationConclusion() {
        return reexaminationConclusion;
    }

    /**
     * Returns the raw long that was set or parcelled; no conversion or formatting is done here.
     */
    public long getReexaminationDate() {
        return reexaminationDate;
    }

    public String getReexaminationStaffName() {
        return reexaminationStaffName;
    }

    public String getSecondRefInternalNumber() {
        return secondRefInternalNumber;
    }

    public int getSensorType() {
        return sensorType;
    }

    public Object getSidewalkLength() {
        return sidewalkLength;
    }

    public long getSlope() {
        return slope;
    }

    public long getStationNumber() {
        return stationNumber;
    }

    public long getStepWidth() {
        return stepWidth;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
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

    public int getUseType() {
        return useType;
    }

    /**
     * Returns false until the value is set, or until it is read from a parcel that carried a 1.
     */
    public boolean isBindAll() {
        return bindAll;
    }

    public void setAcceleratorMacAddress(String acceleratorMacAddress) {
        this.acceleratorMacAddress = acceleratorMacAddress;
    }

    public void setAdvertisingScreenName(String advertisingScreenName) {
        this.advertisingScreenName = advertisingScreenName;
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

    /**
     * Stored only in this instance. As an Object field it is not parcelled, so it does not reach a
     * component that receives this bean through a Parcel.
     */
    public void setBottomHigh(Object bottomHigh) {
        this.bottomHigh = bottomHigh;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBuildingId(Object buildingId) {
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

    public void setControlSystemId(String controlSystemId) {
        this.controlSystemId = controlSystemId;
    }

    public void setControlSystemName(String controlSystemName) {
        this.controlSystemName = controlSystemName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDoorNumber(long doorNumber) {
        this.doorNumber = doorNumber;
    }

    /**
     * Changes the first word that getElevator_Type returns. Values other than 1, 2 or 3 are stored
     * but produce no word.
     */
    public void setDrivingMethod(int drivingMethod) {
        this.drivingMethod = drivingMethod;
    }

    public void setElevatorModelId(String elevatorModelId) {
        this.elevatorModelId = elevatorModelId;
    }

    public void setElevatorModelName(String elevatorModelName) {
        this.elevatorModelName = elevatorModelName;
    }

    /**
     * Changes the second word of getElevator_Type, with the same 1-to-3 rule as the driving
     * method.
     */
    public void setElevatorType(int elevatorType) {
        this.elevatorType = elevatorType;
    }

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

    public void setFloorNumber(long floorNumber) {
        this.floorNumber = floorNumber;
    }

    public void setHoistingHeight(long hoistingHeight) {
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

    public void setPreliminaryConclusion(Object preliminaryConclusion) {
        this.preliminaryConclusion = preliminaryConclusion;
    }

    public void setPreliminaryDate(long preliminaryDate) {
        this.preliminaryDate = preliminaryDate;
    }

    public void setPreliminaryScope(Object preliminaryScope) {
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

    public void setRatedLoad(long ratedLoad) {
        this.ratedLoad = ratedLoad;
    }

    public void setRatedSpeed(long ratedSpeed) {
        this.ratedSpeed = ratedSpeed;
    }

    public void setReexaminationButton(Object reexaminationButton) {
        this.reexaminationButton = reexaminationButton;
    }

    /**
     * Accepts null, in which case writeToParcel records only the absence byte.
     */
    public void setReexaminationConclusion(Integer reexaminationConclusion) {
        this.reexaminationConclusion = reexaminationConclusion;
    }

    public void setReexaminationDate(long reexaminationDate) {
        this.reexaminationDate = reexaminationDate;
    }

    public void setReexaminationStaffName(String reexaminationStaffName) {
        this.reexaminationStaffName = reexaminationStaffName;
    }

    public void setSecondRefInternalNumber(String secondRefInternalNumber) {
        this.secondRefInternalNumber = secondRefInternalNumber;
    }

    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    public void setSidewalkLength(Object sidewalkLength) {
        this.sidewalkLength = sidewalkLength;
    }

    public void setSlope(long slope) {
        this.slope = slope;
    }

    public void setStationNumber(long stationNumber) {
        this.stationNumber = stationNumber;
    }

    /**
     * Plain assignment with no range check, so negative values are stored and parcelled unchanged.
     */
    public void setStepWidth(long stepWidth) {
        this.stepWidth = stepWidth;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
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

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
