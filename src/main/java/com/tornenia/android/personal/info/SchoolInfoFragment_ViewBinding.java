/*
 * Binds SchoolInfoFragment's view fields to views found under the given root, and routes clicks on
 * six of those views to the fragment's handler methods. The clickable views are also kept in this
 * object's own fields. That lets unbind remove their listeners after it has nulled the fragment's
 * fields. ButterKnife.bind(this, rootView) in the fragment creates this binding.
 */
package com.tornenia.android.personal.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class SchoolInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  private SchoolInfoFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the
   * fragment's fields are nulled.
   */
  private View viewBack;

  private View viewSchoolClass;

  private View viewModify;

  private View viewUnBind;

  private View viewNo;

  private View viewYes;

  @UiThread
  public SchoolInfoFragment_ViewBinding(final SchoolInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and uses the description
    // string in its error message.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat taps before they reach the handler.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tvGradeName, "field 'tvGradeName'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSchoolClass, "field 'tvSchoolClass' and method 'onClickClazz'");
    target.tvSchoolClass = Utils.castView(view, R.id.tvSchoolClass, "field 'tvSchoolClass'", TextView.class);
    viewSchoolClass = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClazz();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvModify, "field 'tvModify' and method 'onClickModify'");
    target.tvModify = Utils.castView(view, R.id.tvModify, "field 'tvModify'", TextView.class);
    viewModify = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnBind, "field 'tvUnBind' and method 'onClickUnBind'");
    target.tvUnBind = Utils.castView(view, R.id.tvUnBind, "field 'tvUnBind'", TextView.class);
    viewUnBind = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnBind();
      }
    });
    // The unbind panel gets no listener; its Yes and No children handle the clicks.
    target.llUnBind = Utils.findRequiredViewAsType(source, R.id.llUnBind, "field 'llUnBind'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'onClickNo'");
    target.tvNo = Utils.castView(view, R.id.tvNo, "field 'tvNo'", TextView.class);
    viewNo = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYes, "field 'tvYes' and method 'onClickYes'");
    target.tvYes = Utils.castView(view, R.id.tvYes, "field 'tvYes'", TextView.class);
    viewYes = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYes();
      }
    });
  }

  /**
   * Calling unbind a second time throws because target is already null.
   */
  @Override
  public void unbind() {
    SchoolInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.tvTitleName = null;
    target.tvSchoolName = null;
    target.tvGradeName = null;
    target.etNumber = null;
    target.etName = null;
    target.tvSchoolClass = null;
    target.tvModify = null;
    target.tvUnBind = null;
    target.llUnBind = null;
    target.tvNo = null;
    target.tvYes = null;

    // Detaching each listener stops the views from keeping the fragment reachable through the
    // listener objects.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSchoolClass.setOnClickListener(null);
    viewSchoolClass = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewUnBind.setOnClickListener(null);
    viewUnBind = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
    viewYes.setOnClickListener(null);
    viewYes = null;
  }
}
