/*
 * Mutable holder for one category tab: a label, a colour string, a value kept both as an Integer
 * and as a String, and two flags. The accessors only store and return fields, with no checks and
 * no conversion between value and valueStr.
 */
package com.tornenia.android.category.bean;

public class CategoryTabDTO {

    private String colorHex;
    private String label;
    private Integer value;
    private String valueStr;
    /**
     * Both flags start as false, so their getters return non-null values unless a caller passes
     * null.
     */
    private Boolean selected = false;
    private Boolean all = false;

    public Boolean getAll() {
        return all;
    }

    public String getColorHex() {
        return colorHex;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getSelected() {
        return selected;
    }

    public Integer getValue() {
        return value;
    }

    public String getValueStr() {
        return valueStr;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }
}
