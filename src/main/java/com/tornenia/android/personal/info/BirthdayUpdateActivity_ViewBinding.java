/*
 * Wires BirthdayUpdateActivity to its layout. Four view fields are assigned by id, and clicks on
 * back, save and birthday selection are forwarded to the activity's handlers. The three clickable
 * views are held here so unbind can remove their listeners once the activity's fields are cleared,
 * and a second unbind throws.
 */
package com.tornenia.android.personal.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class BirthdayUpdateActivity_ViewBinding implements Unbinder {

    private BirthdayUpdateActivity target;
    private View iBtnBackView;
    private View tvSaveView;
    private View tvSelectBirthdayView;

    @UiThread
    public BirthdayUpdateActivity_ViewBinding(final BirthdayUpdateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, naming
        // the field and handler in the message.
        view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        this.iBtnBackView = view;
        // Clicks pass through ButterKnife's DebouncingOnClickListener, which suppresses
        // near-simultaneous repeats, before onClickBack runs.
        this.iBtnBackView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClickSave'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        this.tvSaveView = view;
        this.tvSaveView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvSelectBirthday, "field 'tvSelectBirthday' and method 'onClickSelectBirthday'");
        // tvSelectBirthday is both assigned to the activity and made clickable, opening the date
        // popup through onClickSelectBirthday.
        target.tvSelectBirthday = Utils.castView(view, R.id.tvSelectBirthday, "field 'tvSelectBirthday'", TextView.class);
        this.tvSelectBirthdayView = view;
        this.tvSelectBirthdayView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectBirthday();
            }
        });
    }


    @Override

    public void unbind() {

    
    BirthdayUpdateActivity target = this.target;

    
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    this.target = null;


    
    target.iBtnBack = null;

    
    target.tvTitle = null;

    
    target.tvSave = null;

    
    target.tvSelectBirthday = null;


    
    // Listeners are detached through the stored views because the activity's fields are already
    // null at this point; the stored references are then dropped.
    iBtnBackView.setOnClickListener(null);

    
    iBtnBackView = null;

    
    tvSaveView.setOnClickListener(null);

    
    tvSaveView = null;

    
    tvSelectBirthdayView.setOnClickListener(null);

    
    tvSelectBirthdayView = null;

    }
}
