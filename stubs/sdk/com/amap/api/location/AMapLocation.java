// Stand-in for the AMap location SDK: one fix (or an error code and info).
package com.amap.api.location;

import android.os.Bundle;

/**
 * The SDK's AMapLocation extends android.location.Location. This class has no superclass, so the
 * Location methods are absent.
 */
public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private double latitude, longitude;
    private String province, city, district;
    private final Bundle extras = new Bundle();

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    AMapLocation(double latitude, double longitude, String province, String city, String district) {
        this(0, "success");
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        extras.putString("desc", province + " " + city + " " + district);
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public Bundle getExtras() { return extras; }
}
