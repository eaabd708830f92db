/*
 * Robolectric tests of the store map, which puts a marker for each store on a Baidu map and can
 * list the stores over it. With map_type 1 and a bookCode it marks the stores holding that book;
 * with type 2 and no code it marks the city's stores. The position comes from the udu.location
 * property set in setUp; tearDown clears that property and the MemberSession position the screen
 * copies it into. Markers are read from the activity's private overlays list, and marker and map
 * taps are replayed through listeners read from the map by reflection.
 */
package com.tornenia.android.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornenia.android.R;
import com.tornenia.android.startlogin.MemberSession;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BookMapActivityTest {

    @Before
    public void setUp() throws Exception {
        Wait.prepare();
        System.setProperty("udu.location", "39.903,116.391");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("udu.location");
        MemberSession.latitude = 0;
        MemberSession.longitude = 0;
    }

    static BookMapActivity open(int mapType, String bookCode) {
        Intent intent = new Intent();
        intent.putExtra("bookCode", bookCode);
        intent.putExtra("map_type", mapType);
        return Robolectric.buildActivity(BookMapActivity.class, intent).setup().get();
    }

    static List<Overlay> markers(BookMapActivity a) {
        // The private overlays field is read directly, because the test needs the marker objects
        // the activity added.
        return ReflectionHelpers.getField(a, "overlays");
    }

    @Test
    public void storesHoldingTheBookAfterTheFirstFix() throws Exception {
        BookMapActivity a = open(1, "B001");
        // Four markers for B001, although the detail screen lists only the three nearest of these
        // same four stores.
        assertTrue(Wait.until(() -> markers(a).size() == 4 && a.iBtnList.getVisibility() == View.VISIBLE));
        assertEquals(116.391, MemberSession.longitude, 1e-9);

        // a marker's info window: its store and distance; a tap on the map closes it
        Marker marker = (Marker) markers(a).get(0);
        // The listener is taken from the BaiduMap's own field, so the tap runs exactly the handler
        // the activity registered.
        ReflectionHelpers.<BaiduMap.OnMarkerClickListener>getField(a.baiduMap, "markerClickListener").onMarkerClick(marker);
        assertEquals(1, a.mapView.getChildCount());
        View window = a.mapView.getChildAt(0);
        Wait.frame();
        // The window must be smaller than the map in both directions, so a window that fills the
        // map fails this check.
        assertTrue(window.getWidth() < a.mapView.getWidth() && window.getHeight() < a.mapView.getHeight());
        TextView name = window.findViewById(R.id.tvStoreName);
        assertEquals("向日葵学校图书馆", name.getText().toString());
        TextView distance = window.findViewById(R.id.tvDistance);
        // The metre count depends on the computed distance, so only its form is checked.
        assertTrue(distance.getText().toString().matches("距离\\d+米"));
        ReflectionHelpers.<BaiduMap.OnMapClickListener>getField(a.baiduMap, "mapClickListener").onMapClick(new LatLng(39.9, 116.4));
        assertEquals(0, a.mapView.getChildCount());

        // the list overlay; a row centres the map on its store
        Wait.frame();
        a.iBtnList.performClick();
        assertEquals(View.VISIBLE, a.rlList.getVisibility());
        assertEquals(4, a.lvNearbyStore.getAdapter().getCount());
        // Position 3 is the fourth store, whose latitude of 39.960 is where the map must centre.
        a.lvNearbyStore.performItemClick(null, 3, 3);
        assertEquals(View.GONE, a.rlList.getVisibility());
        assertEquals(39.960, a.baiduMap.getMapStatus().target.latitude, 1e-9);
        Wait.frame();
        // Locate centres the map back on the fix from udu.location, latitude 39.903.
        a.iBtnLocate.performClick();
        assertEquals(39.903, a.baiduMap.getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void cityStoresAndRefresh() throws Exception {
        BookMapActivity a = open(2, null);
        assertTrue(Wait.until(() -> markers(a).size() == 4));
        // A fifth store is added to the server's eduPoints list after the first load, so only the
        // refresh can show it.
        JsonObject store = new JsonObject();
        store.addProperty("storeName", "新城书架");
        store.addProperty("latitude", 39.95);
        store.addProperty("longitude", 116.35);
        store.add("inventory", new JsonObject());
        JsonArray stores = stub.BackendServer.start().store().list("eduPoints");
        stores.add(store);
        // The finally removes the store again, so it doesn't stay in the server's list for later
        // tests.
        try {
            Wait.frame();
        a.iBtnRefresh.performClick();
            assertTrue(Wait.until(() -> markers(a).size() == 5));
            assertEquals(5, a.lvNearbyStore.getAdapter().getCount());
        } finally {
            stores.remove(store);
        }
    }

    @Test
    public void bookInNoStoreShowsNoMarkers() throws Exception {
        BookMapActivity a = open(1, "B004");
        // locationReady comes first and then settle, so the zero count is checked after the store
        // reply rather than before it.
        assertTrue(Wait.until(() -> a.locationReady));
        Wait.settle();
        assertEquals(0, markers(a).size());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, a.iBtnList.getVisibility());
    }
}
