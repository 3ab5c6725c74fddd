// Stand-in for the AMap search SDK: the answer to a forward geocoding query (never made by the app).
package com.amap.api.services.geocoder;

/**
 * Empty here, whereas AMap's result carries the list of found addresses and the query.
 */
public class GeocodeResult {
}
