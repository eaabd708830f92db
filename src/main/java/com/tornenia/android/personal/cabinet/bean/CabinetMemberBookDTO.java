/*
 * Serializable holder for a book tied to a month, carrying book id, code, name, cover image and
 * price through independent getters and setters with no validation.
 */
package com.tornenia.android.personal.cabinet.bean;

import java.io.Serializable;

public class CabinetMemberBookDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    /**
     * Boxed Integer, so it may be null, and unboxing null into an int throws NullPointerException;
     * nothing here limits the value to a calendar range.
     */
    private Integer           month;

    private String            bookCode;
    private Integer           bookId;
    private String            bookName;
    private String            coverImage;
    /**
     * Double rather than double, so an unset price reads back as null, not zero.
     */
    private Double            price;

    public String getBookCode() {
        return bookCode;
    }

    public Integer getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public Integer getMonth() {
        return month;
    }

    public Double getPrice() {
        return price;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

}
