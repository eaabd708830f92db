/*
 * Stand-in for the Baidu map SDK's MapView (not served; the real one draws map tiles with native code).
 * A plain area showing the markers and the own position around the map's centre, scaled by its zoom
 * level; a tap on a marker goes to the marker listener, elsewhere to the map listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, unlike the real MapView, which resumes its map rendering here; onPause
     * likewise does nothing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
        map.hideInfoWindow();
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.zoom) / 360;
    }

    float x(LatLng p) {
        return (float) (getWidth() / 2.0 + (p.longitude - map.center.longitude) * pixelsPerDegree());
    }

    /**
     * Latitude maps to pixels linearly, like longitude, with no Mercator stretch as in the real
     * map's projection.
     */
    float y(LatLng p) {
        return (float) (getHeight() / 2.0 - (p.latitude - map.center.latitude) * pixelsPerDegree());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : new ArrayList<>(map.overlays)) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
                if (icon != null) {
                    canvas.drawBitmap(icon, x(marker.getPosition()) - icon.getWidth() / 2f,
                            y(marker.getPosition()) - icon.getHeight(), paint);
                }
            }
        }
        MyLocationData me = map.myLocationData;
        // Only a marker icon or a plain dot is drawn here; the real map also draws an accuracy
        // circle from MyLocationData's accuracy.
        if (map.myLocationEnabled && me != null) {
            LatLng p = new LatLng(me.latitude, me.longitude);
            Bitmap icon = map.myLocationConfiguration == null || map.myLocationConfiguration.marker == null
                    ? null : map.myLocationConfiguration.marker.getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, x(p) - icon.getWidth() / 2f, y(p) - icon.getHeight() / 2f, paint);
            } else {
                paint.setColor(Color.BLUE);
                canvas.drawCircle(x(p), y(p), 12, paint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (window != null) {
            View v = window.view;
            int l = (int) x(window.position) - v.getMeasuredWidth() / 2;
            int t = (int) y(window.position) + window.yOffset - v.getMeasuredHeight();
            v.layout(l, t, l + v.getMeasuredWidth(), t + v.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        List<Overlay> overlays = new ArrayList<>(map.overlays);
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
                int w = icon == null ? 40 : icon.getWidth();
                int h = icon == null ? 40 : icon.getHeight();
                float mx = x(marker.getPosition());
                float my = y(marker.getPosition());
                if (Math.abs(event.getX() - mx) <= w / 2f && event.getY() <= my && event.getY() >= my - h) {
                    if (map.markerClickListener != null) {
                        map.markerClickListener.onMarkerClick(marker);
                    }
                    return true;
                }
            }
        }
        if (map.mapClickListener != null) {
            double ppd = pixelsPerDegree();
            map.mapClickListener.onMapClick(new LatLng(map.center.latitude - (event.getY() - getHeight() / 2.0) / ppd,
                    map.center.longitude + (event.getX() - getWidth() / 2.0) / ppd));
        }
        return true;
    }
}
