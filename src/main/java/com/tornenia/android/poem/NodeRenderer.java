/*
 * Callback that draws one mind-map node, given the tree node and the poem DTO it shows.
 */
package com.tornenia.android.poem;

import android.text.SpannableStringBuilder;

import com.tornenia.android.common.third.mindmanager.bean.NodeModel;
import com.tornenia.android.poem.bean.PoemMindManagerDTO;

public interface NodeRenderer {

    void renderNode(NodeModel<SpannableStringBuilder> nodeModel,PoemMindManagerDTO poemMindManagerDTO);
}
