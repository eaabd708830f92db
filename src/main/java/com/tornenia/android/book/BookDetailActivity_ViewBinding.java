/*
 * Connects a BookDetailActivity to its inflated layout by looking up each required view by id in
 * source and storing it in the activity's matching field. Seven of those views also get a
 * debouncing click listener that forwards to the matching onClick method on the activity. Those
 * seven views are also kept in private fields so that unbind can detach their listeners later.
 * unbind clears the activity's fields and the listeners, and it can succeed only once because it
 * nulls target.
 */
package com.tornenia.android.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.ui.SmartScrollView;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which also marks the binding as
   * spent.
   */
  private BookDetailActivity target;

  /**
   * This field and the six below hold the clickable views so that unbind can remove their
   * listeners without going through the activity's fields.
   */
  private View backView;

  private View titleShareView;

  private View coverView;

  private View scanView;

  private View schoolBookView;

  private View spreadMapView;

  private View searchExamView;

  /**
   * Must run on the UI thread with source as the root of the inflated layout. An id missing from
   * source, or a view of the wrong class, makes the lookup throw, so the layout and the activity's
   * fields must match.
   */
  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message when the id is missing, naming both
    // the field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
    // The same View instance is cast into the field, saved for unbind and given the listener, so
    // all three refer to one object.
    target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
    backView = view;
    // The debouncing listener ignores further taps until the main thread re-enables clicks, so a
    // quick double tap on back calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views without a click handler are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iBtnTitleShare, "field 'iBtnTitleShare' and method 'onClickTitleShare'");
    target.iBtnTitleShare = Utils.castView(view, R.id.iBtnTitleShare, "field 'iBtnTitleShare'", ImageButton.class);
    titleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickTitleShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover' and method 'onClickCover'");
    target.ivCover = Utils.castView(view, R.id.ivCover, "field 'ivCover'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickCover();
      }
    });
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rlCover, "field 'rlCover'", RelativeLayout.class);
    target.tvColorType = Utils.findRequiredViewAsType(source, R.id.tvColorType, "field 'tvColorType'", TextView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tvBookTitle, "field 'tvBookTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tvPublisher, "field 'tvPublisher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvScan, "field 'tvScan' and method 'onClickScan'");
    target.tvScan = Utils.castView(view, R.id.tvScan, "field 'tvScan'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSchoolBook, "field 'tvSchoolBook' and method 'onClickSchoolBook'");
    target.tvSchoolBook = Utils.castView(view, R.id.tvSchoolBook, "field 'tvSchoolBook'", TextView.class);
    schoolBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSchoolBook();
      }
    });
    target.lvNearbyStore = Utils.findRequiredViewAsType(source, R.id.lvNearbyStore, "field 'lvNearbyStore'", ListView.class);
    // The cast targets the app's own SmartScrollView, so the layout must declare that class at
    // this id.
    target.svBookDetail = Utils.findRequiredViewAsType(source, R.id.svBookDetail, "field 'svBookDetail'", SmartScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llSpreadMap, "field 'llSpreadMap' and method 'onClickSpreadMap'");
    target.llSpreadMap = Utils.castView(view, R.id.llSpreadMap, "field 'llSpreadMap'", LinearLayout.class);
    spreadMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSpreadMap();
      }
    });
    target.llNearByStoreTitle = Utils.findRequiredViewAsType(source, R.id.llNearByStoreTitle, "field 'llNearByStoreTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearchExam, "field 'tvSearchExam' and method 'onClickSearchExam'");
    target.tvSearchExam = Utils.castView(view, R.id.tvSearchExam, "field 'tvSearchExam'", TextView.class);
    searchExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSearchExam();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the binding already counts as spent during the
    // rest of the clearing.
    this.target = null;

    target.iBtnBack = null;
    target.tvTitle = null;
    target.iBtnTitleShare = null;
    target.ivCover = null;
    target.rlCover = null;
    target.tvColorType = null;
    target.tvBookTitle = null;
    target.tvPrice = null;
    target.tvAuthor = null;
    target.tvPublisher = null;
    target.tvScan = null;
    target.tvSchoolBook = null;
    target.lvNearbyStore = null;
    target.svBookDetail = null;
    target.rlTitle = null;
    target.llSpreadMap = null;
    target.llNearByStoreTitle = null;
    target.tvSearchExam = null;

    // Listeners are removed through the saved View objects, because the activity fields that
    // pointed at them were nulled above.
    backView.setOnClickListener(null);
    backView = null;
    titleShareView.setOnClickListener(null);
    titleShareView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    schoolBookView.setOnClickListener(null);
    schoolBookView = null;
    spreadMapView.setOnClickListener(null);
    spreadMapView = null;
    searchExamView.setOnClickListener(null);
    searchExamView = null;
  }
}
