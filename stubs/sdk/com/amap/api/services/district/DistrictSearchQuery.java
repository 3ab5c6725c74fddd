// Stand-in for the AMap search SDK: a district query (name keyword, whether to return the outline).
package com.amap.api.services.district;

/**
 * Only stores the two settings; AMap's class also has getters for them.
 */
public class DistrictSearchQuery {
    String keywords;
    boolean showBoundary;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
        this.showBoundary = showBoundary;
    }
}
