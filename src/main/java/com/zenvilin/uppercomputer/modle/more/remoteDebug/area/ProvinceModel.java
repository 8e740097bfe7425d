/*
 * Holds a province name and a list of its cities. getCityList returns the live list, so callers
 * add cities to it directly.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.area;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份（province_data.xml 的 province 节点）及其下的城市。
 */
public class ProvinceModel {
    private String name;
    private List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
