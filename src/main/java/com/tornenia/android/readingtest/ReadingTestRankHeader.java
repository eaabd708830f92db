/*
 * Builds the header shown above a reading-test ranking. It inflates its own layout, binds the
 * views, and fills them from two independent requests keyed by examId. loadData fires both
 * requests. The exam-detail response is stored in detail and drawn by refreshViews, while the
 * user-rank response writes straight into tvRank. Until the detail arrives, refreshViews does
 * nothing and the header shows the layout's defaults. The two responses may come back in either
 * order, since each one updates separate views.
 */
package com.tornenia.android.readingtest;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.book.CoverSizeHelper;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.readingtest.bean.ReadingTestRankDetailDTO;
import com.tornenia.android.readingtest.bean.SimpleBookDTO;
import com.tornenia.android.readingtest.bean.UserRankDTO;

import java.lang.reflect.Type;

public class ReadingTestRankHeader {
    /**
     * Provides context for inflation and strings, plus the app component's HTTP client, image
     * loader and display options.
     */
    BaseActivity activity;
    /**
     * Inflated with a null parent, so this class never attaches it to any view tree.
     */
    View rootView;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvExamName)
    TextView tvExamName;
    @BindView(R.id.tvExamInfo)
    TextView tvExamInfo;
    @BindView(R.id.tvRank)
    TextView tvRank;

    /**
     * Sent as the examId parameter of both requests.
     */
    private int examId = 0;

    /**
     * Null until the detail request succeeds; refreshViews returns early while it is.
     */
    ReadingTestRankDetailDTO detail;
    UserRankDTO userRank;

    public ReadingTestRankHeader(BaseActivity activity, int examId) {
        this.activity = activity;
        this.examId = examId;
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_reading_test_rank_header, null);
        // Binding must come before refreshViews, which writes to the bound views.
        ButterKnife.bind(this, rootView);
        // detail is still null at this point, so this call returns at once; the real rendering
        // happens when loadData's detail response arrives.
        refreshViews();
    }

    final void refreshViews() {
        if (detail == null) {
            return;
        }

        // Only the first exam book supplies the cover; with no books the cover image is left as it
        // was.
        if (detail.getExamBooks() != null && detail.getExamBooks().size() > 0) {
            SimpleBookDTO bookDTO = detail.getExamBooks().get(0);
            CoverSizeHelper.fitGridCoverSize(activity, 3, ivCover);
            activity.appComponent.imageLoader.displayImage(bookDTO.getCoverImage(), ivCover, activity.appComponent.displayOptions);
        }
        tvExamName.setText(detail.getExamName());

        // Built from up to three optional parts, each skipped when its value is null; the first
        // two end with two spaces as a separator, and with all three null the label is set to an
        // empty string.
        String examInfoText = "";
        if (detail.getQuestionNum() != null) {
            examInfoText = activity.getString(R.string.reading_test_rank_question_num) + detail.getQuestionNum() + "  ";
        }
        if (detail.getAnswerMaxCost() != null) {
            // Above one minute the limit is shown in minutes and seconds
            String maxCostText;
            // Example: 150 gives minutes 2 and seconds 30, shown with both units; 120 gives
            // minutes only; exactly 60 fails the > 60 test and is shown as 60 seconds.
            if (detail.getAnswerMaxCost().intValue() > 60) {
                int minutes = detail.getAnswerMaxCost().intValue() / 60;
                int seconds = detail.getAnswerMaxCost().intValue() % 60;
                maxCostText = seconds > 0 ? minutes + "分" + seconds + "秒" : minutes + "分钟";
            } else {
                maxCostText = detail.getAnswerMaxCost() + "秒";
            }
            examInfoText += activity.getString(R.string.reading_test_rank_max_time) + maxCostText + "  ";
        }
        if (detail.getExamUserCount() != null) {
            examInfoText += activity.getString(R.string.reading_test_rank_user_count) + detail.getExamUserCount();
        }
        tvExamInfo.setText(examInfoText);
    }

    /**
     * Sends two GET requests back to back without waiting for either; each updates the header only
     * for a successful response that carries data.
     */
    public final void loadData() {
        RequestParams params = new RequestParams();
        params.put("examId", "" + examId);
        activity.appComponent.httpClient.get("https://mapi.bookapp.example/exam/examRankDetail", params, new ApiResponseHandler(activity) {
            @Override
            public void onSuccessText(int statusCode, String responseText) {
                // The anonymous TypeToken subclass keeps the full generic type, which erasure
                // would otherwise lose, so the JSON parses into the typed response.
                Type responseType = new TypeToken<Response<ReadingTestRankDetailDTO>>() {
                }.getType();
                Response<ReadingTestRankDetailDTO> response = JsonUtils.fromJson(responseText, responseType);
                // A failed or data-less response leaves detail and the current views unchanged.
                if (Response.successData(response)) {
                    detail = response.getData();
                    refreshViews();
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String responseText) {
                error.getMessage();
            }

            @Override
            public void onFinishAction() {

            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });

        RequestParams params2 = new RequestParams();
        params2.put("examId", "" + examId);
        activity.appComponent.httpClient.get("https://mapi.bookapp.example/exam/getUserRank", params2, new ApiResponseHandler(activity) {
            @Override
            public void onSuccessText(int statusCode, String responseText) {
                Type responseType = new TypeToken<Response<UserRankDTO>>() {
                }.getType();
                Response<UserRankDTO> response = JsonUtils.fromJson(responseText, responseType);
                if (Response.successData(response)) {
                    // Stored on the field but read only in this callback.
                    userRank = response.getData();
                    // A rank above zero is appended as an ordinal place; a null, zero or negative
                    // rank appends a not-yet-taken message instead.
                    String rankText = activity.getString(R.string.reading_test_rank_value);
                    if (userRank.getRank() != null && userRank.getRank().intValue() > 0)
                        rankText = rankText + "第" + userRank.getRank() + "名";
                    else
                        rankText = rankText+"尚未参加测试";

                    tvRank.setText(rankText);
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String responseText) {
                error.getMessage();
            }

            @Override
            public void onFinishAction() {

            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }
}
