/*
 * Holds one city name, set once by the constructor and never changed.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.area;

/**
 * 城市（province_data.xml 的 city 节点）。
 */
public class CityModel {
    private String name;

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
