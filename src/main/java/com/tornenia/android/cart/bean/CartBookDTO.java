/*
 * Extends BookDTO with the cart qrcode that CartBookStore matches rows on, plus a boxed check flag
 * that the adapter unboxes when binding.
 */
package com.tornenia.android.cart.bean;

import com.tornenia.android.book.bean.BookDTO;

public class CartBookDTO extends BookDTO {
    private String cartQrcode;

    private Boolean check;

    public String getCartQrcode() {
        return cartQrcode;
    }

    public void setCartQrcode(String cartQrcode) {
        this.cartQrcode = cartQrcode;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }
}
