/*
 * Holder for the PositionInfo type, an immutable map place with an organization name, coordinates
 * and address, all fixed in the constructor. The outer class has no members of its own.
 */
package com.fenmebex.ucanlife.bean;

/**
 * 地图上的服务机构位置。
 */
public class GetPositionList {

    public static class PositionInfo {
        private String organization;// 机构名称
        /**
         * The constructor takes latitude before longitude, so keep that order when building one.
         */
        private double latitude;
        private double longitude;
        private String address;

        public PositionInfo(String organization, double latitude, double longitude, String address) {
            this.organization = organization;
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
        }

        public String getOrganization() {
            return organization;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }
    }
}
