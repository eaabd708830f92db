/*
 * Runs a timed quick test. The view loads the exam for rapidType, then the number pad fills an
 * input buffer, and confirming grades the current question and moves on. Score, stars, the counter
 * and the progress bar are updated after each answer. A CountDownTimer, created only when the exam
 * has a positive total time, shows the time left on the circle and submits when it runs out. The
 * submitted flag is shared by the pad, answer(), submit() and the back handling. A failed
 * submission clears the flag, so confirming again or the timer can retry it. A successful
 * submission opens the result screen and finishes the host activity.
 */
package com.tornenia.android.userability.mathtest;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.circleprogress.CircleProgress;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.userability.mathtest.bean.MathExamDTO;
import com.tornenia.android.userability.mathtest.bean.MathQuestionDTO;
import com.tornenia.android.userability.mathtest.bean.MathResultDTO;
import com.tornenia.android.userability.mathtest.bean.MathResultDataDTO;

import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * The timed quick test: questions of one rapidType answered on the number pad. Each answer is
 * graded at once; when all are answered or the time is up the results are submitted and the
 * result screen (type 3) opens.
 */
public class MathExamFragment extends BaseFragment {

    /**
     * The exam is fetched with GET and the results are sent with a JSON POST.
     */
    static final String EXAM_URL = "https://api.mathquiz.example/exam/rapid/getRapidExam";
    static final String SUBMIT_URL = "https://api.mathquiz.example/exam/rapid/submitRapidResult";

    /**
     * Read when the exam is requested and again when submitting, and copied onto the result data,
     * so it has to be set before the view is created.
     */
    String rapidType;
    /**
     * Shown in the header when the view is created and passed on to the result screen.
     */
    String examTitle;

