/*
 * Parcelable value with a houses id and a name, so instances can be passed between Android
 * components. writeToParcel and CREATOR must handle the two strings in the same order.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

import android.os.Parcel;
import android.os.Parcelable;

/************************************************
 * function description:  楼盘 实体类
 **********************************************/
public class HouseBean implements Parcelable {
    /**
     * Rebuilds an instance by reading housesId and then name, mirroring the write order; swapping
     * either side would put the id into name.
     */
    public static final Creator<HouseBean> CREATOR = new Creator<HouseBean>() {
        @Override
        public HouseBean createFromParcel(Parcel source) {
            HouseBean in = new HouseBean();

            in.setHousesId(source.readString());
            in.setName(source.readString());

            return in;
        }

        @Override
        public HouseBean[] newArray(int size) {
            return new HouseBean[size];
        }
    };

    public String getHousesId() {
        return housesId;
    }

    public void setHousesId(String housesId) {
        this.housesId = housesId;
    }

    private String housesId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the layout that CREATOR reads back.
        dest.writeString(housesId);
        dest.writeString(name);
    }

}
