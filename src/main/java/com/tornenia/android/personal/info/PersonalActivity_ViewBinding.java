/*
 * Connects PersonalActivity's fields to the views in its layout, and its click methods to those
 * views. The constructor looks up each view by id from source, casts it to the field's type and
 * stores it on the target. Clickable rows are also kept in this object's own fields and given a
 * debouncing click listener that calls the matching onClick method. unbind reverses this by
 * nulling the target's fields, removing every listener and dropping the kept views, and it may be
 * called only once.
 */
package com.tornenia.android.personal.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PersonalActivity target;

  /**
   * One field for each view that gets a click listener, so unbind can remove that listener after
   * the target's fields are cleared; the title, the text values and the member type row have none.
   */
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

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap calls onClickBack once.
    iBtnBackView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views with no handler are fetched with findRequiredViewAsType, which does the lookup and the
    // cast in one call.
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    // The avatar row carries the click listener; ivAvatar itself gets none here.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlAvatar, "field 'rlAvatar' and method 'onClickAvatar'");
    target.rlAvatar = butterknife.internal.Utils.castView(view, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    rlAvatarView = view;
    rlAvatarView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlNickName, "field 'rlNickName' and method 'onClickNickName'");
    target.rlNickName = butterknife.internal.Utils.castView(view, R.id.rlNickName, "field 'rlNickName'", RelativeLayout.class);
    rlNickNameView = view;
    rlNickNameView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNickName();
      }
    });
    target.tvNickName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlRealName, "field 'rlRealName' and method 'onClickRealName'");
    target.rlRealName = butterknife.internal.Utils.castView(view, R.id.rlRealName, "field 'rlRealName'", RelativeLayout.class);
    rlRealNameView = view;
    rlRealNameView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRealName();
      }
    });
    target.tvRealName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRealName, "field 'tvRealName'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlSex, "field 'rlSex' and method 'onClickSex'");
    target.rlSex = butterknife.internal.Utils.castView(view, R.id.rlSex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    rlSexView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSex();
      }
    });
    target.tvSex = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlBirthday, "field 'rlBirthday' and method 'onClickBirthday'");
    target.rlBirthday = butterknife.internal.Utils.castView(view, R.id.rlBirthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    rlBirthdayView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    target.tvBirthday = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlAddr, "field 'rlAddr' and method 'onClickAddr'");
    target.rlAddr = butterknife.internal.Utils.castView(view, R.id.rlAddr, "field 'rlAddr'", RelativeLayout.class);
    rlAddrView = view;
    rlAddrView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddr();
      }
    });
    target.tvAddr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlMobileNo, "field 'rlMobileNo' and method 'onClickMobileNo'");
    target.rlMobileNo = butterknife.internal.Utils.castView(view, R.id.rlMobileNo, "field 'rlMobileNo'", RelativeLayout.class);
    rlMobileNoView = view;
    rlMobileNoView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMobileNo();
      }
    });
    target.tvMobileNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlIdCardNo, "field 'rlIdCardNo' and method 'onClickIdCardNo'");
    target.rlIdCardNo = butterknife.internal.Utils.castView(view, R.id.rlIdCardNo, "field 'rlIdCardNo'", RelativeLayout.class);
    rlIdCardNoView = view;
    rlIdCardNoView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIdCardNo();
      }
    });
    target.tvIdCardNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvIdCardNo, "field 'tvIdCardNo'", TextView.class);
    // rlMemberType is bound without a listener, so tapping the member type row triggers nothing
    // from this class.
    target.rlMemberType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlMemberType, "field 'rlMemberType'", RelativeLayout.class);
    target.tvMemberType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMemberType, "field 'tvMemberType'", TextView.class);
    // oldMemberLine is declared as a plain View, so findRequiredView is enough and no cast is
    // needed.
    target.oldMemberLine = butterknife.internal.Utils.findRequiredView(source, R.id.oldMemberLine, "field 'oldMemberLine'");
    // rlOldMember gets its listener even while hidden; refreshUserInfo controls its visibility,
    // and a view set to GONE receives no taps.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlOldMember, "field 'rlOldMember' and method 'onClickOldMember'");
    target.rlOldMember = butterknife.internal.Utils.castView(view, R.id.rlOldMember, "field 'rlOldMember'", RelativeLayout.class);
    rlOldMemberView = view;
    rlOldMemberView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOldMember();
      }
    });
    target.tvOldMemberCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOldMemberCard, "field 'tvOldMemberCard'", TextView.class);
    // tvLogout is a TextView that acts as a button; its listener opens the logout dialog through
    // onClickLogout.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClickLogout'");
    target.tvLogout = butterknife.internal.Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    tvLogoutView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
  }

  /**
   * Clears everything the constructor set up: the target's fields first, then the listeners and
   * kept views. A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Reading target into a local variable before nulling the field lets the rest of the method
    // keep using it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, so PersonalActivity must not touch its
    // views after unbind, for example through refreshUserInfo.
    target.iBtnBack = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.rlAvatar = null;
    target.rlNickName = null;
    target.tvNickName = null;
    target.rlRealName = null;
    target.tvRealName = null;
    target.rlSex = null;
    target.tvSex = null;
    target.rlBirthday = null;
    target.tvBirthday = null;
    target.rlAddr = null;
    target.tvAddr = null;
    target.rlMobileNo = null;
    target.tvMobileNo = null;
    target.rlIdCardNo = null;
    target.tvIdCardNo = null;
    target.rlMemberType = null;
    target.tvMemberType = null;
    target.oldMemberLine = null;
    target.rlOldMember = null;
    target.tvOldMemberCard = null;
    target.tvLogout = null;

    // Removing each listener drops its reference to target, so a view that outlives the activity
    // no longer keeps the activity reachable.
    iBtnBackView.setOnClickListener(null);
    iBtnBackView = null;
    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;
    rlNickNameView.setOnClickListener(null);
    rlNickNameView = null;
    rlRealNameView.setOnClickListener(null);
    rlRealNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlAddrView.setOnClickListener(null);
    rlAddrView = null;
    rlMobileNoView.setOnClickListener(null);
    rlMobileNoView = null;
    rlIdCardNoView.setOnClickListener(null);
    rlIdCardNoView = null;
    rlOldMemberView.setOnClickListener(null);
    rlOldMemberView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
