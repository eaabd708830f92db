/*
 * Holds the output of ReadingTextUtils.parseBlankMarkers: the text with every #$ replaced by a
 * one-character placeholder, plus one ExamBlankAnswersDTO per marker, in text order, giving that
 * placeholder's range.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

public class BlankResultDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private List<ExamBlankAnswersDTO> examBlankAnswersDTOList;
    private String result;

    public List<ExamBlankAnswersDTO> getExamBlankAnswersDTOList() {
        return examBlankAnswersDTOList;
    }

    public String getResult() {
        return result;
    }

    public void setExamBlankAnswersDTOList(
            List<ExamBlankAnswersDTO> examBlankAnswersDTOList) {
        this.examBlankAnswersDTOList = examBlankAnswersDTOList;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
