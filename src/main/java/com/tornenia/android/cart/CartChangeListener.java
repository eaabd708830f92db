/*
 * Callback the cart adapter uses after an item is checked, unchecked or removed.
 */
package com.tornenia.android.cart;

public interface CartChangeListener {
    void onCartItemChanged();
    void onCartItemRemoved();
}
