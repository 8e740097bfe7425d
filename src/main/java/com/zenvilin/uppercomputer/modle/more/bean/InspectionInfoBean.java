/*
 * Carries one inspection record and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel flattens eight fields in a fixed order and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The nested others, result and modelList values are
 * flattened and rebuilt by their own Parcelable code. The five wildcard lists are held only in
 * memory and are not part of the parcel form, so an instance rebuilt from a Parcel has them null.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InspectionInfoBean implements Parcelable {

    private String elevatorId;
    private String id;
    private OthersBean others;
    private ResultBean result;
    private int status;
    private String tempId;
    private String totalScore;
    private List<?> landingDoorData;
    private List<?> liftCarData;
    private List<ModelListBean> modelList;
    private List<?> ropeTensions;
    private List<?> slidewayData;
    private List<?> wellData;

    /**
     * Leaves every field null or 0 for callers that fill the bean through setters.
     */
    public InspectionInfoBean() {
    }

    /**
     * Parcel values are positional, so the reads must match writeToParcel entry for entry; adding,
     * dropping or reordering a read on one side only shifts every later value and corrupts the
     * rebuilt bean.
     */
    protected InspectionInfoBean(Parcel in) {
        elevatorId = in.readString();
        id = in.readString();
        // The class loader lets the Parcel resolve the nested class when rebuilding it; a null
        // written for others or result is read back as null.
        others = in.readParcelable(OthersBean.class.getClassLoader());
        result = in.readParcelable(ResultBean.class.getClassLoader());
        status = in.readInt();
        tempId = in.readString();
        totalScore = in.readString();
        // Builds a new list of ModelListBean through its CREATOR; a null list written by
        // writeTypedList comes back as null rather than empty.
        modelList =in.createTypedArrayList(ModelListBean.CREATOR);
    }

    /**
     * The Parcelable machinery looks up this static CREATOR field to rebuild instances; newArray
     * only allocates an array whose slots are all null.
     */
    public static final Creator<InspectionInfoBean> CREATOR = new Creator<InspectionInfoBean>() {
        @Override
        public InspectionInfoBean createFromParcel(Parcel in) {
            return new InspectionInfoBean(in);
        }

        @Override
        public InspectionInfoBean[] newArray(int size) {
            return new InspectionInfoBean[size];
        }
    };

    public String getElevatorId() {
        return elevatorId;
    }

    public void setElevatorId(String elevatorId) {
        this.elevatorId = elevatorId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OthersBean getOthers() {
        return others;
    }

    public void setOthers(OthersBean others) {
        this.others = others;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public List<?> getLandingDoorData() {
        return landingDoorData;
    }

    public void setLandingDoorData(List<?> landingDoorData) {
        this.landingDoorData = landingDoorData;
    }

    public List<?> getLiftCarData() {
        return liftCarData;
    }

    public void setLiftCarData(List<?> liftCarData) {
        this.liftCarData = liftCarData;
    }

    public List<ModelListBean> getModelList() {
        return modelList;
    }

    public void setModelList(List<ModelListBean> modelList) {
        this.modelList = modelList;
    }

    public List<?> getRopeTensions() {
        return ropeTensions;
    }

    public void setRopeTensions(List<?> ropeTensions) {
        this.ropeTensions = ropeTensions;
    }

    public List<?> getSlidewayData() {
        return slidewayData;
    }

    public void setSlidewayData(List<?> slidewayData) {
        this.slidewayData = slidewayData;
    }

    public List<?> getWellData() {
        return wellData;
    }

    public void setWellData(List<?> wellData) {
        this.wellData = wellData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elevatorId);
        dest.writeString(id);
        dest.writeParcelable(others, flags);
        dest.writeParcelable(result, flags);
        dest.writeInt(status);
        dest.writeString(tempId);
        dest.writeString(totalScore);
        dest.writeTypedList(modelList);
    }
}
