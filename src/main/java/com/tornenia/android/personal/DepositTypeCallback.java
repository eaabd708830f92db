/*
 * Callback for a deposit-type lookup: one method receives the loaded list, the other reports that
 * the result was empty.
 */
package com.tornenia.android.personal;

import com.tornenia.android.personal.bean.DepositTypeDTO;

import java.util.List;

public interface DepositTypeCallback {

    void onDepositTypesLoaded(List<DepositTypeDTO> depositTypeDTOList);

    void onDepositTypesEmpty();
}
