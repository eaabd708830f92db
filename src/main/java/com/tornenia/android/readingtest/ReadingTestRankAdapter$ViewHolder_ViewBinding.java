/*
 * Fills the fourteen view fields of a ReadingTestRankAdapter.ViewHolder from a row view, and
 * clears them again on unbind. Each lookup finds the child by id and checks its type. A row layout
 * that lacks one of these ids, or holds a different widget type there, therefore fails while the
 * binding is built rather than at first use. There is no click wiring, so unbind only nulls
 * fields.
 */
package com.tornenia.android.readingtest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReadingTestRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadingTestRankAdapter.ViewHolder target;

  @UiThread
  public ReadingTestRankAdapter$ViewHolder_ViewBinding(ReadingTestRankAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivRankLogo = Utils.findRequiredViewAsType(source, R.id.ivRankLogo, "field 'ivRankLogo'", ImageView.class);
    target.tvRankText = Utils.findRequiredViewAsType(source, R.id.tvRankText, "field 'tvRankText'", TextView.class);
    // The avatar is looked up as a CircleImageView, so the layout must hold that widget type under
    // this id; a plain ImageView would fail the type check.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvOverallScore = Utils.findRequiredViewAsType(source, R.id.tvOverallScore, "field 'tvOverallScore'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    // The three progress bars are bound as plain ProgressBar; the adapter sets their progress, and
    // the paired text views show the same value as a percentage.
    target.pbAccuracy = Utils.findRequiredViewAsType(source, R.id.pbAccuracy, "field 'pbAccuracy'", ProgressBar.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tvAccuracy, "field 'tvAccuracy'", TextView.class);
    target.pbMaster = Utils.findRequiredViewAsType(source, R.id.pbMaster, "field 'pbMaster'", ProgressBar.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tvMaster, "field 'tvMaster'", TextView.class);
    target.pbQuestion = Utils.findRequiredViewAsType(source, R.id.pbQuestion, "field 'pbQuestion'", ProgressBar.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingTestRankAdapter.ViewHolder target = this.target;
    // A second unbind on the same instance throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRankLogo = null;
    target.tvRankText = null;
    target.ivAvatar = null;
    target.tvMemberName = null;
    target.tvSchoolName = null;
    target.tvClass = null;
    target.tvOverallScore = null;
    target.tvLevel = null;
    target.pbAccuracy = null;
    target.tvAccuracy = null;
    target.pbMaster = null;
    target.tvMaster = null;
    target.pbQuestion = null;
    target.tvQuestion = null;
  }
}
