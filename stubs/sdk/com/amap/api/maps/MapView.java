// Stand-in for the AMap map SDK (a renderer): a view that draws the map's lines and markers as
// plain shapes around the camera target, shows the info window at its centre, and passes a tap
// near a marker to the map.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

public class MapView extends FrameLayout {
    private final AMap map;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoView;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        map = new AMap(this);
    }

    /**
     * The lifecycle methods here do nothing. The SDK's MapView needs these calls to create, pause
     * and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public AMap getMap() {
        return map;
    }

    void showInfoView(View view) {
        removeView(infoView);
        infoView = view;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** 以相机目标为中心的等距投影 */
    private PointF toScreen(CameraPosition cam, LatLng p) {
        // The SDK projects with Web Mercator. This stub instead scales degrees linearly around the
        // camera target.
        double scale = 256 * density * Math.pow(2, cam.zoom) / 360;
        double x = (p.longitude - cam.target.longitude) * scale;
        double y = (p.latitude - cam.target.latitude) * scale / Math.cos(Math.toRadians(cam.target.latitude));
        return new PointF(getWidth() / 2f + (float) x, getHeight() / 2f - (float) y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraPosition cam = map.getCameraPosition();
        if (cam == null) {
            return;
        }
        for (PolylineOptions line : map.getPolylines()) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                PointF a = toScreen(cam, points.get(i - 1)), b = toScreen(cam, points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        paint.setColor(Color.BLUE);
        for (Marker marker : map.getMarkers()) {
            PointF p = toScreen(cam, marker.getPosition());
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CameraPosition cam = map.getCameraPosition();
        if (event.getAction() == MotionEvent.ACTION_UP && cam != null) {
            Marker nearest = null;
            double best = 24 * density;
            for (Marker marker : map.getMarkers()) {
                PointF p = toScreen(cam, marker.getPosition());
                double d = Math.hypot(p.x - event.getX(), p.y - event.getY());
                if (d < best) {
                    best = d;
                    nearest = marker;
                }
            }
            if (nearest != null) {
                map.clickMarker(nearest);
            }
        }
        // Every touch is consumed and none pans or zooms the map, unlike the SDK's gesture
        // handling.
        return true;
    }
}
