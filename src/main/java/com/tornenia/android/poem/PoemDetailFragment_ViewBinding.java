/*
 * Wires PoemDetailFragment's fields and click handlers to its inflated layout. The constructor
 * resolves each id in source, casts it to the declared widget type and assigns it to the fragment.
 * Four views get listeners: the back button, both more/less arrows and the mind-map block. These
 * call onClickBack, onClickNoteMoreLess, onClickTranslationMoreLess and onClickMindView. unbind
 * may run once; it clears every field and detaches those listeners.
 */
package com.tornenia.android.poem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class PoemDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. The null check in unbind relies on this.
   */
  private PoemDetailFragment target;

  /**
   * The clickable views are kept here, not read back from the fragment, because unbind nulls the
   * fragment's fields before it detaches the listeners.
   */
  private View backView;

  private View noteMoreLessView;

  private View translationMoreLessView;

  private View mindView;

  @UiThread
  public PoemDetailFragment_ViewBinding(final PoemDetailFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the same View reference can be kept for the listener. Both
    // steps throw, naming the field, if the id is missing or has another type.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.ivHeadImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivHeadImage, "field 'ivHeadImage'", ImageView.class);
    target.rlPoemTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlPoemTitle, "field 'rlPoemTitle'", RelativeLayout.class);
    target.tvPoemTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPoemTitle, "field 'tvPoemTitle'", TextView.class);
    target.tvPoemAuthor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPoemAuthor, "field 'tvPoemAuthor'", TextView.class);
    target.tvPoemContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPoemContent, "field 'tvPoemContent'", TextView.class);
    target.tvScore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvNote = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvTranslation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTranslation, "field 'tvTranslation'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivNoteMoreLess, "field 'ivNoteMoreLess' and method 'onClickNoteMoreLess'");
    target.ivNoteMoreLess = butterknife.internal.Utils.castView(view, R.id.ivNoteMoreLess, "field 'ivNoteMoreLess'", ImageView.class);
    noteMoreLessView = view;
    // The listeners capture target directly and are debounced, so a second tap arriving before the
    // first is processed does not toggle the height straight back.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoteMoreLess();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivTranslationMoreLess, "field 'ivTranslationMoreLess' and method 'onClickTranslationMoreLess'");
    target.ivTranslationMoreLess = butterknife.internal.Utils.castView(view, R.id.ivTranslationMoreLess, "field 'ivTranslationMoreLess'", ImageView.class);
    translationMoreLessView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTranslationMoreLess();
      }
    });
    // The mind-map block is bound as a RelativeLayout click target, and onClickMindView still
    // checks the map id itself before launching.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlMindView, "field 'rlMindView' and method 'onClickMindView'");
    target.rlMindView = butterknife.internal.Utils.castView(view, R.id.rlMindView, "field 'rlMindView'", RelativeLayout.class);
    mindView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMindView();
      }
    });
    // ivGO is only looked up here; the fragment starts its animation.
    target.ivGO = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivGO, "field 'ivGO'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemDetailFragment target = this.target;
    // A second unbind throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iBtnBack = null;
    target.ivHeadImage = null;
    target.rlPoemTitle = null;
    target.tvPoemTitle = null;
    target.tvPoemAuthor = null;
    target.tvPoemContent = null;
    target.tvScore = null;
    target.tvNote = null;
    target.tvTranslation = null;
    target.ivNoteMoreLess = null;
    target.ivTranslationMoreLess = null;
    target.rlMindView = null;
    target.ivGO = null;

    // Detaching the listeners removes the references from the views back to this binding and the
    // fragment.
    backView.setOnClickListener(null);
    backView = null;
    noteMoreLessView.setOnClickListener(null);
    noteMoreLessView = null;
    translationMoreLessView.setOnClickListener(null);
    translationMoreLessView = null;
    mindView.setOnClickListener(null);
    mindView = null;
  }
}
