/*
 * Connects LoginActivity's layout views to its fields and click methods. The constructor finds
 * each view by id in source, casts it and assigns it to the target field; for clickable views it
 * installs a DebouncingOnClickListener that calls the matching LoginActivity method. Those
 * clickable views are also kept in private fields so that unbind can remove each listener and drop
 * every reference, then release the target.
 */
package com.tornenia.android.startlogin;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenia.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose methods the listeners call; nulled in unbind.
   */
  private LoginActivity target;

  /**
   * This and the following View fields are kept only so unbind can clear their click listeners.
   */
  private View loginTypePasswordView;

  private View passwordEyeView;

  private View resetPwdView;

  private View pwdLoginView;

  private View pwdLoginWeiXinView;

  private View pwdAgreementView;

  private View loginTypeFastView;

  private View getCheckCodeView;

  private View loginView;

  private View agreementView;

  private View pwdRegisterView;

  /**
   * Must run on the UI thread; a missing id or wrong view type stops binding with an error that
   * uses the quoted field and method description.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvLoginTypePassword, "field 'tvLoginTypePassword' and method 'clickLoginTypePassword'");
    target.tvLoginTypePassword = Utils.castView(view, R.id.tvLoginTypePassword, "field 'tvLoginTypePassword'", TextView.class);
    loginTypePasswordView = view;
    // The debouncing listener drops a click that arrives while another bound click is still being
    // handled, so a quick double tap cannot run the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginTypePassword();
      }
    });
    // Views with no click method are found and cast in one step, with no listener and no private
    // field.
    target.llTypePassword = Utils.findRequiredViewAsType(source, R.id.llTypePassword, "field 'llTypePassword'", LinearLayout.class);
    target.etPWDUserName = Utils.findRequiredViewAsType(source, R.id.etPWDUserName, "field 'etPWDUserName'", EditText.class);
    target.etPWDPassword = Utils.findRequiredViewAsType(source, R.id.etPWDPassword, "field 'etPWDPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivPWDEye, "field 'ivPWDEye' and method 'clickPasswordEye'");
    target.ivPWDEye = Utils.castView(view, R.id.ivPWDEye, "field 'ivPWDEye'", ImageView.class);
    passwordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPasswordEye();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResetPwd, "field 'tvResetPwd' and method 'clickResetPWD'");
    target.tvResetPwd = Utils.castView(view, R.id.tvResetPwd, "field 'tvResetPwd'", TextView.class);
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickResetPWD();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPWDLogin, "field 'tvPWDLogin' and method 'onClickPWDLogin'");
    target.tvPWDLogin = Utils.castView(view, R.id.tvPWDLogin, "field 'tvPWDLogin'", TextView.class);
    pwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPWDLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPWDLoginWeiXin, "field 'tvPWDLoginWeiXin' and method 'weixinLogin'");
    target.tvPWDLoginWeiXin = Utils.castView(view, R.id.tvPWDLoginWeiXin, "field 'tvPWDLoginWeiXin'", TextView.class);
    pwdLoginWeiXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinLogin();
      }
    });
    target.cbPWDHasRead = Utils.findRequiredViewAsType(source, R.id.cbPWDHasRead, "field 'cbPWDHasRead'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvPWDAgreement, "field 'tvPWDAgreement' and method 'getPWDAgreement'");
    target.tvPWDAgreement = Utils.castView(view, R.id.tvPWDAgreement, "field 'tvPWDAgreement'", TextView.class);
    pwdAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPWDAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginTypeFast, "field 'tvLoginTypeFast' and method 'clickLoginTypeFast'");
    target.tvLoginTypeFast = Utils.castView(view, R.id.tvLoginTypeFast, "field 'tvLoginTypeFast'", TextView.class);
    loginTypeFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginTypeFast();
      }
    });
    target.llTypeFast = Utils.findRequiredViewAsType(source, R.id.llTypeFast, "field 'llTypeFast'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.etCheckCode, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCheckCode, "field 'tvGetCheckCode' and method 'getCheckCode'");
    target.tvGetCheckCode = Utils.castView(view, R.id.tvGetCheckCode, "field 'tvGetCheckCode'", TextView.class);
    getCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'login'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.cbHasRead = Utils.findRequiredViewAsType(source, R.id.cbHasRead, "field 'cbHasRead'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'getAgreement'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAgreement();
      }
    });
    // tvPWDRegister is bound only for its click method; LoginActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.tvPWDRegister, "method 'clickRegister'");
    pwdRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
  }

  /**
   * Clears every listener set in the constructor and the stored views; it relies on the
   * constructor having set all eleven view fields.
   */
  @Override
  public void unbind() {

    loginTypePasswordView.setOnClickListener(null);
    loginTypePasswordView = null;
    passwordEyeView.setOnClickListener(null);
    passwordEyeView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
    pwdLoginView.setOnClickListener(null);
    pwdLoginView = null;
    pwdLoginWeiXinView.setOnClickListener(null);
    pwdLoginWeiXinView = null;
    pwdAgreementView.setOnClickListener(null);
    pwdAgreementView = null;
    loginTypeFastView.setOnClickListener(null);
    loginTypeFastView = null;
    getCheckCodeView.setOnClickListener(null);
    getCheckCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    pwdRegisterView.setOnClickListener(null);
    pwdRegisterView = null;

    // Releasing the activity last leaves the binding holding no reference to the screen or its
    // views.
    target = null;
  }
}
