/*
 * Connects the fragment's fields and click handlers to its layout. The constructor finds each
 * required view by id, casts it into the matching fragment field, and routes five clickable views
 * to their handler methods through debouncing listeners. unbind reverses this by clearing every
 * field and listener; a second call throws.
 */
package com.tornenia.android.poem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.third.mindmanager.TreeView;

public class PoemMindManagerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private PoemMindManagerFragment target;

  /**
   * References to the clickable views, kept only so that unbind can detach their listeners.
   */
  private View iBtnBackView;
  private View tvDelView;
  private View tvRightAnswerView;
  private View llBottomView;
  private View tvShowWrongView;

  @UiThread
  public PoemMindManagerFragment_ViewBinding(final PoemMindManagerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    iBtnBackView = view;
    // DebouncingOnClickListener filters repeated clicks before it calls the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.ivHeaderBg, "field 'ivHeaderBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onClickDel'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightAnswer, "field 'tvRightAnswer' and method 'onClickRightAnswer'");
    target.tvRightAnswer = Utils.castView(view, R.id.tvRightAnswer, "field 'tvRightAnswer'", TextView.class);
    tvRightAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightAnswer();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom' and method 'onClickCommit'");
    target.llBottom = Utils.castView(view, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShowWrong, "field 'tvShowWrong' and method 'onClickShowWrong'");
    target.tvShowWrong = Utils.castView(view, R.id.tvShowWrong, "field 'tvShowWrong'", TextView.class);
    tvShowWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowWrong();
      }
    });
    target.editTreeView = Utils.findRequiredViewAsType(source, R.id.editTreeView, "field 'editTreeView'", TreeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemMindManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops the fragment from holding the old view tree.
    target.iBtnBack = null;
    target.ivHeaderBg = null;
    target.tvDel = null;
    target.tvRightAnswer = null;
    target.llBottom = null;
    target.tvShowWrong = null;
    target.editTreeView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    iBtnBackView.setOnClickListener(null);
    iBtnBackView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvRightAnswerView.setOnClickListener(null);
    tvRightAnswerView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    tvShowWrongView.setOnClickListener(null);
    tvShowWrongView = null;
  }
}
