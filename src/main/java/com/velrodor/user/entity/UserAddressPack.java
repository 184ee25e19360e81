/*
 * Holds the province, city and county tree parsed from address data; each level shares Area's name
 * field.
 */
package com.velrodor.user.entity;

import java.util.List;

/**
 * 地址数据(assets/address.json):省 → 市 → 区县,每一级都有名称。
 */
public class UserAddressPack {

    public List<Province> provinceList;

    /** 一级地址的公共部分:名称。 */
    public static class Area {
        public String name;
    }

    public static class Province extends Area {
        public List<City> cityList;
    }

    public static class City extends Area {
        /**
         * Counties are plain Area, the leaves of the tree.
         */
        public List<Area> countyList;
    }
}
