package com.tornenia.android.common.third.mindmanager;

import android.view.View;

/**
 * A tap on a node: its NodeView and the node's tag.
 */
public interface TreeViewItemClick {
    void onNodeClick(View view, Object tag);
}
