/*
 * One entry in the PK hall list, with its id, name, image address and sponsor, which can only be
 * read through getters and are shown by PKHomePageAdapter.
 */
package com.tornenia.android.readingtest.pk.bean;

import java.io.Serializable;

/**
 * PK大厅列表中的一项
 */
public class PKListInfoDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private Integer id;
    private String name;
    private String headImage;
    private String sponsor;

    public String getHeadImage() {
        return headImage;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSponsor() {
        return sponsor;
    }
}
