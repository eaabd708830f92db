/*
 * Declares two callbacks that each receive one book order: one for returning it and one for
 * showing its details.
 */
package com.tornenia.android.personal.mbook;

import com.tornenia.android.personal.bean.BookOrderDTO;

public interface BookOrderActionListener {
    public void onReturnAction(BookOrderDTO bookOrderInfo);// 归还
    public void onDetailAction(BookOrderDTO bookOrderInfo);
}
