package com.tornenia.android.homepage.bean;

import java.io.Serializable;

/**
 * One filter choice of the book conditions: the label shown and the value sent.
 */
public class ConditionsValue implements Serializable {
    private static final long serialVersionUID = 1L;
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
