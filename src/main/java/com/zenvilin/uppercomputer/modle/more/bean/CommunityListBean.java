/*
 * Page of community records, each a mutable RecordsBean; the outer class only hands out the list
 * and has no setter for it, so the list is null unless it is filled some other way.
 */
package com.zenvilin.uppercomputer.modle.more.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 小区列表（分页接口 COMMUNITY_LIST 的返回），每条记录是一个小区。
 */
public class CommunityListBean implements Serializable {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }


    /**
     * 一个小区：名称、地址、省市区和采集到的坐标。
     */
    public static class RecordsBean implements Serializable {

        private String id;
        private String name;
        private String address;
        /**
         * Province, city and district have setters but no getters, so code using this class can
         * write them but not read them back.
         */
        private String province;
        private String city;
        private String district;
        /**
         * The location is a shared LocationBean reference, not a copy.
         */
        private LocationBean location;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }
    }
}
