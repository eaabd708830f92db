/*
 * Serializable record of one book's display fields, which Gson fills from JSON and callers read
 * through plain accessors with no conversion or validation.
 */
package com.tornenia.android.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookInfoDTO implements Serializable {
	/**
	 * Changing this value breaks deserialization of instances serialized before the change,
	 * including those of the EduPointBookInfoDTO subclass.
	 */
	private static final long serialVersionUID = -8735519981699768787L;
    //作者
    private String author;
	//电子书唯一标识
	private String bookCode;
	//书籍名称
	private String bookName;
	//一级分类名称
	private String categoryName;
	//书本标签颜色类型
	private Integer colorType;
	//价格
	private String fee;

    /**
     * Gson maps this field to the JSON key "coverImage", so the Java name can change freely but
     * the annotation value must match the server's key.
     */
    @SerializedName("coverImage")
	private String imgUrl;
    public String getAuthor() {
        return author;
    }

    public String getBookCode() {
        return bookCode;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns a boxed Integer that is null when the JSON lacks the key or nothing was set, so
     * unboxing it without a check can throw NullPointerException.
     */
    public Integer getColorType() {
        return colorType;
    }

    /**
     * The price stays a String exactly as received, so no parsing, rounding or currency handling
     * happens here.
     */
    public String getFee() {
        return fee;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setColorType(Integer colorType) {
        this.colorType = colorType;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
