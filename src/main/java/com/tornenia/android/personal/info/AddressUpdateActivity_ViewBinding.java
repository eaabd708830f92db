/*
 * Wires AddressUpdateActivity to its layout. It assigns the five view fields by id and attaches
 * click listeners for back, save and region selection that call the activity's handlers. The three
 * clickable views are also kept here, so unbind can detach their listeners after the activity's
 * fields are cleared.
 */
package com.tornenia.android.personal.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class AddressUpdateActivity_ViewBinding implements Unbinder {

    private AddressUpdateActivity target;
    private View iBtnBackView;
    private View tvSaveView;
    private View tvSelectAddressView;

    @UiThread
    public AddressUpdateActivity_ViewBinding(final AddressUpdateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView throws if the view is not an
        // ImageButton; the message names both the field and the handler method.
        view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        this.iBtnBackView = view;
        // ButterKnife's DebouncingOnClickListener suppresses near-simultaneous repeat clicks
        // before they reach the handler; onClickSave adds its own one-second gate on top.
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

        view = Utils.findRequiredView(source, R.id.tvSelectAddress, "field 'tvSelectAddress' and method 'onClickSelectAddress'");
        target.tvSelectAddress = Utils.castView(view, R.id.tvSelectAddress, "field 'tvSelectAddress'", TextView.class);
        this.tvSelectAddressView = view;
        this.tvSelectAddressView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectAddress();
            }
        });

        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    }


    @Override

    public void unbind() {

    
    AddressUpdateActivity target = this.target;

    
    // Clearing target first means a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    this.target = null;


    
    target.iBtnBack = null;

    
    target.tvTitle = null;

    
    target.tvSave = null;

    
    target.tvSelectAddress = null;

    
    target.etDetailAddress = null;


    
    // Listeners are removed through the views kept in this binder, since the activity's fields
    // were nulled above; each stored view is then released.
    iBtnBackView.setOnClickListener(null);

    
    iBtnBackView = null;

    
    tvSaveView.setOnClickListener(null);

    
    tvSaveView = null;

    
    tvSelectAddressView.setOnClickListener(null);

    
    tvSelectAddressView = null;

    }
}
