// Stand-in for the AMap map SDK: a marker on the map; showInfoWindow puts the InfoWindowAdapter's
// view on the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public String getTitle() { return options.title; }
    public String getSnippet() { return options.snippet; }
    public LatLng getPosition() { return options.position; }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }
}
