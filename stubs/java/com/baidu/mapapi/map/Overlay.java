/* Stand-in for the Baidu map SDK's Overlay (not served): something put on the map, until removed. */
package com.baidu.mapapi.map;

public class Overlay {
    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.overlays.remove(this);
        map.view.invalidate();
    }
}
