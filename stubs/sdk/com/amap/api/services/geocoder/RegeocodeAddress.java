// Stand-in for the AMap search SDK: the address found at a point, with the places around it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Holds only the township and the places; AMap's address also gives the province, city, district,
 * formatted address and roads.
 */
public class RegeocodeAddress {
    private final String township;
    private final List<PoiItem> pois;

    RegeocodeAddress(String township, List<PoiItem> pois) {
        this.township = township;
        this.pois = pois;
    }

    public String getTownship() { return township; }
    public List<PoiItem> getPois() { return pois; }
}
