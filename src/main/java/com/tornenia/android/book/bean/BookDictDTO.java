/*
 * Holds the dictionary lists that BookDictRepository saves as JSON: color options pair an Integer
 * value with a BookColorTypeDTO label, and age and book types are LabelStrOption lists. Any list
 * is null when the JSON lacks it.
 */
package com.tornenia.android.book.bean;

import java.util.List;

/**
 * 字典DTO
 */
public class BookDictDTO {
    /**
     * 颜色
     */
    private List<LabelObjectOption<BookColorTypeDTO>> colorTypes;
    /**
     * 年龄段
     */
    private List<LabelStrOption> ageTypes;
    /**
     * 图书类型
     */
    private List<LabelStrOption> bookTypes;

    public List<LabelStrOption> getAgeTypes() {
        return ageTypes;
    }

    public List<LabelStrOption> getBookTypes() {
        return bookTypes;
    }

    public List<LabelObjectOption<BookColorTypeDTO>> getColorTypes() {
        return colorTypes;
    }

    public void setAgeTypes(List<LabelStrOption> ageTypes) {
        this.ageTypes = ageTypes;
    }

    public void setBookTypes(List<LabelStrOption> bookTypes) {
        this.bookTypes = bookTypes;
    }

    public void setColorTypes(List<LabelObjectOption<BookColorTypeDTO>> colorTypes) {
        this.colorTypes = colorTypes;
    }
}
