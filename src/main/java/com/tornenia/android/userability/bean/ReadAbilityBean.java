/*
 * Holds the display fields of one ability entry (title, description, image resource id, open flag
 * and type) as mutable properties with plain getters and setters. Every field is a boxed type, so
 * each one stays null until its setter is called.
 */
package com.tornenia.android.userability.bean;

import java.io.Serializable;

public class ReadAbilityBean implements Serializable {

    /**
     * Fixed id, so serialized instances can only be read back by a class that declares the same
     * id.
     */
    private static final long serialVersionUID = -8735519981699768787L;

    private String desc;
    private Integer imageResourceId;
    private Boolean open;
    private String title;
    private Integer type;

    public String getDesc() {
        return desc;
    }

    public Integer getImageResourceId() {
        return imageResourceId;
    }

    /**
     * Returns the stored Boolean as it is, so unboxing it in a condition throws
     * NullPointerException if setOpen was never called.
     */
    public Boolean getOpen() {
        return open;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageResourceId(Integer imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
