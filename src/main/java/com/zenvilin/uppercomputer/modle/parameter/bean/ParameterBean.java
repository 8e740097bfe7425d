/*
 * Holds one parameter's description and its live and comparison values as strings, along with
 * grouping and mode integers. It moves between Android components by Parcel or by Java
 * serialization. Callers build it with either full constructor, or with the no-arg constructor and
 * setters, and fill in the live reading, comparison value and command set later by setters.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, since a Parcel is
 * read back by position. Only part of the state travels in a Parcel: compareData, lastTime,
 * displayWay, a_ui_success and cmdBean are not written, so a copy received that way has them at
 * null, 0 or false.
 */
package com.zenvilin.uppercomputer.modle.parameter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvilin.uppercomputer.bean.CMDBean;

import java.io.Serializable;
import java.util.List;

/**
 * 单个参数实体
 */
public class ParameterBean implements Parcelable, Serializable{

    /**
     * 变量代码
     */
    private String code;
    /**
     * 变量名称
     */
    private String name;

    /**
     * 变量单位
     */
    private String unit;
    /**
     * 变量量程下限
     */
    private String spansLow;

    /**
     * 变量量程上限
     */
    private String spansHigh;

    /**
     * 变量最小刻度
     */
    private String minscales;

    /**
     * Set by both constructors and carried in the Parcel and in toString, like the other
     * descriptive strings.
     */
    private String change;

    /**
     * 变量地址
     */
    private String adds;

    /**
     * Kept apart from realData: this one comes from a constructor or setter, while realData is
     * filled later with the reading.
     */
    private String defaultdata;

    /**
     * 实时获取的真实变量值
     */
    private String realData;

    /**
     * 跟对比文件的对比值
     */
    private String compareData;


    /**
     * A boxed Long, so it stays null until setLastTime is called. It is left out of both the
     * Parcel and toString.
     */
    private Long lastTime;

    /**
     * No constructor sets it, so it is 0 after either constructor and after unparcelling until
     * setDisplayWay is called.
     */
    private int displayWay;

    /**
     * Constructors and the setter keep the caller's list by reference. The Parcel writes it with
     * writeList and reads it back as an ArrayList, so each element must be a type that
     * Parcel.writeList can write.
     */
    private List<ValueRangeBean> valueRange;

    /**
     * 分组id
     */
    private int groupId;

    /**
     * Only the 13-argument constructor sets this and modifyWay. The 10-argument constructor leaves
     * both at 0.
     */
    private int isBackup;

    private int modifyWay;

    /**
     * Starts false. It is not in the Parcel or toString, so an unparcelled copy is always false
     * here.
     */
    private boolean a_ui_success = false;

    /**
     * 此参数对应的指令集
     */
    private CMDBean cmdBean;

    /**
     * CREATOR uses this to get an empty instance, then assigns fields directly. Every field starts
     * at null, 0 or false except as set later.
     */
    public ParameterBean(){}

    /**
     * The signature takes modifyWay before isBackup, the reverse of the field declarations, so
     * positional callers must follow this order. realData, compareData, lastTime and cmdBean still
     * need their setters.
     */
    public ParameterBean(String code,String name, String unit, String spansLow, String spansHigh, String minscales, String change,String adds, String defaultdata, List<ValueRangeBean> valueRange, int groupId, int modifyWay, int isBackup) {
        this.code = code;
        this.name = name;
        this.unit = unit;
        this.spansLow = spansLow;
        this.spansHigh = spansHigh;
        this.minscales = minscales;
        this.change = change;
        this.adds = adds;
        this.defaultdata = defaultdata;
        this.valueRange = valueRange;
        this.groupId = groupId;
        this.modifyWay = modifyWay;
        this.isBackup = isBackup;
    }

