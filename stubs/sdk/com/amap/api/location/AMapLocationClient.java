// Stand-in for the AMap location SDK (a device): the fix comes from the system property
// "standin.location" = "lat,lng,province,city,district"; without it the listener gets an error.
// One answer per startLocation, posted on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(readFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Posts one answer per call. With default options the SDK keeps sending fixes at its interval
     * until stopLocation is called.
     */
    public void startLocation() {
        handler.post(deliver);
    }

    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }

    private static AMapLocation readFix() {
        String s = System.getProperty("standin.location");
        if (s == null) {
            return new AMapLocation(12, "no fix: standin.location not set");
        }
        String[] f = s.split(",");
        return new AMapLocation(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()),
                f[2].trim(), f[3].trim(), f[4].trim());
    }
}
