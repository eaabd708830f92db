/*
 * Pairs an Integer value with a label object of any type; BookDictRepository matches colors by
 * this value and returns the label.
 */
package com.tornenia.android.book.bean;

/**
 * 标签-对象选项
 */
public class LabelObjectOption<T> {

    private T label;
    private Integer value;

    public T getLabel() {
        return label;
    }

    public Integer getValue() {
        return value;
    }

    public void setLabel(T label) {
        this.label = label;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

}
