/*
 * Mutable record of one collection run, with getter and setter pairs and no checks, so the floor
 * counts accept any int, negatives included.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.io.Serializable;

/**
 * 楼栋的一次采集记录：楼名、采集时间和地上/地下楼层数。
 */
public class GatherHistoryBean implements Serializable {

    private String buildingName;
    /**
     * A long; this class does not state the unit of the time.
     */
    private long createAt;
    /**
     * Floors below and above ground are kept as separate counts; the class never adds them
     * together.
     */
    private int underGround;
    private int overGround;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getUnderGround() {
        return underGround;
    }

    public void setUnderGround(int underGround) {
        this.underGround = underGround;
    }

    public int getOverGround() {
        return overGround;
    }

    public void setOverGround(int overGround) {
        this.overGround = overGround;
    }
}
