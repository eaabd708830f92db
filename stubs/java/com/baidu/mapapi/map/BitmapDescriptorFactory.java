/* Stand-in for the Baidu map SDK's BitmapDescriptorFactory (not served). */
package com.baidu.mapapi.map;

import android.app.Application;
import android.graphics.BitmapFactory;

import java.lang.reflect.Method;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(application().getResources(), resId));
    }

    private static Application application() {
        try {
            Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Application) m.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