    @BindView(R.id.tvExamTitle)
    TextView tvExamTitle;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvExamCount)
    TextView tvExamCount;
    @BindView(R.id.circleProgress)
    CircleProgress circleProgress;
    @BindView(R.id.examProgress)
    ProgressBar examProgress;
    @BindView(R.id.ivFirstStar)
    ImageView ivFirstStar;
    @BindView(R.id.ivSecondStar)
    ImageView ivSecondStar;
    @BindView(R.id.ivThirdStar)
    ImageView ivThirdStar;
    @BindView(R.id.iBtnNumberOne)
    ImageView iBtnNumberOne;
    @BindView(R.id.iBtnNumberTwo)
    ImageView iBtnNumberTwo;
    @BindView(R.id.iBtnNumberThree)
    ImageView iBtnNumberThree;
    @BindView(R.id.iBtnNumberFour)
    ImageView iBtnNumberFour;
    @BindView(R.id.iBtnNumberFive)
    ImageView iBtnNumberFive;
    @BindView(R.id.iBtnNumberSix)
    ImageView iBtnNumberSix;
    @BindView(R.id.iBtnNumberSeven)
    ImageView iBtnNumberSeven;
    @BindView(R.id.iBtnNumberEight)
    ImageView iBtnNumberEight;
    @BindView(R.id.iBtnNumberNine)
    ImageView iBtnNumberNine;
    @BindView(R.id.iBtnNumberZero)
    ImageView iBtnNumberZero;
    @BindView(R.id.iBtnMathDot)
    ImageView iBtnMathDot;
    @BindView(R.id.iBtnMathSure)
    ImageView iBtnMathSure;
    @BindView(R.id.iBtnMathBack)
    ImageView iBtnMathBack;
    @BindView(R.id.ivQuestion)
    ImageView ivQuestion;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.ivFlag)
    ImageView ivFlag;
    @BindView(R.id.llQuestion)
    LinearLayout llQuestion;
    @BindView(R.id.llResult)
    LinearLayout llResult;

    private View rootView;
    /**
     * The question and answer texts are TextViews built in code and added to llQuestion and
     * llResult.
     */
    private TextView tvQuestionText;
    private TextView tvResultText;
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it.
     */
    private Dialog dialog;
    private CountDownTimer timer;

    /**
     * Stays null until a non-empty exam arrives; type(), answer() and the back handling all treat
     * null as meaning no test is running.
     */
    MathExamDTO exam;
    /**
     * The position of the current question; it equals the question count once the last question is
     * answered.
     */
    int index = 0;
    int rightCount = 0;
    /**
     * The digits typed for the current question, cleared by showQuestion(); after the last answer
     * it is not cleared, so confirming again can retry a failed submit.
     */
    final StringBuilder input = new StringBuilder();
    /**
     * Both start times are in milliseconds from System.currentTimeMillis and are used to work out
     * the cost times that get submitted.
     */
    private long examStart;
    private long questionStart;
    /** Set once the answers are being submitted, so the timer and the last answer don't submit twice. */
    boolean submitted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_math_exam, container, false);
        ButterKnife.bind(this, rootView);
        tvExamTitle.setText(examTitle);
        tvQuestionText = new TextView(getActivity());
        tvQuestionText.setTextSize(28);
        llQuestion.addView(tvQuestionText);
        tvResultText = new TextView(getActivity());
        tvResultText.setTextSize(28);
        llResult.addView(tvResultText);
        // The exam is requested every time the view is created, which restarts the test.
        loadExam();
        return rootView;
    }

    private void loadExam() {
        RequestParams params = new RequestParams();
        params.put("rapidType", rapidType);
        appComponent.httpClient.get(EXAM_URL, params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<MathExamDTO> response = JsonUtils.fromJson(content, new TypeToken<Response<MathExamDTO>>() {
                }.getType());
                // An exam with a null or empty question list is treated as no data, so startExam
                // never sees zero questions and updateScore never divides by zero.
                if (Response.successData(response) && response.getData().getQuestions() != null
                        && !response.getData().getQuestions().isEmpty()) {
                    startExam(response.getData());
                } else {
                    showMessage(response, getString(R.string.math_no_data));
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable throwable, String content) {
                // The failure body is parsed too, so a server message can be shown in place of the
                // fallback text.
                showMessage(JsonUtils.<Response<MathExamDTO>>fromJson(content, new TypeToken<Response<MathExamDTO>>() {
                }.getType()), getString(R.string.math_no_data));
            }
        });
    }

    /**
     * Shows the response's first message if it has one, and otherwise the fallback; nothing is
     * shown once the fragment is detached from its activity.
     */
    private void showMessage(Response<?> response, String fallback) {
        if (isAdded()) {
            Toast.makeText(getActivity(), Response.hasMessage(response) ? response.getMessages().get(0) : fallback,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the counters, starts the exam clock, shows the first question and starts the timer,
     * in that order, so the circle and score are set before the first tick.
     */
    void startExam(MathExamDTO data) {
        exam = data;
        index = 0;
        rightCount = 0;
        examStart = System.currentTimeMillis();
        // A null or 0 total time gives no timer, so the test ends only after the last answer.
        final int totalSeconds = exam.getTotalTime() == null ? 0 : exam.getTotalTime();
        circleProgress.setMax(totalSeconds);
        circleProgress.setProgress(totalSeconds);
        updateScore();
        showQuestion();
        if (totalSeconds > 0) {
            // The 1000L literal makes the multiplication a long, so a large total time cannot
            // overflow int milliseconds.
            timer = new CountDownTimer(totalSeconds * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left are truncated; for example, 59,400 ms left shows as 59.
                    circleProgress.setProgress((int) (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    circleProgress.setProgress(0);
                    // Time running out submits every question, and questions never answered are
                    // sent without a result.
                    submit();
                }
            }.start();
        }
    }

    private void showQuestion() {
        MathQuestionDTO question = exam.getQuestions().get(index);
        // An equals sign is added after the question text, for example "3+4" shows as "3+4=".
        tvQuestionText.setText(question.getQuestion() + "=");
        input.setLength(0);
        tvResultText.setText("");
        // The count comes from the exam's question list at each call.
        int count = exam.getQuestions().size();
        tvExamCount.setText((index + 1) + "/" + count);
        examProgress.setMax(count);
        // The bar shows the questions already answered, so it stays at 0 while the first question
        // is on screen; for example, question 1 of 10 shows "1/10" with the bar at 0.
        examProgress.setProgress(index);
        // The cost-time clock restarts with each new question.
        questionStart = System.currentTimeMillis();
    }

    /**
     * Adds one key to the input, but only while a test is running and nothing has been submitted
     * yet.
     */
    private void type(String key) {
        if (exam == null || submitted) {
            return;
        }
        // A second dot is ignored, so "3.5" can be typed but "3.5." cannot; a leading dot such as
        // ".5" is accepted.
        if (".".equals(key) && input.indexOf(".") >= 0) {
            return;
        }
        input.append(key);
        tvResultText.setText(input);
    }

    /** Grades the typed answer against the question's right result and moves to the next question. */
    void answer() {
        // An empty input or a lone dot cannot be parsed as a number, so confirming does nothing in
        // those cases.
        if (exam == null || submitted || input.length() == 0 || ".".equals(input.toString())) {
            return;
        }
        // This branch is reached only after the last question has been graded and a submit has
        // failed and cleared submitted, so confirming again just retries the submit.
        if (index >= exam.getQuestions().size()) {
            submit();
            return;
        }
        MathQuestionDTO question = exam.getQuestions().get(index);
        // Double.valueOf accepts what the pad can produce, such as "12", ".5" or "5.", where "5."
        // parses as 5.0.
        question.setResult(Double.valueOf(input.toString()));
        // The time spent on the question is stored in milliseconds, cast to int.
        question.setCostTime((int) (System.currentTimeMillis() - questionStart));
        // Comparing with a tolerance of 1e-6 lets a typed "0.5" match a right result of 0.5
        // despite floating-point rounding; a null right result always counts as wrong.
        boolean right = question.getRightResult() != null
                && Math.abs(question.getRightResult() - question.getResult()) < 0.000001;
        if (right) {
            rightCount++;
        }
        // The right or wrong flag is never hidden again, so it keeps showing the last grade while
        // the next question is on screen.
        ivFlag.setImageResource(right ? R.mipmap.ic_my_questions_right : R.mipmap.ic_my_questions_wrong);
        ivFlag.setVisibility(View.VISIBLE);
        updateScore();
        index++;
        // Answering the last question fills the progress bar and submits, with no further question
        // shown.
        if (index < exam.getQuestions().size()) {
            showQuestion();
        } else {
            examProgress.setProgress(index);
            submit();
        }
    }

    /** The score out of 100 and one star for each third of it. */
    private void updateScore() {
        // Integer division rounds down; for example, 2 right of 3 gives 200 / 3 = 66.
        int score = rightCount * 100 / exam.getQuestions().size();
        tvScore.setText(String.valueOf(score));
        // The thresholds are above 0, at least 60 and exactly 100, with unlit stars dimmed to 30%
        // alpha; for example, 7 right of 10 gives 70 and lights the first two stars.
        ivFirstStar.setAlpha(score > 0 ? 1f : 0.3f);
        ivSecondStar.setAlpha(score >= 60 ? 1f : 0.3f);
        ivThirdStar.setAlpha(score >= 100 ? 1f : 0.3f);
    }

    /** Posts the answers as JSON; the reply opens the result screen. */
    void submit() {
        // Both the timer's finish and the last answer call this, and the flag lets only the first
        // of them through.
        if (submitted) {
            return;
        }
        submitted = true;
        // The timer is stopped so that its onFinish cannot submit again while this request is in
        // flight.
        if (timer != null) {
            timer.cancel();
        }
        MathResultDTO result = new MathResultDTO();
        result.setRapidType(rapidType);
        // The exam cost time is the wall-clock time in milliseconds since startExam, and it
        // includes any time spent in dialogs.
        result.setCostTime((int) (System.currentTimeMillis() - examStart));
        // The question objects are sent as they are, carrying the results and cost times that
        // answer() wrote into them.
        result.setQuestionResults(exam.getQuestions());
        StringEntity entity = new StringEntity(JsonUtils.toJson(result), "utf-8");
        appComponent.httpClient.post(getActivity(), SUBMIT_URL, entity, "application/json", new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<MathResultDataDTO> response = JsonUtils.fromJson(content, new TypeToken<Response<MathResultDataDTO>>() {
                }.getType());
                // The isAdded check prevents starting an activity or finishing a host that the
                // fragment has already left.
                if (Response.successData(response) && isAdded()) {
                    MathResultDataDTO data = response.getData();
                    data.setmRapidType(rapidType);
                    data.setmTitle(examTitle);
                    Intent intent = new Intent(getActivity(), CommonFragmentActivity.class);
                    intent.putExtra("CommonFragmentType", 3);
                    intent.putExtra("result", data);
                    startActivity(intent);
                    // The host activity is finished so that going back from the result screen does
                    // not return to the completed test.
                    getActivity().finish();
                } else {
                    // Clearing the flag reopens the pad and lets answer() retry the submit, but
                    // the timer stays cancelled.
                    submitted = false;
                    showMessage(response, "提交失败");
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable throwable, String content) {
                submitted = false;
                showMessage(null, "提交失败");
            }
        });
    }

    /** Back during a test asks before leaving; otherwise the screen closes. */
    public void handleBackPressed() {
        // Before an exam has loaded, or after answers have been sent, back leaves at once with no
        // dialog.
        if (exam == null || submitted) {
            getActivity().finish();
            return;
        }
        // Leaving mid-test asks for confirmation; cancelling only dismisses the dialog, so the
        // timer keeps running.
        dialog = DialogHelper.showCheckDialogSimple((BaseActivity) getActivity(), "测试还未完成，确定退出吗？", "退出", new DialogCallback() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The timer is cancelled before finishing, so it cannot submit after the user has
                // chosen to leave.
                if (timer != null) {
                    timer.cancel();
                }
                getActivity().finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here as well, so a countdown still running cannot call submit()
        // after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick(R.id.iBtnNumberOne)
    void onClickNumberOne() {
        type("1");
    }

    @OnClick(R.id.iBtnNumberTwo)
    void onClickNumberTwo() {
        type("2");
    }

    @OnClick(R.id.iBtnNumberThree)
    void onClickNumberThree() {
        type("3");
    }

    @OnClick(R.id.iBtnNumberFour)
    void onClickNumberFour() {
        type("4");
    }

    @OnClick(R.id.iBtnNumberFive)
    void onClickNumberFive() {
        type("5");
    }

    @OnClick(R.id.iBtnNumberSix)
    void onClickNumberSix() {
        type("6");
    }

    @OnClick(R.id.iBtnNumberSeven)
    void onClickNumberSeven() {
        type("7");
    }

    @OnClick(R.id.iBtnNumberEight)
    void onClickNumberEight() {
        type("8");
    }

    @OnClick(R.id.iBtnNumberNine)
    void onClickNumberNine() {
        type("9");
    }

    @OnClick(R.id.iBtnNumberZero)
    void onClickNumberZero() {
        type("0");
    }

    @OnClick(R.id.iBtnMathDot)
    void onClickMathDot() {
        type(".");
    }

    @OnClick(R.id.iBtnMathSure)
    void onClickMahtSure() {
        answer();
    }

    @OnClick(R.id.iBtnMathBack)
    void onClickMathBack() {
        // Deleting is blocked once submitted, just as typing is, so the input stays fixed while
        // the answers are being sent.
        if (input.length() > 0 && !submitted) {
            input.setLength(input.length() - 1);
            tvResultText.setText(input);
        }
    }

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        handleBackPressed();
    }
}
