/*
 * Serializable bean that holds one book's catalogue data, prices and cover image, set and read
 * only through plain getters and setters. Every field is a boxed or reference type, so any of them
 * stays null when it is never set.
 */
package com.tornenia.android.book.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图书DTO
 */
public class BookDTO implements Serializable {

    /**
     * id
     */
    private Integer bookId;
    /**
     * 编号
     */
    private String bookCode;
    /**
     * 名称
     */
    private String bookName;
    /**
     * isbn
     */
    private String isbn;
    /**
     * 作者
     */
    private String author;
    /**
     * 作者译者
     */
    private String authorTranslate;
    /**
     * 出版社
     */
    private String publisher;
    /**
     * 出版时间
     */
    private Long publishTime;
    /**
     * 分类
     */
    private Integer categoryId;
    /**
     * 分类名称
     */
    private String categoryName;
    /**
     * 标签
     */
    private List<String> tags;
    /**
     * 字数
     */
    private Integer wordNum;
    /**
     * 颜色
     */
    private Integer colorType;
    /**
     * 规格
     */
    private String detail;
    /**
     * 定价
     */
    private Double orgFee;
    /**
     * 售价
     */
    private Double fee;
    /**
     * 封面
     */
    private String coverImage;
    /**
     * 简介
     */
    private String summary;
    /**
     * 创建时间
     */
    private Long createTime;
    /**
     * 二维码
     */
    private String bookQrCode;
    /**
     * 价格
     */
    private Double price;
    /**
     * 是否存在读评任务
     */
    private Boolean existExam;

    /**
     * A fixed serialization id, so serialized instances stay readable as long as the field layout
     * stays compatible; changing the fields carelessly breaks reading older serialized data.
     */
    private static final long serialVersionUID = -8735519981699768787L;

    /**
     * Leaves every field null; values are assigned afterwards through the setters.
     */
    public BookDTO() {

    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorTranslate() {
        return authorTranslate;
    }

    public String getBookCode() {
        return bookCode;
    }

    /**
     * Boxed Integer that may be null; compare ids with equals rather than ==.
     */
    public Integer getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookQrCode() {
        return bookQrCode;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * An Integer id of the kind BookDictRepository.findColorType accepts; there, a null, zero or
     * negative value resolves to no color.
     */
    public Integer getColorType() {
        return colorType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    /**
     * May be null; unboxing it directly into a long throws NullPointerException when it is unset.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Returns the boxed flag, which may be null; unboxing it directly into a boolean throws
     * NullPointerException when it is unset.
     */
    public Boolean getExistExam() {
        return existExam;
    }

    public Double getFee() {
        return fee;
    }

    public String getIsbn() {
        return isbn;
    }

    public Double getOrgFee() {
        return orgFee;
    }

    public Double getPrice() {
        return price;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show in this object; may be
     * null.
     */
    public List<String> getTags() {
        return tags;
    }

    public Integer getWordNum() {
        return wordNum;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorTranslate(String authorTranslate) {
        this.authorTranslate = authorTranslate;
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

    public void setBookQrCode(String bookQrCode) {
        this.bookQrCode = bookQrCode;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setColorType(Integer colorType) {
        this.colorType = colorType;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExistExam(Boolean existExam) {
        this.existExam = existExam;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setOrgFee(Double orgFee) {
        this.orgFee = orgFee;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setWordNum(Integer wordNum) {
        this.wordNum = wordNum;
    }

}
