/*
 * Describes one template section, with its key, display value, score total, conclusion and list of
 * check items, and passes the whole tree through a Parcel. Each item is written and rebuilt
 * through the ItemsBean CREATOR, so a section and all its items travel in one parcel.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One inspection template section (key/value name), its check items, score total and conclusion.
 */
public class ModelListBean implements Parcelable {

    private String key;
    private String value;
    /**
     * The score and the conclusion are kept as strings, so any arithmetic on the score needs
     * parsing first.
     */
    private String totalScore;
    private String conclusion;
    private List<ItemsBean> items;

    public ModelListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: key, value, totalScore, conclusion, then
     * items. Swapping two reads would shift every field after them.
     */
    protected ModelListBean(Parcel in) {
        key = in.readString();
        value = in.readString();
        totalScore = in.readString();
        conclusion = in.readString();
        items = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    public static final Creator<ModelListBean> CREATOR = new Creator<ModelListBean>() {
        @Override
        public ModelListBean createFromParcel(Parcel in) {
            return new ModelListBean(in);
        }

        @Override
        public ModelListBean[] newArray(int size) {
            return new ModelListBean[size];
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
        dest.writeString(totalScore);
        dest.writeString(conclusion);
        // writeTypedList records a null list as null, so a section sent without items comes back
        // with getItems returning null, not an empty list.
        dest.writeTypedList(items);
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

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getConclusion() {
        return conclusion;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }
}
