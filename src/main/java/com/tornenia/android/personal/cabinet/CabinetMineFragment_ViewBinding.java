/*
 * Looks up the five views of CabinetMineFragment's layout by id, assigns them to the fragment's
 * fields, and clears those fields on unbind. Each lookup is required and type-checked through
 * ButterKnife's Utils, so a missing id or a wrong widget type fails at bind time instead of
 * leaving a null field.
 */
package com.tornenia.android.personal.cabinet;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class CabinetMineFragment_ViewBinding implements Unbinder {
  private CabinetMineFragment target;

  @UiThread
  public CabinetMineFragment_ViewBinding(CabinetMineFragment target, View source) {
    this.target = target;

    target.tvMemberName = Utils
        .findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvAddress = Utils
        .findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tabLayout = Utils
        .findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils
        .findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CabinetMineFragment target = this.target;
    // Unbinding works once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberName = null;
    target.tvClass = null;
    target.tvAddress = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
