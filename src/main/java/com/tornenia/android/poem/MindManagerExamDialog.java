/*
 * Shows a bottom dialog where the user fills the blanks of a mind-manager question by tapping
 * candidate words from a grid, and writes the chosen words back into the PoemMindManagerDTO's
 * exercises. setupDialog parses the question into blanks, applies saved answers and builds the
 * candidate list. Blanks and candidates are linked both ways: a blank's confuseWordPosition points
 * at a candidate, and that candidate's blankPosition points back at the blank. updateQuestion
 * keeps the exercises in step with the blanks and redraws the text. OK hands the node and the DTO
 * to onOkListener.
 */
package com.tornenia.android.poem;

import android.app.Dialog;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.third.mindmanager.bean.NodeModel;
import com.tornenia.android.common.util.ListViewUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.poem.bean.PoemMindManagerDTO;
import com.tornenia.android.readingtest.bean.BlankResultDTO;
import com.tornenia.android.readingtest.bean.ExamBlankAnswersDTO;
import com.tornenia.android.readingtest.bean.ExamBlankConfuseWordDTO;
import com.tornenia.android.readingtest.bean.ExamBlankQuestionParam;
import com.tornenia.android.readingtest.ReadingTextUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 思维导图填空查看和编辑
 */
public class MindManagerExamDialog {

    private Dialog dialog;

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;

    @BindView(R.id.iBtnClose)
    ImageButton iBtnClose;

    @BindView(R.id.iBtnOK)
    ImageButton iBtnOK;

    @BindView(R.id.gvBlankAnswers)
    GridView gvBlankAnswers;

    private MindManagerQuestionsAdapter questionsAdapter;

    private BaseActivity activity;

    private PoemMindManagerDTO mindManager;

    /**
     * Shared by reference with the grid adapter and the touch handler, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<ExamBlankConfuseWordDTO> confuseWords = new ArrayList<ExamBlankConfuseWordDTO>();

    private BlankResultDTO blankResult;

    /**
     * Both this listener and selectedNode are set by the caller after construction; with no
     * listener, OK just closes the dialog.
     */
    NodeRenderer onOkListener = null;

    NodeModel<SpannableStringBuilder> selectedNode = null;

    public MindManagerExamDialog(BaseActivity context, PoemMindManagerDTO mindManager) {
        this.activity = context;
        this.mindManager = mindManager;
        setupDialog();
    }

