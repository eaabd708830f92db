/*
 * Binds WalletActivity's six view fields from the inflated layout and links the back, detail and
 * charge views to the activity's click handlers; unbind nulls the fields and removes the
 * listeners. The constructor must run after the layout is set, and unbind can succeed only once.
 */
package com.tornenia.android.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class WalletActivity_ViewBinding implements Unbinder {
	private WalletActivity target;
	/**
	 * The clickable views are kept so unbind can remove their listeners after the target's fields
	 * are nulled.
	 */
	private View iBtnBackView;
	private View tvDetailView;
	private View tvChargeView;

	@UiThread
	public WalletActivity_ViewBinding(final WalletActivity target, View source) {
		this.target = target;

		View view;
		// A required lookup throws if the id is missing, with the description naming the field and
		// method.
		iBtnBackView = view = butterknife.internal.Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
		target.iBtnBack = butterknife.internal.Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
		// Debouncing drops a rapid repeat tap; the charge handler has its own ten-second gate on
		// top of this.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public final void doClick(View p0) {
				target.onClickBack();
			}
		});
		tvDetailView = view = butterknife.internal.Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onClickDetail'");
		target.tvDetail = butterknife.internal.Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public final void doClick(View p0) {
				target.onClickDetail();
			}
		});
		// The display-only views are looked up and cast in one step, so a wrong widget type fails
		// while binding.
		target.tvBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
		target.tvRent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRent, "field 'tvRent'", TextView.class);
		target.tvBonus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBonus, "field 'tvBonus'", TextView.class);
		tvChargeView = view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onClickCharge'");
		target.tvCharge = butterknife.internal.Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public final void doClick(View p0) {
				target.onClickCharge();
			}
		});
	}

	@Override
	public void unbind() {
		WalletActivity target = this.target;
		// The target is cleared first, so a second call throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iBtnBack = null;
		target.tvDetail = null;
		target.tvBalance = null;
		target.tvRent = null;
		target.tvBonus = null;
		target.tvCharge = null;

		// Removing the listeners drops the views' references to the activity.
		iBtnBackView.setOnClickListener(null);
		iBtnBackView = null;
		tvDetailView.setOnClickListener(null);
		tvDetailView = null;
		tvChargeView.setOnClickListener(null);
		tvChargeView = null;
	}
}
