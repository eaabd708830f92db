package com.tornenia.android.common.third.mindmanager;

import android.graphics.Rect;
import android.view.View;

import com.tornenia.android.common.third.mindmanager.bean.NodeModel;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Places a tree left to right: the root in the first column and each level in the next one, dx
 * apart; leaves stack top to bottom dy apart and each parent sits at the middle of its children.
 * Node text wraps so that all the columns fit in screenWidth.
 */
public class MindTreeLayoutManager {
    private final int dx;
    private final int dy;
    private final int screenWidth;
    private final Map<NodeModel<?>, Rect> places = new IdentityHashMap<NodeModel<?>, Rect>();
    private final Map<NodeModel<?>, Integer> blockHeights = new IdentityHashMap<NodeModel<?>, Integer>();
    private final List<Integer> columnLefts = new ArrayList<Integer>();

    public MindTreeLayoutManager(int dx, int dy, int screenWidth) {
        this.dx = dx;
        this.dy = dy;
        this.screenWidth = screenWidth;
    }

    /**
     * Measures every node view and works out its place; returns the tree's width and height.
     */
    int[] measure(TreeView treeView, NodeModel<?> root) {
        places.clear();
        blockHeights.clear();
        int levels = depth(root);
        int maxNodeWidth = Math.max((screenWidth - dx * (levels + 1)) / levels, dx * 3);
        List<Integer> columnWidths = new ArrayList<Integer>();
        measureNodes(treeView, root, 0, maxNodeWidth, columnWidths);
        columnLefts.clear();
        int left = dx;
        for (int width : columnWidths) {
            columnLefts.add(left);
            left += width + dx;
        }
        place(treeView, root, 0, dy);
        return new int[]{left, blockHeights.get(root) + dy * 2};
    }

    Rect getPlace(NodeModel<?> node) {
        return places.get(node);
    }

    private int depth(NodeModel<?> node) {
        int deepest = 0;
        for (NodeModel<?> child : node.getChildNodes()) {
            deepest = Math.max(deepest, depth(child));
        }
        return deepest + 1;
    }

    /**
     * Measures the node views; the block height of a node is the taller of its own view and its
     * children's stack.
     */
    private int measureNodes(TreeView treeView, NodeModel<?> node, int level, int maxNodeWidth, List<Integer> columnWidths) {
        View view = treeView.getNodeView(node);
        view.measure(View.MeasureSpec.makeMeasureSpec(maxNodeWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (columnWidths.size() <= level) {
            columnWidths.add(0);
        }
        columnWidths.set(level, Math.max(columnWidths.get(level), view.getMeasuredWidth()));
        int children = 0;
        for (NodeModel<?> child : node.getChildNodes()) {
            children += (children > 0 ? dy : 0) + measureNodes(treeView, child, level + 1, maxNodeWidth, columnWidths);
        }
        int block = Math.max(view.getMeasuredHeight(), children);
        blockHeights.put(node, block);
        return block;
    }

    private void place(TreeView treeView, NodeModel<?> node, int level, int top) {
        View view = treeView.getNodeView(node);
        int block = blockHeights.get(node);
        int nodeTop = top + (block - view.getMeasuredHeight()) / 2;
        int left = columnLefts.get(level);
        places.put(node, new Rect(left, nodeTop, left + view.getMeasuredWidth(), nodeTop + view.getMeasuredHeight()));
        int children = -dy;
        for (NodeModel<?> child : node.getChildNodes()) {
            children += blockHeights.get(child) + dy;
        }
        int childTop = top + (block - children) / 2;
        for (NodeModel<?> child : node.getChildNodes()) {
            place(treeView, child, level + 1, childTop);
            childTop += blockHeights.get(child) + dy;
        }
    }
}
