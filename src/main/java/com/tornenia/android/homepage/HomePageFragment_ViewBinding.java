/*
 * Connects a HomePageFragment to its view tree. Three views are bound as plain fields. Four more
 * get click listeners that call the fragment's handlers for the deposit warning, the search box,
 * the map button and the city label. The clickable views are kept in private fields so unbind can
 * detach their listeners, and unbind nulls all seven fragment fields and can be called only once.
 */
package com.tornenia.android.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;
import com.tornenia.android.common.third.dropdown.DropDownMenu;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Held only so unbind can remove its listener; the fragment keeps its own field for the same
   * view.
   */
  private View rlDepositWarnView;

  private View etSearchInputView;

  private View btnMapView;

  private View tvCityView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // The field names differ from the ids (gridListView for rotateHeaderGridView, mPtrFrame for
    // rotateHeaderGridViewFrame), so searching by field name will not find the layout id.
    target.gridListView = Utils.findRequiredViewAsType(source, R.id.rotateHeaderGridView, "field 'gridListView'", GridViewWithHeaderAndFooter.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotateHeaderGridViewFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.rlDepositWarn, "field 'rlDepositWarn' and method 'onClickDepositWarn'");
    target.rlDepositWarn = Utils.castView(view, R.id.rlDepositWarn, "field 'rlDepositWarn'", RelativeLayout.class);
    rlDepositWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickDepositWarn();
      }
    });
    // A click on the search input calls onClickSearch through the debouncing listener, the same as
    // the other three clickable views.
    view = Utils.findRequiredView(source, R.id.etSearchInput, "field 'etSearchInput' and method 'onClickSearch'");
    target.etSearchInput = Utils.castView(view, R.id.etSearchInput, "field 'etSearchInput'", EditText.class);
    etSearchInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "field 'btnMap' and method 'onClickMap'");
    target.btnMap = Utils.castView(view, R.id.btnMap, "field 'btnMap'", Button.class);
    btnMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClickCity'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridListView = null;
    target.mPtrFrame = null;
    target.mDropDownMenu = null;
    target.rlDepositWarn = null;
    target.etSearchInput = null;
    target.btnMap = null;
    target.tvCity = null;

    // Only the four views with listeners were kept, so only they need their listeners removed; the
    // three plain fields were already nulled above.
    rlDepositWarnView.setOnClickListener(null);
    rlDepositWarnView = null;
    etSearchInputView.setOnClickListener(null);
    etSearchInputView = null;
    btnMapView.setOnClickListener(null);
    btnMapView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
