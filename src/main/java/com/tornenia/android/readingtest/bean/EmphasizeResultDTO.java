/*
 * Holds the output of ReadingTextUtils.parseEmphasizeTags: the text with #S/#E pairs removed, and
 * one EmphasizeTagDTO per pair giving the [start, end) range of the emphasized text in that
 * stripped string.
 */
package com.tornenia.android.readingtest.bean;

import java.io.Serializable;
import java.util.List;

public class EmphasizeResultDTO implements Serializable {

    private static final long serialVersionUID = -8735519981699768787L;
    private List<EmphasizeTagDTO> emphasizeTagDTOList;
    private String result;

    public List<EmphasizeTagDTO> getEmphasizeTagDTOList() {
        return emphasizeTagDTOList;
    }

    public String getResult() {
        return result;
    }

    public void setEmphasizeTagDTOList(List<EmphasizeTagDTO> emphasizeTagDTOList) {
        this.emphasizeTagDTOList = emphasizeTagDTOList;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
