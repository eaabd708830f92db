/*
 * Cart record with a Long id, a book's qrcode, its JSON text and a Date. Both constructors store
 * the fields as given and do not check them; the no-argument one leaves them all null.
 */
package com.tornenia.android.cart.bean;

import java.util.Date;

/**
 * 购物车书籍（greenDAO实体，表 CART_BOOK_PO），text 为 CartBookDTO 的 JSON
 */
public class CartBookPO {
    private Long id;
    /**
     * The qrcode is kept apart from the JSON text, so it can be read without parsing text.
     */
    private String qrcode;
    private String text;
    private Date date;

    public CartBookPO() {
    }

    public CartBookPO(Long id, String qrcode, String text, Date date) {
        this.id = id;
        this.qrcode = qrcode;
        this.text = text;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
