package com.tornenia.android.personal.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Finds each view in the layout, assigns it to the PersonalActivity field of the same name, and
 * wires the clickable rows to their onClick methods. Every id must exist in the layout with the
 * stated type.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View iBtnBackView;
  private View rlAvatarView;
  private View rlNickNameView;
  private View rlRealNameView;
  private View rlSexView;
  private View rlBirthdayView;
  private View rlAddrView;
  private View rlMobileNoView;
  private View rlIdCardNoView;
  private View rlOldMemberView;
  private View tvLogoutView;

  /**
   * Runs on the UI thread, as its annotation says. Views are looked up in source, not in target.
   */
  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is also kept in a field of its own as a plain View, next to the typed
    // target field.
    view = butterknife.a.b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.a.b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    iBtnBackView.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickBack();
      }
    });
    // tvTitle gets no listener. Its text is set in onCreate.
    target.tvTitle = butterknife.a.b.a(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // ivAvatar gets no listener. The avatar row rlAvatar carries the click.
    target.ivAvatar = butterknife.a.b.a(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    view = butterknife.a.b.a(source, R.id.rlAvatar, "field 'rlAvatar' and method 'onClickAvatar'");
    target.rlAvatar = butterknife.a.b.b(view, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    rlAvatarView = view;
    rlAvatarView.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickAvatar();
      }
    });
    view = butterknife.a.b.a(source, R.id.rlNickName, "field 'rlNickName' and method 'onClickNickName'");
    target.rlNickName = butterknife.a.b.b(view, R.id.rlNickName, "field 'rlNickName'", RelativeLayout.class);
    rlNickNameView = view;
    rlNickNameView.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickNickName();
      }
    });
    target.tvNickName = butterknife.a.b.a(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    view = butterknife.a.b.a(source, R.id.rlRealName, "field 'rlRealName' and method 'onClickRealName'");
    target.rlRealName = butterknife.a.b.b(view, R.id.rlRealName, "field 'rlRealName'", RelativeLayout.class);
    rlRealNameView = view;
    rlRealNameView.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickRealName();
      }
    });
    target.tvRealName = butterknife.a.b.a(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    view = butterknife.a.b.a(source, R.id.rlSex, "field 'rlSex' and method 'onClickSex'");
    target.rlSex = butterknife.a.b.b(view, R.id.rlSex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    rlSexView.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickSex();
      }
    });
    target.tvSex = butterknife.a.b.a(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    view = butterknife.a.b.a(source, R.id.rlBirthday, "field 'rlBirthday' and method 'onClickBirthday'");
    target.rlBirthday = butterknife.a.b.b(view, R.id.rlBirthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    rlBirthdayView.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickBirthday();
      }
    });
    target.tvBirthday = butterknife.a.b.a(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    view = butterknife.a.b.a(source, R.id.rlAddr, "field 'rlAddr' and method 'onClickAddr'");
    target.rlAddr = butterknife.a.b.b(view, R.id.rlAddr, "field 'rlAddr'", RelativeLayout.class);
    rlAddrView = view;
    rlAddrView.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickAddr();
      }
    });
    target.tvAddr = butterknife.a.b.a(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    // rlMobileNo is wired like the other rows, though onClickMobileNo does nothing.
    view = butterknife.a.b.a(source, R.id.rlMobileNo, "field 'rlMobileNo' and method 'onClickMobileNo'");
    target.rlMobileNo = butterknife.a.b.b(view, R.id.rlMobileNo, "field 'rlMobileNo'", RelativeLayout.class);
    rlMobileNoView = view;
    rlMobileNoView.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickMobileNo();
      }
    });
    target.tvMobileNo = butterknife.a.b.a(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    view = butterknife.a.b.a(source, R.id.rlIdCardNo, "field 'rlIdCardNo' and method 'onClickIdCardNo'");
    target.rlIdCardNo = butterknife.a.b.b(view, R.id.rlIdCardNo, "field 'rlIdCardNo'", RelativeLayout.class);
    rlIdCardNoView = view;
    rlIdCardNoView.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickIdCardNo();
      }
    });
    target.tvIdCardNo = butterknife.a.b.a(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
    // The member type row is display only and gets no click handler.
    target.rlMemberType = butterknife.a.b.a(source, R.id.rlMemberType, "field 'rlMemberType'", RelativeLayout.class);
    target.tvMemberType = butterknife.a.b.a(source, R.id.tvMemberType, "field 'tvMemberType'", TextView.class);
    // oldMemberLine is bound as a plain View, so no cast is needed.
    target.oldMemberLine = butterknife.a.b.a(source, R.id.oldMemberLine, "field 'oldMemberLine'");
    // Visibility of this row is set by refreshUserInfo. The binding only wires the click.
    view = butterknife.a.b.a(source, R.id.rlOldMember, "field 'rlOldMember' and method 'onClickOldMember'");
    target.rlOldMember = butterknife.a.b.b(view, R.id.rlOldMember, "field 'rlOldMember'", RelativeLayout.class);
    rlOldMemberView = view;
    rlOldMemberView.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickOldMember();
      }
    });
    target.tvOldMemberCard = butterknife.a.b.a(source, R.id.tvOldMemberCard, "field 'tvOldMemberCard'", TextView.class);
    // The logout text is a click target that opens the confirm dialog.
    view = butterknife.a.b.a(source, R.id.tvLogout, "field 'tvLogout' and method 'onClickLogout'");
    target.tvLogout = butterknife.a.b.b(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    tvLogoutView.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickLogout();
      }
    });
  }

}
