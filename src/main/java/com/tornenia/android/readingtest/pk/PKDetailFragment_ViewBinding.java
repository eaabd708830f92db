/*
 * Binds PKDetailFragment's views and click handlers through ButterKnife. The constructor looks up
 * each view in source by id, casts it to the field's type and stores it on the fragment. For the
 * four clickable views it also installs a DebouncingOnClickListener that calls the matching
 * fragment method, and it keeps those views so unbind can detach their listeners after clearing
 * every fragment field. unbind can run once; a second call throws.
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

public class PKDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated call is detected.
   */
  private PKDetailFragment target;

  /**
   * Views that received click listeners, kept so that unbind can remove those listeners.
   */
  private View iBtnBackView;
  private View ivPKRankView;
  private View rlBtnStartPKView;
  private View tvPreRankView;

  @UiThread
  public PKDetailFragment_ViewBinding(final PKDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    // The same view is stored as the field and given the listener, because iBtnBack is both a
    // bound field and a click target.
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.ivPKHeadImage = Utils.findRequiredViewAsType(source, R.id.ivPKHeadImage, "field 'ivPKHeadImage'", ImageView.class);
    target.ivPKBackground = Utils.findRequiredViewAsType(source, R.id.ivPKBackground, "field 'ivPKBackground'", ImageView.class);
    target.llPKDetailContent = Utils.findRequiredViewAsType(source, R.id.llPKDetailContent, "field 'llPKDetailContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPKRank, "field 'ivPKRank' and method 'onClickPKRank'");
    target.ivPKRank = Utils.castView(view, R.id.ivPKRank, "field 'ivPKRank'", ImageView.class);
    ivPKRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPKRank();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvPKDetailEnergy = Utils.findRequiredViewAsType(source, R.id.tvPKDetailEnergy, "field 'tvPKDetailEnergy'", TextView.class);
    target.tvPKDetailScore = Utils.findRequiredViewAsType(source, R.id.tvPKDetailScore, "field 'tvPKDetailScore'", TextView.class);
    target.rlDescContent = Utils.findRequiredViewAsType(source, R.id.rlDescContent, "field 'rlDescContent'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
    target.ivPKDetailTitle = Utils.findRequiredViewAsType(source, R.id.ivPKDetailTitle, "field 'ivPKDetailTitle'", ImageView.class);
    target.rlPKDetailFrame = Utils.findRequiredViewAsType(source, R.id.rlPKDetailFrame, "field 'rlPKDetailFrame'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlBtnStartPK, "field 'rlBtnStartPK' and method 'onClickStartPK'");
    target.rlBtnStartPK = Utils.castView(view, R.id.rlBtnStartPK, "field 'rlBtnStartPK'", RelativeLayout.class);
    rlBtnStartPKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartPK();
      }
    });
    target.tvEnergyPerTime = Utils.findRequiredViewAsType(source, R.id.tvEnergyPerTime, "field 'tvEnergyPerTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPreRank, "field 'tvPreRank' and method 'onClickPreRank'");
    target.tvPreRank = Utils.castView(view, R.id.tvPreRank, "field 'tvPreRank'", TextView.class);
    tvPreRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreRank();
      }
    });
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tvRemainTime, "field 'tvRemainTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PKDetailFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the fragment holds no views after unbind.
    target.iBtnBack = null;
    target.ivPKHeadImage = null;
    target.ivPKBackground = null;
    target.llPKDetailContent = null;
    target.ivPKRank = null;
    target.ivAvatar = null;
    target.tvMemberName = null;
    target.tvSchoolName = null;
    target.tvPKDetailEnergy = null;
    target.tvPKDetailScore = null;
    target.rlDescContent = null;
    target.tvContent = null;
    target.tvLink = null;
    target.ivPKDetailTitle = null;
    target.rlPKDetailFrame = null;
    target.rlBtnStartPK = null;
    target.tvEnergyPerTime = null;
    target.tvPreRank = null;
    target.tvRemainTime = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    iBtnBackView.setOnClickListener(null);
    iBtnBackView = null;
    ivPKRankView.setOnClickListener(null);
    ivPKRankView = null;
    rlBtnStartPKView.setOnClickListener(null);
    rlBtnStartPKView = null;
    tvPreRankView.setOnClickListener(null);
    tvPreRankView = null;
  }
}
