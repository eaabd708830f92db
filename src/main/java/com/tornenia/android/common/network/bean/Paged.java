package com.tornenia.android.common.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of results plus the total count across all pages.
 */
public class Paged<T> implements Serializable {

    private static final long serialVersionUID = -3563058571948937207L;

    private int pageSize = 1;

    private List<T> listData = new ArrayList<T>();

    private int totalCount;

    private int pageNo;

    public Paged() {
    }

    /**
     * Note the argument order: page number, size, total. The five-argument constructor takes total
     * first.
     */
    public Paged(List<T> listData, int pageNo, int pageSize, int totalCount) {
        this.listData = listData;
        this.totalCount = totalCount;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     * Keeps only the requested page, as a subList view that shares the source list. For example,
     * page 2, size 10, 15 items gives indexes 10 to 15, five items. A page past the end makes
     * start exceed end, and subList throws.
     */
    public Paged(List<T> listData, int totalCount, int pageNo, int pageSize, boolean isDelta) {
        //Sub list, use virtual list
        int _startIndex = (pageNo - 1) * pageSize;
        int _endIndex = pageNo * pageSize;
        if (_startIndex < 0) {
            _startIndex = 0;
        }
        if (listData != null && _endIndex > listData.size()) {
            _endIndex = listData.size();
        }
        this.listData = listData != null ? listData.subList(_startIndex, _endIndex) : null;
        this.totalCount = totalCount;
        //Set pageNo and pageSize only if isDelta
        if (isDelta) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }

    /**
     * @return the listData
     */
    public List<T> getListData() {
        return listData;
    }

    /**
     * @return the pageNo
     */
    public int getPageNo() {
        return pageNo;
    }

    /**
     * @return the pageSize
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * @return the totalCount
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * @param listData the listData to set
     */
    public void setListData(List<T> listData) {
        this.listData = listData;
    }

    /**
     * @param pageIndex the pageIndex to set
     */
    public void setPageNo(int pageIndex) {
        this.pageNo = pageIndex;
    }

    /**
     * @param pageSize the pageSize to set
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @param totalCount the totalCount to set
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Rounds up. For example, 25 items in pages of 10 gives 3. pageSize must not be 0, or the
     * division throws.
     */
    public int totalPage() {
        int totalPage = this.totalCount / this.pageSize;
        if (this.totalCount % this.pageSize != 0) {
            totalPage++;
        }
        return totalPage;
    }

}
