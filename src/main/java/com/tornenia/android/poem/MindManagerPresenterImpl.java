/*
 * Turns a tree of poem node DTOs into a mind map of styled text and keeps it in step with the
 * learner's answers. buildTree creates the root node and adds its descendants depth-first through
 * addNodeRecursive, storing each DTO as the node's tag. buildSpannable renders a DTO's text with
 * each blank coloured by its state, and the refresh methods rebuild that text from the tags and
 * hand it to the view. clearExercises, fillExercises, isComplete and hasExercise walk the DTO
 * hierarchy directly and leave the tree alone, so a refresh is needed before the map shows changed
 * exercises.
 */
package com.tornenia.android.poem;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.third.mindmanager.bean.NodeModel;
import com.tornenia.android.common.third.mindmanager.bean.TreeModel;
import com.tornenia.android.common.ui.TextBackgroundSpan;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.poem.bean.PoemMindManagerDTO;
import com.tornenia.android.readingtest.ReadingTextUtils;
import com.tornenia.android.readingtest.bean.BlankResultDTO;
import com.tornenia.android.readingtest.bean.ExamBlankAnswersDTO;

import java.util.ArrayList;
import java.util.List;

public final class MindManagerPresenterImpl implements MindManagerContract.MindManagerPresenter {
    /**
     * Display mode given by the caller. Only the value 4 is tested, and it turns off right and
     * wrong colouring.
     */
    private int mode;
    private MindManagerContract.MindTreeView view;
    private TreeModel<SpannableStringBuilder> tree;
    /**
     * Last node added by addNodeRecursive, which after buildTree is the final node in depth-first
     * order. It is not set when the root has no children.
     */
    private NodeModel<SpannableStringBuilder> currentNode;
    private BaseActivity activity;

