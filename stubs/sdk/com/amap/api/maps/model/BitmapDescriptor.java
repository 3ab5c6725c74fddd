// Stand-in for the AMap map SDK: a marker icon (the stand-in map draws markers as dots).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
