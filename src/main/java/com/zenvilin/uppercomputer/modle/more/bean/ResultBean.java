/*
 * Holds one check result and carries it across Android Parcels. The result consists of a check
 * time as a long, checker id and name, conclusion, score, sign and sign-location strings, a
 * completion flag, a list of MeasuredDataBean and two lists of photo strings. The Parcel
 * constructor reads the fields in the order writeToParcel writes them, with the completion flag
 * last as one byte. Two of the three list getters substitute a new empty list when the field is
 * null, while getSitePhotosLocation returns null as stored.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResultBean implements Parcelable {

    private long checkAt;
    private String checkUserId;
    private String checkUserName;
    private String conclusion;
    private String score;
    private String sign;
    private String signLocation;
    /**
     * Declared among the first fields but written to and read from the Parcel last, so its
     * position here does not reflect the Parcel layout.
     */
    private boolean complete;
    private List<MeasuredDataBean> measuredData;

    /**
     * Named getComplete, not isComplete, though it returns a boolean.
     */
    public boolean getComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Two separate lists with no code that keeps their lengths or order matched.
     */
    private List<String> sitePhotos;
    private List<String> sitePhotosLocation;

    /**
     * Leaves every list null, checkAt 0 and complete false until setters run.
     */
    public ResultBean() {}

    protected ResultBean(Parcel in) {
        checkAt = in.readLong();
        checkUserId = in.readString();
        checkUserName = in.readString();
        conclusion = in.readString();
        score = in.readString();
        sign = in.readString();
        signLocation = in.readString();
        measuredData = in.createTypedArrayList(MeasuredDataBean.CREATOR);
        sitePhotos = in.createStringArrayList();
        sitePhotosLocation = in.createStringArrayList();
        // Decodes the byte written last by writeToParcel: 1 becomes true and 0 becomes false, and
        // any other nonzero byte would also read as true.
        complete = in.readByte() != 0;
    }

    public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
        @Override
        public ResultBean createFromParcel(Parcel in) {
            return new ResultBean(in);
        }

        @Override
        public ResultBean[] newArray(int size) {
            return new ResultBean[size];
        }
    };

    public long getCheckAt() {
        return checkAt;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public String getConclusion() {
        return conclusion;
    }

    public List<MeasuredDataBean> getMeasuredData() {
        // When the field is null, each call returns a new empty list that is never stored. Adding
        // to it changes nothing in the bean, so a new list has to go through setMeasuredData.
        return measuredData == null ? new ArrayList<>() : measuredData;
    }

    public String getScore() {
        return score;
    }

    public String getSign() {
        return sign;
    }

    public String getSignLocation() {
        return signLocation;
    }

    public List<String> getSitePhotos() {
        // Same null substitution as getMeasuredData: an element added to the returned empty list
        // is lost.
        return sitePhotos == null ? new ArrayList<>() : sitePhotos;
    }

    public List<String> getSitePhotosLocation() {
        // Unlike getSitePhotos, this may return null, so callers must check before iterating.
        return sitePhotosLocation;
    }

    public void setCheckAt(long checkAt) {
        this.checkAt = checkAt;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public void setMeasuredData(List<MeasuredDataBean> measuredData) {
        this.measuredData = measuredData;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignLocation(String signLocation) {
        this.signLocation = signLocation;
    }

    public void setSitePhotos(List<String> sitePhotos) {
        this.sitePhotos = sitePhotos;
    }

    public void setSitePhotosLocation(List<String> sitePhotosLocation) {
        this.sitePhotosLocation = sitePhotosLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(checkAt);
        parcel.writeString(checkUserId);
        parcel.writeString(checkUserName);
        parcel.writeString(conclusion);
        parcel.writeString(score);
        parcel.writeString(sign);
        parcel.writeString(signLocation);
        parcel.writeTypedList(measuredData);
        parcel.writeStringList(sitePhotos);
        parcel.writeStringList(sitePhotosLocation);
        // Must stay the last write so that it lines up with the readByte at the end of the Parcel
        // constructor.
        parcel.writeByte((byte) (complete?1:0));
    }
}
