/*
 * Wraps one list of building coordinates; the list is held by reference and is null until set.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.util.List;

/**
 * 小区楼栋坐标采集情况：已上传坐标的楼栋列表。
 */
public class CommunityBuildGatherDetailsBean {

    private List<LocationBean> buildingCoordinates;

    public List<LocationBean> getBuildingCoordinates() {
        return buildingCoordinates;
    }

    public void setBuildingCoordinates(List<LocationBean> buildingCoordinates) {
        this.buildingCoordinates = buildingCoordinates;
    }
}
