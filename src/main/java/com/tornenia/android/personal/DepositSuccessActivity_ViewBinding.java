/*
 * Binds DepositSuccessActivity's back button, title, amount text and borrow-book button to the
 * layout. The two clickable views go through debouncing listeners to onClickBack and
 * onClickBorrowBook. They are kept so unbind can detach their listeners. unbind nulls every bound
 * field and throws IllegalStateException if it is called again.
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

public class DepositSuccessActivity_ViewBinding implements Unbinder {
    private DepositSuccessActivity target;
    private View iBtnBackView;
    private View tvBorrowBookView;

    @UiThread
    public DepositSuccessActivity_ViewBinding(final DepositSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        iBtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tvDepositPrice, "field 'tvDepositPrice'", TextView.class);
        // Clickable views are found untyped, so the view can take the listener, and are then cast
        // into the typed field. Plain views use findRequiredViewAsType in one step.
        view = Utils.findRequiredView(source, R.id.tvBorrowBook, "field 'tvBorrowBook' and method 'onClickBorrowBook'");
        target.tvBorrowBook = Utils.castView(view, R.id.tvBorrowBook, "field 'tvBorrowBook'", TextView.class);
        tvBorrowBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBorrowBook();
            }
        });
    }

    @Override
    public void unbind() {
        DepositSuccessActivity target = this.target;
        // Checking for the nulled target makes unbind usable only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iBtnBack = null;
        target.tvTitle = null;
        target.tvDepositPrice = null;
        target.tvBorrowBook = null;

        iBtnBackView.setOnClickListener(null);
        iBtnBackView = null;
        tvBorrowBookView.setOnClickListener(null);
        tvBorrowBookView = null;
    }
}
