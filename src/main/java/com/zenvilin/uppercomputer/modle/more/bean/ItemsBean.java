/*
 * Carries one inspection item, with its ordering numbers, scoring text, two nested results and a
 * list of image strings, and makes it a Parcelable. writeToParcel and the Parcel constructor,
 * reached through CREATOR, move all eighteen fields in one matching order, booleans as single
 * bytes and the two ResultBean values through their own Parcelable code. The two result getters
 * substitute an empty ResultBean when the field is null, while the parcel form writes the raw,
 * possibly null, field.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ItemsBean implements Parcelable {

    private long createAt;
    private int emphasis;
    private String id;
    private ResultBean initialResult;
    private String inspectionId;
    private String item;
    private String itemId;
    private int method;
    private String modelName;
    private int modelSort;
    private boolean reinspection;
    private ResultBean reviewResult;
    private int seqNum;
    private String standardScore;
    private String tempId;
    private long updateAt;
    private boolean complete;
    private List<String> imageList;

    public ItemsBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, if the byte for reinspection
     * were read after reviewResult instead of before it, reviewResult would be decoded from the
     * wrong bytes and every later field would shift.
     */
    protected ItemsBean(Parcel in) {
        createAt = in.readLong();
        emphasis = in.readInt();
        id = in.readString();
        // Both results are read with ResultBean's class loader; a null written on the other side
        // is read back as null, and only the getters turn it into an empty object.
        initialResult = in.readParcelable(ResultBean.class.getClassLoader());
        inspectionId = in.readString();
        item = in.readString();
        itemId = in.readString();
        method = in.readInt();
        modelName = in.readString();
        modelSort = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false; on reading, any nonzero byte
        // counts as true.
        reinspection = in.readByte() != 0;
        reviewResult = in.readParcelable(ResultBean.class.getClassLoader());
        seqNum = in.readInt();
        standardScore = in.readString();
        tempId = in.readString();
        updateAt = in.readLong();
        complete = in.readByte() != 0;
        // createStringArrayList returns a new list, or null when writeStringList was given null.
        imageList = in.createStringArrayList();
    }

    public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
        @Override
        public ItemsBean createFromParcel(Parcel in) {
            return new ItemsBean(in);
        }

        @Override
        public ItemsBean[] newArray(int size) {
            return new ItemsBean[size];
        }
    };

    public boolean getComplete() {
        return complete;
    }

    public long getCreateAt() {
        return createAt;
    }

    public int getEmphasis() {
        return emphasis;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public ResultBean getInitialResult() {
        // Never returns null: when no result is stored it hands back a new empty ResultBean on
        // each call without keeping it, so edits made to that returned object are lost unless it
        // is passed to setInitialResult.
        return initialResult == null ? new ResultBean() : initialResult;
    }

    public String getInspectionId() {
        return inspectionId;
    }

    public String getItem() {
        return item;
    }

    public String getItemId() {
        return itemId;
    }

    public int getMethod() {
        return method;
    }

    public String getModelName() {
        return modelName;
    }

    public int getModelSort() {
        return modelSort;
    }

    public boolean getReinspection() {
        return reinspection;
    }

    public ResultBean getReviewResult() {
        // Same rule as getInitialResult: a missing review result gives a new, unstored ResultBean
        // on each call.
        return reviewResult == null ? new ResultBean() : reviewResult;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public String getStandardScore() {
        return standardScore;
    }

    public String getTempId() {
        return tempId;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public void setEmphasis(int emphasis) {
        this.emphasis = emphasis;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setInitialResult(ResultBean initialResult) {
        this.initialResult = initialResult;
    }

    public void setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelSort(int modelSort) {
        this.modelSort = modelSort;
    }

    public void setReinspection(boolean reinspection) {
        this.reinspection = reinspection;
    }

    public void setReviewResult(ResultBean reviewResult) {
        this.reviewResult = reviewResult;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public void setStandardScore(String standardScore) {
        this.standardScore = standardScore;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createAt);
        dest.writeInt(emphasis);
        dest.writeString(id);
        // Writes the field, not the getter, so a null result stays null across the parcel instead
        // of becoming an empty ResultBean.
        dest.writeParcelable(initialResult, flags);
        dest.writeString(inspectionId);
        dest.writeString(item);
        dest.writeString(itemId);
        dest.writeInt(method);
        dest.writeString(modelName);
        dest.writeInt(modelSort);
        // Matches the != 0 test in the Parcel constructor: true is written as 1 and false as 0.
        dest.writeByte((byte) (reinspection ? 1 : 0));
        dest.writeParcelable(reviewResult, flags);
        dest.writeInt(seqNum);
        dest.writeString(standardScore);
        dest.writeString(tempId);
        dest.writeLong(updateAt);
        dest.writeByte((byte) (complete ? 1 : 0));
        // A null imageList is written as a null marker and comes back null; an empty list comes
        // back as a new empty list.
        dest.writeStringList(imageList);
    }
}
