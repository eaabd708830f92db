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

/**
 * Binds the poem detail views. Back, note toggle, translation toggle and mind-map entry get click
 * listeners and are kept here so unbind can detach them.
 */
public class PoemDetailFragment_ViewBinding implements Unbinder {
  private PoemDetailFragment target;

  private View backView;

  private View noteMoreLessView;

  private View translationMoreLessView;

  private View mindView;

  @UiThread
  public PoemDetailFragment_ViewBinding(final PoemDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is held in a local, stored in a field of this class and given a listener
    // that forwards to the fragment.
    view = butterknife.a.b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    target.iBtnBack = butterknife.a.b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickBack();
      }
    });
    // Header, title and text views have no click method and are only assigned.
    target.ivHeadImage = butterknife.a.b.a(source, R.id.ivHeadImage, "field 'ivHeadImage'", ImageView.class);
    target.rlPoemTitle = butterknife.a.b.a(source, R.id.rlPoemTitle, "field 'rlPoemTitle'", RelativeLayout.class);
    target.tvPoemTitle = butterknife.a.b.a(source, R.id.tvPoemTitle, "field 'tvPoemTitle'", TextView.class);
    target.tvPoemAuthor = butterknife.a.b.a(source, R.id.tvPoemAuthor, "field 'tvPoemAuthor'", TextView.class);
    target.tvPoemContent = butterknife.a.b.a(source, R.id.tvPoemContent, "field 'tvPoemContent'", TextView.class);
    target.tvScore = butterknife.a.b.a(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvNote = butterknife.a.b.a(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvTranslation = butterknife.a.b.a(source, R.id.tvTranslation, "field 'tvTranslation'", TextView.class);
    view = butterknife.a.b.a(source, R.id.ivNoteMoreLess, "field 'ivNoteMoreLess' and method 'onClickNoteMoreLess'");
    target.ivNoteMoreLess = butterknife.a.b.b(view, R.id.ivNoteMoreLess, "field 'ivNoteMoreLess'", ImageView.class);
    noteMoreLessView = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickNoteMoreLess();
      }
    });
    view = butterknife.a.b.a(source, R.id.ivTranslationMoreLess, "field 'ivTranslationMoreLess' and method 'onClickTranslationMoreLess'");
    target.ivTranslationMoreLess = butterknife.a.b.b(view, R.id.ivTranslationMoreLess, "field 'ivTranslationMoreLess'", ImageView.class);
    translationMoreLessView = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickTranslationMoreLess();
      }
    });
    view = butterknife.a.b.a(source, R.id.rlMindView, "field 'rlMindView' and method 'onClickMindView'");
    target.rlMindView = butterknife.a.b.b(view, R.id.rlMindView, "field 'rlMindView'", RelativeLayout.class);
    mindView = view;
    view.setOnClickListener(new butterknife.a.a() {
      @Override
      public void a() {
        target.onClickMindView();
      }
    });
    // ivGO carries no listener; the fragment only animates it.
    target.ivGO = butterknife.a.b.a(source, R.id.ivGO, "field 'ivGO'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoemDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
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

    // Listeners come off through this class's own references, since the fragment fields are
    // already null, so the views stop calling into the fragment.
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
