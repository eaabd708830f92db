/*
 * Connects PKResultFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's matching field. For five clickable views it also installs a
 * debouncing listener that calls the fragment's click handler. unbind reverses all of this,
 * clearing every field and listener, and may run only once. Each lookup is required, so a layout
 * lacking an id, or holding a view of another type, fails at construction with the quoted field
 * description in the error.
 */
package com.tornenia.android.readingtest.pk;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PKResultFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private PKResultFragment target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners after the
   * fragment fields are cleared.
   */
  private View viewBack;

  private View viewBtnShare;

  private View viewRankInfo;

  private View viewRestart;

  private View viewShare;

  /**
   * Must run on the UI thread after inflation; ButterKnife.bind in onCreateView creates it with
   * the root view.
   */
  @UiThread
  public PKResultFragment_ViewBinding(final PKResultFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is fetched untyped first so the same instance can be
    // cast into the field and then given the listener.
    View view;
    target.rlPkResult = Utils.findRequiredViewAsType(source, R.id.rlPkResult, "field 'rlPkResult'", RelativeLayout.class);
    // The description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    viewBack = view;
    // DebouncingOnClickListener drops clicks until the current one's posted reset runs, and that
    // guard is shared by all such listeners. A double tap on back therefore calls finish once, and
    // taps on two buttons in one frame fire only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iBtnShare, "field 'iBtnShare' and method 'onClickBtnShare'");
    target.iBtnShare = Utils.castView(view, R.id.iBtnShare, "field 'iBtnShare'", ImageButton.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnShare();
      }
    });
    // Non-clickable views are looked up and cast in one call, which fails if the view is of
    // another type.
    target.ivResultLogo = Utils.findRequiredViewAsType(source, R.id.ivResultLogo, "field 'ivResultLogo'", ImageView.class);
    target.llAddScore = Utils.findRequiredViewAsType(source, R.id.llAddScore, "field 'llAddScore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRankInfo, "field 'tvRankInfo' and method 'onClickRankInfo'");
    target.tvRankInfo = Utils.castView(view, R.id.tvRankInfo, "field 'tvRankInfo'", TextView.class);
    viewRankInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRankInfo();
      }
    });
    target.tvAddScore = Utils.findRequiredViewAsType(source, R.id.tvAddScore, "field 'tvAddScore'", TextView.class);
    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tvRankTitle, "field 'tvRankTitle'", TextView.class);
    target.tvMemberRank = Utils.findRequiredViewAsType(source, R.id.tvMemberRank, "field 'tvMemberRank'", TextView.class);
    target.rlMemberRank = Utils.findRequiredViewAsType(source, R.id.rlMemberRank, "field 'rlMemberRank'", RelativeLayout.class);
    target.tvAddRank = Utils.findRequiredViewAsType(source, R.id.tvAddRank, "field 'tvAddRank'", TextView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.rlOpponentAvatar = Utils.findRequiredViewAsType(source, R.id.rlOpponentAvatar, "field 'rlOpponentAvatar'", RelativeLayout.class);
    target.ivOpponentAvatar = Utils.findRequiredViewAsType(source, R.id.ivOpponentAvatar, "field 'ivOpponentAvatar'", CircleImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvMemberClass = Utils.findRequiredViewAsType(source, R.id.tvMemberClass, "field 'tvMemberClass'", TextView.class);
    target.tvOpponentName = Utils.findRequiredViewAsType(source, R.id.tvOpponentName, "field 'tvOpponentName'", TextView.class);
    target.tvOpponentSchoolName = Utils.findRequiredViewAsType(source, R.id.tvOpponentSchoolName, "field 'tvOpponentSchoolName'", TextView.class);
    target.tvOpponentClass = Utils.findRequiredViewAsType(source, R.id.tvOpponentClass, "field 'tvOpponentClass'", TextView.class);
    target.ivMemberRightNum = Utils.findRequiredViewAsType(source, R.id.ivMemberRightNum, "field 'ivMemberRightNum'", ImageView.class);
    target.tvMemberRightNum = Utils.findRequiredViewAsType(source, R.id.tvMemberRightNum, "field 'tvMemberRightNum'", TextView.class);
    target.ivMemberScore = Utils.findRequiredViewAsType(source, R.id.ivMemberScore, "field 'ivMemberScore'", ImageView.class);
    target.tvMemberScore = Utils.findRequiredViewAsType(source, R.id.tvMemberScore, "field 'tvMemberScore'", TextView.class);
    target.ivOpponentRightNum = Utils.findRequiredViewAsType(source, R.id.ivOpponentRightNum, "field 'ivOpponentRightNum'", ImageView.class);
    target.tvOpponentRightNum = Utils.findRequiredViewAsType(source, R.id.tvOpponentRightNum, "field 'tvOpponentRightNum'", TextView.class);
    target.ivOpponentScore = Utils.findRequiredViewAsType(source, R.id.ivOpponentScore, "field 'ivOpponentScore'", ImageView.class);
    target.tvOpponentScore = Utils.findRequiredViewAsType(source, R.id.tvOpponentScore, "field 'tvOpponentScore'", TextView.class);
    // Restart and share follow the same lookup-cast-listen pattern as back.
    view = Utils.findRequiredView(source, R.id.tvRestart, "field 'tvRestart' and method 'onClickRestart'");
    target.tvRestart = Utils.castView(view, R.id.tvRestart, "field 'tvRestart'", TextView.class);
    viewRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onClickShare'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    // Winner markers are plain lookups; the fragment only toggles their visibility.
    target.rlMemberWinner = Utils.findRequiredViewAsType(source, R.id.rlMemberWinner, "field 'rlMemberWinner'", RelativeLayout.class);
    target.rlOpponentWinner = Utils.findRequiredViewAsType(source, R.id.rlOpponentWinner, "field 'rlOpponentWinner'", RelativeLayout.class);
  }

  /**
   * Fields are cleared before listeners, and the fragment must not touch its views afterwards
   * because every field is null.
   */
  @Override
  public void unbind() {
    PKResultFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the guard trips on any later call even if a step below
    // throws.
    this.target = null;

    target.rlPkResult = null;
    target.iBtnBack = null;
    target.iBtnShare = null;
    target.ivResultLogo = null;
    target.llAddScore = null;
    target.tvRankInfo = null;
    target.tvAddScore = null;
    target.tvRankTitle = null;
    target.tvMemberRank = null;
    target.rlMemberRank = null;
    target.tvAddRank = null;
    target.rlAvatar = null;
    target.ivAvatar = null;
    target.rlOpponentAvatar = null;
    target.ivOpponentAvatar = null;
    target.tvMemberName = null;
    target.tvSchoolName = null;
    target.tvMemberClass = null;
    target.tvOpponentName = null;
    target.tvOpponentSchoolName = null;
    target.tvOpponentClass = null;
    target.ivMemberRightNum = null;
    target.tvMemberRightNum = null;
    target.ivMemberScore = null;
    target.tvMemberScore = null;
    target.ivOpponentRightNum = null;
    target.tvOpponentRightNum = null;
    target.ivOpponentScore = null;
    target.tvOpponentScore = null;
    target.tvRestart = null;
    target.tvShare = null;
    target.rlMemberWinner = null;
    target.rlOpponentWinner = null;

    // Each anonymous listener captures target, so detaching them keeps the views from holding the
    // fragment reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewRankInfo.setOnClickListener(null);
    viewRankInfo = null;
    viewRestart.setOnClickListener(null);
    viewRestart = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
