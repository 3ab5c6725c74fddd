// Stand-in for the AMap search SDK: one district with its centre and outline rings.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

public class DistrictItem {
    private final LatLonPoint center;
    private final String[] boundary;

    DistrictItem(LatLonPoint center, String[] boundary) {
        this.center = center;
        this.boundary = boundary;
    }

    public LatLonPoint getCenter() { return center; }

    /** 每个环为 "lng,lat;lng,lat;…"；查询未要边界时为 null */
    public String[] districtBoundary() { return boundary; }
}
