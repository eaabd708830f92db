/*
 * Sorts NearbyStoreDTO objects by ascending distance: for distances 120 and 450 the difference is
 * negative, so the nearer store comes first.
 */
package com.tornenia.android.book;

import com.tornenia.android.book.bean.NearbyStoreDTO;

import java.util.Comparator;

/**
 * 按距离排序
 */
public final class NearbyStoreDistanceComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        NearbyStoreDTO store1 = (NearbyStoreDTO) obj1;
        NearbyStoreDTO store2 = (NearbyStoreDTO) obj2;

        return store1.getDistance() - store2.getDistance();
    }
}
