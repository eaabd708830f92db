/*
 * ButterKnife binding for SimpleUpdateFragment. It finds the four required views, assigns them to
 * the fragment's fields, and routes clicks on the back and save views to onClickBack and
 * onClickSave. The two clickable views are kept in fields so that unbind can detach their
 * listeners after clearing the fragment's fields. unbind also drops the target, so calling it a
 * second time throws.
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

public class SimpleUpdateFragment_ViewBinding implements Unbinder {
    private SimpleUpdateFragment target;
    private View backButtonView;
    private View saveButtonView;

    @UiThread
    public SimpleUpdateFragment_ViewBinding(final SimpleUpdateFragment target, View source) {
        this.target = target;
        View backView = Utils.findRequiredView(source, R.id.iBtnBack, "field \'iBtnBack\' and method \'onClickBack\'");
        target.iBtnBack = Utils.castView(backView, R.id.iBtnBack, "field \'iBtnBack\'", ImageButton.class);
        this.backButtonView = backView;
        // This listener drops rapid repeat clicks; onClickSave adds its own one-second check on
        // top of it.
        backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field \'tvTitle\'", TextView.class);
        View saveView = Utils.findRequiredView(source, R.id.tvSave, "field \'tvSave\' and method \'onClickSave\'");
        target.tvSave = Utils.castView(saveView, R.id.tvSave, "field \'tvSave\'", TextView.class);
        this.saveButtonView = saveView;
        saveView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClickSave();
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field \'etName\'", EditText.class);
    }

    @Override
    public void unbind() {
        SimpleUpdateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iBtnBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.etName = null;

        // Detaching the listeners ends their hold on the fragment, which they reach through the
        // captured target.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
