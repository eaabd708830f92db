/*
 * Shows the result of a finished reading exam. On view creation it inflates the result layout,
 * binds the views, posts examRequest as JSON and fills in the score, tip, time and three
 * percentage bars from the reply. readingTest supplies the title and the id used to start the exam
 * again. Both fields are read but never assigned in this class, so they must be in place before
 * onCreateView runs. The back button closes the host activity; the start button opens
 * CommonFragmentActivity for the same exam and then closes this one.
 */
package com.tornenia.android.readingtest;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.bean.ReadingExamRequestDTO;
import com.tornenia.android.readingtest.bean.ReadingExamResultDTO;
import com.tornenia.android.readingtest.bean.ReadingTestDTO;

import cz.msebera.android.httpclient.entity.StringEntity;

public class ExamResultFragment extends BaseFragment {

    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvCostTime)
    TextView tvCostTime;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvAccuracy)
    TextView tvAccuracy;
    @BindView(R.id.pbAccuracy)
    ProgressBar pbAccuracy;
    @BindView(R.id.tvMaster)
    TextView tvMaster;
    @BindView(R.id.pbMaster)
    ProgressBar pbMaster;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.pbQuestion)
    ProgressBar pbQuestion;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;

    /**
     * Body of the score request, turned into JSON in onCreateView.
     */
    ReadingExamRequestDTO examRequest;
    /**
     * When null, no title is set and the start button does nothing.
     */
    ReadingTestDTO readingTest;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }

    /**
     * Restarting requires readingTest, since its id picks the exam to reopen.
     */
    @OnClick(R.id.tvStart)
    void onClickStart() {
        if (readingTest != null) {
            Intent intent = new Intent((BaseActivity) getActivity(), CommonFragmentActivity.class);
            // Type 3 with an exam id is the same pair of extras that MyReadingTestAdapter's retry
            // row sends to CommonFragmentActivity.
            intent.putExtra("CommonFragmentType", 3);
            // The current activity is finished after starting the new one, so back from the
            // restarted exam skips this result screen.
            intent.putExtra("exam_id", readingTest.getId());
            ((BaseActivity) getActivity()).startActivity(intent);
            ((BaseActivity) getActivity()).finish();
        }
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_reading_test_exam_success, container, false);
        // Binding has to follow inflation and come before any view access, including the response
        // handler, which writes into the bound fields.
        ButterKnife.bind(this, rootView);
        if (readingTest != null) {
            tvTitleName.setText(readingTest.getExamName());
        }
        StatusBarUtils.setStatusBarLightMode((BaseActivity) getActivity(), R.color.reading_exam_bg);

        String json = JsonUtils.toJson(examRequest);
        // The JSON body is encoded as UTF-8 and sent with an application/json content type.
        StringEntity stringEntity = new StringEntity(json, "utf-8");

        appComponent.httpClient.post((BaseActivity) getActivity(), "https://mapi.sample-library.example/exam/getScoreWithAll", stringEntity, "application/json",
                new ApiResponseHandler(this) {
                    @Override
                    public void onSuccessText(int statusCode, String responseText) {
                        // The TypeToken keeps the generic ReadingExamResultDTO type inside
                        // Response, so Gson can build the data object.
                        Response<ReadingExamResultDTO> response = (Response<ReadingExamResultDTO>) JsonUtils.fromJson(responseText, new com.google.gson.reflect.TypeToken<Response<ReadingExamResultDTO>>() {
                        }.getType());
                        // The screen is updated only when Response.successData accepts the reply;
                        // otherwise the views keep their layout defaults.
                        if (Response.successData(response)) {
                            ReadingExamResultDTO data = response.getData();
                            tvScore.setText(data.getPageScore());
                            // pageScore is shown as text first and parsed only to pick a tip; if
                            // it is not numeric, the parse exception is caught and the tip stays
                            // unchanged.
                            try {
                                double score = Double.parseDouble(data.getPageScore());
                                // The tiers run in tens: 59.5 gives the first tip, 75 the third,
                                // and both 95 and 100 the same last tip. A score above 100 sets no
                                // tip.
                                if (score < 60) {
                                    tvTips.setText("OhOh~失败了，我还会回来的！");
                                } else if (score < 70) {
                                    tvTips.setText("别浪，再来一次");
                                } else if (score < 80) {
                                    tvTips.setText("这次表现平平，下次加油");
                                } else if (score < 90) {
                                    tvTips.setText("稳住，我能行");
                                } else if (score < 100) {
                                    tvTips.setText("我厉害起来，连我自己都怕");
                                } else if (score == 100) {
                                    tvTips.setText("我厉害起来，连我自己都怕");
                                }
                            } catch (Exception ex) {
                            }
                            // Cost time arrives in milliseconds and is truncated to whole seconds.
                            // 125000 ms becomes 125 s and reads 2分5秒; 120000 ms reads 2分 because
                            // zero seconds are dropped; 60000 ms is not over 60, so it reads 60秒.
                            int totalSecond = data.getTotalCostTime().intValue() / 1000;
                            StringBuilder sTotalTime = new StringBuilder();
                            if (totalSecond > 60) {
                                int m = totalSecond / 60;
                                int s = totalSecond % 60;
                                sTotalTime.append(m).append("分");
                                if (s > 0) {
                                    sTotalTime.append(s).append("秒");
                                }
                            } else {
                                sTotalTime.append(totalSecond).append("秒");
                            }
                            tvCostTime.setText(getString(R.string.reading_exam_result_time) + sTotalTime.toString());
                            tvLevel.setText(data.getGradeLevel());
                            // Each bar takes the integer part of its percentage, while the label
                            // shows StringUtils.formatNumber of the full value followed by a
                            // percent sign.
                            pbAccuracy.setProgress(data.getAccuracy().intValue());
                            tvAccuracy.setText(StringUtils.formatNumber(data.getAccuracy().doubleValue()) + "%");
                            pbMaster.setProgress(data.getMasterPercent().intValue());
                            tvMaster.setText(StringUtils.formatNumber(data.getMasterPercent().doubleValue()) + "%");
                            pbQuestion.setProgress(data.getQuestionCovered().intValue());
                            tvQuestion.setText(StringUtils.formatNumber(data.getQuestionCovered().doubleValue()) + "%");
                        }
                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable error, String responseText) {
                        // Failures are only logged with the message and stack trace; the screen
                        // stays as inflated.
                        StringBuilder sb = new StringBuilder("calculateResult onFailure ").append(error.getMessage());
                        Log.e("ExamResultFragment", sb.toString(), error);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinishAction() {
                    }
                });

        return rootView;
    }
}
