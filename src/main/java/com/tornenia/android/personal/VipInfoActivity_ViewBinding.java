package com.tornenia.android.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

/**
 * Wires VipInfoActivity's views by id. Only the back button gets a click listener; the other
 * fields are plain lookups.
 */
public class VipInfoActivity_ViewBinding implements Unbinder {
	private VipInfoActivity target;
	private View iBtnBackView;

	@UiThread
	public VipInfoActivity_ViewBinding(final VipInfoActivity target, View source) {
		this.target = target;

		View view;
		// Each R.id must exist in activity_vip_info. Each target field assigned here must keep its
		// name, because it is referenced directly.
		iBtnBackView = view = butterknife.a.b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
		target.iBtnBack = butterknife.a.b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
		// Forwards a click on the back button to onClickBack.
		view.setOnClickListener(new butterknife.a.a() {
			@Override
			public final void a() {
				target.onClickBack();
			}
		});
		target.tvMaxBook = butterknife.a.b.a(source, R.id.tvMaxBook, "field 'tvMaxBook'", TextView.class);
		target.tvLeftFreeBorrowDay = butterknife.a.b.a(source, R.id.tvLeftFreeBorrowDay, "field 'tvLeftFreeBorrowDay'", TextView.class);
		target.tvFreeDepositDay = butterknife.a.b.a(source, R.id.tvFreeDepositDay, "field 'tvFreeDepositDay'", TextView.class);
		target.llVipInfo = butterknife.a.b.a(source, R.id.llVipInfo, "field 'llVipInfo'", LinearLayout.class);
		target.tvVipName = butterknife.a.b.a(source, R.id.tvVipName, "field 'tvVipName'", TextView.class);
		target.tvStartTime = butterknife.a.b.a(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
		target.tvPresentMaxBook = butterknife.a.b.a(source, R.id.tvPresentMaxBook, "field 'tvPresentMaxBook'", TextView.class);
		target.tvPresentFreeBorrowDay = butterknife.a.b.a(source, R.id.tvPresentFreeBorrowDay, "field 'tvPresentFreeBorrowDay'", TextView.class);
		target.tvPresentFreeDepositTime = butterknife.a.b.a(source, R.id.tvPresentFreeDepositTime, "field 'tvPresentFreeDepositTime'", TextView.class);
	}
}
