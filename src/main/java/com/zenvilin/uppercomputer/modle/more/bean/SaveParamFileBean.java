/*
 * Builds a save-file payload from an adds string and a list of ParameterGroupBean, adding both to
 * the save metadata from SaveFileBaseBean. The list field is named Parameter, while the accessors
 * use the name ParameterGroups. Java serialization through the Serializable base requires the list
 * and its ParameterGroupBean elements to be serializable.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;

import java.util.List;

public class SaveParamFileBean extends SaveFileBaseBean {
    private String adds;
    private List<ParameterGroupBean> Parameter;

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up in this
     * object.
     */
    public SaveParamFileBean(String adds, List<ParameterGroupBean> parameterGroups) {
        this.adds = adds;
        Parameter = parameterGroups;
    }

    public String getAdds() {
        return adds;
    }

    public List<ParameterGroupBean> getParameterGroups() {
        return Parameter;
    }

    public void setAdds(String adds) {
        this.adds = adds;
    }

    public void setParameterGroups(List<ParameterGroupBean> parameterGroups) {
        this.Parameter = parameterGroups;
    }

    @Override
    public String toString() {
        // The list part of the text comes from the list's own toString, so it is only as readable
        // as ParameterGroupBean's toString.
        return "SaveParamFileBean{" +
                "adds='" + adds + '\'' +
                ", parameterGroups=" + Parameter +
                '}';
    }

}
