/*
 * Loads the province, city and district tree from the district_data.json asset the first time
 * getInstance is called, and keeps it in memory for the life of the process. Gson fills the
 * private Province and City classes, whose null-safe accessors let every lookup walk the tree
 * without null checks. The whole-table getters return lists whose indexes line up with each other,
 * for a three-level picker. The by-name lookups return one level of child names. Every getter
 * builds new lists, so callers can change what they get without touching the cached tree.
 */
package com.zenvilin.uppercomputer.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvilin.uppercomputer.base.BaseApplication;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 省 / 市 / 区三级行政区数据，读自 assets/district_data.json（第一次使用时读入，之后常驻内存）。
 * 给地址选择页按名字查下级，也给三级联动选择器整表取用。
 */
public class DistrictDataUtils {

    private static final String ASSET_NAME = "district_data.json";
    /**
     * volatile is needed for the double-checked locking in getInstance: without it, another thread
     * could see a reference to an object that is not fully built.
     */
    private static volatile DistrictDataUtils instance;

    private final List<Province> provinceList;

    private DistrictDataUtils() {
        List<Province> list = null;
        // Any failure here, such as a missing asset or malformed JSON, is caught and only printed,
        // so the instance still gets built.
        try (Reader reader = new InputStreamReader(BaseApplication.getAppContext().getAssets().open(ASSET_NAME), StandardCharsets.UTF_8)) {
            list = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to an empty list, so every getter returns empty results instead of throwing
        // when the asset could not be read.
        provinceList = list != null ? list : new ArrayList<>();
    }

    /**
     * The first call does the asset read and JSON parse on the calling thread. Later calls skip
     * the lock once instance is set.
     */
    public static DistrictDataUtils getInstance() {
        if (instance == null) {
            synchronized (DistrictDataUtils.class) {
                if (instance == null) {
                    instance = new DistrictDataUtils();
                }
            }
        }
        return instance;
    }

    /** 全部省份名。 */
    public List<String> getProvinces() {
        List<String> names = new ArrayList<>();
        for (Province province : provinceList) {
            names.add(province.name);
        }
        return names;
    }

    /** 每个省的城市名，下标与 getProvinces() 对应。 */
    public List<List<String>> getCities() {
        List<List<String>> cities = new ArrayList<>();
        for (Province province : provinceList) {
            List<String> names = new ArrayList<>();
            for (City city : province.cities()) {
                names.add(city.name);
            }
            cities.add(names);
        }
        return cities;
    }

    /** 每个省每个市的区县名，下标与 getProvinces()、getCities() 对应。 */
    public List<List<List<String>>> getAreas() {
        List<List<List<String>>> areas = new ArrayList<>();
        for (Province province : provinceList) {
            List<List<String>> cityAreas = new ArrayList<>();
            for (City city : province.cities()) {
                // Copies each area list so callers cannot change the cached data.
                cityAreas.add(new ArrayList<>(city.areas()));
            }
            areas.add(cityAreas);
        }
        return areas;
    }

    /** 某省的城市名；省名不认识时返回空表。 */
    public List<String> getCitiesByProvince(String provinceName) {
        List<String> names = new ArrayList<>();
        for (Province province : provinceList) {
            // Only the first province with an exactly equal name is used.
            if (province.name.equals(provinceName)) {
                for (City city : province.cities()) {
                    names.add(city.name);
                }
                break;
            }
        }
        return names;
    }

    /** 某市的区县名；市名不认识时返回空表。 */
    public List<String> getDistrictsByCity(String cityName) {
        // Searches every province in file order. If two cities share a name, the first one found
        // wins.
        for (Province province : provinceList) {
            for (City city : province.cities()) {
                if (city.name.equals(cityName)) {
                    return new ArrayList<>(city.areas());
                }
            }
        }
        return new ArrayList<>();
    }

    private static class Province {
        String name;
        /**
         * Gson fills fields by name, so the JSON keys must be name, city and area. A missing key
         * leaves the field null.
         */
        List<City> city;

        /**
         * Returns a new empty list when the key was absent, which keeps the loops in the getters
         * free of null checks.
         */
        List<City> cities() {
            return city != null ? city : new ArrayList<>();
        }
    }

    private static class City {
        String name;
        List<String> area;

        List<String> areas() {
            return area != null ? area : new ArrayList<>();
        }
    }
}
