/*
 * Runs a timed head-to-head quiz round: each question from pkMatch is shown alone, its shuffled
 * options appear after a short wait, a ten-second countdown runs, and the player's pick is scored
 * and compared with the opponent's answer already stored in the match data. A single-thread
 * scheduler posts a numbered message every second to one Handler, and that Handler drives the
 * round as a cycle: 4 (wait) then 5 (show options, start countdown) then 1 (countdown and timeout)
 * or 3 (reveal after a pick) then 2 (next question or settle). The option click listener writes
 * the player's answer, cost time and score into the current question entry and posts message 3.
 * After the last question calculateResult posts the whole match as JSON and opens the result
 * screen. The counters, totals and streaks are fields shared by the listener and the Handler
 * cases.
 */
package com.tornenia.android.readingtest.pk;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.ListViewUtils;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.CommonFragmentActivity;
import com.tornenia.android.readingtest.ReadingTextUtils;
import com.tornenia.android.readingtest.bean.AnswerDTO;
import com.tornenia.android.readingtest.bean.ExamAnswersDTO;
import com.tornenia.android.readingtest.pk.bean.BookQuestionDTO;
import com.tornenia.android.readingtest.pk.bean.MemberClazzInfoDTO;
import com.tornenia.android.readingtest.pk.bean.PKExamAnswersDTO;
import com.tornenia.android.readingtest.pk.bean.PKMatchDTO;
import com.tornenia.android.readingtest.pk.bean.PkAnswerDTO;
import com.tornenia.android.readingtest.pk.bean.PkQuestionVO;
import com.tornenia.android.readingtest.pk.bean.PkResultVO;
import com.tornenia.android.sound.SoundManager;

