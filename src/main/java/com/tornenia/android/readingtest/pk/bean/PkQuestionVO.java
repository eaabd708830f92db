/*
 * Pairs one question's detail with answer data as the element type of PKMatchDTO's question list.
 */
package com.tornenia.android.readingtest.pk.bean;

import java.io.Serializable;

public class PkQuestionVO implements Serializable {
    private static final long serialVersionUID = -8735519981699768787L;
    /*用户答题信息*/
    private PkAnswerDTO answerDTO;

    /*试题详细*/
    private BookQuestionDTO bookQuestionDTO;

    /**
     * This id is stored on its own, not read from bookQuestionDTO, so the two ids can differ.
     */
    private Integer questionId;

    private PkAnswerDTO pkAnswerDTO;


    public PkAnswerDTO getAnswerDTO() {
        return answerDTO;
    }

    public BookQuestionDTO getBookQuestionDTO() {
        return bookQuestionDTO;
    }

    public PkAnswerDTO getPkAnswerDTO() {
        return pkAnswerDTO;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setAnswerDTO(PkAnswerDTO answerDTO) {
        this.answerDTO = answerDTO;
    }

    public void setBookQuestionDTO(BookQuestionDTO bookQuestionDTO) {
        this.bookQuestionDTO = bookQuestionDTO;
    }

    public void setPkAnswerDTO(PkAnswerDTO pkAnswerDTO) {
        this.pkAnswerDTO = pkAnswerDTO;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }
}
