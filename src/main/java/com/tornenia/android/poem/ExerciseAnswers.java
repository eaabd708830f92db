/*
 * Merges a node's typed exercise words and answer keys into the blanks parsed from its text.
 * Exercise i is written into blank i, and blank i is marked correct when that word equals answer
 * i. Then each blank whose word appears among the node's confuse words gets the index of that
 * word, skipping indexes already given to an earlier blank.
 */
package com.tornenia.android.poem;

import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.poem.bean.PoemMindManagerDTO;
import com.tornenia.android.readingtest.bean.ExamBlankAnswersDTO;

import java.util.List;

public final class ExerciseAnswers {
    public static void applyAnswers(List<ExamBlankAnswersDTO> blankList, PoemMindManagerDTO poemMindManagerDTO) {
        if (poemMindManagerDTO.getExercises() != null && poemMindManagerDTO.getExercises().size() > 0) {
            for (int i = 0; i < poemMindManagerDTO.getExercises().size(); i++) {
                if (blankList != null && i < blankList.size()) {
                    ExamBlankAnswersDTO blank = blankList.get(i);
                    String word = poemMindManagerDTO.getExercises().get(i);

                    if (!StringUtils.isEmpty(word)) {
                        blank.setWord(word);
                        // Result is only ever set to true here and never reset. An exercise past
                        // the end of the answer list leaves it as it was.
                        if (i < poemMindManagerDTO.getAnswers().size() && word.equals(poemMindManagerDTO.getAnswers().get(i))) {
                            blank.setResult(true);
                        }
                    }
                }
            }
        }
        if (poemMindManagerDTO.getConfuseWords() != null && blankList != null) {
            for (int i = 0; i < blankList.size(); i++) {
                for (int j = 0; j < poemMindManagerDTO.getConfuseWords().size(); j++) {
                    ExamBlankAnswersDTO blank = blankList.get(i);
                    if (poemMindManagerDTO.getConfuseWords().get(j).equals(blank.getWord())) {
                        boolean used = false;
                        // Only earlier blanks are scanned, so repeated words claim separate
                        // indexes. With confuse words [a, b, a] and two blanks both holding a, the
                        // first blank gets 0 and the second gets 2.
                        for (int k = 0; k < i; k++) {
                            if (blankList.get(k).getConfuseWordPosition() == j) {
                                used = true;
                            }
                        }
                        if (!used) {
                            blank.setConfuseWordPosition(j);
                            break;
                        }

                    }
                }
            }
        }
    }
}
