/*
 * Mutable row object for the local AddressInfo table, filled and read only through plain getters
 * and setters. It is Serializable, so an instance can be placed in an Intent or Bundle as a whole.
 */
package com.fenmebex.ucanlife.bean;

import java.io.Serializable;

/**
 * 本地数据库 AddressInfo 表的一行; commonAdd 为 1 是默认地址。
 */
public class AddressInfo implements Serializable {
    /**
     * Row key in the local table. It stays 0 until set.
     */
    private int id;
    private String name;
    private String province;
    private String city;
    private String district;
    private String address;
    private String tel;
    /**
     * 1 marks the default address. Any other value, including the initial 0, marks a normal one.
     */
    private int commonAdd;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getCommonAdd() {
        return commonAdd;
    }

    public void setCommonAdd(int commonAdd) {
        this.commonAdd = commonAdd;
    }
}
