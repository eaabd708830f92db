/*
 * Builds styled question text for a reading test and hit-tests touches on fill-in blanks.
 * buildTypedQuestionSpan adds a question-type label from string resources and draws it gray at 0.9
 * size. For question types 4 and 5 it also removes #S/#E markers through parseEmphasizeTags and
 * underlines the recorded ranges. parseBlankMarkers turns each #$ marker into a one-character
 * placeholder and records its [start, end) range. buildBlankQuestionSpan draws a
 * RoundedBackgroundSpan over each blank range it is given and stores that span on the blank's
 * ExamBlankAnswersDTO. clearBlankAtPoint later reads the stored span's bounds, so it can only
 * match blanks that went through buildBlankQuestionSpan.
 */
package com.tornenia.android.readingtest;

import android.content.res.Resources;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.BaseAdapter;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.ui.DotUnderlineSpan;
import com.tornenia.android.common.ui.RoundedBackgroundSpan;
import com.tornenia.android.readingtest.bean.BlankResultDTO;
import com.tornenia.android.readingtest.bean.EmphasizeResultDTO;
import com.tornenia.android.readingtest.bean.EmphasizeTagDTO;
import com.tornenia.android.readingtest.bean.ExamBlankAnswersDTO;
import com.tornenia.android.readingtest.bean.ExamBlankConfuseWordDTO;
import com.tornenia.android.readingtest.bean.ExamBlankQuestionParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers with no fields; every method works only on its arguments, though
 * buildBlankQuestionSpan and clearBlankAtPoint change the DTOs they are passed.
 */
