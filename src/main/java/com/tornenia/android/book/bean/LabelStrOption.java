/*
 * Serializable option bean with a text label, an Integer value, a second label and a selection
 * flag.
 */
package com.tornenia.android.book.bean;

import java.io.Serializable;

/**
 * 标签-值选项
 */
public class LabelStrOption implements Serializable {
    private String label;
    private Integer value;
    private String labelOther;
    /**
     * selected starts as false rather than null, so unboxing getSelected() does not throw unless
     * setSelected(null) is called.
     */
    private Boolean selected = false;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getLabelOther() {
        return labelOther;
    }

    public void setLabelOther(String labelOther) {
        this.labelOther = labelOther;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
