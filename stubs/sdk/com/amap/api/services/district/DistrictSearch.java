// Stand-in for the AMap search SDK (a server): district search over a small table with plain
// outlines. Answers on the main looper.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    /** 名称 | 中心 "lng,lat" | 边界环 "lng,lat;…" */
    static final String[][] DISTRICTS = {
            {"徐汇区", "121.4370,31.1880",
                    "121.4450,31.2280;121.4530,31.2270;121.4620,31.2160;121.4700,31.2020;121.4650,31.1880;"
                    + "121.4690,31.1700;121.4760,31.1500;121.4730,31.1350;121.4620,31.1220;121.4400,31.1200;"
                    + "121.4200,31.1300;121.4100,31.1450;121.4050,31.1650;121.4100,31.1800;121.4180,31.1950;"
                    + "121.4250,31.2080;121.4350,31.2200"},
            {"长宁区", "121.4240,31.2200",
                    "121.3400,31.2050;121.3600,31.2300;121.4000,31.2300;121.4300,31.2330;121.4450,31.2280;"
                    + "121.4350,31.2200;121.4250,31.2080;121.4000,31.1950;121.3600,31.1900"},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Only exact names in DISTRICTS match, so any other keyword gives an empty list. The SDK asks
     * the AMap server instead.
     */
    public void searchDistrictAnsy() {
        final ArrayList<DistrictItem> found = new ArrayList<DistrictItem>();
        for (String[] d : DISTRICTS) {
            if (d[0].equals(query.keywords)) {
                String[] c = d[1].split(",");
                found.add(new DistrictItem(new LatLonPoint(Double.parseDouble(c[1]), Double.parseDouble(c[0])),
                        query.showBoundary ? new String[] {d[2]} : null));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistrictSearched(new DistrictResult(found));
                }
            }
        });
    }
}
