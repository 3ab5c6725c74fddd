// Stand-in for the AMap search SDK (a server): reverse geocoding over a small table of places in
// and around Shanghai's 徐汇区. Answers on the main looper with rCode 1000 (success).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** 名称,纬度,经度,街道 */
    static final String[] PLACES = {
            "华亭宾馆,31.1889,121.4371,徐家汇街道",
            "上海体育馆,31.1873,121.4384,徐家汇街道",
            "上海游泳馆,31.1866,121.4362,徐家汇街道",
            "东亚大厦,31.1879,121.4358,徐家汇街道",
            "徐家汇天主教堂,31.1915,121.4363,徐家汇街道",
            "港汇广场,31.1948,121.4373,徐家汇街道",
            "徐家汇公园,31.1985,121.4430,徐家汇街道",
            "上海图书馆,31.2060,121.4420,湖南路街道",
            "衡山公园,31.2033,121.4445,湖南路街道",
            "中山医院,31.1990,121.4520,枫林路街道",
            "上海植物园,31.1500,121.4440,龙华街道",
            "龙华寺,31.1740,121.4490,龙华街道",
            "光启公园,31.1905,121.4340,徐家汇街道",
            "上海南站,31.1543,121.4300,长桥街道",
            "漕河泾开发区,31.1690,121.3990,漕河泾新兴技术开发区",
            "中山公园,31.2200,121.4180,华阳路街道",
            "莘庄地铁站,31.1110,121.3850,莘庄镇",
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    /**
     * The context is not kept and no request leaves the device, whereas AMap's class sends the
     * query to AMap's servers.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always code 1000 with an address, even far from every row: the township is
                    // then the nearest row's and the place list may be empty, where AMap would
                    // describe the real location. onGeocodeSearched is never called here.
                    listener.onRegeocodeSearched(new RegeocodeResult(search(query)), 1000);
                }
            }
        });
    }

    /** 半径内的地点，由近到远；街道取最近地点的街道 */
    static RegeocodeAddress search(RegeocodeQuery query) {
        final LatLonPoint p = query.point;
        List<PoiItem> all = new ArrayList<PoiItem>();
        List<String> towns = new ArrayList<String>();
        for (String row : PLACES) {
            String[] f = row.split(",");
            all.add(new PoiItem(f[0], new LatLonPoint(Double.parseDouble(f[1]), Double.parseDouble(f[2]))));
            towns.add(f[3]);
        }
        String township = null;
        double best = Double.MAX_VALUE;
        List<PoiItem> near = new ArrayList<PoiItem>();
        for (int i = 0; i < all.size(); i++) {
            double d = p.distanceTo(all.get(i).getLatLonPoint());
            if (d < best) {
                best = d;
                township = towns.get(i);
            }
            if (d <= query.radius) {
                near.add(all.get(i));
            }
        }
        Collections.sort(near, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(p.distanceTo(a.getLatLonPoint()), p.distanceTo(b.getLatLonPoint()));
            }
        });
        return new RegeocodeAddress(township, near);
    }
}
