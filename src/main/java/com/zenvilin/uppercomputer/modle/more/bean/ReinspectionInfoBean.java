/*
 * Holds one record with an elevator id, an id, a temp id, an int status, nested OthersBean and
 * ResultBean objects and a list of ModelListBean, and carries it across Android Parcels. The
 * Parcel constructor and writeToParcel must handle the fields in the same order, because a Parcel
 * stores values by position and not by name. The only declared constructor takes a Parcel, so code
 * outside the package and its subclasses gets instances through CREATOR.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReinspectionInfoBean implements Parcelable {
    private String elevatorId;

    private String id;

    private OthersBean others;

    private ResultBean result;
    private int status;

    private String tempId;

    private List<ModelListBean> modelList;



    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field to only one
     * of the two, or reordering one side, shifts every later read onto the wrong value.
     */
    protected ReinspectionInfoBean(Parcel in) {
        elevatorId = in.readString();
        id = in.readString();
        // Each nested object is read with its own class's loader so that the Parcel can find that
        // class's CREATOR.
        others = in.readParcelable(OthersBean.class.getClassLoader());
        result = in.readParcelable(ResultBean.class.getClassLoader());
        status = in.readInt();
        tempId = in.readString();
        // Pairs with writeTypedList below: a null list that was written comes back as null here,
        // not as an empty list.
        modelList = in.createTypedArrayList(ModelListBean.CREATOR);
    }

    public static final Creator<ReinspectionInfoBean> CREATOR = new Creator<ReinspectionInfoBean>() {
        @Override
        public ReinspectionInfoBean createFromParcel(Parcel in) {
            return new ReinspectionInfoBean(in);
        }

        @Override
        public ReinspectionInfoBean[] newArray(int size) {
            return new ReinspectionInfoBean[size];
        }
    };

    public String getElevatorId() {
        return elevatorId;
    }

    public String getId() {
        return id;
    }

    public List<ModelListBean> getModelList() {
        return modelList;
    }

    public OthersBean getOthers() {
        return others;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public String getTempId() {
        return tempId;
    }

    public void setElevatorId(String elevatorId) {
        this.elevatorId = elevatorId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModelList(List<ModelListBean> modelList) {
        this.modelList = modelList;
    }

    public void setOthers(OthersBean others) {
        this.others = others;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(elevatorId);
        parcel.writeString(id);
        parcel.writeParcelable(others,i);
        parcel.writeParcelable(result,i);
        parcel.writeInt(status);
        parcel.writeString(tempId);
        parcel.writeTypedList(modelList);
    }
}
