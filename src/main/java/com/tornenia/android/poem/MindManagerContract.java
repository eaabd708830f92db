/*
 * Declares the two sides of the mind-map screen. The view draws a whole tree or redraws one node
 * with new styled text. The presenter builds that tree from a hierarchy of node DTOs, refreshes
 * it, and edits or checks the exercise words stored on those DTOs.
 */
package com.tornenia.android.poem;

import android.text.SpannableStringBuilder;

import com.tornenia.android.common.third.mindmanager.bean.NodeModel;
import com.tornenia.android.common.third.mindmanager.bean.TreeModel;
import com.tornenia.android.poem.bean.PoemMindManagerDTO;

public interface MindManagerContract {

    interface MindTreeView{
        void renderTree(TreeModel<SpannableStringBuilder> tree);
        void renderNode(NodeModel<SpannableStringBuilder> node ,SpannableStringBuilder spannable);

    }
    interface MindManagerPresenter{
        void refreshNode(NodeModel<SpannableStringBuilder> nodeModel);
        void refreshCurrent();
        void refreshAll();
        void buildTree(PoemMindManagerDTO poemMindManagerDTO);

        /**
         * These four methods work on the DTO hierarchy passed in, not on the drawn tree.
         */
        void clearExercises(PoemMindManagerDTO poemMindManagerDTO);
        void fillExercises(PoemMindManagerDTO poemMindManagerDTO);
        boolean isComplete(PoemMindManagerDTO poemMindManagerDTO);
        boolean hasExercise(PoemMindManagerDTO poemMindManagerDTO);


    }
}
