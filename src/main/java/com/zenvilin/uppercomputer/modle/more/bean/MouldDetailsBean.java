/*
 * Bundles an elevator's details, an inspection, a reinspection and a comfort list into one
 * Parcelable so they travel together. writeToParcel writes the three nested objects and then the
 * list, and the Parcel constructor reached through CREATOR reads them back in that order. Each
 * nested part is flattened and rebuilt by its own Parcelable code, so a change to a nested bean's
 * parcel form changes this bean's form too.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MouldDetailsBean implements Parcelable {

    private ElevatorInfoBean elevatorInfo;
    private InspectionInfoBean inspectionInfo;
    private ReinspectionInfoBean reinspectionInfo;
    private List<ComfortListBean> comfortList;

    public MouldDetailsBean() {
    }

    /**
     * The order must match writeToParcel; each class loader lets the Parcel resolve that nested
     * class, and a null part written on the other side comes back null.
     */
    protected MouldDetailsBean(Parcel in) {
        elevatorInfo = in.readParcelable(ElevatorInfoBean.class.getClassLoader());
        inspectionInfo = in.readParcelable(InspectionInfoBean.class.getClassLoader());
        reinspectionInfo = in.readParcelable(ReinspectionInfoBean.class.getClassLoader());
        // A null list written by writeTypedList comes back null rather than empty.
        comfortList = in.createTypedArrayList(ComfortListBean.CREATOR);
    }

    public static final Creator<MouldDetailsBean> CREATOR = new Creator<MouldDetailsBean>() {
        @Override
        public MouldDetailsBean createFromParcel(Parcel in) {
            return new MouldDetailsBean(in);
        }

        @Override
        public MouldDetailsBean[] newArray(int size) {
            return new MouldDetailsBean[size];
        }
    };

    public List<ComfortListBean> getComfortList() {
        return comfortList;
    }

    public ElevatorInfoBean getElevatorInfo() {
        return elevatorInfo;
    }

    public InspectionInfoBean getInspectionInfo() {
        return inspectionInfo;
    }

    public ReinspectionInfoBean getReinspectionInfo() {
        return reinspectionInfo;
    }

    public void setComfortList(List<ComfortListBean> comfortList) {
        this.comfortList = comfortList;
    }

    public void setElevatorInfo(ElevatorInfoBean elevatorInfo) {
        this.elevatorInfo = elevatorInfo;
    }

    public void setInspectionInfo(InspectionInfoBean inspectionInfo) {
        this.inspectionInfo = inspectionInfo;
    }

    public void setReinspectionInfo(ReinspectionInfoBean reinspectionInfo) {
        this.reinspectionInfo = reinspectionInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(elevatorInfo, flags);
        dest.writeParcelable(inspectionInfo, flags);
        dest.writeParcelable(reinspectionInfo, flags);
        dest.writeTypedList(comfortList);
    }
}
