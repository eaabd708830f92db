package com.tornenia.android.common.third.mindmanager.bean;

/**
 * A tree of NodeModels grown from its root with addNode.
 */
public class TreeModel<T> {
    private NodeModel<T> rootNode;

    public TreeModel(NodeModel<T> rootNode) {
        this.rootNode = rootNode;
    }

    public NodeModel<T> getRootNode() {
        return rootNode;
    }

    public void addNode(NodeModel<T> parent, NodeModel<T> child) {
        parent.getChildNodes().add(child);
        child.parentNode = parent;
    }
}
