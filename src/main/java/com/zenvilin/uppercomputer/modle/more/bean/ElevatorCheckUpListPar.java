/*
 * Holds optional filter and paging values whose names mirror fields of
 * ElevatorCheckUpListBean.RecordsBean and its paging counters, as a mutable bean with one getter
 * and setter per field and no logic of its own.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

public class ElevatorCheckUpListPar {

    /**
     * Every field is boxed, so an unset filter stays null and is distinct from 0. No defaults are
     * applied, so page and size are null until set.
     */
    private Integer page;
    private Integer size;
    private Integer examineStatus;
    private String internalNumber;
    private Integer preliminaryConclusion;
    /**
     * Both dates are plain strings with no parsing, format check or ordering check, so an end date
     * earlier than the start is stored as given.
     */
    private String preliminaryEndDate;
    private String preliminaryStartDate;
    private String projectName;
    private Integer reexaminationConclusion;

    public Integer getExamineStatus() {
        return examineStatus;
    }

    public String getInternalNumber() {
        return internalNumber;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPreliminaryConclusion() {
        return preliminaryConclusion;
    }

    public String getPreliminaryEndDate() {
        return preliminaryEndDate;
    }

    public String getPreliminaryStartDate() {
        return preliminaryStartDate;
    }

    public String getProjectName() {
        return projectName;
    }

    public Integer getReexaminationConclusion() {
        return reexaminationConclusion;
    }

    public Integer getSize() {
        return size;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    public void setInternalNumber(String internalNumber) {
        this.internalNumber = internalNumber;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPreliminaryConclusion(Integer preliminaryConclusion) {
        this.preliminaryConclusion = preliminaryConclusion;
    }

    public void setPreliminaryEndDate(String preliminaryEndDate) {
        this.preliminaryEndDate = preliminaryEndDate;
    }

    public void setPreliminaryStartDate(String preliminaryStartDate) {
        this.preliminaryStartDate = preliminaryStartDate;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReexaminationConclusion(Integer reexaminationConclusion) {
        this.reexaminationConclusion = reexaminationConclusion;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
