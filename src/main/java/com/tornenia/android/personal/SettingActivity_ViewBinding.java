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
	private View iBtnBackView;
	private View rlClearCacheView;
	private View tvLogoutView;

	@UiThread
	public SettingActivity_ViewBinding(final SettingActivity target, View source) {
		this.target = target;

		View view;
		// Each R.id must exist in activity_setting. Each target field and method named here must
		// keep its name, because it is referenced directly.
		iBtnBackView = view = butterknife.a.b.a(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
		target.iBtnBack = butterknife.a.b.b(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
		view.setOnClickListener(new butterknife.a.a() {
			@Override
			public final void a() {
				target.onClickBack();
			}
		});
		target.tvTitle = butterknife.a.b.a(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
		target.tvCacheSize = butterknife.a.b.a(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
		// The whole clear-cache row is the click target, so a tap anywhere on rlClearCache calls
		// onClickClearCache.
		rlClearCacheView = view = butterknife.a.b.a(source, R.id.rlClearCache, "field 'rlClearCache' and method 'onClickClearCache'");
		target.rlClearCache = butterknife.a.b.b(view, R.id.rlClearCache, "field 'rlClearCache'", RelativeLayout.class);
		view.setOnClickListener(new butterknife.a.a() {
			@Override
			public final void a() {
				target.onClickClearCache();
			}
		});
		tvLogoutView = view = butterknife.a.b.a(source, R.id.tvLogout, "field 'tvLogout' and method 'onClickLogout'");
		target.tvLogout = butterknife.a.b.b(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
		view.setOnClickListener(new butterknife.a.a() {
			@Override
			public final void a() {
				target.onClickLogout();
			}
		});
		target.tvVersionName = butterknife.a.b.a(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
	}
}
