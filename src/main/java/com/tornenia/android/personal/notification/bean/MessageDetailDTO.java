/*
 * Holds one notification message as a serializable bean with plain getters and setters and no
 * logic of its own. It carries identifiers, a numeric category and status, title and content text,
 * a map of extra parameters, and a push time. Every field is a boxed or reference type, so any of
 * them may be null when it has not been set.
 */
package com.tornenia.android.personal.notification.bean;

import java.io.Serializable;
import java.util.Map;

public class MessageDetailDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;

    private String id;

    private String uid;

    private Integer category;

    private String title;

    private String content;

    /**
     * Values are typed as Object, so the map holds whatever the code that fills it put in.
     * Serializing this bean works only if the map and each of its values are themselves
     * serializable.
     */
    private Map<String, Object> extParams;

    private Integer status;

    private Long pushTime;

    public Integer getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public Map<String, Object> getExtParams() {
        return extParams;
    }

    public String getId() {
        return id;
    }

    public Long getPushTime() {
        return pushTime;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtParams(Map<String, Object> extParams) {
        this.extParams = extParams;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPushTime(Long pushTime) {
        this.pushTime = pushTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
