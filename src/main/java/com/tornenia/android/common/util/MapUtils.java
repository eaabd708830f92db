package com.tornenia.android.common.util;

/**
 * Map zoom for a distance.
 */
public class MapUtils {

    private static final int[] DISTANCES = {20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000,
            100000, 200000, 500000, 1000000, 2000000};

    /** The closest zoom (21 down to 4) at which the distance in metres still fits. */
    public static int getZoomLevel(int maxDistance) {
        for (int i = 0; i < DISTANCES.length; i++) {
            if (maxDistance <= DISTANCES[i]) {
                return 21 - i;
            }
        }
        return 4;
    }
}
