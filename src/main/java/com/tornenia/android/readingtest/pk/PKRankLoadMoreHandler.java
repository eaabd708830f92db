/*
 * Handles the response to a next-page request made from PKRankDialog's scroll listener and changes
 * the dialog's package-private fields directly. A successful page is appended to the shared
 * rankList and the adapter is notified; the dialog's handler then gets 0x06 when the list has
 * reached the server's total, and otherwise 0x02, which moves currentPage forward.
 */
package com.tornenia.android.readingtest.pk;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.readingtest.pk.bean.PKRankInfoDTO;
import com.tornenia.android.readingtest.pk.bean.PkRankingMainDTO;

final class PKRankLoadMoreHandler extends ApiResponseHandler {

    final PKRankDialog dialog;

    PKRankLoadMoreHandler(PKRankDialog dialog, BaseActivity activity) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccessText(int statusCode, String responseString) {
        TypeToken<Response<PkRankingMainDTO>> schoolListGson = new TypeToken<Response<PkRankingMainDTO>>() {
        };
        Response<PkRankingMainDTO> response = JsonUtils.fromJson(responseString, schoolListGson.getType());
        // If the body is not a success or has no page, nothing is sent, so currentPage stays the
        // same and the same page is requested on the next scroll to the bottom.
        if (Response.successData(response) && response.getData().getPkInfoRankingListVOS() != null) {
            Paged<PKRankInfoDTO> result = response.getData().getPkInfoRankingListVOS();
            // 排行榜列表
            if (null != result.getListData()) {
                dialog.rankList.addAll(result.getListData());
                dialog.adapter.notifyDataSetChanged();
                // For example, 20 rows already loaded plus 20 new ones against a total of 35 gives
                // 40 >= 35, which ends paging.
                if (dialog.rankList.size() >= result.getTotalCount()) {
                    // 没有更多数据了
                    dialog.handler.sendEmptyMessage(0x06);
                } else {
                    dialog.handler.sendEmptyMessage(0x02);
                }
            }
        }
    }

    @Override
    public void onFailureText(int statusCode, Throwable error, String content) {
        // Only the footer is hidden; the loaded rows, the page number and noMoreData stay, so a
        // later scroll retries.
        dialog.footerManager.footerView.setVisibility(View.GONE);
    }

    @Override
    public void onFinishAction() {
        // 去除正在加载数据的标志
        dialog.loading = false;
    }
}