public final class ReadingTextUtils {
    /**
     * Picks a label by questionType: 1, 4, 6 and 8 get the single-choice label, and 2, 5, 7 and 9
     * get the multiple-choice label. Any other value gets no label, so tipLength stays 0 and the
     * two label spans cover an empty range. For example, a 3-character label before "Who?" gives a
     * 7-character string with the label spans on [0, 3).
     */
    public static SpannableStringBuilder buildTypedQuestionSpan(BaseActivity baseActivity, int questionType,
                                                                String questionName) {
        // The label and colours come from the activity's resources, so without an activity an
        // empty builder is returned.
        if (baseActivity == null) {
            return new SpannableStringBuilder("");
        }
        int tipLength = 0;
        Resources r = baseActivity.getResources();
        String spanString = null;
        switch (questionType) {
            case 1:
            case 4:
            case 6:
            case 8:
                spanString = r.getString(R.string.question_type_single) + questionName;
                tipLength = r.getString(R.string.question_type_single).length();
                break;

            case 5:
            case 9:
            case 2:
            case 7:
                spanString = r.getString(R.string.question_type_multiple) + questionName;
                tipLength = r.getString(R.string.question_type_multiple).length();
                break;

            default:
                spanString = questionName;
                break;
        }
        EmphasizeResultDTO emphasizeResultDTO = null;
        // Emphasis is parsed after the label is added, so tag offsets already count the label's
        // characters. Parsing questionName alone would place every underline tipLength characters
        // too far left.
        if (4 == questionType || 5 == questionType) {
            emphasizeResultDTO = parseEmphasizeTags(spanString);
            spanString = emphasizeResultDTO.getResult();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(spanString);

        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at tipLength take the gray colour as well;
        // the size span is exclusive at both ends and does not grow.
        builder.setSpan(new ForegroundColorSpan(r.getColor(R.color.text_gray)), 0, tipLength,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置前景色为灰色
        builder.setSpan(new RelativeSizeSpan(0.9f), 0, tipLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小
        if (emphasizeResultDTO != null && emphasizeResultDTO.getEmphasizeTagDTOList() != null
                && emphasizeResultDTO.getEmphasizeTagDTOList().size() > 0) {
            for (EmphasizeTagDTO emphasizeTagDTO : emphasizeResultDTO.getEmphasizeTagDTOList()) {
                builder.setSpan(new DotUnderlineSpan(baseActivity, r.getColor(R.color.text_black)),
                        emphasizeTagDTO.getStart(), emphasizeTagDTO.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * First writes each filled blank's word into the question in place of its [start, end) range.
     * It then colours every blank range and keeps the span on the blank. param, its question and
     * its blank list must all be non-null.
     */
    public static SpannableStringBuilder buildBlankQuestionSpan(BaseActivity baseActivity, final ExamBlankQuestionParam param) {
        List<ExamBlankAnswersDTO> examBlankAnswersDTOList = param.getExamBlankAnswersDTOList();
        String questionName = param.getQuestion();
        int tipLength = 0;
        Resources r = baseActivity.getResources();
        // The prefix is grayed only when the question already starts with the blank label, as
        // parseBlankMarkers produces when isAdd is true; otherwise tipLength is 0.
        if (questionName.startsWith(baseActivity.getString(R.string.question_type_blank))) {
            tipLength = baseActivity.getString(R.string.question_type_blank).length();
        }
        for (int i = 0; i < examBlankAnswersDTOList.size(); i++) {
            ExamBlankAnswersDTO examBlankAnswersDTO = examBlankAnswersDTOList.get(i);
            // A blank counts as filled when confuseWordPosition is 0 or more. Ranges of later
            // blanks are not shifted after a splice, so each word is expected to be exactly end -
            // start characters long. With parseBlankMarkers' one-character placeholders, that
            // means one-character words.
            if (examBlankAnswersDTO.getConfuseWordPosition() >= 0) {
                String start = questionName.substring(0, examBlankAnswersDTO.getStart());
                String end = questionName.substring(examBlankAnswersDTO.getEnd(), questionName.length());
                questionName = start + examBlankAnswersDTO.getWord() + end;
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(questionName);
        builder.setSpan(new ForegroundColorSpan(r.getColor(R.color.text_gray)), 0, tipLength,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 设置前景色为灰色
        builder.setSpan(new RelativeSizeSpan(0.9f), 0, tipLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体大小
        // 按是否显示结果、是否已填入以及正误选择每个空的颜色
        if (examBlankAnswersDTOList != null && examBlankAnswersDTOList.size() > 0) {
            for (int i = 0; i < examBlankAnswersDTOList.size(); i++) {
                ExamBlankAnswersDTO examBlankAnswersDTO = examBlankAnswersDTOList.get(i);
                // Colour choice: with results shown, a filled blank uses the right or wrong
                // colours by isResult, and an unfilled blank uses the wrong background and border.
                // With results hidden, a filled blank uses the select colours and an unfilled one
                // uses the default colours.
                int radius = param.getRadius();
                // These white defaults are overwritten in every branch below.
                int bgColor = r.getColor(R.color.white);
                int textColor = r.getColor(R.color.text_black);
                int borderColor = r.getColor(R.color.white);
                if (param.isShowBlankResult()) {
                    //如果要显示正误，那么已经选择了文字被选中
                    if (examBlankAnswersDTO.getConfuseWordPosition() >= 0) {
                        if (examBlankAnswersDTO.isResult()) {
                            bgColor = param.getRightBgColor();
                            borderColor = param.getRightBorderColor();
                            textColor = param.getRightTextColor();
                        } else {
                            bgColor = param.getWrongBgColor();
                            borderColor = param.getWrongBorderColor();
                            textColor = param.getWrongTextColor();
                        }
                    } else {
                        bgColor = param.getWrongBgColor();
                        borderColor = param.getWrongBorderColor();
                        textColor = param.getWrongBgColor();
                    }
                } else {
                    if (examBlankAnswersDTO.getConfuseWordPosition() >= 0) {
                        bgColor = param.getSelectBgColor();
                        borderColor = param.getSelectBorderColor();
                        textColor = param.getSelectTextColor();
                    } else {
                        bgColor = param.getBgColor();
                        borderColor = param.getBorderColor();
                        textColor = param.getTextColor();
                    }
                }
                RoundedBackgroundSpan backgroundSpan = new RoundedBackgroundSpan(baseActivity, bgColor, borderColor,
                        textColor, radius);
                builder.setSpan(backgroundSpan, examBlankAnswersDTO.getStart(), examBlankAnswersDTO.getEnd(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Keeping the span lets clearBlankAtPoint find where this blank was drawn; each
                // rebuild replaces the span stored on the blank.
                examBlankAnswersDTO.setBackgroundSpan(backgroundSpan);
            }
        }
        return builder;
    }

    /**
     * 把填空题中的#$标记替换为一个占位字，并记录每个空的位置
     */
    public static BlankResultDTO parseBlankMarkers(BaseActivity baseActivity, boolean isAdd, String s) {
        // The label is added before scanning, so every recorded offset already includes it.
        if (isAdd) {
            s = baseActivity.getString(R.string.question_type_blank) + s;
        }
        BlankResultDTO ret = new BlankResultDTO();
        List<ExamBlankAnswersDTO> list = new ArrayList<ExamBlankAnswersDTO>();
        // Each pass replaces the first remaining "#$" with one placeholder character and records
        // [prefix length, prefix length + 1). For example, "a#$b#$" becomes "a填b#$" with blank [1,
        // 2), then "a填b填" with blank [3, 4). With no marker, the list is empty and the text is
        // unchanged.
        int index = s.indexOf("#$");
        String next = s;
        while (index >= 0) {
            ExamBlankAnswersDTO blank = new ExamBlankAnswersDTO();
            if (index == 0) {
                next = "填" + next.substring(2, next.length());
                blank.setStart(0);
                blank.setEnd(1);
            } else {
                String pre = next.substring(0, index);
                next = pre + "填" + next.substring(index + 2, next.length());
                blank.setStart(pre.length());
                blank.setEnd(pre.length() + 1);
            }
            list.add(blank);
            index = next.indexOf("#$");
        }
        ret.setExamBlankAnswersDTOList(list);
        ret.setResult(next);
        return ret;
    }

    /**
     * 解析题干和题目中被强调的文字，强调的方法是在文字被强调的前后加上#S/#E
     */
    public static EmphasizeResultDTO parseEmphasizeTags(String s) {
        EmphasizeResultDTO ret = new EmphasizeResultDTO();
        List<EmphasizeTagDTO> list = new ArrayList<EmphasizeTagDTO>();
        // Takes the first #S and the first #E, removes both and records the [start, end) range of
        // the text between them. For example, "x#Sab#Ey" becomes "xaby" with tag [1, 3). The loop
        // stops once no #E follows the next #S, and any markers still left stay in the text.
        int index = s.indexOf("#S");
        int last = s.indexOf("#E");
        String next = s;
        while (index >= 0 && last > index) {
            EmphasizeTagDTO tag = new EmphasizeTagDTO();
            if (index == 0) {
                String content = next.substring(index + 2, last);
                next = content + next.substring(last + 2, next.length());
                tag.setStart(0);
                tag.setEnd(content.length());
            } else {
                String pre = next.substring(0, index);
                String content = next.substring(index + 2, last);
                next = pre + content + next.substring(last + 2, next.length());
                tag.setStart(pre.length());
                tag.setEnd(pre.length() + content.length());

            }
            list.add(tag);
            index = next.indexOf("#S");
            last = next.indexOf("#E");
        }
        ret.setEmphasizeTagDTOList(list);
        ret.setResult(next);
        return ret;
    }


    /**
     * 取消选中的框框
     */
    public static boolean clearBlankAtPoint(List<ExamBlankAnswersDTO> examBlankAnswersDTOList, float x,
                                            float y,
                                            BaseAdapter adapter, List<ExamBlankConfuseWordDTO> examBlankConfuseWordDTOList) {
        // A point inside a blank's stored span bounds (edges excluded) clears that blank. If the
        // blank held a word, the word is unchecked and unlinked, using confuseWordPosition as an
        // index into examBlankConfuseWordDTOList. The blank is then emptied and the adapter
        // notified. Returns true if any blank was hit, even one that was already empty. x and y
        // must be in the same coordinate space as the span bounds.
        boolean isClear = false;
        for (ExamBlankAnswersDTO examBlankAnswersDTO : examBlankAnswersDTOList) {
            RoundedBackgroundSpan span = examBlankAnswersDTO.getBackgroundSpan();
            // Skips blanks that have no span yet or no bounds.
            if (span == null || span.bounds == null) {
                continue;
            }
            RectF rect = span.bounds;

            if (x > rect.left && x < rect.right && y > rect.top && y < rect.bottom) {
                //是否被选中
                if (examBlankAnswersDTO.getConfuseWordPosition() >= 0) {
                    ExamBlankConfuseWordDTO examBlankConfuseWordDTO = examBlankConfuseWordDTOList
                            .get(examBlankAnswersDTO.getConfuseWordPosition());
                    examBlankConfuseWordDTO.setCheck(false);
                    examBlankConfuseWordDTO.setBlankPosition(-1);
                }
                adapter.notifyDataSetChanged();
                // -1 is the "unfilled" value that buildBlankQuestionSpan checks for.
                examBlankAnswersDTO.setConfuseWordPosition(-1);
                examBlankAnswersDTO.setWord(null);
                isClear = true;
            }
        }
        return isClear;
    }
}
