/*
 * Serializable data holder with five nullable fields (a level, a topic, content text, a school id
 * and a grade), each read and written only through plain getters and setters. The fields are boxed
 * types, so an unset value reads back as null, not zero.
 */
package com.tornenia.android.mqtt.bean;

import java.io.Serializable;

public class MarqueeDTO implements Serializable {

    /**
     * Fixed serial version id, so serialized instances stay compatible while the fields stay the
     * same.
     */
    private static final long serialVersionUID = -8735519981699768787L;

    private Integer level;

    private String topic;

    private String content;

    private Integer schoolId;

    private Integer grade;

    public String getContent() {
        return content;
    }

    public Integer getGrade() {
        return grade;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public String getTopic() {
        return topic;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setGrade(final Integer grade) {
        this.grade = grade;
    }

    public void setLevel(final Integer level) {
        this.level = level;
    }

    public void setSchoolId(final Integer schoolId) {
        this.schoolId = schoolId;
    }

    public void setTopic(final String topic) {
        this.topic = topic;
    }
}
