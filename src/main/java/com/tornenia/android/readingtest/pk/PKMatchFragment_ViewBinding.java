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

/**
 * Binds PKMatchFragment's views by id from the inflated layout. It is meant to run on the UI
 * thread.
 */
public class PKMatchFragment_ViewBinding implements Unbinder {
    private PKMatchFragment target;

    private View clickableView;

    @UiThread
    public PKMatchFragment_ViewBinding(final PKMatchFragment target, View source) {
        this.target = target;

        // The back button's lookup names both the field and the click method, so the message
        // covers both uses of the view.
        clickableView = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = Utils.b(clickableView, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);

        // The debouncing listener drops a quick second tap, so a double tap does not call
        // onClickBack twice.
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void a() { target.onClickBack(); }
        });
        target.ivAvatar = Utils.a(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvMemberName = Utils.a(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
        target.tvSchoolName = Utils.a(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
        target.tvMatch = Utils.a(source, R.id.tvMatch, "field 'tvMatch'", TextView.class);
        target.ivMatchVSLogo = Utils.a(source, R.id.ivMatchVSLogo, "field 'ivMatchVSLogo'", ImageView.class);
        target.ivOpponentAvatar = Utils.a(source, R.id.ivOpponentAvatar, "field 'ivOpponentAvatar'", CircleImageView.class);
        target.tvOpponentMemberName = Utils.a(source, R.id.tvOpponentMemberName, "field 'tvOpponentMemberName'", TextView.class);
        target.tvOpponentSchoolName = Utils.a(source, R.id.tvOpponentSchoolName, "field 'tvOpponentSchoolName'", TextView.class);
    }
}
