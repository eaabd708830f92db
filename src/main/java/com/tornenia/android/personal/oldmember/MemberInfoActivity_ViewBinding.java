/*
 * Connects MemberInfoActivity's annotated fields to views found under the given root and routes
 * back-button clicks to onClickBack; unbind undoes all of this. The constructor fails if any of
 * the four views is missing or has the wrong type. unbind may run only once, because a second call
 * finds target null and throws.
 */
package com.tornenia.android.personal.oldmember;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {

    @UiThread
    public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        this.backView = view;
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a quick second tap does not call onClickBack again.
        this.backView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public final void doClick(View p0) {
                        target.onClickBack();
                    }
                });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMemberCard = Utils.findRequiredViewAsType(source, R.id.tvMemberCard, "field 'tvMemberCard'", TextView.class);
        target.tvRemainDays = Utils.findRequiredViewAsType(source, R.id.tvRemainDays, "field 'tvRemainDays'", TextView.class);
    }

    private MemberInfoActivity target;

    private View backView;


    @Override

    public void unbind() {

    
    MemberInfoActivity target = this.target;

    
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    this.target = null;


    
    target.iBtnBack = null;

    
    target.tvTitle = null;

    
    target.tvMemberCard = null;

    
    target.tvRemainDays = null;


    
    // backView is kept apart from target.iBtnBack so its listener can still be removed after that
    // field has been set to null above.
    backView.setOnClickListener(null);

    
    backView = null;

    }
}
