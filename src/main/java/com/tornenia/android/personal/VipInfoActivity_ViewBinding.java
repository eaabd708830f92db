/*
 * Binds VipInfoActivity's ten view fields from the inflated layout and links only the back button
 * to a click handler; unbind nulls the fields and removes that listener. The constructor must run
 * after the layout is set, and unbind can succeed only once.
 */
package com.tornenia.android.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

public class VipInfoActivity_ViewBinding implements Unbinder {
	private VipInfoActivity target;
	/**
	 * Only the back button is kept, because it is the only view given a listener.
	 */
	private View iBtnBackView;

	@UiThread
	public VipInfoActivity_ViewBinding(final VipInfoActivity target, View source) {
		this.target = target;

		View view;
		// A required lookup throws if the id is missing, with the description naming the field and
		// method.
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
		target.tvMaxBook = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMaxBook, "field 'tvMaxBook'", TextView.class);
		target.tvLeftFreeBorrowDay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvLeftFreeBorrowDay, "field 'tvLeftFreeBorrowDay'", TextView.class);
		target.tvFreeDepositDay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvFreeDepositDay, "field 'tvFreeDepositDay'", TextView.class);
		// The VIP block must be a LinearLayout in the layout, or this cast fails with an error
		// that names llVipInfo.
		target.llVipInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llVipInfo, "field 'llVipInfo'", LinearLayout.class);
		target.tvVipName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvVipName, "field 'tvVipName'", TextView.class);
		target.tvStartTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
		target.tvPresentMaxBook = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPresentMaxBook, "field 'tvPresentMaxBook'", TextView.class);
		target.tvPresentFreeBorrowDay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPresentFreeBorrowDay, "field 'tvPresentFreeBorrowDay'", TextView.class);
		target.tvPresentFreeDepositTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPresentFreeDepositTime, "field 'tvPresentFreeDepositTime'", TextView.class);
	}

	@Override
	public void unbind() {
		VipInfoActivity target = this.target;
		// The target is cleared before anything else, so a second call trips this guard and
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.iBtnBack = null;
		target.tvMaxBook = null;
		target.tvLeftFreeBorrowDay = null;
		target.tvFreeDepositDay = null;
		target.llVipInfo = null;
		target.tvVipName = null;
		target.tvStartTime = null;
		target.tvPresentMaxBook = null;
		target.tvPresentFreeBorrowDay = null;
		target.tvPresentFreeDepositTime = null;

		// Removing the listener drops the back button's reference to the activity.
		iBtnBackView.setOnClickListener(null);
		iBtnBackView = null;
	}
}