import cz.msebera.android.httpclient.entity.StringEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PKExamFragment extends BaseFragment {
    View rootView;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvNumberCount)
    TextView tvNumberCount, tvTimeCount;

    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvMemberScore)
    TextView tvMemberScore;
    @BindView(R.id.tvMemberCurrentScore)
    TextView tvMemberCurrentScore;
    @BindView(R.id.tvWinMore)
    TextView tvWinMore;
    @BindView(R.id.ivWinOne)
    ImageView ivWinOne;
    @BindView(R.id.ivOpponentAvatar)
    CircleImageView ivOpponentAvatar;
    @BindView(R.id.tvOpponentName)
    TextView tvOpponentName;
    @BindView(R.id.tvOpponentScore)
    TextView tvOpponentScore;
    @BindView(R.id.tvOpponentCurrentScore)
    TextView tvOpponentCurrentScore;
    @BindView(R.id.tvOpponentWinMore)
    TextView tvOpponentWinMore;
    @BindView(R.id.ivOpponentWinOne)
    ImageView ivOpponentWinOne;

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.lvAnswers)
    ListView lvAnswers;
    @BindView(R.id.svExamInfo)
    ScrollView svExamInfo;

    /**
     * Match data for the whole round; it must be assigned before onCreateView, because with a null
     * match or null question list the view is returned with no adapter, listener or first question
     * set up.
     */
    public PKMatchDTO pkMatch;
    /**
     * Option rows for the current question; the adapter keeps this same list instance, so each
     * question refills it in place instead of replacing it.
     */
    List<PKExamAnswersDTO> answerList = new ArrayList<>();
    PKExamAnswersAdapter answersAdapter;

    /**
     * Index into pkMatch's question list; reaching the list size ends the round in message case 2.
     */
    int questionIndex = 0;
    /**
     * Countdown seconds already used on the current question, from 0 up to 10; clicks are accepted
     * only while it is below 10, and case 2 resets it for the next question.
     */
    int secondsElapsed = 0;

    // 倒计时器
    private ScheduledExecutorService scheduler;

    // 显示题目后等待几秒再显示选项
    private static final long MIN_WAIT_TIMES = 3;
    /**
     * Counts wait ticks after a question is shown; case 4 compares it with MIN_WAIT_TIMES and case
     * 5 resets it.
     */
    private int waitCount = 0;
    /**
     * Moment the options became visible; the click listener subtracts it to get the player's
     * answer time.
     */
    long questionStartTime = 0L;

    /**
     * Running totals, increased once per question by either the timeout path of case 1 or the
     * reveal path of case 3.
     */
    private int myTotalScore = 0;
    private int opponentTotalScore = 0;
    /**
     * Consecutive questions each side won outright; a tie or loss resets a side's streak to 0.
     */
    private int myContinueWin = 0;
    private int opponentContinueWin = 0;

    // 音效播放
    SoundManager soundPlayer;

    // 定时
    private void startTicking(int what) {
        // Shuts down any previous scheduler first, so only one tick stream runs and messages of
        // the old phase stop arriving.
        stopTicking();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // First tick arrives one second after the call, then one each second; every tick only
        // posts the message number to the Handler, so all UI work happens on the Handler's thread.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(what);
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * 渐变透明度动画
     *
     * @param view
     */
    private void fadeOutView(final View view) {
        // Made visible first because the animation's end callback hides it again; each streak or
        // score badge flashes this way once per question.
        view.setVisibility(View.VISIBLE);
        // Opacity goes from full to none over 3000 ms, then the listener sets the view INVISIBLE
        // so it keeps its layout space.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(3000);
        //设置渐变动画监听
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setAnimation(alphaAnimation);
    }

    private void showCurrentQuestion() {
        // Does nothing once the fragment is detached or the index has run past the last question.
        if (isAdded() && pkMatch != null && pkMatch.getPkAnswerDTOList() != null && pkMatch.getPkAnswerDTOList().size() > 0 && questionIndex < pkMatch.getPkAnswerDTOList().size()) {
            BookQuestionDTO bookQuestionDTO = pkMatch.getPkAnswerDTOList().get(questionIndex).getBookQuestionDTO();
            if (bookQuestionDTO != null) {
                // Only question types 1, 2, 4 and 5 get text rendered and the option list hidden;
                // other types keep whatever the views showed before, but the counter and the wait
                // ticks below still run.
                if (1 == bookQuestionDTO.getQuestionType() || 2 == bookQuestionDTO.getQuestionType()
                        || 4 == bookQuestionDTO.getQuestionType() || 5 == bookQuestionDTO.getQuestionType()) {
                    tvQuestion.setText(ReadingTextUtils.buildTypedQuestionSpan(((BaseActivity) getActivity()), bookQuestionDTO.getQuestionType(), bookQuestionDTO.getQuestionName()));
                    if (StringUtils.isEmpty(bookQuestionDTO.getQuestionDesc())) {
                        tvDesc.setVisibility(View.GONE);
                    } else {
                        tvDesc.setText(bookQuestionDTO.getQuestionDesc());
                        tvDesc.setVisibility(View.VISIBLE);
                    }
                    // Options stay hidden during the wait; case 5 fills and shows them.
                    lvAnswers.setVisibility(View.GONE);
                }

                // Shows a one-based position, e.g. index 2 of 5 questions gives "3/5题".
                tvNumberCount.setText((questionIndex + 1) + "/" + pkMatch.getPkAnswerDTOList().size() + "题");
                // secondsElapsed is 0 here on every question (initial value, or reset in case 2),
                // so this shows 10.
                tvTimeCount.setText("" + (10 - secondsElapsed));

                // Starts the pre-answer wait; case 4 counts these ticks before the options appear.
                startTicking(4);
            }
        }
    }

    /**
     * Created without a Looper argument, so messages run on the looper of the thread that builds
     * the fragment; each case number is one phase of the question cycle.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 答题倒计时
                case 1:
                    if (isAdded()) {
                        // Ticks 1 to 10 count down the display from 9 to 0; the eleventh tick,
                        // about 11 seconds after the options appeared, takes the timeout branch.
                        if (secondsElapsed < 10) {
                            secondsElapsed++;
                            int remindSeconds = 10 - secondsElapsed;
                            tvTimeCount.setText(String.valueOf(remindSeconds));
                            // Warning sounds play only while no option is picked: sound 6 at 3, 2
                            // and 1 seconds left, sound 8 when the display reaches 0.
                            boolean hasChecked = false;
                            for (ExamAnswersDTO examAnswersDTO : answerList) {
                                if (examAnswersDTO.isCheck()) {
                                    hasChecked = true;
                                }
                            }
                            if (!hasChecked) {
                                if (remindSeconds > 0 && remindSeconds <= 3) {
                                    soundPlayer.playSound(6);
                                } else if (remindSeconds == 0) {
                                    soundPlayer.playSound(8);
                                }
                            }
                        } else {
                            // Stops the countdown so this timeout branch runs once per question.
                            stopTicking();
                            // The streak is cleared before the comparison below, so on this
                            // timeout path myContinueWin ends as 0 or 1.
                            myContinueWin = 0;
                            if (pkMatch.getPkAnswerDTOList().size() > 0 && questionIndex < pkMatch.getPkAnswerDTOList().size()) {
                                PkQuestionVO pkQuestionVO = pkMatch.getPkAnswerDTOList().get(questionIndex);

                                PkAnswerDTO opponentAnswerDTO = pkQuestionVO.getPkAnswerDTO();
                                // When the player never picked, this entry may be null or carry no
                                // score, and the player's score for the question stays 0.
                                PkAnswerDTO pkAnswerDTO = pkQuestionVO.getAnswerDTO();

                                int myScore = 0;
                                if (pkAnswerDTO != null && pkAnswerDTO.getScore() != null) {
                                    myScore = pkAnswerDTO.getScore();
                                    myTotalScore += myScore;
                                    tvMemberScore.setText(myTotalScore + "");
                                }
                                String strMyScore = getString(R.string.pk_current_score) + myScore;
                                // The highlighted range runs from the end of the label text to the
                                // end of the string, so only the appended number is scaled by 1.4.
                                tvMemberCurrentScore.setText(StringUtils.scaleText(strMyScore, getString(R.string.pk_current_score).length(), strMyScore.length(), 1.4f));

                                int opponentScore = 0;
                                if (opponentAnswerDTO != null && opponentAnswerDTO.getScore() != null) {
                                    opponentScore = opponentAnswerDTO.getScore();
                                    opponentTotalScore += opponentScore;
                                    tvOpponentScore.setText(opponentTotalScore + "");
                                }
                                String stropponentScore = getString(R.string.pk_current_score) + opponentScore;
                                tvOpponentCurrentScore.setText(StringUtils.scaleText(stropponentScore, getString(R.string.pk_current_score).length(), stropponentScore.length(), 1.4f));

                                // Ties reset both streaks; only a strictly higher score extends a
                                // side's streak.
                                if (myScore > opponentScore) {
                                    myContinueWin++;
                                } else {
                                    myContinueWin = 0;
                                }
                                if (opponentScore > myScore) {
                                    opponentContinueWin++;
                                } else {
                                    opponentContinueWin = 0;
                                }
                                fadeOutView(tvMemberCurrentScore);
                                fadeOutView(tvOpponentCurrentScore);

                                // A streak of 1 flashes the single-win icon; 2 or more flashes
                                // text instead.
                                if (myContinueWin == 1) {
                                    fadeOutView(ivWinOne);
                                } else if (myContinueWin > 1) {
                                    String strWinMore = "连胜" + myContinueWin + "题";
                                    // Range 2 to length-1 covers only the digits: for "连胜3题"
                                    // (length 4) it is positions 2 to 3, the "3".
                                    tvWinMore.setText(StringUtils.scaleText(strWinMore, 2, strWinMore.length() - 1, 1.6f));
                                    fadeOutView(tvWinMore);
                                }

                                if (opponentContinueWin == 1) {
                                    fadeOutView(ivOpponentWinOne);
                                } else if (opponentContinueWin > 1) {
                                    String stropponentWinMore = "连胜" + opponentContinueWin + "题";
                                    tvOpponentWinMore.setText(StringUtils.scaleText(stropponentWinMore, 2, stropponentWinMore.length() - 1, 1.6f));
                                    fadeOutView(tvOpponentWinMore);
                                }
                            }
                            // Moves straight on to the next question after a timeout, without the
                            // one-second pause case 3 uses.
                            handler.sendEmptyMessage(2);
                        }
                    }
                    break;
                // 进入下一题或结算
                case 2:
                    // Advances first, so an index equal to the list size means the last question
                    // has been played.
                    questionIndex++;
                    if (questionIndex == pkMatch.getPkAnswerDTOList().size()) {
                        calculateResult();
                        // Ensures no scheduler keeps posting ticks once the round is being
                        // settled.
                        stopTicking();
                    } else {
                        // Resets the countdown before the next question so it shows 10 and accepts
                        // clicks again.
                        secondsElapsed = 0;
                        showCurrentQuestion();
                    }

                    break;
                // 显示双方的答题结果
                case 3:
                    if (isAdded()) {
                        // arg1 carries the clicked row position set by the click listener.
                        int i = msg.arg1;
                        PKExamAnswersDTO examAnswersDTO = answerList.get(i);
                        // Only proceeds if that row is still marked as the player's pick.
                        if (examAnswersDTO.isCheck()) {
                            PkAnswerDTO pkAnswerDTO = pkMatch.getPkAnswerDTOList().get(questionIndex).getAnswerDTO();
                            PkAnswerDTO opponentAnswerDTO = pkMatch.getPkAnswerDTOList().get(questionIndex).getPkAnswerDTO();
                            // The correct answer is compared by option tag, which survives the
                            // shuffle; the picked row turns green with a right mark and sound 5,
                            // or the wrong background with sound 3.
                            if (examAnswersDTO.getTag().equals(pkAnswerDTO.getRightAnswers())) {
                                examAnswersDTO.setBgResId(R.drawable.btn_radius20_bg_green);
                                examAnswersDTO.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(R.color.white));
                                examAnswersDTO.setShowTag(true);
                                examAnswersDTO.setTagResId(R.mipmap.ic_reading_exam_right);

                                soundPlayer.playSound(5);
                            } else {
                                examAnswersDTO.setBgResId(R.drawable.btn_radius20_bg_wrong);
                                examAnswersDTO.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(R.color.white));
                                examAnswersDTO.setShowTag(true);
                                examAnswersDTO.setTagResId(R.mipmap.ic_reading_exam_wrong);

                                soundPlayer.playSound(3);
                            }

                            // Marks the opponent's choice, matched by tag, with the opponent
                            // marker; when both picked the same row, it gets both markers, and the
                            // background stays consistent because both sides are checked against
                            // the same correct tag.
                            for (PKExamAnswersDTO pkExamAnswersDTO : answerList) {
                                if (opponentAnswerDTO.getUserAnswers().equals(pkExamAnswersDTO.getTag())) {
                                    if (pkExamAnswersDTO.getTag().equals(pkAnswerDTO.getRightAnswers())) {
                                        pkExamAnswersDTO.setBgResId(R.drawable.btn_radius20_bg_green);
                                        pkExamAnswersDTO.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(R.color.white));
                                        pkExamAnswersDTO.setShowOpponentTag(true);
                                        pkExamAnswersDTO.setTagOpponentResId(R.mipmap.ic_reading_exam_right);
                                    } else {
                                        pkExamAnswersDTO.setBgResId(R.drawable.btn_radius20_bg_wrong);
                                        pkExamAnswersDTO.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(R.color.white));
                                        pkExamAnswersDTO.setShowOpponentTag(true);
                                        pkExamAnswersDTO.setTagOpponentResId(R.mipmap.ic_reading_exam_wrong);
                                    }
                                }
                            }

                            // Stops the countdown so case 1 cannot also reach its timeout branch
                            // and add this question's scores to the totals a second time.
                            if (scheduler != null && !scheduler.isShutdown()) {
                                scheduler.shutdownNow();
                            }

                            // Same scoring and streak update as the timeout path, but the player's
                            // streak is not cleared first, so it can grow past 1 here.
                            if (pkMatch.getPkAnswerDTOList().size() > 0 && questionIndex < pkMatch.getPkAnswerDTOList().size()) {
                                int myScore = 0;
                                if (pkAnswerDTO != null && pkAnswerDTO.getScore() != null) {
                                    myScore = pkAnswerDTO.getScore();
                                    myTotalScore += myScore;
                                    tvMemberScore.setText(myTotalScore + "");
                                }
                                String strMyScore = getString(R.string.pk_current_score) + myScore;
                                tvMemberCurrentScore.setText(StringUtils.scaleText(strMyScore, getString(R.string.pk_current_score).length(), strMyScore.length(), 1.4f));

                                int opponentScore = 0;
                                if (opponentAnswerDTO != null && opponentAnswerDTO.getScore() != null) {
                                    opponentScore = opponentAnswerDTO.getScore();
                                    opponentTotalScore += opponentScore;
                                    tvOpponentScore.setText(opponentTotalScore + "");
                                }
                                String stropponentScore = getString(R.string.pk_current_score) + opponentScore;
                                tvOpponentCurrentScore.setText(StringUtils.scaleText(stropponentScore, getString(R.string.pk_current_score).length(), stropponentScore.length(), 1.4f));

                                if (myScore > opponentScore) {
                                    myContinueWin++;
                                } else {
                                    myContinueWin = 0;
                                }
                                if (opponentScore > myScore) {
                                    opponentContinueWin++;
                                } else {
                                    opponentContinueWin = 0;
                                }
                                fadeOutView(tvMemberCurrentScore);
                                fadeOutView(tvOpponentCurrentScore);

                                if (myContinueWin == 1) {
                                    fadeOutView(ivWinOne);
                                } else if (myContinueWin > 1) {
                                    String strWinMore = "连胜" + myContinueWin + "题";
                                    tvWinMore.setText(StringUtils.scaleText(strWinMore, 2, strWinMore.length() - 1, 1.6f));
                                    fadeOutView(tvWinMore);
                                }

                                if (opponentContinueWin == 1) {
                                    fadeOutView(ivOpponentWinOne);
                                } else if (opponentContinueWin > 1) {
                                    String stropponentWinMore = "连胜" + opponentContinueWin + "题";
                                    tvOpponentWinMore.setText(StringUtils.scaleText(stropponentWinMore, 2, stropponentWinMore.length() - 1, 1.6f));
                                    fadeOutView(tvOpponentWinMore);
                                }
                            }

                            // Redraws the rows with the colors and markers set above.
                            answersAdapter.notifyDataSetChanged();
                            // The one-second delay keeps both answers visible before case 2 loads
                            // the next question.
                            handler.sendEmptyMessageDelayed(2, 1000);
                        }
                    }
                    break;
                // 题目展示后的等待
                case 4:
                    if (isAdded()) {
                        // With MIN_WAIT_TIMES of 3, ticks 1 to 3 only count, and tick 4 posts case
                        // 5, so options appear about 4 seconds after the question.
                        if (waitCount < MIN_WAIT_TIMES) {
                            waitCount++;
                        } else {
                            // Case 5 calls startTicking(1), which stops this wait scheduler, so
                            // the options are built once.
                            handler.sendEmptyMessage(5);
                        }
                    }
                    break;
                // 显示选项并开始答题计时
                case 5:
                    // Cleared so the next question's wait starts from zero.
                    waitCount = 0;
                    if (pkMatch != null && pkMatch.getPkAnswerDTOList() != null && pkMatch.getPkAnswerDTOList().size() > 0 && questionIndex < pkMatch.getPkAnswerDTOList().size()) {
                        BookQuestionDTO bookQuestionDTO = pkMatch.getPkAnswerDTOList().get(questionIndex).getBookQuestionDTO();
                        if (bookQuestionDTO != null) {
                            if (1 == bookQuestionDTO.getQuestionType() || 2 == bookQuestionDTO.getQuestionType()
                                    || 4 == bookQuestionDTO.getQuestionType() || 5 == bookQuestionDTO.getQuestionType()) {
                                lvAnswers.setVisibility(View.VISIBLE);
                                List<AnswerDTO> answerDTOs = bookQuestionDTO.getAnswers();
                                // Cleared and refilled rather than reassigned, since the adapter
                                // holds this list instance.
                                answerList.clear();
                                for (AnswerDTO answerDTO : answerDTOs) {
                                    PKExamAnswersDTO pkExamAnswersDTO = new PKExamAnswersDTO();
                                    pkExamAnswersDTO.setDesc(answerDTO.getDesc());
                                    pkExamAnswersDTO.setTag(answerDTO.getTag());
                                    // Each row starts with a gray outline, dark text and no
                                    // markers; picks and the reveal overwrite these.
                                    pkExamAnswersDTO.setBgResId(R.drawable.btn_radius20_line_gray);
                                    pkExamAnswersDTO.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(R.color.text_black));
                                    pkExamAnswersDTO.setShowTag(false);
                                    pkExamAnswersDTO.setShowOpponentTag(false);
                                    answerList.add(pkExamAnswersDTO);
                                }
                                // Option order differs from the source order; correctness is
                                // checked by tag, so shuffling does not affect scoring.
                                Collections.shuffle(answerList);

                                answersAdapter.notifyDataSetChanged();

                                // Row width is the screen width minus 40 dp, passed with the
                                // adapter to ListViewUtils.setListViewHeight to size the list.
                                int listViewWidth = ScreenUtils.getScreenWidth(((BaseActivity) getActivity())) - ScreenUtils.dpToPx(((BaseActivity) getActivity()), 40);
                                ListViewUtils.setListViewHeight(lvAnswers, listViewWidth, answersAdapter);

                            }
                            tvNumberCount.setText((questionIndex + 1) + "/" + pkMatch.getPkAnswerDTOList().size() + "题");

                            // Taken just before the countdown starts, so answer time counts from
                            // when the options became visible.
                            questionStartTime = System.currentTimeMillis();
                            // Replaces the wait scheduler with the countdown ticks handled by case
                            // 1.
                            startTicking(1);
                        }
                    }
                    break;
            }
        }
    };

    private Dialog exitDialog = null;

    /**
     * Cancels only a dialog that is currently showing; the field keeps the last instance.
     */
    private void dismissExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.cancel();
        }
    }

    private void stopTicking() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
    }

    /**
     * Any earlier exit dialog is dismissed first so only one is on screen; confirming finishes the
     * host activity, cancelling only closes the dialog.
     */
    public final void showExitConfirm() {
        if (isAdded()) {
            dismissExitDialog();
            exitDialog = DialogHelper.showCheckDialogSimple(((BaseActivity) getActivity()), "您还未完成全部测试\r\n中途退出将没有测试成绩", "退出", new DialogCallback() {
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

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        showExitConfirm();
    }

    /**
     * Sends the whole match, including the answers, times and scores the click listener wrote into
     * each question entry.
     */
    void calculateResult() {
        if (pkMatch != null && pkMatch.getPkAnswerDTOList() != null) {
            String json = JsonUtils.toJson(pkMatch);
            // The JSON body is sent as UTF-8 text with an application/json content type.
            StringEntity entity = new StringEntity(json, "utf-8");
            appComponent.httpClient.post(((BaseActivity) getActivity()), "https://mapi.reading-pk.example/pk/clacPkResult", entity, "application/json", new ApiResponseHandler(this) {
                @Override
                public void onSuccessText(int statusCode, String response) {
                    // A TypeToken keeps the generic PkResultVO parameter, which a plain class
                    // literal would lose when parsing.
                    Type type = new TypeToken<Response<PkResultVO>>() {
                    }.getType();
                    Response<PkResultVO> pkResultVOResponse = (Response<PkResultVO>) JsonUtils.fromJson(response, type);
                    // The result screen is opened only when the response reports success with
                    // data.
                    if (Response.successData(pkResultVOResponse)) {
                        Intent intent = new Intent(((BaseActivity) getActivity()), CommonFragmentActivity.class);
                        // CommonFragmentActivity receives fragment type 10 and the result object
                        // as a Serializable extra.
                        intent.putExtra("CommonFragmentType", 10);
                        PkResultVO suscessPkResult = pkResultVOResponse.getData();
                        // The robot value is copied from the match onto the result before it
                        // travels in the intent.
                        suscessPkResult.setmRobot(pkMatch.getRobot());
                        intent.putExtra("pk_result_data", (Serializable) suscessPkResult);
                        ((BaseActivity) getActivity()).startActivity(intent);
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable throwable, String response) {
                    // 结算失败时不做处理，结束后直接关闭页面
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                // Finishes the host activity whenever the response handler calls onFinishAction,
                // so this page closes after settlement.
                @Override
                public void onFinishAction() {
                    ((BaseActivity) getActivity()).finish();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_pk_exam, container, false);

        ButterKnife.bind(this, rootView);

        // All setup below depends on the match data; without it the screen shows only the inflated
        // layout.
        if (pkMatch != null && pkMatch.getPkAnswerDTOList() != null) {

            soundPlayer = SoundManager.getInstance(((BaseActivity) getActivity()));

            // Avatars use ic_avatar while loading, for an empty URL and on failure, and are cached
            // in memory and on disk.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageOnLoading(R.mipmap.ic_avatar);
            builder.showImageForEmptyUri(R.mipmap.ic_avatar);
            builder.showImageOnFail(R.mipmap.ic_avatar);
            builder.resetViewBeforeLoading(false);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(false);
            builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
            builder = builder.bitmapConfig(Bitmap.Config.ARGB_8888);
            builder.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer());
            DisplayImageOptions avatarOptions = builder.build();

            MemberClazzInfoDTO memberClazzInfoDTO = pkMatch.getMemberClazzInfo();
            if (memberClazzInfoDTO != null) {
                // An avatar is loaded and made visible only for a non-empty URL; an empty name
                // falls back to a string resource.
                if (!StringUtils.isEmpty(memberClazzInfoDTO.getAvatar())) {
                    appComponent.imageLoader.displayImage(memberClazzInfoDTO.getAvatar(), ivAvatar, avatarOptions);
                    ivAvatar.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(memberClazzInfoDTO.getName())) {
                    tvMemberName.setText(memberClazzInfoDTO.getName());
                } else {
                    tvMemberName.setText(R.string.personal_no_nickname);
                }

            }
            MemberClazzInfoDTO pkMemberClazzInfoDTO = pkMatch.getPkMemberClazzInfo();
            if (pkMemberClazzInfoDTO != null) {
                if (!StringUtils.isEmpty(pkMemberClazzInfoDTO.getAvatar())) {
                    appComponent.imageLoader.displayImage(pkMemberClazzInfoDTO.getAvatar(), ivOpponentAvatar, avatarOptions);
                    ivOpponentAvatar.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(pkMemberClazzInfoDTO.getName())) {
                    tvOpponentName.setText(pkMemberClazzInfoDTO.getName());
                } else {
                    tvOpponentName.setText(R.string.pk_no_nickname);
                }

            }
            // Shows the starting totals, 0 for a new fragment.
            tvMemberScore.setText(myTotalScore + "");
            tvOpponentScore.setText(opponentTotalScore + "");

            // The adapter holds answerList and lvAnswers, so later refreshes only need
            // notifyDataSetChanged.
            answersAdapter = new PKExamAnswersAdapter(((BaseActivity) getActivity()), answerList, lvAnswers);
            lvAnswers.setAdapter(answersAdapter);

            lvAnswers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rejects clicks on invalid positions and after the countdown has reached 0.
                    if (position >= 0 && position < answerList.size() && secondsElapsed < 10) {
                        if (pkMatch != null && pkMatch.getPkAnswerDTOList() != null) {
                            if (questionIndex < pkMatch.getPkAnswerDTOList().size()) {
                                BookQuestionDTO bookQuestionDTO = pkMatch.getPkAnswerDTOList().get(questionIndex).getBookQuestionDTO();
                                if (bookQuestionDTO != null) {
                                    PKExamAnswersDTO examAnswersDTO = answerList.get(position);
                                    // Only question types 1 and 4 record a pick; for types 2 and 5
                                    // a click only refreshes the list and plays sound 2.
                                    if (1 == bookQuestionDTO.getQuestionType() || 4 == bookQuestionDTO.getQuestionType()) {
                                        boolean hasChecked = false;
                                        for (ExamAnswersDTO examAnswersDTOs : answerList) {
                                            if (examAnswersDTOs.isCheck()) {
                                                hasChecked = true;
                                            }
                                        }
                                        // One answer per question: after the first pick, further
                                        // clicks return before the refresh and the sound.
                                        if (hasChecked) {
                                            return;
                                        }

                                        examAnswersDTO.setCheck(true);
                                        // The correct tag is read from the question's existing
                                        // answer entry, so that entry must already be present when
                                        // a pick is made.
                                        PkAnswerDTO pkAnswerDTO = pkMatch.getPkAnswerDTOList().get(questionIndex).getAnswerDTO();
                                        boolean isRight = true;
                                        if (!examAnswersDTO.getTag().equals(pkAnswerDTO.getRightAnswers())) {
                                            isRight = false;
                                        }
                                        // Purple marks the pick until case 3 reveals right or
                                        // wrong.
                                        examAnswersDTO.setBgResId(R.drawable.btn_radius20_bg_purple);
                                        examAnswersDTO.setTvTitleColorId(((BaseActivity) getActivity()).getResources().getColor(R.color.white));

                                        // Normally the same object as pkAnswerDTO above; a new one
                                        // is made only when the entry is missing.
                                        PkAnswerDTO answerDT = pkMatch.getPkAnswerDTOList().get(questionIndex).getAnswerDTO();
                                        if (answerDT == null) {
                                            answerDT = new PkAnswerDTO();
                                        }
                                        // Milliseconds since the options appeared; a negative
                                        // difference, e.g. after a clock change, is clamped to 0.
                                        int spendTime = (int) (System.currentTimeMillis() - questionStartTime);
                                        if (spendTime < 0) {
                                            spendTime = 0;
                                        }
                                        // Stored as whole seconds, truncated: 4700 ms becomes 4.
                                        answerDT.setCostTime(spendTime / 1000);
                                        if (isRight) {
                                            // A right answer scores 10 plus the one-based question
                                            // number plus 10 minus whole seconds used; question
                                            // index 2 answered in 4.7 s gives 10 + 2 + 1 + 10 - 4
                                            // = 19, and a wrong answer scores 0.
                                            answerDT.setScore(10 + questionIndex + 1 + 10 - spendTime / 1000);
                                            answerDT.setQuestionStatus(PkAnswerDTO.QUESTION_STATUS_RIGHT);
                                        } else {
                                            answerDT.setQuestionStatus(PkAnswerDTO.QUESTION_STATUS_WRONG);
                                            answerDT.setScore(0);
                                        }
                                        answerDT.setQuestionId(bookQuestionDTO.getId());
                                        answerDT.setUserAnswers(examAnswersDTO.getTag());

                                        // Written back into the match so calculateResult's JSON
                                        // carries the player's answer.
                                        pkMatch.getPkAnswerDTOList().get(questionIndex).setAnswerDTO(answerDT);

                                        PkAnswerDTO opponentAnswerDTO = pkMatch.getPkAnswerDTOList().get(questionIndex).getPkAnswerDTO();
                                        Message msgCurrent = new Message();
                                        msgCurrent.what = 3;
                                        msgCurrent.arg1 = position;

                                        // 对手比自己慢时，等到对手作答的时刻再显示结果
                                        if (opponentAnswerDTO.getCostTime() != null && pkAnswerDTO.getCostTime() <= opponentAnswerDTO.getCostTime()) {
                                            // When the opponent took at least as long, the reveal
                                            // waits for the difference, e.g. the player at 4 s and
                                            // the opponent at 7 s gives a 3000 ms delay; with no
                                            // opponent time or a faster opponent, it shows at
                                            // once.
                                            handler.sendMessageDelayed(msgCurrent, (opponentAnswerDTO.getCostTime() - pkAnswerDTO.getCostTime()) * 1000);
                                        } else {
                                            handler.sendMessage(msgCurrent);
                                        }
                                    }
                                    // Redraws the rows so the purple pick shows immediately.
                                    answersAdapter.notifyDataSetChanged();

                                    // Click feedback sound 2 plays for every click accepted on a
                                    // valid question.
                                    soundPlayer.playSound(2);
                                }
                            }
                        }
                    }
                }
            });

            // Shows the first question and starts the message cycle.
            showCurrentQuestion();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the tick stream once the view is gone; cases 1, 3 and 4 also check isAdded before
        // touching views.
        stopTicking();
    }
}
