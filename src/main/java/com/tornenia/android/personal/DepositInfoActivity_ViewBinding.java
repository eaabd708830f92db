/*
 * Connects DepositInfoActivity's view fields and click handlers to the inflated layout, and undoes
 * this on unbind. The constructor looks up each required view by id and casts it into the matching
 * target field. For the three clickable views, it also keeps the view and sets a
 * DebouncingOnClickListener that calls the target's handler. unbind can run only once: it clears
 * the target's fields, detaches the listeners and drops the kept views, and a second call throws
 * IllegalStateException.
 */
package com.tornenia.android.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class DepositInfoActivity_ViewBinding implements Unbinder {
    private DepositInfoActivity target;
    private View iBtnBackView;
    private View tvDepositUpView;
    private View tvRefundView;

    @UiThread
    public DepositInfoActivity_ViewBinding(final DepositInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so the error for a missing view
        // says what depends on it.
        view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        iBtnBackView = view;
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs,
        // which guards against double taps on this and the other two buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tvDeposit, "field 'tvDeposit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDepositUp, "field 'tvDepositUp' and method 'onClickDepositUp'");
        target.tvDepositUp = Utils.castView(view, R.id.tvDepositUp, "field 'tvDepositUp'", TextView.class);
        tvDepositUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDepositUp();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRefund, "field 'tvRefund' and method 'onClickRefund'");
        target.tvRefund = Utils.castView(view, R.id.tvRefund, "field 'tvRefund'", TextView.class);
        tvRefundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefund();
            }
        });
    }

    @Override
    public void unbind() {
        DepositInfoActivity target = this.target;
        // The target is cleared first, so a repeat call fails here instead of touching views that
        // are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iBtnBack = null;
        target.tvTitle = null;
        target.tvDeposit = null;
        target.tvDepositUp = null;
        target.tvRefund = null;

        // The listeners are removed so the kept views no longer hold references back to the
        // activity.
        iBtnBackView.setOnClickListener(null);
        iBtnBackView = null;
        tvDepositUpView.setOnClickListener(null);
        tvDepositUpView = null;
        tvRefundView.setOnClickListener(null);
        tvRefundView = null;
    }
}
