/*
 * Runs a timed reading exam one question at a time. loadQuestion takes the current entry from
 * userExam, fills the lists shared with the adapters, shows the choice-list, picture-grid or
 * fill-in-the-blank layout, and starts a one-second scheduler whose ticks reach timerHandler as
 * message 1. Single-choice types are graded on the tap itself; multiple-choice and blank questions
 * are graded when Next sends message 3 or 4, and a later Next sends message 2 to advance. Each
 * graded question appends a UserExamAnswerDTO to examResult, which goes to CommonFragmentActivity
 * after the last question; userExam and readingTest must be assigned before onCreateView.
 */
package com.tornenia.android.readingtest;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.image.DisplayOptions;
import com.tornenia.android.common.ui.RoundImageView;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.ListViewUtils;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.bean.AnswerDTO;
import com.tornenia.android.readingtest.bean.BlankResultDTO;
import com.tornenia.android.readingtest.bean.ExamAnswersDTO;
import com.tornenia.android.readingtest.bean.ExamBlankAnswersDTO;
import com.tornenia.android.readingtest.bean.ExamBlankConfuseWordDTO;
import com.tornenia.android.readingtest.bean.ExamBlankQuestionParam;
import com.tornenia.android.readingtest.bean.ExamQuestionDTO;
import com.tornenia.android.readingtest.bean.ReadingExamRequestDTO;
import com.tornenia.android.readingtest.bean.ReadingTestDTO;
import com.tornenia.android.readingtest.bean.UserExamAnswerDTO;
import com.tornenia.android.readingtest.bean.UserExamDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Exam main view
 */
