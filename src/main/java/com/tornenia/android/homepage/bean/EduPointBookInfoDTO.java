/*
 * Adds a list of EduPointDTO book numbers to the book record; because it extends BookInfoDTO, it
 * is Serializable and fits anywhere a BookInfoDTO is expected.
 */
package com.tornenia.android.homepage.bean;

import com.tornenia.android.book.bean.EduPointDTO;

import java.util.List;

public class EduPointBookInfoDTO extends BookInfoDTO {
	/**
     * 书号
     */
	private List<EduPointDTO> eduPointBookNumbers;

    public List<EduPointDTO> getEduPointBookNumbers() {
        return eduPointBookNumbers;
    }

    public void setEduPointBookNumbers(List<EduPointDTO> eduPointBookNumbers) {
        this.eduPointBookNumbers = eduPointBookNumbers;
    }
}
