/*
 * Response of the address list call. BaseResult carries the status, and data holds the saved
 * addresses. Each Data entry is Serializable, and isDefault is its only field that can change
 * after parsing.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 常用地址列表 (addressList)。
 */
public class Address extends BaseResult {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String uuid;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String town;// 区
        private String street;
        private String address;// 详细地址
        private String isDefault;// "0" 默认地址, "1" 普通地址

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getTown() {
            return town;
        }

        public String getStreet() {
            return street;
        }

        public String getAddress() {
            return address;
        }

        public String getIsDefault() {
            return isDefault;
        }

        /**
         * The only setter, which lets the client flip the default flag locally without re-reading
         * the list.
         */
        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        /**
         * 完整地址: 市 + 区 + 街道 + 详细地址, 没有街道时省去街道。
         */
        public String getAddress1() {
            // This is plain concatenation without separators, and province is left out. A null
            // street becomes an empty string, but a null city, town or address prints as the word
            // null. Example: city A, town B, street null, address C gives ABC.
            return city + town + (street == null ? "" : street) + address;
        }
    }
}
