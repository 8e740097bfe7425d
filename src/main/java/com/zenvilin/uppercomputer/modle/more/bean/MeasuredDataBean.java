/*
 * Holds one measured item as a key and its entered value, and can travel through an Android
 * Parcel, for example inside an Intent. The parcel constructor reads the fields in the same order
 * writeToParcel writes them.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One measured value of an inspection sheet: the item name (key) and the value typed in.
 */
public class MeasuredDataBean implements Parcelable {

    private String key;
    private String value;

    public MeasuredDataBean() {
    }

    /**
     * Only the key is set here. The value stays null until setValue is called, and a null value is
     * written to and read back from a parcel as null.
     */
    public MeasuredDataBean(String key) {
        this.key = key;
    }

    protected MeasuredDataBean(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public static final Creator<MeasuredDataBean> CREATOR = new Creator<MeasuredDataBean>() {
        @Override
        public MeasuredDataBean createFromParcel(Parcel in) {
            return new MeasuredDataBean(in);
        }

        @Override
        public MeasuredDataBean[] newArray(int size) {
            return new MeasuredDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
