/*
 * Connects the match fragment to its inflated layout. The constructor looks up each required view
 * in the given root, stores it in the fragment's field of the same name, and routes clicks on the
 * back button to onClickBack. Unbind nulls those fields and detaches the click listener again.
 * ButterKnife.bind(this, rootView) in the fragment is what creates this object.
 */
package com.tornenia.android.readingtest.pk;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PKMatchFragment_ViewBinding implements Unbinder {
    private PKMatchFragment target;

    /**
     * Kept only so unbind can remove the listener set on the back button.
     */
    private View clickableView;

    @UiThread
    public PKMatchFragment_ViewBinding(final PKMatchFragment target, View source) {
        this.target = target;

        // The back button is looked up once and serves both as the field value and as the click
        // target; a lookup throws an exception naming the field if the layout lacks the id.
        clickableView = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = Utils.castView(clickableView, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);

        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap calls onClickBack once.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) { target.onClickBack(); }
        });
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
        target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tvMatch, "field 'tvMatch'", TextView.class);
        target.ivMatchVSLogo = Utils.findRequiredViewAsType(source, R.id.ivMatchVSLogo, "field 'ivMatchVSLogo'", ImageView.class);
        target.ivOpponentAvatar = Utils.findRequiredViewAsType(source, R.id.ivOpponentAvatar, "field 'ivOpponentAvatar'", CircleImageView.class);
        target.tvOpponentMemberName = Utils.findRequiredViewAsType(source, R.id.tvOpponentMemberName, "field 'tvOpponentMemberName'", TextView.class);
        target.tvOpponentSchoolName = Utils.findRequiredViewAsType(source, R.id.tvOpponentSchoolName, "field 'tvOpponentSchoolName'", TextView.class);
    }

    @Override
    public void unbind() {
        PKMatchFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iBtnBack = null;
        target.ivAvatar = null;
        target.tvMemberName = null;
        target.tvSchoolName = null;
        target.tvMatch = null;
        target.ivMatchVSLogo = null;
        target.ivOpponentAvatar = null;
        target.tvOpponentMemberName = null;
        target.tvOpponentSchoolName = null;

        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
