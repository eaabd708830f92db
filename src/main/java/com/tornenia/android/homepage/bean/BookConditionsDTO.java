/*
 * Serializable holder for three lists of ConditionsValue entries that are set and read through
 * plain accessors; each list stays null until its setter is called.
 */
package com.tornenia.android.homepage.bean;

import java.io.Serializable;
import java.util.List;

public class BookConditionsDTO implements Serializable {

	/**
	 * Uses the same value as BookInfoDTO; changing it makes earlier serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -8735519981699768787L;
	private List<ConditionsValue> categories;
	private List<ConditionsValue> order;
	private List<ConditionsValue> tags;

	public List<ConditionsValue> getCategories() {
		return categories;
	}
	public List<ConditionsValue> getOrder() {
		return order;
	}
	public List<ConditionsValue> getTags() {
		return tags;
	}
	public void setCategories(List<ConditionsValue> categories) {
		this.categories = categories;
	}
	public void setOrder(List<ConditionsValue> order) {
		this.order = order;
	}
	public void setTags(List<ConditionsValue> tags) {
		this.tags = tags;
	}
}
