/*
 * Holds the progress of one named measured-data sheet: total items, filled and unfilled counts,
 * and a completion flag.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

/**
 * 一张实测数据表的完成情况：表名、总项数、已填/未填项数和是否填完。
 */
public class MeasuredDataNumberBean {

    public MeasuredDataNumberBean(String name) {
        this.name = name;
    }

    private String name;
    private int total;
    private int finished;
    /**
     * The counts and the flag are stored separately and no setter recomputes the others, so the
     * caller must keep finished plus unfinished equal to total and set complete itself.
     */
    private int unfinished;
    private boolean complete;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getUnfinished() {
        return unfinished;
    }

    public void setUnfinished(int unfinished) {
        this.unfinished = unfinished;
    }

    public boolean getComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
