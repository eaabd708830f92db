/*
 * Connects ChargeSuccessActivity's layout to its fields and click handlers. The constructor finds
 * seven views in the source view, and for three of them it also keeps the view and installs a
 * listener that calls the matching activity method. unbind() undoes both steps by nulling the
 * activity's fields and removing the listeners, and it may run only once.
 */
package com.tornenia.android.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class ChargeSuccessActivity_ViewBinding implements Unbinder {
    private ChargeSuccessActivity target;

    /**
     * These are kept so that unbind() can detach the listeners; by that point the activity's own
     * fields have already been nulled.
     */
    private View iBtnBackView;
    private View tvBorrowBookView;
    private View tvSeeMyBalanceView;

    @UiThread
    public ChargeSuccessActivity_ViewBinding(ChargeSuccessActivity target, View source) {
        this.target = target;
        
        View view;
        // The lookup throws if the id is missing, and the message names both the field and the
        // click method that depend on it.
        view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        // castView checks the class of the found view and throws with the field name if it is not
        // an ImageButton.
        target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        iBtnBackView = view;
        // The debouncing listener ignores clicks on any such listener until it re-enables itself
        // on the main thread, so a quick double tap calls onClickBack only once.
        iBtnBackView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tvSuccessTitle, "field 'tvSuccessTitle'", TextView.class);
        target.tvSuccessBalance = Utils.findRequiredViewAsType(source, R.id.tvSuccessBalance, "field 'tvSuccessBalance'", TextView.class);
        target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tvBonus, "field 'tvBonus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvBorrowBook, "field 'tvBorrowBook' and method 'onClickBorrowBook'");
        target.tvBorrowBook = Utils.castView(view, R.id.tvBorrowBook, "field 'tvBorrowBook'", TextView.class);
        tvBorrowBookView = view;
        tvBorrowBookView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickBorrowBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSeeMyBalance, "field 'tvSeeMyBalance' and method 'onClickSeeMyBalance'");
        target.tvSeeMyBalance = Utils.castView(view, R.id.tvSeeMyBalance, "field 'tvSeeMyBalance'", TextView.class);
        tvSeeMyBalanceView = view;
        tvSeeMyBalanceView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickSeeMyBalance();
            }
        });
    }

    @Override
    public void unbind() {
        ChargeSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iBtnBack = null;
        target.tvTitle = null;
        target.tvSuccessTitle = null;
        target.tvSuccessBalance = null;
        target.tvBonus = null;
        target.tvBorrowBook = null;
        target.tvSeeMyBalance = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views no longer point back to it.
        iBtnBackView.setOnClickListener(null);
        iBtnBackView = null;
        tvBorrowBookView.setOnClickListener(null);
        tvBorrowBookView = null;
        tvSeeMyBalanceView.setOnClickListener(null);
        tvSeeMyBalanceView = null;
    }
}
