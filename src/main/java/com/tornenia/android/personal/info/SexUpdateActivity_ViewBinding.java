/*
 * Binds SexUpdateActivity's view fields to views under the given root, and routes taps on the back
 * button and the male and female rows to the activity's handlers. unbind nulls those fields,
 * removes the three listeners, and throws if called again.
 */
package com.tornenia.android.personal.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class SexUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  private SexUpdateActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewMale;

  private View viewFemale;

  @UiThread
  public SexUpdateActivity_ViewBinding(final SexUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the description string appears in the error message.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    viewBack = view;
    // Debouncing drops rapid repeat taps, so one tap sends at most one update.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMale, "field 'llMale' and method 'onClickMale'");
    target.llMale = Utils.castView(view, R.id.llMale, "field 'llMale'", LinearLayout.class);
    viewMale = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMale();
      }
    });
    // Check-mark views only change visibility and take no clicks.
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.ivMale, "field 'ivMale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llFemale, "field 'llFemale' and method 'onClickFemale'");
    target.llFemale = Utils.castView(view, R.id.llFemale, "field 'llFemale'", LinearLayout.class);
    viewFemale = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFemale();
      }
    });
    target.ivfemale = Utils.findRequiredViewAsType(source, R.id.ivfemale, "field 'ivfemale'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    SexUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.llMale = null;
    target.ivMale = null;
    target.llFemale = null;
    target.ivfemale = null;

    // Listeners are removed from the stored views, not through the activity's fields, which were
    // just nulled.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
  }
}