    /**
     * Same as the full constructor but without code, modifyWay and isBackup, so code stays null
     * and both ints stay 0.
     */
    public ParameterBean(String name, String unit, String spansLow, String spansHigh, String minscales, String change,String adds, String defaultdata, List<ValueRangeBean> valueRange, int groupId) {
        this.name = name;
        this.unit = unit;
        this.spansLow = spansLow;
        this.spansHigh = spansHigh;
        this.minscales = minscales;
        this.change = change;
        this.adds = adds;
        this.defaultdata = defaultdata;
        this.valueRange = valueRange;
        this.groupId = groupId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpansLow() {
        return spansLow;
    }

    public void setSpansLow(String spansLow) {
        this.spansLow = spansLow;
    }

    public String getSpansHigh() {
        return spansHigh;
    }

    public void setSpansHigh(String spansHigh) {
        this.spansHigh = spansHigh;
    }

    public String getMinscales() {
        return minscales;
    }

    public void setMinscales(String minscales) {
        this.minscales = minscales;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getAdds() {
        return adds;
    }

    public void setAdds(String adds) {
        this.adds = adds;
    }

    public String getDefaultdata() {
        return defaultdata;
    }

    public void setDefaultdata(String defaultdata) {
        this.defaultdata = defaultdata;
    }

    public List<ValueRangeBean> getValueRange() {
        return valueRange;
    }

    public void setValueRange(List<ValueRangeBean> valueRange) {
        this.valueRange = valueRange;
    }

    /**
     * There is no setter, so groupId is fixed by a constructor or by unparcelling.
     */
    public int getGroupId() {
        return groupId;
    }

    public int getIsBackup() {
        return isBackup;
    }

    public void setIsBackup(int isBackup) {
        this.isBackup = isBackup;
    }

    public int getModifyWay() {
        return modifyWay;
    }

    public void setModifyWay(int modifyWay) {
        this.modifyWay = modifyWay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDisplayWay() {
        return displayWay;
    }

    public void setDisplayWay(int displayWay) {
        this.displayWay = displayWay;
    }

    public String getCompareData() {
        return compareData;
    }

    public void setCompareData(String compareData) {
        this.compareData = compareData;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public boolean isA_ui_success() {
        return a_ui_success;
    }

    public void setA_ui_success(boolean a_ui_success) {
        this.a_ui_success = a_ui_success;
    }

    public CMDBean getCmdBean() {
        return cmdBean;
    }

    public void setCmdBean(CMDBean cmdBean) {
        this.cmdBean = cmdBean;
    }

    public String getRealData() {
        return realData;
    }

    public void setRealData(String realData) {
        this.realData = realData;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints the descriptive and value fields but not lastTime, displayWay, a_ui_success or
     * cmdBean. valueRange is printed by the list's own toString.
     */
    @Override
    public String toString() {
        return "ParameterBean{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", unit='" + unit + '\'' +
                ", spansLow='" + spansLow + '\'' +
                ", spansHigh='" + spansHigh + '\'' +
                ", minscales='" + minscales + '\'' +
                ", change='" + change + '\'' +
                ", adds='" + adds + '\'' +
                ", defaultdata='" + defaultdata + '\'' +
                ", realData='" + realData + '\'' +
                ", compareData='" + compareData + '\'' +
                ", valueRange=" + valueRange +
                ", isBackup=" + isBackup +
                ", modifyWay=" + modifyWay +
                ", groupId=" + groupId +
                '}';
    }

    /**
     * Writes ten strings, then the list, then three ints. createFromParcel reads in exactly this
     * order, so adding or moving a field means changing both methods together. flags is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(unit);
        dest.writeString(spansLow);
        dest.writeString(spansHigh);
        dest.writeString(minscales);
        dest.writeString(change);
        dest.writeString(adds);
        dest.writeString(defaultdata);
        dest.writeString(realData);
        dest.writeList(valueRange);
        dest.writeInt(groupId);
        dest.writeInt(modifyWay);
        dest.writeInt(isBackup);
    }


    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator<ParameterBean> CREATOR = new Creator<ParameterBean>() {
        @Override
        public ParameterBean createFromParcel(Parcel source) {
            ParameterBean parameterBean = new ParameterBean();
            parameterBean.code = source.readString();
            parameterBean.name = source.readString();
            parameterBean.unit = source.readString();
            parameterBean.spansLow = source.readString();
            parameterBean.spansHigh = source.readString();
            parameterBean.minscales = source.readString();
            parameterBean.change = source.readString();
            parameterBean.adds = source.readString();
            parameterBean.defaultdata = source.readString();
            parameterBean.realData = source.readString();
            // readArrayList needs a class loader that can resolve ValueRangeBean. A null list
            // written by writeList comes back as null, not empty.
            parameterBean.valueRange = source.readArrayList(ValueRangeBean.class.getClassLoader());
            parameterBean.groupId = source.readInt();
            parameterBean.modifyWay = source.readInt();
            parameterBean.isBackup = source.readInt();
            return parameterBean;
        }

        @Override
        public ParameterBean[] newArray(int size) {
            return new ParameterBean[size];
        }
    };
}
