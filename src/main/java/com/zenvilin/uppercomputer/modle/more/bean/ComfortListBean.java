/*
 * Holds one comfort test record and makes it Parcelable so it can pass between Android components.
 * writeToParcel and the Parcel constructor handle the same ten fields in the same order, and
 * CREATOR is what the platform uses to rebuild instances from a parcel. The problems list is in
 * neither, so it is lost when the bean is parcelled.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ComfortListBean implements Parcelable {

    private String acceleratorMacAddress;
    private int conclusion;
    private long createAt;
    private String creatorName;
    private int direction;
    private String elevatorId;
    private String filePath;
    private String id;
    private String internalNumber;
    private double limitedSpeed;
    /**
     * Typed as a list of unknown element type, so callers can read elements only as Object and
     * cannot add anything but null.
     */
    private List<?> problems;

    /**
     * Used by the platform when unparcelling; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<ComfortListBean> CREATOR = new Creator<ComfortListBean>() {
        @Override
        public ComfortListBean createFromParcel(Parcel in) {
            return new ComfortListBean(in);
        }

        @Override
        public ComfortListBean[] newArray(int size) {
            return new ComfortListBean[size];
        }
    };

    public ComfortListBean() {

    }

    /**
     * Reads must match the write order exactly, since a parcel holds no field names: swapping
     * conclusion and direction, both ints, would silently swap their values, and moving a string
     * read past an int would misread every later field. problems stays null here.
     */
    protected ComfortListBean(Parcel in) {
        acceleratorMacAddress = in.readString();
        conclusion = in.readInt();
        createAt = in.readLong();
        creatorName = in.readString();
        direction = in.readInt();
        elevatorId = in.readString();
        filePath = in.readString();
        id = in.readString();
        internalNumber = in.readString();
        limitedSpeed = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acceleratorMacAddress);
        dest.writeInt(conclusion);
        dest.writeLong(createAt);
        dest.writeString(creatorName);
        dest.writeInt(direction);
        dest.writeString(elevatorId);
        dest.writeString(filePath);
        dest.writeString(id);
        dest.writeString(internalNumber);
        dest.writeDouble(limitedSpeed);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents include no file descriptors.
        return 0;
    }

    public String getAcceleratorMacAddress() {
        return acceleratorMacAddress;
    }

    public int getConclusion() {
        return conclusion;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public int getDirection() {
        return direction;
    }

    public String getElevatorId() {
        return elevatorId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getInternalNumber() {
        return internalNumber;
    }

    public double getLimitedSpeed() {
        return limitedSpeed;
    }

    public List<?> getProblems() {
        return problems;
    }

    public void setAcceleratorMacAddress(String acceleratorMacAddress) {
        this.acceleratorMacAddress = acceleratorMacAddress;
    }

    public void setConclusion(int conclusion) {
        this.conclusion = conclusion;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setElevatorId(String elevatorId) {
        this.elevatorId = elevatorId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInternalNumber(String internalNumber) {
        this.internalNumber = internalNumber;
    }

    public void setLimitedSpeed(double limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
    }

    public void setProblems(List<?> problems) {
        this.problems = problems;
    }
}
