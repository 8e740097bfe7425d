/*
 * Mutable building record with a getter and setter for every field; the coordinate is a
 * LocationBean held by reference, so changing it through one holder changes it for every holder of
 * the same object.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.io.Serializable;

/**
 * 小区里的一栋楼：编号、名称和采集到的坐标。
 */
public class BuildBean implements Serializable {

    private String id;
    private String name;
    private LocationBean coordinate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocationBean getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(LocationBean coordinate) {
        this.coordinate = coordinate;
    }
}
