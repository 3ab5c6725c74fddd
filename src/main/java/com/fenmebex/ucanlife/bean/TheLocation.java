/*
 * Immutable address near the located position, split into province, city, district, town and place
 * name, all fixed in the constructor. It is Serializable, so it can be passed on whole.
 */
package com.fenmebex.ucanlife.bean;

import java.io.Serializable;

/**
 * 定位附近的一个地址: 省、市、区、街道/镇、地点名。
 */
public class TheLocation implements Serializable {
    private String province;
    private String city;
    private String district;
    private String town;
    private String address;

    public TheLocation(String province, String city, String district, String town, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.town = town;
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTown() {
        return town;
    }

    public String getAddress() {
        return address;
    }

    /**
     * 列表中显示的文字, 如 "上海市徐汇区枫林路街道某某大厦"。
     */
    @Override
    public String toString() {
        // Province is left out and the parts are joined with no separator. A null part prints as
        // the word null.
        return city + district + town + address;
    }
}
