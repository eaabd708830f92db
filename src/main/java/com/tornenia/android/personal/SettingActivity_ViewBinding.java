/*
 * Binds SettingActivity's six view fields from the inflated layout and links the back, clear-cache
 * and logout views to the activity's click handlers; unbind undoes both. The constructor must run
 * after the layout is set, and unbind can succeed only once.
 */
package com.tornenia.android.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class SettingActivity_ViewBinding implements Unbinder {
	private SettingActivity target;
	/**
	 * The three clickable views are kept here so unbind can remove their listeners after the
	 * target's fields have been nulled.
	 */
	private View iBtnBackView;
	private View rlClearCacheView;
	private View tvLogoutView;

	@UiThread
	public SettingActivity_ViewBinding(final SettingActivity target, View source) {
		this.target = target;

		View view;
		// A required lookup throws if the layout lacks the id, and the description string names
		// the field and method in that error.
		iBtnBackView = view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
		target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
		// The debouncing listener drops a rapid repeat tap, so a double tap calls onClickBack
		// once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public final void doClick(View p0) {
				target.onClickBack();
			}
		});
		// Views without a click handler are looked up and cast in one step; a wrong widget type
		// fails here rather than later.
		target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvCacheSize = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
		rlClearCacheView = view = butterknife.internal.Utils.findRequiredView(source, R.id.rlClearCache, "field 'rlClearCache' and method 'onClickClearCache'");
		target.rlClearCache = butterknife.internal.Utils.castView(view, R.id.rlClearCache, "field 'rlClearCache'", RelativeLayout.class);
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public final void doClick(View p0) {
				target.onClickClearCache();
			}
		});
		tvLogoutView = view = butterknife.internal.Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClickLogout'");
		target.tvLogout = butterknife.internal.Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public final void doClick(View p0) {
				target.onClickLogout();
			}
		});
		target.tvVersionName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
	}

	@Override
	public void unbind() {
		SettingActivity target = this.target;
		// The target is cleared before the fields, so a second unbind trips this guard and throws
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iBtnBack = null;
		target.tvTitle = null;
		target.tvCacheSize = null;
		target.rlClearCache = null;
		target.tvLogout = null;
		target.tvVersionName = null;

		// Removing the listeners drops the views' reference to the activity after unbinding.
		iBtnBackView.setOnClickListener(null);
		iBtnBackView = null;
		rlClearCacheView.setOnClickListener(null);
		rlClearCacheView = null;
		tvLogoutView.setOnClickListener(null);
		tvLogoutView = null;
	}
}
