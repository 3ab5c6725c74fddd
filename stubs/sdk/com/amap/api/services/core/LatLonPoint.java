// Stand-in for the AMap search SDK: a latitude/longitude point.
package com.amap.api.services.core;

/**
 * This stub lacks the AMap class's getLatitude and getLongitude getters.
 */
public class LatLonPoint {
    private final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** 两点间距离（米，haversine） */
    public double distanceTo(LatLonPoint o) {
        double dLat = Math.toRadians(o.latitude - latitude), dLng = Math.toRadians(o.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(o.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
