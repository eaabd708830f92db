/*
 * Serializable order record carrying a document code, a creation time, a list of books and a
 * mobile number. It has plain getters and setters and no validation. createTime is a boxed Long,
 * so it can be null.
 */
package com.tornenia.android.cart.bean;

import com.tornenia.android.book.bean.BookDTO;

import java.io.Serializable;
import java.util.List;

public class BookOrderDTO implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized forms compatible while the fields stay the same.
     */
    private static final long serialVersionUID = -8735519981699768787L;

    private String docCode;
    private Long createTime;
    private List<BookDTO> simpleBookInfoDTOS;
    /**
     * 手机号
     */
    private String mobileNo;

    public String getDocCode() {
        return docCode;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public List<BookDTO> getSimpleBookInfoDTOS() {
        return simpleBookInfoDTOS;
    }

    public void setSimpleBookInfoDTOS(List<BookDTO> simpleBookInfoDTOS) {
        this.simpleBookInfoDTOS = simpleBookInfoDTOS;
    }
}
