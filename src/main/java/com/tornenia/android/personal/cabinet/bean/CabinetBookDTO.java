/*
 * Serializable holder for one book entry, carrying a list-entry id, its own id, a book id, code,
 * name, cover image and price, each read and written through a plain getter and setter. Nothing
 * checks or links the fields, so any of them may be null.
 */
package com.tornenia.android.personal.cabinet.bean;

import java.io.Serializable;

public class CabinetBookDTO implements Serializable {

    /**
     * A fixed serial version makes deserialization compare this value instead of one computed from
     * the class shape, so adding or removing fields does not by itself reject stored forms.
     */
    private static final long serialVersionUID = -8735519981699768787L;

    private Integer cabinetBookListId;
    private Integer id;
    private Integer bookId;
    private String  bookCode;
    private String  bookName;
    private String  coverImage;
    private Double  price;

    public String getBookCode() {
        return bookCode;
    }

    public Integer getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public Integer getCabinetBookListId() {
        return cabinetBookListId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public Integer getId() {
        return id;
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

    public void setCabinetBookListId(Integer cabinetBookListId) {
        this.cabinetBookListId = cabinetBookListId;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

}
