/*
 * Holds one notification category row with plain getters and setters. Every field is a boxed type,
 * so any of them reads as null until it is set, and nothing here checks or defaults a value.
 */
package com.tornenia.android.personal.notification.bean;

/**
 * One row of NotificationActivity: a message category with its latest message and unread count.
 */
public class NotificationDTO {
    /**
     * Boxed Integer, so compare it with equals or unbox it after a null check; == between two
     * Integers compares identity outside the small cached range.
     */
    private Integer category; // 1 交易消息, 2 通知消息
    private String  title;
    private String  message;
    private Long    time;
    private Integer count;

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
