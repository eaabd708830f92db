/*
 * A school used as a filter, with an id, a short name and a full name, which can only be read
 * through getters.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;

/**
 * 筛选用的学校：id、简称和全称
 */
public class TagsSchoolDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private Integer id;
    private String shortName;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }
}
