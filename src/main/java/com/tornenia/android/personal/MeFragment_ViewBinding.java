/*
 * Wires MeFragment to its layout. The constructor looks up each annotated view in the source
 * hierarchy, casts it into the fragment's field and attaches a click listener that forwards to the
 * matching handler. Views that have a handler are also kept in private fields here so that unbind
 * can detach their listeners. The setting, member and school name views have no fragment field and
 * exist only for their clicks. unbind clears the fragment's view fields and these listeners, and
 * may run only once per binding.
 */
package com.tornenia.android.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the target and every clickable view from binding until unbind. target also serves as the
 * marker of whether unbind has already run.
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View bookListView;
  private View vipUpdateView;
  private View compassView;
  private View aboutUsView;
  private View balanceView;
  private View depositView;
  private View cabinetBtnOneView;
  private View cabinetBtnTwoView;
  private View settingView;
  private View memberView;
  private View schoolNameView;

  /**
   * Must be constructed on the main thread because it touches views. Each required lookup throws
   * IllegalStateException naming the field or method when its id is absent from source, so a
   * layout missing any of these ids fails at bind time instead of on first use.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvMemberName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    // A view with both a field and a handler is found once, cast for the field (castView fails
    // with a message naming the field if the type does not match) and kept for its listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlBookList, "field 'rlBookList' and method 'onClickBookList'");
    target.rlBookList = butterknife.internal.Utils.castView(view, R.id.rlBookList, "field 'rlBookList'", RelativeLayout.class);
    bookListView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap runs the handler once.
    bookListView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBookList();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlVipUpdate, "field 'rlVipUpdate' and method 'onClickVip'");
    target.rlVipUpdate = butterknife.internal.Utils.castView(view, R.id.rlVipUpdate, "field 'rlVipUpdate'", RelativeLayout.class);
    vipUpdateView = view;
    vipUpdateView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickVip();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlCompass, "field 'rlCompass' and method 'onClickCompass'");
    target.rlCompass = butterknife.internal.Utils.castView(view, R.id.rlCompass, "field 'rlCompass'", RelativeLayout.class);
    compassView = view;
    compassView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickCompass();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlAboutUs, "field 'rlAboutUs' and method 'onClickAboutUs'");
    target.rlAboutUs = butterknife.internal.Utils.castView(view, R.id.rlAboutUs, "field 'rlAboutUs'", RelativeLayout.class);
    aboutUsView = view;
    aboutUsView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickAboutUs();
      }
    });
    target.tvVipName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvVipName, "field 'tvVipName'", TextView.class);
    target.tvVipTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", TextView.class);
    target.tvBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvCoupon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlBalance, "field 'rlBalance' and method 'onClickBalance'");
    target.rlBalance = butterknife.internal.Utils.castView(view, R.id.rlBalance, "field 'rlBalance'", RelativeLayout.class);
    balanceView = view;
    balanceView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBalance();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlDeposit, "field 'rlDeposit' and method 'onClickrlDeposit'");
    target.rlDeposit = butterknife.internal.Utils.castView(view, R.id.rlDeposit, "field 'rlDeposit'", RelativeLayout.class);
    depositView = view;
    depositView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickrlDeposit();
      }
    });
    target.tvDepositUpDesc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDepositUpDesc, "field 'tvDepositUpDesc'", TextView.class);
    target.tvDeposit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDeposit, "field 'tvDeposit'", TextView.class);
    target.tvMyBookCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMyBookCount, "field 'tvMyBookCount'", TextView.class);
    target.tvSchoolName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvClass = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    // rlCabinet has no handler, so it is bound like a plain field and is not kept here.
    target.rlCabinet = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlCabinet, "field 'rlCabinet'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCabinetBtnOne, "field 'tvCabinetBtnOne' and method 'onClickCabinetBtnOne'");
    target.tvCabinetBtnOne = butterknife.internal.Utils.castView(view, R.id.tvCabinetBtnOne, "field 'tvCabinetBtnOne'", TextView.class);
    cabinetBtnOneView = view;
    cabinetBtnOneView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickCabinetBtnOne();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCabinetBtnTwo, "field 'tvCabinetBtnTwo' and method 'onClickCabinetBtnTwo'");
    target.tvCabinetBtnTwo = butterknife.internal.Utils.castView(view, R.id.tvCabinetBtnTwo, "field 'tvCabinetBtnTwo'", TextView.class);
    cabinetBtnTwoView = view;
    cabinetBtnTwoView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickCabinetBtnTwo();
      }
    });
    // rlSetting, llMember and llSchoolName are found only to receive clicks, which is why the
    // error text names a method and not a field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlSetting, "method 'onClickSetting'");
    settingView = view;
    settingView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.llMember, "method 'onClickllMember'");
    memberView = view;
    memberView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickllMember();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.llSchoolName, "method 'onClickSchoolName'");
    schoolNameView = view;
    schoolNameView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSchoolName();
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version. Clearing target first makes a second
   * call throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any MeFragment code that touches these views sees null.
    target.ivAvatar = null;
    target.tvMemberName = null;
    target.tvMobile = null;
    target.rlBookList = null;
    target.rlVipUpdate = null;
    target.rlCompass = null;
    target.rlAboutUs = null;
    target.tvVipName = null;
    target.tvVipTime = null;
    target.tvBalance = null;
    target.tvCoupon = null;
    target.rlBalance = null;
    target.rlDeposit = null;
    target.tvDepositUpDesc = null;
    target.tvDeposit = null;
    target.tvMyBookCount = null;
    target.tvSchoolName = null;
    target.tvClass = null;
    target.rlCabinet = null;
    target.tvCabinetBtnOne = null;
    target.tvCabinetBtnTwo = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment and would otherwise keep it reachable from the views.
    bookListView.setOnClickListener(null);
    bookListView = null;
    vipUpdateView.setOnClickListener(null);
    vipUpdateView = null;
    compassView.setOnClickListener(null);
    compassView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    depositView.setOnClickListener(null);
    depositView = null;
    cabinetBtnOneView.setOnClickListener(null);
    cabinetBtnOneView = null;
    cabinetBtnTwoView.setOnClickListener(null);
    cabinetBtnTwoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    schoolNameView.setOnClickListener(null);
    schoolNameView = null;
  }
}
