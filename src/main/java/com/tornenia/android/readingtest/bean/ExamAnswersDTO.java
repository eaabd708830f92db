/*
 * Extends AnswerDTO with display state for an answer cell: a checked flag, an icon value, a
 * background id, a tag toggle with its own id, and a title colour id. It holds plain fields only,
 * with no logic and no checks between them.
 */
package com.tornenia.android.readingtest.bean;

public class ExamAnswersDTO extends AnswerDTO {
    /**
     * Starts unchecked; it is read through isCheck() and written through setCheck().
     */
    private boolean isCheck = false;
    /**
     * 图标的显示内容
     */
    private String otherPicUrl;
    private int bgResId;// 答案CELL的背景ID
    private boolean showTag;
    /**
     * Holds an int id for the tag; nothing here ties it to showTag, so it may be set while the tag
     * is hidden.
     */
    private int tagResId;
    private int tvTitleColorId;

    public int getBgResId() {
        return bgResId;
    }

    public String getOtherPicUrl() {
        return otherPicUrl;
    }

    public int getTagResId() {
        return tagResId;
    }

    public int getTvTitleColorId() {
        return tvTitleColorId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isShowTag() {
        return showTag;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setOtherPicUrl(String otherPicUrl) {
        this.otherPicUrl = otherPicUrl;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    public void setTagResId(int tagResId) {
        this.tagResId = tagResId;
    }

    public void setTvTitleColorId(int tvTitleColorId) {
        this.tvTitleColorId = tvTitleColorId;
    }

}
