/*
 * Input to ReadingTextUtils.buildBlankQuestionSpan: the question text, its blanks, a corner radius
 * and four colour triples (default, select, right, wrong). The colours are passed straight to
 * RoundedBackgroundSpan where resolved resource colours also go, so they hold colour values, not
 * resource ids.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 标记填空题结果时需要的参数
 *
 */
public class ExamBlankQuestionParam implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    /**
     * When true, filled blanks take the right or wrong colours and unfilled blanks take the wrong
     * colours; when false, the select or default colours are used.
     */
    private boolean showBlankResult;// 是否需要显示结果
    /**
     * Default triple, used when results are hidden and the blank is empty.
     */
    private int bgColor;
    private int borderColor;
    private int textColor;
    /**
     * Passed unchanged to every blank's RoundedBackgroundSpan.
     */
    private int radius;
    /**
     * Used when results are shown and the filled blank's isResult is true.
     */
    private int rightBgColor;
    private int rightBorderColor;
    private int rightTextColor;
    /**
     * Used when results are shown and the blank is either wrong or unfilled.
     */
    private int wrongBgColor;
    private int wrongBorderColor;
    private int wrongTextColor;
    /**
     * Used when results are hidden and a word has been placed in the blank.
     */
    private int selectBgColor;
    private int selectBorderColor;
    private int selectTextColor;
    /**
     * buildBlankQuestionSpan reads these ranges and stores a new span on each entry, so the
     * objects are changed, not copied.
     */
    private List<ExamBlankAnswersDTO> examBlankAnswersDTOList;
    /**
     * Blank ranges index into this text; if it starts with the blank label, that prefix is drawn
     * gray.
     */
    private String question;

    public int getBgColor() {
        return bgColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public List<ExamBlankAnswersDTO> getExamBlankAnswersDTOList() {
        return examBlankAnswersDTOList;
    }

    public String getQuestion() {
        return question;
    }

    public int getRadius() {
        return radius;
    }

    public int getRightBgColor() {
        return rightBgColor;
    }

    public int getRightBorderColor() {
        return rightBorderColor;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public int getSelectBgColor() {
        return selectBgColor;
    }

    public int getSelectBorderColor() {
        return selectBorderColor;
    }

    public int getSelectTextColor() {
        return selectTextColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getWrongBgColor() {
        return wrongBgColor;
    }

    public int getWrongBorderColor() {
        return wrongBorderColor;
    }

    public int getWrongTextColor() {
        return wrongTextColor;
    }

    public boolean isShowBlankResult() {
        return showBlankResult;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setExamBlankAnswersDTOList(
            List<ExamBlankAnswersDTO> examBlankAnswersDTOList) {
        this.examBlankAnswersDTOList = examBlankAnswersDTOList;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRightBgColor(int rightBgColor) {
        this.rightBgColor = rightBgColor;
    }

    public void setRightBorderColor(int rightBorderColor) {
        this.rightBorderColor = rightBorderColor;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public void setSelectBgColor(int selectBgColor) {
        this.selectBgColor = selectBgColor;
    }

    public void setSelectBorderColor(int selectBorderColor) {
        this.selectBorderColor = selectBorderColor;
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setShowBlankResult(boolean showBlankResult) {
        this.showBlankResult = showBlankResult;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setWrongBgColor(int wrongBgColor) {
        this.wrongBgColor = wrongBgColor;
    }

    public void setWrongBorderColor(int wrongBorderColor) {
        this.wrongBorderColor = wrongBorderColor;
    }

    public void setWrongTextColor(int wrongTextColor) {
        this.wrongTextColor = wrongTextColor;
    }

}
