/*
 * Turns a TreeModel into one NodeView per node and lets a MindTreeLayoutManager size and place
 * them. setTreeModel rebuilds the child views, onMeasure asks the manager for every node's
 * rectangle and the overall size, onLayout puts each view in its rectangle, and dispatchDraw draws
 * a curve from each parent to each child before the boxes. Without a layout manager the view takes
 * only its minimum size and leaves its node views unplaced.
 */
package com.tornenia.android.common.third.mindmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tornenia.android.R;
import com.tornenia.android.common.third.mindmanager.bean.NodeModel;
import com.tornenia.android.common.third.mindmanager.bean.TreeModel;

/**
 * Shows a TreeModel as node views placed by a MindTreeLayoutManager, each joined to its parent by
 * a curve. A tap on a node gives its view and tag to the TreeViewItemClick.
 */
public class TreeView extends ViewGroup {
    private TreeModel<SpannableStringBuilder> treeModel;
    private MindTreeLayoutManager layoutManager;
    private TreeViewItemClick itemClick;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TreeView(Context context) {
        this(context, null);
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(getResources().getColor(R.color.widget_accent));
    }

    public void setTreeLayoutManager(MindTreeLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void setTreeViewItemClick(TreeViewItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setTreeModel(TreeModel<SpannableStringBuilder> treeModel) {
        this.treeModel = treeModel;
        // Old node views go first so the children always match the current model; a null model or
        // root leaves the view empty.
        removeAllViews();
        if (treeModel != null && treeModel.getRootNode() != null) {
            addNodeViews(treeModel.getRootNode());
        }
        requestLayout();
        invalidate();
    }

    /**
     * Adds views in pre-order, a node and then each of its subtrees in child order, so the root is
     * always child 0.
     */
    private void addNodeViews(final NodeModel<SpannableStringBuilder> node) {
        NodeView nodeView = new NodeView(getContext());
        nodeView.setTreeNode(node);
        nodeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    // The node is read from the tapped view at tap time, so the listener gets
                    // whatever tag the node holds then.
                    itemClick.onNodeClick(view, ((NodeView) view).getTreeNode().getTag());
                }
            }
        });
        addView(nodeView);
        for (NodeModel<SpannableStringBuilder> child : node.getChildNodes()) {
            addNodeViews(child);
        }
    }

    /**
     * Linear search by identity; returns null for a node that has no view, and each call scans all
     * children.
     */
    public View getNodeView(NodeModel<?> node) {
        for (int i = 0; i < getChildCount(); i++) {
            NodeView child = (NodeView) getChildAt(i);
            if (child.getTreeNode() == node) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (layoutManager != null && treeModel != null && treeModel.getRootNode() != null) {
            // Measuring also fills the manager's places that onLayout reads next, so placement
            // uses the sizes measured here.
            int[] size = layoutManager.measure(this, treeModel.getRootNode());
            width = size[0];
            height = size[1];
        }
        // resolveSize fits the tree's own size to the parent's limits, e.g. a 900 px tree under
        // AT_MOST 720 gets 720.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            NodeView child = (NodeView) getChildAt(i);
            Rect place = layoutManager.getPlace(child.getTreeNode());
            // A node the manager has no place for keeps its previous bounds.
            if (place != null) {
                child.layout(place.left, place.top, place.right, place.bottom);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            NodeView child = (NodeView) getChildAt(i);
            NodeModel<SpannableStringBuilder> parentNode = child.getTreeNode().getParentNode();
            View parent = parentNode == null ? null : getNodeView(parentNode);
            if (parent != null) {
                float startX = parent.getRight();
                float startY = (parent.getTop() + parent.getBottom()) / 2f;
                float endX = child.getLeft();
                float endY = (child.getTop() + child.getBottom()) / 2f;
                // Both control points share the middle x, giving an S curve from the parent's
                // right middle to the child's left middle; e.g. (100,50) to (200,150) uses
                // controls (150,50) and (150,150).
                float middleX = (startX + endX) / 2f;
                path.reset();
                path.moveTo(startX, startY);
                path.cubicTo(middleX, startY, middleX, endY, endX, endY);
                canvas.drawPath(path, linePaint);
            }
        }
        // Children draw after the curves, so each curve's ends sit under the node boxes.
        super.dispatchDraw(canvas);
    }
}