public class ExamFragment extends BaseFragment {
    /**
     * Inflated layout returned from onCreateView; ButterKnife binds the view fields below against
     * it.
     */
    View rootView;

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvNumberCount)
    TextView tvNumberCount;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.tvTimeCount)
    TextView tvTimeCount;
    @BindView(R.id.ivGood)
    ImageView ivGood;
    @BindView(R.id.rivPicDesc)
    RoundImageView ivPicDesc;
    @BindView(R.id.svExamInfo)
    ScrollView svExamInfo;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvBlankQuestion)
    TextView tvBlankQuestion;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.lvAnswers)
    ListView lvAnswers;
    @BindView(R.id.gvBlankAnswers)
    GridView gvBlankAnswers;
    @BindView(R.id.gvPicAnswers)
    GridView gvPicAnswers;
    @BindView(R.id.rlAnswers)
    RelativeLayout rlAnswers;
    @BindView(R.id.tvBlankRightAnswers)
    TextView tvBlankRightAnswers;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.llChoice)
    LinearLayout llChoice;
    @BindView(R.id.llBlank)
    LinearLayout llBlank;

    // question index start from 0
    int questionIndex = 0;
    /**
     * Seconds spent on the current question, counted up by timer ticks and capped at
     * readingTest.getAnswerMaxCost(). Every click handler and updateNextButton compares it with
     * that limit to decide whether input is still accepted. It is reset to 0 only when advancing
     * to another question.
     */
    int elapsedSeconds = 0;
    /**
     * the time when the question updated
     * System.currentTimeMillis()
     */
    long questionStartTime = 0;

    // all the choice
    List<ExamAnswersDTO> answerList = new ArrayList<ExamAnswersDTO>();
    // confused words of blank question
    List<ExamBlankConfuseWordDTO> confuseWords = new ArrayList<ExamBlankConfuseWordDTO>();
    // blank model list
    List<ExamBlankAnswersDTO> blankAnswers = new ArrayList<ExamBlankAnswersDTO>();
    // whether the answers have been submitted
    boolean blankSubmitted = false;

    /**
     * answersAdapter and picAdapter both wrap the same answerList, so whichever view is visible
     * shows the current question's choices; only the matching adapter is notified after a change.
     */
    ExamAnswersAdapter answersAdapter; // common choice
    BlankQuestionsAdapter blankAdapter;
    PicAnswersAdapter picAdapter;

    /**
     * A new single-thread scheduler is created for each question in loadQuestion; stopTimer shuts
     * down the previous one first so that only one tick source is ever live.
     */
    ScheduledExecutorService scheduler;
    /**
     * Collects one UserExamAnswerDTO per graded question. A question whose time runs out with
     * nothing selected is skipped by Next without being graded, so it adds no entry. onCreateView
     * installs the empty answer list before the first question loads.
     */
    ReadingExamRequestDTO examResult = new ReadingExamRequestDTO();
    /**
     * Not assigned anywhere in this class; it must be set before onCreateView, or no question is
     * loaded.
     */
    UserExamDetail userExam;
    /**
     * Supplies the exam name and the per-question time limit getAnswerMaxCost(); many handlers
     * dereference it without a null check, so it must be set together with userExam.
     */
    ReadingTestDTO readingTest;
    private Dialog exitDialog = null;
    /**
     * Question text produced by parseBlankMarkers for the current blank question, kept so
     * refreshBlankQuestion can rebuild the span on every redraw.
     */
    private String blankQuestionText;

    /**
     * update the timer of the test
     */
    private void updateTimeCount() {
        // countdown timer
        int remainTime = readingTest.getAnswerMaxCost() - elapsedSeconds;

        // Example: with a limit of 90 and elapsedSeconds 15, remainTime is 75, giving min 1 and
        // sec 15, and the "#00" pattern pads both to two digits, so the label reads 01:15. Once
        // time is up elapsedSeconds equals the limit, so the label shows 00:00.
        int min = remainTime / 60;
        String str = new DecimalFormat("#00").format(min)
                + ":";
        int sec = remainTime % 60;
        str += new DecimalFormat("#00").format(sec);

        tvTimeCount.setText(str);
    }

    /**
     * update text and style of the next button
     * according to the answers and the time
     */
    final void updateNextButton() {
        // Uses the same conditions as onClickNext, so the label and colour tell the user what a
        // tap on Next will do: gray means the tap is ignored, purple means it grades, orange means
        // it advances.
        boolean hasShowTag = false;
        boolean hasSelect = false;
        ExamQuestionDTO question = userExam.getUserExamQuestionDetailList()
                .get(questionIndex);

        // Types 1, 4, 6 and 8 are graded as soon as an answer is tapped, so a single checked
        // answer, or an expired timer, is enough to allow moving on.
        if (1 == question.getQuestionType() || 4 == question.getQuestionType()
                || 6 == question.getQuestionType() || 8 == question.getQuestionType()) {
            for (ExamAnswersDTO ans : answerList) {
                if (ans.isCheck()) {
                    hasSelect = true;
                }
            }
            if (hasSelect || elapsedSeconds >= readingTest.getAnswerMaxCost()) {
                tvNext.setText(getString(R.string.reading_exam_next));
                tvNext.setBackgroundResource(R.drawable.btn_radius20_bg_orange);
            } else {
                tvNext.setText(getString(R.string.ok));
                tvNext.setBackgroundResource(R.drawable.btn_radius20_line_gray);
            }
        } else if (2 == question.getQuestionType() || 5 == question.getQuestionType()
                || 7 == question.getQuestionType() || 9 == question.getQuestionType()) {
            // For types 2, 5, 7 and 9, grading sets showTag on the answers it styles. A checked
            // answer without any shown tag therefore means "selected but not yet graded" (purple
            // OK), and a shown tag means "already graded" (orange next).
            for (ExamAnswersDTO ans : answerList) {
                if (ans.isCheck()) {
                    hasSelect = true;
                }
                if (ans.isShowTag()) {
                    hasShowTag = true;
                }
            }

            if (hasSelect) {
                if (hasShowTag) {
                    tvNext.setText(getString(R.string.reading_exam_next));
                    tvNext.setBackgroundResource(R.drawable.btn_radius20_bg_orange);
                } else {
                    tvNext.setText(getString(R.string.ok));
                    tvNext.setBackgroundResource(R.drawable.btn_radius20_btn_purple);
                }
            } else {
                if (elapsedSeconds >= readingTest.getAnswerMaxCost()) {
                    tvNext.setText(getString(R.string.reading_exam_next));
                    tvNext.setBackgroundResource(R.drawable.btn_radius20_bg_orange);
                } else {
                    tvNext.setText(getString(R.string.ok));
                    tvNext.setBackgroundResource(R.drawable.btn_radius20_line_gray);
                }
            }
        } else if (3 == question.getQuestionType()) {
            // A blank counts as filled when it holds a confuse-word index (0 or more); -1 marks an
            // empty blank, as used by the word-grid click handler.
            for (ExamBlankAnswersDTO b : blankAnswers) {
                if (b.getConfuseWordPosition() >= 0) {
                    hasSelect = true;
                }
            }

            if (hasSelect) {
                // blankSubmitted plays the role that showTag plays for multiple choice: the first
                // Next grades, and after that Next advances.
                if (blankSubmitted) {
                    tvNext.setText(getString(R.string.reading_exam_next));
                    tvNext.setBackgroundResource(R.drawable.btn_radius20_bg_orange);
                } else {
                    tvNext.setText(getString(R.string.ok));
                    tvNext.setBackgroundResource(R.drawable.btn_radius20_btn_purple);
                }
            } else {
                if (elapsedSeconds >= readingTest.getAnswerMaxCost()) {
                    tvNext.setText(getString(R.string.reading_exam_next));
                    tvNext.setBackgroundResource(R.drawable.btn_radius20_bg_orange);
                } else {
                    tvNext.setText(getString(R.string.ok));
                    tvNext.setBackgroundResource(R.drawable.btn_radius20_line_gray);
                }
            }
        }
    }

    /**
     * Streak of consecutive correct questions. It rises by one per correct grading and drops to 0
     * on a wrong answer or when time runs out before grading; 3 or more shows the good badge and 5
     * or more shows the excellent badge.
     */
    int correctCount = 0;
    /**
     * Message codes: 1 is a timer tick, 2 advances to the next question, 3 grades a
     * multiple-choice question and 4 grades a blank question. The no-argument Handler binds to the
     * looper of the thread that constructs the fragment, so ticks posted from the scheduler thread
     * update views on that thread.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // timer
                    // Example with a limit of 60: tick 60 raises elapsedSeconds to 60 and shows
                    // 00:00, and tick 61 takes the else branch, which stops the scheduler.
                    if (elapsedSeconds < readingTest.getAnswerMaxCost()) {
                        elapsedSeconds++;
                        updateTimeCount();
                    } else {
                        // Reaching this branch means the timer was still running, that is, the
                        // question was not graded in time, so the streak is broken and Next
                        // switches to its "time is up" state.
                        stopTimer();
                        correctCount = 0;
                        updateNextButton();
                    }
                    break;
                case 2: // next(OK)
                    // Advancing increments first, so comparing against the list size detects that
                    // the question just finished was the last one.
                    questionIndex++;
                    if (questionIndex == userExam.getUserExamQuestionDetailList().size()) {
                        // end
                        Intent intent = new Intent(
                                (BaseActivity) getActivity(),
                                CommonFragmentActivity.class);
                        // The result screen receives the exam description and the accumulated
                        // answers; the current activity is then finished so that back navigation
                        // does not return to the exam.
                        intent.putExtra("CommonFragmentType", 5);
                        intent.putExtra("exam_title", readingTest);
                        intent.putExtra("exam_result", examResult);
                        ((BaseActivity) getActivity()).startActivity(intent);
                        ((BaseActivity) getActivity()).finish();
                        stopTimer();
                    } else {
                        // next question
                        elapsedSeconds = 0;
                        // The streak badge belongs to the previous grading, so it is hidden before
                        // the next question is drawn; loadQuestion resets the timer display.
                        ivGood.setVisibility(View.GONE);
                        loadQuestion();
                    }
                    break;
                case 3: // choice question
                    // Grades types 2, 5, 7 and 9 after the user has ticked answers, and stops the
                    // timer first so that no further tick can expire the question while results
                    // are shown.
                    stopTimer();
                    List<String> userAnsList = new ArrayList<String>();
                    if (userExam != null) {
                        if (questionIndex < userExam.getUserExamQuestionDetailList().size()) {
                            ExamQuestionDTO question = userExam
                                    .getUserExamQuestionDetailList().get(
                                            questionIndex);
                            // A question counts as correct only if every checked answer is right
                            // and every right answer is checked. Example: with right answers {A,
                            // C} and checked {A, B}, B is marked wrong and C as missed, so
                            // rightAnswer ends false.
                            boolean rightAnswer = true;
                            for (ExamAnswersDTO ans : answerList) {
                                boolean selectedRight = false;
                                // Membership test: the tag is compared against every entry of
                                // getRightAnswers(), so the order of the right answers does not
                                // matter.
                                for (String rightAns : question.getRightAnswers()) {
                                    if (ans.getTag().equals(rightAns)) {
                                        selectedRight = true;
                                    }
                                }

                                // Checked and right gets the right-answer style; list types use
                                // green drawables, and type 9 uses picture drawables.
                                if (ans.isCheck() && selectedRight) {
                                    // right
                                    if (2 == question.getQuestionType() || 5 == question.getQuestionType()
                                            || 7 == question.getQuestionType()) {
                                        ans.setBgResId(R.drawable.btn_radius20_bg_green);
                                        ans.setTagResId(R.mipmap.ic_reading_exam_right);
                                    } else if (9 == question.getQuestionType()) {
                                        ans.setBgResId(R.drawable.layout_pic_answers_right);
                                        ans.setTagResId(R.mipmap.ic_reading_exam_pic_right);
                                    }
                                    ans.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(
                                            R.color.white));
                                    ans.setShowTag(true);
                                } else if (ans.isCheck() && !selectedRight) {
                                    // wrong
                                    rightAnswer = false;
                                    // Checked but not right gets the wrong style and breaks the
                                    // question.
                                    if (2 == question.getQuestionType() || 5 == question.getQuestionType()
                                            || 7 == question.getQuestionType()) {
                                        ans.setBgResId(R.drawable.btn_radius20_bg_wrong);
                                        ans.setTagResId(R.mipmap.ic_reading_exam_wrong);
                                    } else if (9 == question.getQuestionType()) {
                                        ans.setBgResId(R.drawable.layout_pic_answers_wrong);
                                        ans.setTagResId(R.mipmap.ic_reading_exam_pic_wrong);
                                    }
                                    ans.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(
                                            R.color.white));
                                    ans.setShowTag(true);
                                } else if (!ans.isCheck() && selectedRight) {
                                    // no choice
                                    rightAnswer = false;
                                    // Right but not checked gets the missed style; for type 9 only
                                    // the background changes here, while showTag is still set.
                                    if (2 == question.getQuestionType() || 5 == question.getQuestionType()
                                            || 7 == question.getQuestionType()) {
                                        ans.setBgResId(R.drawable.btn_radius20_bg_orange);
                                        ans.setTagResId(R.mipmap.ic_reading_exam_forgot);
                                    } else if (9 == question.getQuestionType()) {
                                        ans.setBgResId(R.drawable.layout_pic_answers_yellow);
                                    }

                                    ans.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(
                                            R.color.white));
                                    ans.setShowTag(true);
                                }

                                // Answers left unchecked and not right keep their original style.
                                // The user's answer list records checked tags in the displayed,
                                // shuffled order.
                                if (ans.isCheck()) {
                                    userAnsList.add(ans.getTag());
                                }
                            }

                            // Only the adapter of the view that is currently visible is refreshed,
                            // since both wrap the same answerList.
                            if (2 == question.getQuestionType() || 5 == question.getQuestionType()
                                    || 7 == question.getQuestionType()) {
                                answersAdapter.notifyDataSetChanged();
                            } else if (9 == question.getQuestionType()) {
                                picAdapter.notifyDataSetChanged();
                            }

                            if (rightAnswer) {
                                correctCount++;
                            } else {
                                correctCount = 0;
                            }

                            // save exam user result
                            UserExamAnswerDTO userAnswers = new UserExamAnswerDTO();
                            // Cost is the milliseconds since loadQuestion stamped
                            // questionStartTime, narrowed to int, and clamped to 0 if the clock
                            // moved backwards.
                            int costTime = (int) (System.currentTimeMillis() - questionStartTime);
                            userAnswers.setCostTime(costTime < 0 ? 0 : costTime);
                            userAnswers.setUserQuestionId(question
                                    .getUserExamQuestionId());
                            userAnswers.setUserAnswers(userAnsList);
                            examResult.getUserQuestionAnswers().add(userAnswers);

                            // Same badge thresholds as the single-choice handlers: a streak of 5
                            // or more shows excellent, 3 or 4 shows good, and anything else hides
                            // the badge.
                            if (correctCount >= 5) {
                                ivGood.setVisibility(View.VISIBLE);
                                ivGood.setImageResource(R.mipmap.ic_reading_exam_excellent);
                            } else if (correctCount >= 3) {
                                ivGood.setVisibility(View.VISIBLE);
                                ivGood.setImageResource(R.mipmap.ic_reading_exam_good);
                            } else {
                                ivGood.setVisibility(View.GONE);
                            }
                            updateNextButton();
                        }
                    }
                    break;
                case 4: // blank question
                    // Setting blankSubmitted before grading locks the word grid and blank
                    // clearing, and makes refreshBlankQuestion draw right/wrong colours.
                    stopTimer();
                    blankSubmitted = true;

                    if (userExam != null) {
                        if (questionIndex < userExam.getUserExamQuestionDetailList().size()) {
                            ExamQuestionDTO question = userExam
                                    .getUserExamQuestionDetailList().get(
                                            questionIndex);
                            List<String> userAnss = new ArrayList<String>();
                            boolean isRign = true;

                            // Blank i is checked against getRightAnswers().get(i), so the right
                            // answers must be in blank order. An empty blank is recorded as "" so
                            // that the user's list keeps one entry per blank.
                            for (int i = 0; i < blankAnswers.size(); i++) {
                                ExamBlankAnswersDTO blankAns = blankAnswers.get(i);
                                if (StringUtils.isEmpty(blankAns.getWord())) {
                                    // no choice
                                    userAnss.add("");
                                } else {
                                    // Only an exact string match sets the result flag; no branch
                                    // here clears it, so a blank counts as correct only if its
                                    // flag is already true.
                                    if (blankAns.getWord().equals(question.getRightAnswers().get(i))) {
                                        blankAns.setResult(true);
                                    }
                                    userAnss.add(blankAns.getWord());
                                }

                                if (!blankAns.isResult()) {
                                    isRign = false;
                                }
                            }

                            if (isRign) {
                                correctCount++;
                            } else {
                                correctCount = 0;
                            }

                            // Redraws the question with showBlankResult now true, so each blank
                            // takes the right or wrong colours from the parameters built there.
                            refreshBlankQuestion();

                            // Each used confuse word copies the result of the blank it filled, so
                            // the word grid can colour it to match; the bounds check skips words
                            // whose blank position is out of range.
                            for (ExamBlankConfuseWordDTO word : confuseWords) {
                                if (word.isCheck()) {
                                    if (word.getBlankPosition() >= 0
                                            && word.getBlankPosition() < blankAnswers.size()) {
                                        word.setResult(blankAnswers.get(
                                                word.getBlankPosition()).isResult());
                                    }
                                }
                            }
                            // Runs after the confuse-word results are copied, so the grid redraws
                            // with them.
                            blankAdapter.notifyDataSetChanged();

                            // save exam user result
                            UserExamAnswerDTO userAnswers = new UserExamAnswerDTO();
                            int costTime = (int) (System.currentTimeMillis() - questionStartTime);
                            userAnswers.setCostTime(costTime < 0 ? 0 : costTime);
                            userAnswers.setUserQuestionId(question.getUserExamQuestionId());
                            userAnswers.setUserAnswers(userAnss);
                            examResult.getUserQuestionAnswers().add(userAnswers);

                            if (correctCount >= 5) {
                                ivGood.setVisibility(View.VISIBLE);
                                ivGood.setImageResource(R.mipmap.ic_reading_exam_excellent);
                            } else if (correctCount >= 3) {
                                ivGood.setVisibility(View.VISIBLE);
                                ivGood.setImageResource(R.mipmap.ic_reading_exam_good);
                            } else {
                                ivGood.setVisibility(View.GONE);
                            }

                            //whether to show the right answer
                            if (userExam.getShowAnswer()) {
                                // The right answers are concatenated with no separator; for
                                // example, "go" and "went" display as "gowent".
                                String ans = "";
                                for (String s : question.getRightAnswers()) {
                                    ans += s;
                                }
                                tvBlankRightAnswers.setText(ans);
                                rlAnswers.setVisibility(View.VISIBLE);
                            }
                            updateNextButton();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * cancel() is called only on a dialog that is still showing; the field keeps its reference
     * until showExitConfirm replaces it.
     */
    private void dismissExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.cancel();
        }
    }

    /**
     * render the blank question content
     */
    final void refreshBlankQuestion() {
        // Rebuilds the whole blank-question span from blankAnswers and blankQuestionText. It is
        // called after every fill, clear and submit, so the text always reflects the current blank
        // state.
        BaseActivity activity = (BaseActivity) getActivity();
        ExamBlankQuestionParam param = new ExamBlankQuestionParam();
        param.setExamBlankAnswersDTOList(blankAnswers);
        param.setQuestion(blankQuestionText);
        param.setShowBlankResult(blankSubmitted);
        // Three colour sets are supplied: normal and selected styles for editing, and right/wrong
        // styles that apply once showBlankResult is true.
        param.setRadius(6);
        Resources resources = activity.getResources();
        param.setBgColor(resources.getColor(R.color.reading_exam_blank_select));
        param.setBorderColor(resources.getColor(R.color.reading_exam_blank_select_border));
        param.setTextColor(resources.getColor(R.color.reading_exam_blank_select));
        param.setSelectBgColor(resources.getColor(R.color.reading_exam_blank_select));
        param.setSelectBorderColor(resources.getColor(R.color.reading_exam_blank_select_border));
        param.setSelectTextColor(resources.getColor(R.color.text_green));
        param.setRightBgColor(resources.getColor(R.color.text_green));
        param.setRightBorderColor(resources.getColor(R.color.text_green));
        param.setRightTextColor(resources.getColor(R.color.white));
        param.setWrongBgColor(resources.getColor(R.color.reading_exam_wrong));
        param.setWrongBorderColor(resources.getColor(R.color.reading_exam_wrong));
        param.setWrongTextColor(resources.getColor(R.color.white));
        // The touch listener is installed again on every refresh; each call replaces the previous
        // one on the same view.
        tvBlankQuestion.setText(ReadingTextUtils.buildBlankQuestionSpan(activity, param));

        // touching a filled blank clears the user's answer there
        tvBlankQuestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Clearing is allowed only on the initial press, while time remains and before
                // submission. clearBlankAtPoint reports whether a blank under the touch point was
                // emptied, and only then is the span redrawn and Next restyled.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (elapsedSeconds < readingTest.getAnswerMaxCost()) {
                        if (!blankSubmitted) {
                            if (ReadingTextUtils.clearBlankAtPoint(blankAnswers,
                                    motionEvent.getX(), motionEvent.getY(),
                                    blankAdapter, confuseWords)) {
                                refreshBlankQuestion();
                                updateNextButton();
                            }
                        }
                    }
                }
                // Returning false leaves the touch unconsumed, so the TextView and its scrolling
                // parent still receive the event.
                return false;
            }
        });
    }

    /**
     * The null check covers calls made before the first question has started a scheduler;
     * shutdownNow stops future ticks but does not remove messages already posted to timerHandler.
     */
    private void stopTimer() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
    }

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        showExitConfirm();
    }

    /**
     * Draws the question at questionIndex and restarts the timer. It does nothing unless the
     * fragment is attached, both userExam and readingTest are set, and the index is inside a
     * non-empty question list. The adapters must already exist, because each branch notifies them.
     */
    private void loadQuestion() {
        // check
        if (isAdded() && userExam != null && readingTest != null
                && userExam.getUserExamQuestionDetailList() != null
                && userExam.getUserExamQuestionDetailList().size() > 0
                && questionIndex < userExam.getUserExamQuestionDetailList().size()) {
            ExamQuestionDTO question = userExam.getUserExamQuestionDetailList().get(questionIndex);

            // Types 1, 2, 4, 5, 6 and 7 use the text list of answers; types 4 to 7 differ from 1
            // and 2 only in how their question description is shown.
            if (1 == question.getQuestionType()
                    || 2 == question.getQuestionType()
                    || 4 == question.getQuestionType()
                    || 5 == question.getQuestionType()
                    || 6 == question.getQuestionType()
                    || 7 == question.getQuestionType()) {
                llChoice.setVisibility(View.VISIBLE);
                gvPicAnswers.setVisibility(View.GONE);
                lvAnswers.setVisibility(View.VISIBLE);
                llBlank.setVisibility(View.GONE);
                tvQuestion.setText(ReadingTextUtils.buildTypedQuestionSpan((BaseActivity) getActivity(),
                        question.getQuestionType(),
                        question.getQuestionName()));

                // For these types the question description is plain text, hidden when it is empty.
                if (1 == question.getQuestionType() || 2 == question.getQuestionType()
                        || 4 == question.getQuestionType() || 5 == question.getQuestionType()) {
                    if (StringUtils.isEmpty(question.getQuestionDesc())) {
                        tvDesc.setVisibility(View.GONE);
                    } else {
                        tvDesc.setText(question.getQuestionDesc());
                        tvDesc.setVisibility(View.VISIBLE);
                    }
                    ivPicDesc.setVisibility(View.GONE);

                } else if (6 == question.getQuestionType() || 7 == question.getQuestionType()) {
                    if (StringUtils.isEmpty(question.getQuestionDesc())) {
                        ivPicDesc.setVisibility(View.GONE);
                    } else {
                        ivPicDesc.setVisibility(View.VISIBLE);
                        // For types 6 and 7 the description holds an image address that is loaded
                        // asynchronously into the rounded image view.
                        appComponent.imageLoader.displayImage(question.getQuestionDesc(), ivPicDesc,
                                DisplayOptions.displayOptions,
                                new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                                        // The callback can arrive after the fragment has left its
                                        // activity, so it checks isAdded and getActivity before
                                        // measuring against the screen.
                                        if (null != loadedImage && isAdded() && getActivity() != null) {
                                            int image_height = loadedImage.getHeight();
                                            int image_width = loadedImage.getWidth();
                                            int ivPic_width, ivPic_height;
                                            // the longer side of the image fills the screen width minus margins
                                            if (image_width >= image_height) {
                                                // Example: with a 1080 px screen and 70 dp equal to
                                                // 210 px, a 400x300 image gets width 870 and height
                                                // 870 / 400 * 300 = 652 after truncation; a portrait
                                                // image uses the same 870 for its height instead.
                                                ivPic_width = ScreenUtils.getScreenWidth((BaseActivity) getActivity()) - ScreenUtils.dpToPx((BaseActivity) getActivity(), 70);
                                                ivPic_height = (int) ((double) ivPic_width / (double) image_width * image_height);
                                            } else {
                                                ivPic_height = ScreenUtils.getScreenWidth((BaseActivity) getActivity()) - ScreenUtils.dpToPx((BaseActivity) getActivity(), 70);
                                                ivPic_width = (int) ((double) ivPic_height / (double) image_height * image_width);
                                            }

                                            ScreenUtils.setViewSize(ivPic_width, ivPic_height, ivPicDesc);
                                            ivPicDesc.setImageBitmap(loadedImage);
                                        }
                                    }
                                });
                    }
                    tvDesc.setVisibility(View.GONE);
                }

                // Each answer becomes a fresh view-state object with the unselected style, so no
                // check or tag state carries over from the previous question.
                List<AnswerDTO> answers = question.getAnswers();
                answerList.clear();
                for (AnswerDTO ans : answers) {
                    ExamAnswersDTO dto = new ExamAnswersDTO();
                    dto.setDesc(ans.getDesc());
                    dto.setTag(ans.getTag());
                    dto.setBgResId(R.drawable.btn_radius20_line_gray);
                    dto.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(R.color.text_black));
                    dto.setShowTag(false);

                    answerList.add(dto);
                }

                // random
                Collections.shuffle(answerList);
                // The answers are shuffled before the adapter is notified, so screen order differs
                // from the order of getAnswers(); grading compares tags, not positions.
                answersAdapter.notifyDataSetChanged();
                // The list's height is fixed from its content width (screen width minus 40 dp),
                // presumably so that it can sit inside the scroll view at full height.
                int width = ScreenUtils.getScreenWidth((BaseActivity) getActivity()) - ScreenUtils.dpToPx((BaseActivity) getActivity(), 40);
                ListViewUtils.setListViewHeight(lvAnswers, width, answersAdapter);
            } else if (8 == question.getQuestionType()
                    || 9 == question.getQuestionType()) {
                // Types 8 and 9 show answers as pictures in a grid, with the description treated
                // as plain text.
                llChoice.setVisibility(View.VISIBLE);
                gvPicAnswers.setVisibility(View.VISIBLE);
                lvAnswers.setVisibility(View.GONE);
                llBlank.setVisibility(View.GONE);
                tvQuestion.setText(ReadingTextUtils.buildTypedQuestionSpan((BaseActivity) getActivity(),
                        question.getQuestionType(),
                        question.getQuestionName()));

                if (StringUtils.isEmpty(question.getQuestionDesc())) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setText(question.getQuestionDesc());
                    tvDesc.setVisibility(View.VISIBLE);
                }
                ivPicDesc.setVisibility(View.GONE);

                List<AnswerDTO> answers = question.getAnswers();
                answerList.clear();
                for (AnswerDTO ans : answers) {
                    ExamAnswersDTO dto = new ExamAnswersDTO();
                    dto.setDesc(ans.getDesc());
                    dto.setTag(ans.getTag());
                    dto.setBgResId(R.drawable.layout_pic_answers_white);
                    dto.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(
                            R.color.text_black));
                    dto.setShowTag(false);

                    answerList.add(dto);
                }

                // random
                Collections.shuffle(answerList);
                // After shuffling, neighbours are paired as 0-1, 2-3, and so on, and each member
                // receives the other's picture address; with an odd count the last answer gets no
                // partner.
                for (int i = 0; i < answerList.size(); i = i + 2) {
                    if (i + 1 < answerList.size()) {
                        ExamAnswersDTO ans1 = answerList.get(i);
                        ExamAnswersDTO ans2 = answerList.get(i + 1);

                        ans1.setOtherPicUrl(ans2.getDesc());
                        ans2.setOtherPicUrl(ans1.getDesc());
                    }
                }
                picAdapter.notifyDataSetChanged();

                // Sets the grid height from its content, as was done for the answer list above.
                ListViewUtils.setGridViewHeight(gvPicAnswers);
            } else if (3 == question.getQuestionType()) {
                // Type 3 is a fill-in-the-blank question. Its text is parsed for blank markers
                // into one ExamBlankAnswersDTO per blank plus display text, and the words offered
                // for filling come from getConfuseWordList().
                llChoice.setVisibility(View.GONE);
                llBlank.setVisibility(View.VISIBLE);
                rlAnswers.setVisibility(View.GONE);
                gvPicAnswers.setVisibility(View.GONE);

                // Must be reset before refreshBlankQuestion runs, or the new question would be
                // drawn in the graded colours.
                blankSubmitted = false;
                BlankResultDTO blankResultDTO = ReadingTextUtils.parseBlankMarkers(
                        (BaseActivity) getActivity(), true,
                        question.getQuestionName());

                // blankAnswers is cleared and refilled rather than replaced, because the touch
                // listener and click handlers read this same list instance.
                blankAnswers.clear();
                blankAnswers.addAll(blankResultDTO.getExamBlankAnswersDTOList());
                blankQuestionText =  blankResultDTO.getResult();
                refreshBlankQuestion();

                // New confuse-word objects start with default state, so none is checked and none
                // is tied to a blank.
                confuseWords.clear();
                for (String word : question.getConfuseWordList()){
                    ExamBlankConfuseWordDTO wordDTO = new ExamBlankConfuseWordDTO();
                    wordDTO.setConfuseWord(word);
                    confuseWords.add(wordDTO);
                }

                blankAdapter.notifyDataSetChanged();
                ListViewUtils.setGridViewHeight(gvBlankAnswers);
            }
            // Because of left-to-right evaluation, questionIndex + 1 is added as integers before
            // the string joins; for example, index 2 of 10 questions shows "3/10".
            tvNumberCount.setText(questionIndex + 1 + "/" + userExam.getUserExamQuestionDetailList().size());
            // Cost times are measured from this moment; the stamp is taken after the layout work
            // above.
            questionStartTime = System.currentTimeMillis();
            updateTimeCount();
            updateNextButton();

            // timer update every 1 second
            stopTimer();
            // The first tick comes one second after loading and then every second; each tick only
            // posts message 1, so all state changes happen inside timerHandler.
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(new Runnable() {

                @Override
                public void run() {
                    timerHandler.sendEmptyMessage(1);
                }
            }, 1, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * The confirmation is shown only while attached. Any earlier dialog is dismissed first so that
     * at most one is tracked in exitDialog.
     */
    public final void showExitConfirm() {
        if (isAdded()) {
            dismissExitDialog();
            // The message and confirm-button text are passed as escaped string literals;
            // confirming finishes the activity without sending examResult anywhere.
            exitDialog = DialogHelper
                    .showCheckDialogSimple(
                            (BaseActivity) getActivity(),
                            "\u60a8\u8fd8\u672a\u5b8c\u6210\u5168\u90e8\u6d4b\u8bd5\r\n\u4e2d\u9014\u9000\u51fa\u5c06\u6ca1\u6709\u6d4b\u8bd5\u6210\u7ee9",
                            "\u9000\u51fa",
                            new DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    dismissExitDialog();
                                    ((BaseActivity) getActivity()).finish();
                                }

                                @Override
                                public void onCancel() {
                                    dismissExitDialog();
                                }
                            });
            exitDialog.show();
        }
    }

    /**
     * click to next questions
     */
    @OnClick(R.id.tvNext)
    void onClickNext() {
        // Dispatches to timerHandler instead of acting directly, so grading and advancing go
        // through the same code as the timer. Each branch follows the same conditions as
        // updateNextButton, and in the gray state the tap does nothing.
        if (userExam != null && questionIndex < userExam.getUserExamQuestionDetailList().size()) {
            ExamQuestionDTO question = userExam.getUserExamQuestionDetailList().get(questionIndex);

            // Single-choice types are graded when the answer is tapped, so Next only needs a
            // selection, or an expired timer, before advancing.
            if (1 == question.getQuestionType() || 4 == question.getQuestionType()
                    || 6 == question.getQuestionType() || 8 == question.getQuestionType()) {
                boolean hasSelect = false;
                for (ExamAnswersDTO ans : answerList) {
                    if (ans.isCheck()) {
                        hasSelect = true;
                    }
                }
                if (hasSelect || elapsedSeconds >= readingTest.getAnswerMaxCost()) {
                    timerHandler.sendEmptyMessage(2);
                }
            } else if (2 == question.getQuestionType() || 5 == question.getQuestionType()
                    || 7 == question.getQuestionType() || 9 == question.getQuestionType()) {
                boolean hasSelect = false;
                boolean hasShowTag = false;

                for (ExamAnswersDTO ans : answerList) {
                    if (ans.isCheck()) {
                        hasSelect = true;
                    }
                    if (ans.isShowTag()) {
                        hasShowTag = true;
                    }
                }

                // The first tap with a selection grades (message 3); once grading has set showTag,
                // the next tap advances (message 2). With nothing selected, Next advances only
                // after time runs out.
                if (hasSelect) {
                    if (hasShowTag) {
                        timerHandler.sendEmptyMessage(2);
                    } else {
                        timerHandler.sendEmptyMessage(3);
                    }
                } else {
                    if (elapsedSeconds >= readingTest.getAnswerMaxCost()) {
                        timerHandler.sendEmptyMessage(2);
                    }
                }
            } else if (3 == question.getQuestionType()) {
                boolean hasSelect = false;

                for (ExamBlankAnswersDTO b : blankAnswers) {
                    if (b.getConfuseWordPosition() >= 0) {
                        hasSelect = true;
                    }
                }

                // Same two-step flow for blanks: grade with message 4 while blankSubmitted is
                // false, then advance.
                if (hasSelect) {
                    if (blankSubmitted) {
                        timerHandler.sendEmptyMessage(2);
                    } else {
                        timerHandler.sendEmptyMessage(4);
                    }
                } else {
                    if (elapsedSeconds >= readingTest.getAnswerMaxCost()) {
                        timerHandler.sendEmptyMessage(2);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is created here and returned, which replaces whatever the superclass
        // call produced.
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_reading_test_exam,
                container, false);
        ButterKnife.bind(this, rootView);

        if (readingTest != null) {
            tvTitleName.setText(readingTest.getExamName());
        }

        // common choice
        answersAdapter = new ExamAnswersAdapter((BaseActivity) getActivity(),
                answerList, lvAnswers);
        // The list serves types 1, 2, 4, 5, 6 and 7. Taps are ignored once time runs out, and the
        // position check guards against a stale position after the list was rebuilt.
        lvAnswers.setAdapter(answersAdapter);
        lvAnswers.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (position >= 0 && position < answerList.size()) {
                    if (elapsedSeconds < readingTest.getAnswerMaxCost()) {
                        if (userExam != null
                                && userExam.getUserExamQuestionDetailList() != null && questionIndex < userExam.getUserExamQuestionDetailList().size()) {

                            ExamQuestionDTO question = userExam.getUserExamQuestionDetailList().get(questionIndex);

                            ExamAnswersDTO selectedAnswer = answerList
                                    .get(position);
                            boolean hasSelectedAnswer = false;
                            boolean hasShowTag = false;

                            // Single choice: the first tap is final. It is graded immediately
                            // against the first right answer, and later taps return early because
                            // an answer is already checked.
                            if (1 == question.getQuestionType() || 4 == question.getQuestionType()
                                    || 6 == question.getQuestionType()) { // single choice
                                for (ExamAnswersDTO ans : answerList) {
                                    if (ans.isCheck()) {
                                        hasSelectedAnswer = true;
                                    }
                                }

                                // Returning here also skips updateNextButton and the adapter
                                // refresh, which is fine because nothing has changed.
                                if (hasSelectedAnswer) {
                                    // has selected answer
                                    return;
                                }
                                selectedAnswer.setCheck(true);

                                // Only getRightAnswers().get(0) is consulted, so these types
                                // expect exactly one right answer.
                                if (selectedAnswer.getTag().equals(question.getRightAnswers().get(0))) {
                                    // right
                                    selectedAnswer.setBgResId(R.drawable.btn_radius20_bg_green);
                                    selectedAnswer.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(
                                            R.color.white));
                                    selectedAnswer.setShowTag(true);
                                    selectedAnswer.setTagResId(R.mipmap.ic_reading_exam_right);
                                    correctCount++;
                                } else {
                                    // wrong
                                    correctCount = 0;

                                    selectedAnswer.setBgResId(R.drawable.btn_radius20_bg_wrong);
                                    selectedAnswer.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(R.color.white));
                                    selectedAnswer.setShowTag(true);
                                    selectedAnswer.setTagResId(R.mipmap.ic_reading_exam_wrong);

                                    // When the exam allows it, a wrong pick also reveals the right
                                    // one in the same green style.
                                    if (userExam.getShowAnswer()) {
                                        // 取到正确答案会用绿色显示答题卡
                                        for (ExamAnswersDTO ans : answerList) {
                                            if (ans.getTag().equals(question.getRightAnswers().get(0))) {
                                                ans.setBgResId(R.drawable.btn_radius20_bg_green);
                                                ans.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(R.color.white));
                                                ans.setShowTag(true);
                                                ans.setTagResId(R.mipmap.ic_reading_exam_right);
                                            }
                                        }
                                    }
                                }
                                // The timer is stopped as soon as the tap is graded; grading here
                                // does not go through timerHandler.
                                if (scheduler != null && !scheduler.isShutdown()) {
                                    scheduler.shutdownNow();
                                }

                                // The record holds the single tapped tag, with the cost since the
                                // question was loaded.
                                List<String> userAnss = new ArrayList<String>();
                                userAnss.add(selectedAnswer.getTag());
                                UserExamAnswerDTO userAnswers = new UserExamAnswerDTO();
                                int costTime = (int) (System.currentTimeMillis() - questionStartTime);
                                userAnswers.setCostTime(costTime < 0 ? 0 : costTime);
                                userAnswers.setUserQuestionId(question.getUserExamQuestionId());
                                userAnswers.setUserAnswers(userAnss);
                                examResult.getUserQuestionAnswers().add(userAnswers);

                                if (correctCount >= 5) {
                                    ivGood.setVisibility(View.VISIBLE);
                                    ivGood.setImageResource(R.mipmap.ic_reading_exam_excellent);
                                } else if (correctCount >= 3) {
                                    ivGood.setVisibility(View.VISIBLE);
                                    ivGood.setImageResource(R.mipmap.ic_reading_exam_good);
                                } else {
                                    ivGood.setVisibility(View.GONE);
                                }

                            } else if (2 == question.getQuestionType() || 5 == question.getQuestionType()
                                    || 7 == question.getQuestionType()) { // multiple choice
                                // Multiple choice: a tap toggles the answer until grading has put
                                // a tag on any answer, after which the handler returns early and
                                // the choices are frozen.
                                for (ExamAnswersDTO ans : answerList) {
                                    if (ans.isShowTag()) {
                                        hasShowTag = true;
                                    }
                                }
                                if (hasShowTag) {
                                    return;
                                }
                                // Toggling only changes the selection style; showTag stays false
                                // so that updateNextButton still reads the state as "selected, not
                                // graded".
                                selectedAnswer.setCheck(!selectedAnswer.isCheck());
                                if (selectedAnswer.isCheck()) {
                                    selectedAnswer
                                            .setBgResId(R.drawable.btn_radius20_bg_purple);
                                    selectedAnswer
                                            .setTvTitleColorId(((BaseActivity) getActivity()).getResources()
                                                    .getColor(R.color.white));
                                    selectedAnswer.setShowTag(false);
                                } else {
                                    selectedAnswer
                                            .setBgResId(R.drawable.btn_radius20_line_gray);
                                    selectedAnswer
                                            .setTvTitleColorId(((BaseActivity) getActivity()).getResources()
                                                    .getColor(R.color.text_black));
                                    selectedAnswer.setShowTag(false);
                                }
                            }
                            // Runs for both branches so the Next button follows the new selection
                            // state immediately.
                            updateNextButton();
                            answersAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // blank question
        blankAdapter = new BlankQuestionsAdapter((BaseActivity) getActivity(), confuseWords);
        gvBlankAnswers.setAdapter(blankAdapter);
        gvBlankAnswers
                .setOnItemClickListener(new GridView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // A tapped word fills the first empty blank in order; taps are ignored
                        // after time runs out or after submission.
                        if (position < confuseWords.size()) {
                            if (elapsedSeconds < readingTest.getAnswerMaxCost()) {
                                if (blankSubmitted) {
                                    return;
                                }
                                // find the first empty blank
                                int blankAnsPosition = -1;
                                // Example: if blank 0 already holds a word and blank 1 is empty,
                                // blankAnsPosition becomes 1; if every blank is filled it stays -1
                                // and the tap does nothing.
                                for (int i = 0; i < blankAnswers.size(); i++) {
                                    if (blankAnswers.get(i)
                                            .getConfuseWordPosition() < 0) {
                                        blankAnsPosition = i;
                                        break;
                                    }
                                }

                                // an empty blank is left
                                if (blankAnsPosition != -1) {
                                    ExamBlankConfuseWordDTO confuseWord = confuseWords
                                            .get(position);
                                    // A word already placed in a blank cannot be used again; it
                                    // becomes free only when clearBlankAtPoint empties that blank.
                                    if (!confuseWord.isCheck()) {
                                        confuseWord.setCheck(true);
                                        confuseWord.setBlankPosition(blankAnsPosition);
                                        blankAdapter.notifyDataSetChanged();
                                        ExamBlankAnswersDTO b = blankAnswers
                                                .get(blankAnsPosition);
                                        // The link is recorded both ways, word to blank and blank
                                        // to word, so clearing and grading can find each side from
                                        // the other.
                                        b.setConfuseWordPosition(position);
                                        b.setWord(confuseWord.getConfuseWord());
                                        refreshBlankQuestion();

                                        updateNextButton();
                                    }
                                }
                            }
                        }
                    }
                });

        // picture question
        picAdapter = new PicAnswersAdapter((BaseActivity) getActivity(),
                answerList);
        // The picture grid serves types 8 and 9 and follows the same rules as the text list, using
        // picture drawables.
        gvPicAnswers.setAdapter(picAdapter);
        gvPicAnswers.setOnItemClickListener(new GridView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position >= 0 && position < answerList.size()) {
                    if (elapsedSeconds < readingTest.getAnswerMaxCost()) {
                        if (userExam != null
                                && userExam.getUserExamQuestionDetailList() != null && questionIndex < userExam.getUserExamQuestionDetailList().size()) {

                            ExamQuestionDTO question = userExam
                                    .getUserExamQuestionDetailList().get(
                                            questionIndex);

                            ExamAnswersDTO selectedAnswer = answerList
                                    .get(position);
                            boolean hasSelectedAnswer = false;
                            boolean hasShowTag = false;

                            // Type 8 is single choice: graded on the first tap against the first
                            // right answer, with later taps ignored.
                            if (8 == question.getQuestionType()) { // single choice
                                for (ExamAnswersDTO ans : answerList) {
                                    if (ans.isCheck()) {
                                        hasSelectedAnswer = true;
                                    }
                                }
                                if (hasSelectedAnswer) {
                                    // has selected answer
                                    return;
                                }
                                selectedAnswer.setCheck(true);

                                // Unlike the text list, the picture styles here leave the title
                                // colour unchanged.
                                if (selectedAnswer.getTag().equals(question.getRightAnswers().get(0))) {
                                    // right
                                    selectedAnswer.setBgResId(R.drawable.layout_pic_answers_right);
                                    selectedAnswer.setShowTag(true);
                                    selectedAnswer.setTagResId(R.mipmap.ic_reading_exam_pic_right);
                                    correctCount++;
                                } else {
                                    // wrong
                                    correctCount = 0;

                                    selectedAnswer.setBgResId(R.drawable.layout_pic_answers_wrong);
                                    selectedAnswer.setShowTag(true);
                                    selectedAnswer.setTagResId(R.mipmap.ic_reading_exam_pic_wrong);

                                    // As in the text list, a wrong pick also reveals the right
                                    // picture when the exam allows it.
                                    if (userExam.getShowAnswer()) {
                                        // 取到正确答案会用绿色显示答题卡
                                        for (ExamAnswersDTO ans : answerList) {
                                            if (ans.getTag().equals(question.getRightAnswers().get(0))) {
                                                ans.setBgResId(R.drawable.layout_pic_answers_right);
                                                ans.setShowTag(true);
                                                ans.setTagResId(R.mipmap.ic_reading_exam_pic_right);
                                            }
                                        }
                                    }
                                }
                                if (scheduler != null && !scheduler.isShutdown()) {
                                    scheduler.shutdownNow();
                                }

                                List<String> userAnss = new ArrayList<String>();
                                userAnss.add(selectedAnswer.getTag());
                                UserExamAnswerDTO userAnswers = new UserExamAnswerDTO();
                                int costTime = (int) (System.currentTimeMillis() - questionStartTime);
                                userAnswers.setCostTime(costTime < 0 ? 0 : costTime);
                                userAnswers.setUserQuestionId(question.getUserExamQuestionId());
                                userAnswers.setUserAnswers(userAnss);
                                examResult.getUserQuestionAnswers().add(userAnswers);

                                if (correctCount >= 5) {
                                    ivGood.setVisibility(View.VISIBLE);
                                    ivGood.setImageResource(R.mipmap.ic_reading_exam_excellent);
                                } else if (correctCount >= 3) {
                                    ivGood.setVisibility(View.VISIBLE);
                                    ivGood.setImageResource(R.mipmap.ic_reading_exam_good);
                                } else {
                                    ivGood.setVisibility(View.GONE);
                                }

                            } else if (9 == question.getQuestionType()) {
                                for (ExamAnswersDTO ans : answerList) {
                                    if (ans.isShowTag()) {
                                        hasShowTag = true;
                                    }
                                }
                                // Type 9 is multiple choice: taps toggle the selection until
                                // grading shows a tag, and Next then grades through message 3.
                                if (hasShowTag) {
                                    return;
                                }
                                // Toggling sets only the selected or unselected picture style;
                                // showTag stays false until grading.
                                selectedAnswer.setCheck(!selectedAnswer
                                        . isCheck());
                                if (selectedAnswer.isCheck()) {
                                    selectedAnswer
                                            .setBgResId(R.drawable.layout_pic_answers_selected);
                                    selectedAnswer
                                            .setTvTitleColorId(((BaseActivity) getActivity()).getResources()
                                                    .getColor(R.color.white));
                                    selectedAnswer.setShowTag(false);
                                } else {
                                    selectedAnswer
                                            .setBgResId(R.drawable.layout_pic_answers_white);
                                    selectedAnswer
                                            .setTvTitleColorId(((BaseActivity) getActivity()).getResources()
                                                    .getColor(R.color.text_black));
                                    selectedAnswer.setShowTag(false);
                                }
                            }

                            updateNextButton();
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Styles the status bar to match the exam background colour.
        StatusBarUtils.setStatusBarLightMode((BaseActivity) getActivity(), R.color.reading_exam_bg);


        // The answer list in examResult is initialised before loadQuestion, because grading
        // handlers append to it. All adapters are created above, since loadQuestion notifies them.
        if (userExam != null) {
            examResult.setUserExamId(userExam.getUserExamId());
            examResult.setUserQuestionAnswers(new ArrayList<UserExamAnswerDTO>());
            loadQuestion();

            // Returns the scroll view to the top for the first question.
            svExamInfo.smoothScrollTo(0, 0);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the scheduler here stops new ticks from posting to timerHandler after the bound
        // views are destroyed.
        stopTimer();
    }
}
