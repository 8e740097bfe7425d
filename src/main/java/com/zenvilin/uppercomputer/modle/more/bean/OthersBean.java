/*
 * Holds the open part of an inspection, a question text, two lists of site photo strings and a
 * completion flag, as a Parcelable. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them. That order differs from the declaration order: complete is declared
 * first but travels last.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OthersBean implements Parcelable {

    private boolean complete;
    private String question;
    private List<String> sitePhotos;
    private List<String> sitePhotosLocation;

    public OthersBean() {
    }

    /**
     * Because the parcel order is not the declaration order, a new field has to be added at the
     * same position in both this constructor and writeToParcel.
     */
    protected OthersBean(Parcel in) {
        question = in.readString();
        sitePhotos = in.createStringArrayList();
        sitePhotosLocation = in.createStringArrayList();
        // complete travels as one byte; writeToParcel sends 1 or 0, and any nonzero byte is read
        // as true.
        complete = in.readByte() != 0;
    }

    public static final Creator<OthersBean> CREATOR = new Creator<OthersBean>() {
        @Override
        public OthersBean createFromParcel(Parcel in) {
            return new OthersBean(in);
        }

        @Override
        public OthersBean[] newArray(int size) {
            return new OthersBean[size];
        }
    };

    public boolean getComplete() {
        return complete;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getSitePhotos() {
        return sitePhotos;
    }

    public List<String> getSitePhotosLocation() {
        return sitePhotosLocation;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setQuestion(String question) {
        this.question = question;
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeStringList(sitePhotos);
        dest.writeStringList(sitePhotosLocation);
        dest.writeByte((byte) (complete ? 1 : 0));
    }
}
