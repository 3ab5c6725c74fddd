// Stand-in for the AMap location SDK: location options. The stand-in answers once per
// startLocation from its setting, so mode and interval change nothing.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long millis) {
        return this;
    }
}