    private void setupDialog() {
        dialog = new Dialog(activity, R.style.pkCorner);

        dialog.setContentView(R.layout.dialog_mindmanager_question);

        ButterKnife.bind(this, dialog);

        String questionText = "";
        // Types 1 and 2 always use the title. Other types use the question text, falling back to
        // the title when that text is empty.
        if (mindManager.getType() != null && (1 == mindManager.getType() || 2 == mindManager.getType())) {
            questionText = mindManager.getTitle();
        } else if (StringUtils.isEmpty(mindManager.getQuestion())) {
            questionText = mindManager.getTitle();
        } else {
            questionText = mindManager.getQuestion();
        }

        blankResult = ReadingTextUtils.parseBlankMarkers(activity, false, questionText);

        // Saved answers must be on the blanks before updateQuestion runs, since that method copies
        // them into exercises and draws them.
        ExerciseAnswers.applyAnswers(blankResult.getExamBlankAnswersDTOList(), mindManager);

        // This first call runs while questionsAdapter is still null and confuseWords is still
        // empty. The touch handler it installs reads both fields only when touched, and by then
        // setupDialog has filled them.
        updateQuestion();

        confuseWords.clear();

        List<String> confuseWordsStr = mindManager.getConfuseWords();
        if (confuseWordsStr != null && confuseWordsStr.size() > 0) {
            for (String word : confuseWordsStr) {
                ExamBlankConfuseWordDTO examBlankConfuseWordDTO = new ExamBlankConfuseWordDTO();
                examBlankConfuseWordDTO.setConfuseWord(word);
                confuseWords.add(examBlankConfuseWordDTO);
            }
        }

        // 修改选中状态
        for (int i = 0; i < blankResult.getExamBlankAnswersDTOList().size(); i++) {
            ExamBlankAnswersDTO examBlankAnswersDTO = blankResult.getExamBlankAnswersDTOList().get(i);
            // Each pre-filled blank marks its candidate as used and records which blank holds it.
            // The stored position must be below confuseWords.size(), or get throws.
            if (examBlankAnswersDTO.getConfuseWordPosition() >= 0) {
                ExamBlankConfuseWordDTO examBlankConfuseWordDTO = confuseWords.get(examBlankAnswersDTO.getConfuseWordPosition());
                examBlankConfuseWordDTO.setCheck(true);
                examBlankConfuseWordDTO.setBlankPosition(i);
            }
        }

        questionsAdapter = new MindManagerQuestionsAdapter(activity, confuseWords);

        gvBlankAnswers.setAdapter(questionsAdapter);

        gvBlankAnswers.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Blanks are filled in order, so the tap goes to the lowest-index empty
                        // blank. For example, with blanks [candidate 2, empty, empty], tapping
                        // candidate 0 fills blank 1 and sets candidate 0's blankPosition to 1.
                        // When no blank is empty, or the tapped candidate is already used, nothing
                        // changes.
                        if (position < confuseWords.size()) {
                            int firstEmptyPosition = -1;
                            for (int i = 0; i < blankResult.getExamBlankAnswersDTOList().size(); i++) {
                                ExamBlankAnswersDTO examBlankAnswersDTO = blankResult.getExamBlankAnswersDTOList().get(i);
                                if (examBlankAnswersDTO.getConfuseWordPosition() < 0) {
                                    firstEmptyPosition = i;
                                    break;
                                }
                            }
                            if (firstEmptyPosition == -1) {
                                return;
                            }
                            ExamBlankConfuseWordDTO selectedConfuseWord = confuseWords.get(position);
                            if (!selectedConfuseWord.isCheck()) {
                                selectedConfuseWord.setCheck(true);
                                selectedConfuseWord.setBlankPosition(firstEmptyPosition);
                                questionsAdapter.notifyDataSetChanged();
                                ListViewUtils.setGridViewHeight(gvBlankAnswers);

                                ExamBlankAnswersDTO emptyBlankDTO = blankResult.getExamBlankAnswersDTOList().get(firstEmptyPosition);
                                emptyBlankDTO.setConfuseWordPosition(position);
                                emptyBlankDTO.setWord(selectedConfuseWord.getConfuseWord());

                                updateQuestion();
                            }
                        }
                    }
                }
        );

        // Window attributes are changed after show(): the dialog sits at the bottom, spans the
        // full width, wraps its height and has no decor padding.
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(params);
    }

    @OnClick(R.id.iBtnClose)
    void onClickBtnClose() {
        // The dialog is cancelled only while it is showing, so a repeat click after closing does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Rebuilds exercises with one entry per blank, in blank order: the word for a filled blank and
     * an empty string otherwise. For example, three blanks with only the second filled by moon
     * give ["", "moon", ""]. A null list is created first so the clear and the adds never hit
     * null.
     */
    private void updateQuestion() {
        if (mindManager.getExercises() == null) {
            mindManager.setExercises(new ArrayList<String>());
        }
        mindManager.getExercises().clear();

        for (ExamBlankAnswersDTO item : blankResult.getExamBlankAnswersDTOList()) {
            if (item.getConfuseWordPosition() >= 0) {
                mindManager.getExercises().add(item.getWord());
            } else {
                mindManager.getExercises().add("");
            }
        }

        // Blank results are hidden and blanks are drawn with a corner radius of 6. Colours come
        // from the mind-manager dialog resources, with white text for selected blanks.
        ExamBlankQuestionParam param = new ExamBlankQuestionParam();
        param.setExamBlankAnswersDTOList(blankResult.getExamBlankAnswersDTOList());
        param.setQuestion(blankResult.getResult());
        param.setShowBlankResult(false);
        param.setRadius(6);
        Resources resources = activity.getResources();
        param.setBgColor(resources.getColor(R.color.mind_manager_dialog_bg));
        param.setBorderColor(resources.getColor(R.color.mind_manager_dialog_blank_border_color));
        param.setTextColor(resources.getColor(R.color.mind_manager_dialog_bg));
        param.setSelectBgColor(resources.getColor(R.color.mind_manager_dialog_bg));
        param.setSelectBorderColor(resources.getColor(R.color.mind_manager_dialog_blank_border_color));
        param.setSelectTextColor(resources.getColor(R.color.white));

        tvQuestion.setText(ReadingTextUtils.buildBlankQuestionSpan(activity, param));

        // Each redraw installs a new listener, replacing the previous one.
        tvQuestion.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // Only the press itself is checked, at its x and y within the TextView.
                        // When clearBlankAtPoint returns true, the exercises and text are rebuilt.
                        // Returning false leaves the event to the TextView's own handling.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (
                                    ReadingTextUtils.clearBlankAtPoint(
                                            blankResult.getExamBlankAnswersDTOList(),
                                            event.getX(), event.getY(),
                                            questionsAdapter, confuseWords
                                    )
                                    ) {
                                updateQuestion();
                            }
                        }
                        return false;
                    }
                }
        );
    }

    @OnClick(R.id.iBtnOK)
    void onClickBtnOK() {
        // By this point exercises already hold the current answers, because updateQuestion runs
        // after every change.
        if (onOkListener != null) {
            onOkListener.renderNode(selectedNode, mindManager);
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

}
