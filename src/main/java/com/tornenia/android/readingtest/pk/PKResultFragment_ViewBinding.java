package com.tornenia.android.readingtest.pk;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.tornenia.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PKResultFragment_ViewBinding implements Unbinder {
  private PKResultFragment target;

  private View viewBack;

  private View viewBtnShare;

  private View viewRankInfo;

  private View viewRestart;

  private View viewShare;

  /**
   * Runs on the UI thread because it touches views and sets listeners.
   */
  @UiThread
  public PKResultFragment_ViewBinding(final PKResultFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the listener is attached to the view just looked up.
    View view;
    target.rlPkResult = b.a(source, R.id.rlPkResult, "field 'rlPkResult'", RelativeLayout.class);
    // Clickable views are looked up once and used both for the fragment field and for the
    // listener.
    view = b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    // Each clickable view is also kept in a private field of the binding.
    viewBack = view;
    view.setOnClickListener(new a() {
      @Override
      public void a() {
        // Forwards the tap to the fragment's handler of the same name.
        target.onClickBack();
      }
    });
    view = b.a(source, R.id.iBtnShare, "field 'iBtnShare' and method 'onClickBtnShare'");
    target.iBtnShare = b.b(view, R.id.iBtnShare, "field 'iBtnShare'", ImageButton.class);
    viewBtnShare = view;
    view.setOnClickListener(new a() {
      @Override
      public void a() {
        target.onClickBtnShare();
      }
    });
    target.ivResultLogo = b.a(source, R.id.ivResultLogo, "field 'ivResultLogo'", ImageView.class);
    target.llAddScore = b.a(source, R.id.llAddScore, "field 'llAddScore'", LinearLayout.class);
    // Tapping the leaderboard link opens the rank dialog; the fragment shows this link only after
    // a loss.
    view = b.a(source, R.id.tvRankInfo, "field 'tvRankInfo' and method 'onClickRankInfo'");
    target.tvRankInfo = b.b(view, R.id.tvRankInfo, "field 'tvRankInfo'", TextView.class);
    viewRankInfo = view;
    view.setOnClickListener(new a() {
      @Override
      public void a() {
        target.onClickRankInfo();
      }
    });
    target.tvAddScore = b.a(source, R.id.tvAddScore, "field 'tvAddScore'", TextView.class);
    target.tvRankTitle = b.a(source, R.id.tvRankTitle, "field 'tvRankTitle'", TextView.class);
    target.tvMemberRank = b.a(source, R.id.tvMemberRank, "field 'tvMemberRank'", TextView.class);
    target.rlMemberRank = b.a(source, R.id.rlMemberRank, "field 'rlMemberRank'", RelativeLayout.class);
    target.tvAddRank = b.a(source, R.id.tvAddRank, "field 'tvAddRank'", TextView.class);
    target.rlAvatar = b.a(source, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    target.ivAvatar = b.a(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.rlOpponentAvatar = b.a(source, R.id.rlOpponentAvatar, "field 'rlOpponentAvatar'", RelativeLayout.class);
    target.ivOpponentAvatar = b.a(source, R.id.ivOpponentAvatar, "field 'ivOpponentAvatar'", CircleImageView.class);
    target.tvMemberName = b.a(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvSchoolName = b.a(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvMemberClass = b.a(source, R.id.tvMemberClass, "field 'tvMemberClass'", TextView.class);
    target.tvOpponentName = b.a(source, R.id.tvOpponentName, "field 'tvOpponentName'", TextView.class);
    target.tvOpponentSchoolName = b.a(source, R.id.tvOpponentSchoolName, "field 'tvOpponentSchoolName'", TextView.class);
    target.tvOpponentClass = b.a(source, R.id.tvOpponentClass, "field 'tvOpponentClass'", TextView.class);
    target.ivMemberRightNum = b.a(source, R.id.ivMemberRightNum, "field 'ivMemberRightNum'", ImageView.class);
    target.tvMemberRightNum = b.a(source, R.id.tvMemberRightNum, "field 'tvMemberRightNum'", TextView.class);
    target.ivMemberScore = b.a(source, R.id.ivMemberScore, "field 'ivMemberScore'", ImageView.class);
    target.tvMemberScore = b.a(source, R.id.tvMemberScore, "field 'tvMemberScore'", TextView.class);
    target.ivOpponentRightNum = b.a(source, R.id.ivOpponentRightNum, "field 'ivOpponentRightNum'", ImageView.class);
    target.tvOpponentRightNum = b.a(source, R.id.tvOpponentRightNum, "field 'tvOpponentRightNum'", TextView.class);
    target.ivOpponentScore = b.a(source, R.id.ivOpponentScore, "field 'ivOpponentScore'", ImageView.class);
    target.tvOpponentScore = b.a(source, R.id.tvOpponentScore, "field 'tvOpponentScore'", TextView.class);
    // Restart and share are wired the same way as the header buttons.
    view = b.a(source, R.id.tvRestart, "field 'tvRestart' and method 'onClickRestart'");
    target.tvRestart = b.b(view, R.id.tvRestart, "field 'tvRestart'", TextView.class);
    viewRestart = view;
    view.setOnClickListener(new a() {
      @Override
      public void a() {
        target.onClickRestart();
      }
    });
    view = b.a(source, R.id.tvShare, "field 'tvShare' and method 'onClickShare'");
    target.tvShare = b.b(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new a() {
      @Override
      public void a() {
        target.onClickShare();
      }
    });
    // The winner badges get no listener; the fragment toggles their visibility.
    target.rlMemberWinner = b.a(source, R.id.rlMemberWinner, "field 'rlMemberWinner'", RelativeLayout.class);
    target.rlOpponentWinner = b.a(source, R.id.rlOpponentWinner, "field 'rlOpponentWinner'", RelativeLayout.class);
  }

}