    public MindManagerPresenterImpl(BaseActivity activity, MindManagerContract.MindTreeView view, int mode) {
        this.view = view;
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Adds one DTO as a child of parent and then adds its own children, so siblings keep the order
     * of the DTO list.
     */
    private void addNodeRecursive(NodeModel<SpannableStringBuilder> parent, PoemMindManagerDTO poemMindManagerDTO) {
        NodeModel<SpannableStringBuilder> nodeModel = new NodeModel<>(buildSpannable(poemMindManagerDTO));
        nodeModel.setTag(poemMindManagerDTO);
        tree.addNode(parent, nodeModel);
        currentNode = nodeModel;
        if (poemMindManagerDTO.getMindFrontDTOList() != null && poemMindManagerDTO.getMindFrontDTOList().size() > 0) {
            for (PoemMindManagerDTO child : poemMindManagerDTO.getMindFrontDTOList()) {
                addNodeRecursive(nodeModel, child);
            }
        }
    }

    /**
     * Rebuilds the text of this node and then of every descendant from the DTO in its tag, so
     * exercise changes on the DTOs show up. The tree's structure is not changed.
     */
    private void refreshRecursive(NodeModel<SpannableStringBuilder> nodeModel) {
        SpannableStringBuilder spannableStringBuilder = buildSpannable((PoemMindManagerDTO) nodeModel.getTag());
        view.renderNode(nodeModel, spannableStringBuilder);
        if (nodeModel.getChildNodes() != null && nodeModel.getChildNodes().size() > 0) {
            for (NodeModel<SpannableStringBuilder> child : nodeModel.getChildNodes()) {
                refreshRecursive(child);
            }
        }
    }

    private SpannableStringBuilder buildSpannable(PoemMindManagerDTO poemMindManagerDTO) {
        // False only for mode 4. In that mode, blanks matched to a confuse word are drawn on one
        // neutral background instead of right or wrong.
        boolean showExercise = !(mode == 4) ;

        // Nodes of type 1 or 2 show their title. Any other node, including one with a null type,
        // shows its question, or its title when the question is empty.
        String target = "";
        if (poemMindManagerDTO.getType() != null && (1==poemMindManagerDTO.getType()||2==poemMindManagerDTO.getType()))
            target = poemMindManagerDTO.getTitle();
        else {
            target = poemMindManagerDTO.getQuestion();
            if (StringUtils.isEmpty(target))
                target = poemMindManagerDTO.getTitle();
        }
        BlankResultDTO dto = ReadingTextUtils.parseBlankMarkers(activity, false, target);
        // applyAnswers sets the word, correctness and confuse-word index on the parsed blanks, and
        // the loops below read those fields.
        ExerciseAnswers.applyAnswers(dto.getExamBlankAnswersDTOList(), poemMindManagerDTO);
        List<ExamBlankAnswersDTO> blankList = dto.getExamBlankAnswersDTOList();
        String text = dto.getResult();
        //把混淆字词替换到本标题中
        Resources resources = activity.getResources();
        // These hold each blank's start and end in the edited text. They are kept apart from the
        // DTOs because the shift calculation still needs the parsed offsets.
        int[] starts = new int[blankList.size()];
        int[] ends = new int[blankList.size()];
        // Running difference in length between the edited text and the parsed text. Each spliced
        // word moves all later blanks by its own change in length.
        int shift = 0;

        for (int i = 0; i < blankList.size(); i++) {
            ExamBlankAnswersDTO blank = blankList.get(i);
            starts[i] = blank.getStart() + shift;
            ends[i] = blank.getEnd() + shift;
            //如果本节点有中了混淆字词，混淆字词填充本地
            if (blank.getConfuseWordPosition() >= 0) {
                String left = text.substring(0, starts[i]);
                String right = text.substring(ends[i], text.length());
                String word = blank.getWord();
                // Example: a blank at [4, 8) holding the word "ab" shrinks the text by two, so it
                // ends at 6 and shift becomes -2. A later blank parsed at [10, 12) is then styled
                // at [8, 10).
                text = left + word + right;
                int wordLength = word.length();
                ends[i] = starts[i] + wordLength;
                shift += wordLength - (blank.getEnd() - blank.getStart());
            }

        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (blankList != null && blankList.size() > 0) {
            for (int i = 0; i < blankList.size(); i++) {
                ExamBlankAnswersDTO blank = blankList.get(i);
                int color = resources.getColor(R.color.text_black);
                int bg = resources.getColor(R.color.white);
                // A blank matched to a confuse word shows on a right, wrong or neutral background.
                // Any other blank keeps a white background and, unless mode is 4, uses the wrong
                // colour as its text colour.
                if (blank.getConfuseWordPosition() >= 0) {
                    if (showExercise) {
                        if (blank.isResult())
                            bg = resources.getColor(R.color.mind_manager_node_right);
                        else
                            bg = resources.getColor(R.color.mind_manager_node_wrong);
                    } else {
                        bg = resources.getColor(R.color.mind_manager_node_edit);
                    }
                } else {
                    if (showExercise) {
                        color = resources.getColor(R.color.mind_manager_node_wrong);
                    }
                }
                builder.setSpan(new TextBackgroundSpan(activity, color, bg, ScreenUtils.dpToPx(activity, 2)), starts[i], ends[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return builder;
    }

    @Override
    public void refreshAll() {
        // This needs buildTree to have run, since tree is only assigned there.
        NodeModel<SpannableStringBuilder> nodeModel = tree.getRootNode();
        if (nodeModel != null) {
            refreshRecursive(nodeModel);
        }
    }

    @Override
    public void refreshNode(NodeModel<SpannableStringBuilder> nodeModel) {
        // Redraws a single node from its tag without touching its children.
        SpannableStringBuilder spannableStringBuilder = buildSpannable((PoemMindManagerDTO) nodeModel.getTag());
        view.renderNode(nodeModel, spannableStringBuilder);
    }

    @Override
    public void buildTree(PoemMindManagerDTO poemMindManagerDTO) {
        // The root is built separately because TreeModel takes it in its constructor. Its children
        // then go through addNodeRecursive.
        NodeModel<SpannableStringBuilder> nodeModel = new NodeModel<>(buildSpannable(poemMindManagerDTO));
        nodeModel.setTag(poemMindManagerDTO);
        tree = new TreeModel<>(nodeModel);

        if (poemMindManagerDTO.getMindFrontDTOList() != null && poemMindManagerDTO.getMindFrontDTOList().size() > 0) {
            for (PoemMindManagerDTO child : poemMindManagerDTO.getMindFrontDTOList()) {
                addNodeRecursive(nodeModel, child);
            }
        }
        view.renderTree(tree);
    }

    @Override
    public void refreshCurrent() {
        if (currentNode != null) {
            // Passes the node's current value back instead of building new text from its DTO.
            view.renderNode(currentNode, currentNode.getValue());
        }
    }

    @Override
    public void clearExercises(PoemMindManagerDTO poemMindManagerDTO) {
        // Empties the exercise list on this DTO and on every descendant. A null list stays null,
        // and a null argument does nothing.
        if (poemMindManagerDTO != null) {
            if (poemMindManagerDTO.getExercises() != null)
                poemMindManagerDTO.getExercises().clear();
            if (poemMindManagerDTO.getMindFrontDTOList() != null) {
                for (PoemMindManagerDTO child : poemMindManagerDTO.getMindFrontDTOList()) {
                    clearExercises(child);
                }
            }
        }
    }

    @Override
    public void fillExercises(PoemMindManagerDTO poemMindManagerDTO) {
        // Copies each node's answers into its exercises across the subtree, creating the list when
        // needed. A later buildSpannable then marks each blank with a non-empty answer correct.
        // Nodes without answers end up with an emptied exercise list.
        if (poemMindManagerDTO != null) {
            if (poemMindManagerDTO.getExercises() != null)
                poemMindManagerDTO.getExercises().clear();
            if (poemMindManagerDTO.getAnswers() != null) {
                if (poemMindManagerDTO.getExercises() == null)
                    poemMindManagerDTO.setExercises(new ArrayList<String>());
                for (String word : poemMindManagerDTO.getAnswers()) {
                    poemMindManagerDTO.getExercises().add(word);
                }
            }
            if (poemMindManagerDTO.getMindFrontDTOList() != null) {
                for (PoemMindManagerDTO child : poemMindManagerDTO.getMindFrontDTOList()) {
                    fillExercises(child);
                }
            }
        }
    }

    @Override
    public boolean isComplete(PoemMindManagerDTO poemMindManagerDTO) {
        // A null DTO, or one without answers, counts as complete. The result is the AND over the
        // whole subtree.
        boolean isFilled = true;
        if (poemMindManagerDTO != null) {

            if (poemMindManagerDTO.getAnswers() != null) {
                int exerciseSize = 0;
                if (poemMindManagerDTO.getExercises() != null) {
                    for (String word : poemMindManagerDTO.getExercises()) {
                        if (!StringUtils.isEmpty(word)) {
                            exerciseSize++;
                        }
                    }
                }
                String text = "";
                if (!StringUtils.isEmpty(poemMindManagerDTO.getQuestion()))
                    text = poemMindManagerDTO.getQuestion();
                else
                    text = poemMindManagerDTO.getTitle();
                // Counts "#$" markers in the question, or in the title when the question is empty.
                // Example: two markers with exercises [x, ""] give 2 > 1, so the node is
                // incomplete.
                int answerSize = StringUtils.countOf(text, "#$");
                isFilled = answerSize <= exerciseSize;
            }
            if (poemMindManagerDTO.getMindFrontDTOList() != null) {
                for (PoemMindManagerDTO child : poemMindManagerDTO.getMindFrontDTOList()) {
                    isFilled = isFilled && isComplete(child);
                }
            }
        }
        return isFilled;
    }

    @Override
    public boolean hasExercise(PoemMindManagerDTO poemMindManagerDTO) {
        // True when any node in the subtree that has an answer list also has at least one
        // non-empty exercise word. The answers themselves are not compared.
        boolean hasEx = false;
        if (poemMindManagerDTO != null) {
            if (poemMindManagerDTO.getAnswers() != null) {
                int exerciseSize = 0;
                if (poemMindManagerDTO.getExercises() != null) {
                    for (String word : poemMindManagerDTO.getExercises()) {
                        if (!StringUtils.isEmpty(word)) {
                            exerciseSize++;
                        }
                    }
                }
                hasEx = hasEx || (exerciseSize > 0);
            }
            if (poemMindManagerDTO.getMindFrontDTOList() != null) {
                for (PoemMindManagerDTO child : poemMindManagerDTO.getMindFrontDTOList()) {
                    hasEx = hasEx || hasExercise(child);
                }
            }
        }
        return hasEx;
    }
}
