/*
 * Plain bean that pairs a color grade's name with its color string; colorHex is stored exactly as
 * given, with no format check.
 */
package com.tornenia.android.book.bean;

/**
 * 图书颜色分级
 */
public class BookColorTypeDTO {
    private String name;
    /**
     * 如 "#RRGGBB"
     */
    private String colorHex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }
}
