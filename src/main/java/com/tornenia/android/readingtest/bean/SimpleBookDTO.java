/*
 * Holds a short book reference, made up of a code, name, cover image string and publisher. Exam
 * and rank beans use it in their book lists.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;

public class SimpleBookDTO implements  Serializable {

	/**
	 * Serializable, with fixed serialVersionUID. Every field here is a String, so the whole object
	 * serializes without needing other types to be Serializable.
	 */
	private static final long serialVersionUID = -8735519981699768787L;
	private String bookCode;
	private String bookName;
	private String coverImage;
	private String publisher;

	public String getBookCode() {
		return bookCode;
	}

	public String getBookName() {
		return bookName;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setBookCode(String bookCode) {
		this.bookCode = bookCode;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
}
