/*
 * Wires PasswordSettingFragment's views and click handlers. The constructor looks up each id in
 * the inflated source view and assigns the fragment's fields. It then attaches click listeners
 * that call the fragment's annotated methods. The five clickable views are kept in fields so
 * unbind can detach their listeners later. unbind may be called only once, and afterwards the
 * fragment's view fields are null.
 */
package com.tornenia.android.startlogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class PasswordSettingFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; a null target means the bindings were already
     * cleared.
     */
    private PasswordSettingFragment target;

    private View viewBack;
    private View viewGetCheckCode;
    private View viewAgreement;
    private View viewLoginWeiXin;
    private View viewResetPassword;

    @UiThread
    public PasswordSettingFragment_ViewBinding(final PasswordSettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iBtnBack, "field 'iBtnBack' and method 'onClickBack'");
        target.iBtnBack = Utils.castView(view, R.id.iBtnBack, "field 'iBtnBack'", ImageButton.class);
        viewBack = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession, which also limits
        // duplicate reset requests on top of the fragment's requesting flag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvGetCheckCode, "field 'tvGetCheckCode' and method 'onClickCheckCode'");
        target.tvGetCheckCode = Utils.castView(view, R.id.tvGetCheckCode, "field 'tvGetCheckCode'", TextView.class);
        viewGetCheckCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCheckCode();
            }
        });
        target.etPasswordOne = Utils.findRequiredViewAsType(source, R.id.etPasswordOne, "field 'etPasswordOne'", EditText.class);
        target.etPasswordTwo = Utils.findRequiredViewAsType(source, R.id.etPasswordTwo, "field 'etPasswordTwo'", EditText.class);
        target.cbPWDHasRead = Utils.findRequiredViewAsType(source, R.id.cbPWDHasRead, "field 'cbPWDHasRead'", CheckBox.class);
        // This view and the next two are bound only for clicks and are not stored on the fragment;
        // only these local fields keep them.
        view = Utils.findRequiredView(source, R.id.tvPWDAgreement, "method 'getAgreement'");
        viewAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getAgreement();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPWDLoginWeiXin, "method 'onClickLoginWeixin'");
        viewLoginWeiXin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoginWeixin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvResetPassword, "method 'onClickResetPWD'");
        viewResetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickResetPWD();
            }
        });
    }

  @Override
  public void unbind() {
    PasswordSettingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these views would hit null, so nothing may use them
    // once unbound.
    target.iBtnBack = null;
    target.tvTitleName = null;
    target.etUserName = null;
    target.etCheckCode = null;
    target.tvGetCheckCode = null;
    target.etPasswordOne = null;
    target.etPasswordTwo = null;
    target.cbPWDHasRead = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetCheckCode.setOnClickListener(null);
    viewGetCheckCode = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewLoginWeiXin.setOnClickListener(null);
    viewLoginWeiXin = null;
    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
  }
}
