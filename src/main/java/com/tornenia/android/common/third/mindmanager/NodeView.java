/*
 * A text box for one tree node: the constructor fixes the background, 8 dp padding, text colour
 * and 15 sp size, and setTreeNode keeps the node and shows its value. TreeView finds a node's view
 * by comparing getTreeNode with the node by identity.
 */
package com.tornenia.android.common.third.mindmanager;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.common.third.mindmanager.bean.NodeModel;

/**
 * Shows one node's text in a box.
 */
public class NodeView extends TextView {
    private NodeModel<SpannableStringBuilder> treeNode;

    public NodeView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.widget_mind_node_bg);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(getResources().getColor(R.color.widget_text));
        setTextSize(15);
    }

    public NodeModel<SpannableStringBuilder> getTreeNode() {
        return treeNode;
    }

    public void setTreeNode(NodeModel<SpannableStringBuilder> treeNode) {
        this.treeNode = treeNode;
        setText(treeNode.getValue());
    }
}
