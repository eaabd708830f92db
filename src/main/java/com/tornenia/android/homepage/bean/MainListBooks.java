/*
 * Groups a named list of BookInfoDTO entries with a colour type for the whole group; unlike the
 * book classes it does not implement Serializable.
 */
package com.tornenia.android.homepage.bean;

import java.util.List;

public class MainListBooks {
	private List<BookInfoDTO> bookList;
	private Integer colorType;
	private String name;
    public List<BookInfoDTO> getBookList() {
        return bookList;
    }

    public Integer getColorType() {
        return colorType;
    }

    public String getName() {
        return name;
    }

    public void setBookList(List<BookInfoDTO> bookList) {
        this.bookList = bookList;
    }

    public void setColorType(Integer colorType) {
        this.colorType = colorType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
