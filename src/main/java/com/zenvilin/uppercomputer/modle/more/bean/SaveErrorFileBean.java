/*
 * Builds a save-file payload from an adds string and a list of ErrorInfoBean, adding both to the
 * save metadata that SaveFileBaseBean supplies. The list field is named Parameter, while its
 * accessors are named getParameterGroups and setParameterGroups. Because the base class is
 * Serializable, Java serialization of an instance needs the list and its elements to be
 * serializable too.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorInfoBean;

import java.util.List;

public class SaveErrorFileBean extends SaveFileBaseBean {
    private String adds;
    private List<ErrorInfoBean> Parameter;

    /**
     * Stores the given list reference without copying it. All inherited metadata fields stay null
     * except save_clientType.
     */
    public SaveErrorFileBean(String adds, List<ErrorInfoBean> parameter) {
        this.adds = adds;
        Parameter = parameter;
    }

    public String getAdds() {
        return adds;
    }

    public List<ErrorInfoBean> getParameterGroups() {
        return Parameter;
    }

    public void setAdds(String adds) {
        this.adds = adds;
    }

    public void setParameterGroups(List<ErrorInfoBean> parameterGroups) {
        this.Parameter = parameterGroups;
    }

    @Override
    public String toString() {
        return "SaveParamFileBean{" +
                "adds='" + adds + '\'' +
                ", parameterGroups=" + Parameter +
                '}';
    }

}
