/*
 * Connects the PK exam fragment's views to its fields and routes taps on the back button to
 * onClickBack(). The fields cover the question counter and timer, both players' avatar, name,
 * score, current score and winning marks, the question text, the answer list and its scroll view.
 * The constructor looks up and assigns every field. unbind() nulls the same fields and removes the
 * back listener, and it throws if run a second time.
 */
package com.tornenia.android.readingtest.pk;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PKExamFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(), where it is set to null to mark the bindings as released.
   */
  private PKExamFragment target;

  /**
   * Holds the back button view so its listener can still be removed after the fragment's iBtnBack
   * field has been cleared.
   */
  private View viewBack;

  @UiThread
  public PKExamFragment_ViewBinding(final PKExamFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming this field and method if the layout has no view with
    // this id, so a layout without a back button fails as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    viewBack = view;
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // handled, so a quick double tap does not run onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Each of the remaining lookups finds the view and checks its type in one step, and fails
    // naming the field if the id is missing or the view has another class.
    target.tvNumberCount = Utils.findRequiredViewAsType(source, R.id.tvNumberCount, "field 'tvNumberCount'", TextView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
    // Both avatars must be CircleImageView in the layout, because the type check here rejects a
    // plain ImageView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvMemberScore = Utils.findRequiredViewAsType(source, R.id.tvMemberScore, "field 'tvMemberScore'", TextView.class);
    target.tvMemberCurrentScore = Utils.findRequiredViewAsType(source, R.id.tvMemberCurrentScore, "field 'tvMemberCurrentScore'", TextView.class);
    target.tvWinMore = Utils.findRequiredViewAsType(source, R.id.tvWinMore, "field 'tvWinMore'", TextView.class);
    target.ivWinOne = Utils.findRequiredViewAsType(source, R.id.ivWinOne, "field 'ivWinOne'", ImageView.class);
    // The opponent's views mirror the member's views above them one by one: avatar, name, score,
    // current score, win-more text and win-one image.
    target.ivOpponentAvatar = Utils.findRequiredViewAsType(source, R.id.ivOpponentAvatar, "field 'ivOpponentAvatar'", CircleImageView.class);
    target.tvOpponentName = Utils.findRequiredViewAsType(source, R.id.tvOpponentName, "field 'tvOpponentName'", TextView.class);
    target.tvOpponentScore = Utils.findRequiredViewAsType(source, R.id.tvOpponentScore, "field 'tvOpponentScore'", TextView.class);
    target.tvOpponentCurrentScore = Utils.findRequiredViewAsType(source, R.id.tvOpponentCurrentScore, "field 'tvOpponentCurrentScore'", TextView.class);
    target.tvOpponentWinMore = Utils.findRequiredViewAsType(source, R.id.tvOpponentWinMore, "field 'tvOpponentWinMore'", TextView.class);
    target.ivOpponentWinOne = Utils.findRequiredViewAsType(source, R.id.ivOpponentWinOne, "field 'ivOpponentWinOne'", ImageView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.lvAnswers = Utils.findRequiredViewAsType(source, R.id.lvAnswers, "field 'lvAnswers'", ListView.class);
    target.svExamInfo = Utils.findRequiredViewAsType(source, R.id.svExamInfo, "field 'svExamInfo'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PKExamFragment target = this.target;
    // A second unbind() fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were assigned, so the fragment holds no views
    // after its own view is destroyed.
    target.iBtnBack = null;
    target.tvNumberCount = null;
    target.tvTimeCount = null;
    target.ivAvatar = null;
    target.tvMemberName = null;
    target.tvMemberScore = null;
    target.tvMemberCurrentScore = null;
    target.tvWinMore = null;
    target.ivWinOne = null;
    target.ivOpponentAvatar = null;
    target.tvOpponentName = null;
    target.tvOpponentScore = null;
    target.tvOpponentCurrentScore = null;
    target.tvOpponentWinMore = null;
    target.ivOpponentWinOne = null;
    target.tvQuestion = null;
    target.tvDesc = null;
    target.lvAnswers = null;
    target.svExamInfo = null;

    // The listener is cleared last, using the kept view, because target.iBtnBack is already null
    // at this point.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
