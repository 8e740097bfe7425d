/*
 * Holds one parameter group's code, name and address, plus the list of ParameterBean entries in
 * that group. It is carried by Parcel or by Java serialization. The list goes through writeList,
 * and it is read back with ParameterBean's class loader, so each entry is written and rebuilt by
 * ParameterBean's own Parcel code. Field order in writeToParcel and createFromParcel must match.
 */
package com.zenvilin.uppercomputer.modle.parameter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 单个机器的参数组列表实体
 */
public class ParameterGroupBean implements Parcelable, Serializable{

    /**
     * 参数组代码
     */
    private String groupCode;


    /**
     * 参数组名称
     */
    private String groupName;


    /**
     * 参数组地址
     */
    private String groupAdd;


    /**
     * 分组包含的参数
     */
    private List<ParameterBean> param;

    /**
     * The four-argument constructor does not set this. It stays 0 unless setGroupId is called, and
     * it is carried in the Parcel.
     */
    private int groupId;

    public ParameterGroupBean(){}

    /**
     * The arguments run code, address, name, which is not the field order. The list is kept by
     * reference.
     */
    public ParameterGroupBean(String groupCode, String groupAdd, String groupName, List<ParameterBean> param) {
        this.groupCode = groupCode;
        this.groupName = groupName;
        this.groupAdd = groupAdd;
        this.param = param;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupAdd() {
        return groupAdd;
    }

    public void setGroupAdd(String groupAdd) {
        this.groupAdd = groupAdd;
    }

    public List<ParameterBean> getParam() {
        return param;
    }

    public void setParam(List<ParameterBean> param) {
        this.param = param;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupCode);
        dest.writeString(groupName);
        dest.writeString(groupAdd);
        // Each ParameterBean inside drops the fields that its own Parcel form leaves out, such as
        // compareData and cmdBean.
        dest.writeList(param);
        dest.writeInt(groupId);
    }

    public static final Creator<ParameterGroupBean> CREATOR = new Creator<ParameterGroupBean>() {
        @Override
        public ParameterGroupBean createFromParcel(Parcel source) {
            ParameterGroupBean parameterGroupBean = new ParameterGroupBean();
            parameterGroupBean.groupCode = source.readString();
            parameterGroupBean.groupName = source.readString();
            parameterGroupBean.groupAdd = source.readString();
            // A null list comes back null; otherwise it comes back as an ArrayList of
            // ParameterBean.
            parameterGroupBean.param = source.readArrayList(ParameterBean.class.getClassLoader());
            parameterGroupBean.groupId = source.readInt();
            return parameterGroupBean;
        }

        @Override
        public ParameterGroupBean[] newArray(int size) {
            return new ParameterGroupBean[size];
        }
    };
}
