/*
 * Logs in, opens mind map 11 in CommonFragmentActivity as fragment type 4, and waits until the
 * TreeView's node views are laid out. It then taps the first node whose PoemMindManagerDTO tag has
 * type 3 and expects a dialog showing a non-empty question.
 */
package com.tornenia.android.common.third;

import static com.tornenia.android.TestUtil.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tornenia.android.R;
import com.tornenia.android.TestUtil;
import com.tornenia.android.common.third.mindmanager.NodeView;
import com.tornenia.android.common.third.mindmanager.TreeView;
import com.tornenia.android.poem.CommonFragmentActivity;
import com.tornenia.android.poem.bean.PoemMindManagerDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TreeViewTest {

    @Test
    public void tappingALeafOfThePoemMindMapOpensItsQuestion() throws Exception {
        // the mind map is the member's own
        TestUtil.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", 4);
        intent.putExtra("mind_manager_id", 11);
        CommonFragmentActivity activity = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        TreeView tree = (TreeView) activity.findViewById(R.id.editTreeView);
        // The last child having a width is taken as the sign that every node has been laid out.
        assertTrue(waitFor(() -> tree.getChildCount() > 0 && tree.getChildAt(tree.getChildCount() - 1).getWidth() > 0));

        NodeView leaf = null;
        // The scan stops at the first match. If no node has type 3, leaf stays null and the click
        // below fails the test with a NullPointerException.
        for (int i = 0; i < tree.getChildCount() && leaf == null; i++) {
            NodeView node = (NodeView) tree.getChildAt(i);
            Integer type = ((PoemMindManagerDTO) node.getTreeNode().getTag()).getType();
            // Type is an Integer, so it is checked for null before being unboxed for the
            // comparison.
            leaf = type != null && type == 3 ? node : null;
        }
        leaf.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tvQuestion)).getText().length() > 0);
    }
}
