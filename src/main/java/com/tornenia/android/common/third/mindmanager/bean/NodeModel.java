/*
 * Holds a node's value, an untyped tag and a live, ordered list of children; the parent link is
 * package-private so TreeModel.addNode can set it. A child added straight to getChildNodes keeps a
 * null parent, so TreeView draws no curve to it.
 */
package com.tornenia.android.common.third.mindmanager.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a TreeModel: its value, a free tag and its children in order.
 */
public class NodeModel<T> {
    private T value;
    private Object tag;
    NodeModel<T> parentNode;
    private List<NodeModel<T>> childNodes = new ArrayList<NodeModel<T>>();

    public NodeModel(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public NodeModel<T> getParentNode() {
        return parentNode;
    }

    public List<NodeModel<T>> getChildNodes() {
        return childNodes;
    }
}
