package com.tornenia.android.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornenia.android.R;

/**
 * Wires WalletActivity's views by id. Back, detail and charge get listeners forwarding to
 * onClickBack, onClickDetail and onClickCharge. Balance, rent and bonus are plain lookups.
 */
public class WalletActivity_ViewBinding implements Unbinder {
	private WalletActivity target;
	private View iBtnBackView;
	private View tvDetailView;
	private View tvChargeView;

	@UiThread
	public WalletActivity_ViewBinding(final WalletActivity target, View source) {
		this.target = target;

		View view;
		// Each R.id must exist in activity_wallet. Each target field and method named here must
		// keep its name, because it is referenced directly.
		iBtnBackView = view = butterknife.a.b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
		target.iBtnBack = butterknife.a.b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
		view.setOnClickListener(new butterknife.a.a() {
			@Override
			public final void a() {
				target.onClickBack();
			}
		});
		tvDetailView = view = butterknife.a.b.a(source, R.id.tvDetail, "field 'tvDetail' and method 'onClickDetail'");
		target.tvDetail = butterknife.a.b.b(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
		view.setOnClickListener(new butterknife.a.a() {
			@Override
			public final void a() {
				target.onClickDetail();
			}
		});
		target.tvBalance = butterknife.a.b.a(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
		target.tvRent = butterknife.a.b.a(source, R.id.tvRent, "field 'tvRent'", TextView.class);
		target.tvBonus = butterknife.a.b.a(source, R.id.tvBonus, "field 'tvBonus'", TextView.class);
		tvChargeView = view = butterknife.a.b.a(source, R.id.tvCharge, "field 'tvCharge' and method 'onClickCharge'");
		target.tvCharge = butterknife.a.b.b(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
		// Calls onClickCharge on every tap. Repeat taps are limited by the 10 s guard in that
		// method, not here.
		view.setOnClickListener(new butterknife.a.a() {
			@Override
			public final void a() {
				target.onClickCharge();
			}
		});
	}
}
