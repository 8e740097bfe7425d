/*
 * Mutable holder for one maintenance company id, read and written through its getter and setter.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.response;

/**
 * 维保公司（getCompanyList 返回的一项）。
 */
public class CompanyBean {
    private String companyId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
