/*
 * Runs two login forms on one screen, a password form and a phone-plus-check-code form, which the
 * two tabs toggle while copying the typed phone number and the agreement state across. Each submit
 * checks the phone, the credential, the agreement and the network, uses loginInProgress so only
 * one request runs at a time, and shows a loading dialog while it posts to the server.
 * onFinishAction clears that flag and dismisses the dialog through handler. On success the member
 * and account go into MemberSession, the home page refresh flags are set and appComponent is told
 * before finish. WeChat login and a member returned by the register page both end in
 * completeLogin, which also starts MainActivity.
 */
package com.tornenia.android.startlogin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.ActivityStack;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.Md5Utils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.HomePageV2Fragment;
import com.tornenia.android.personal.CommonFragmentActivity;
import com.tornenia.android.startlogin.bean.Member;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.llTypePassword)
    LinearLayout llTypePassword;
    @BindView(R.id.llTypeFast)
    LinearLayout llTypeFast;
    /**
     * Public static flag: set true on a confirmed back-press exit and in onSaveInstanceState, and
     * reset to false on create and at the start of every login attempt.
     */
    public static boolean isExiting = false;
    /**
     * True only after onCreate takes the not-logged-in branch; false again in onSaveInstanceState
     * and onDestroy, so it never becomes true when a stored member makes the screen finish at
     * once.
     */
    public static boolean isActivityAlive = false;
    @BindView(R.id.tvLoginTypePassword)
    TextView tvLoginTypePassword;
    @BindView(R.id.tvLoginTypeFast)
    TextView tvLoginTypeFast;
    @BindView(R.id.etPWDUserName)
    EditText etPWDUserName;
    @BindView(R.id.etPWDPassword)
    EditText etPWDPassword;
    @BindView(R.id.ivPWDEye)
    ImageView ivPWDEye;
    @BindView(R.id.tvResetPwd)
    TextView tvResetPwd;
    @BindView(R.id.tvPWDLogin)
    TextView tvPWDLogin;
    @BindView(R.id.tvPWDLoginWeiXin)
    TextView tvPWDLoginWeiXin;
    @BindView(R.id.cbPWDHasRead)
    CheckBox cbPWDHasRead;
    @BindView(R.id.tvPWDAgreement)
    TextView tvPWDAgreement;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.tvGetCheckCode)
    TextView tvGetCheckCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.cbHasRead)
    CheckBox cbHasRead;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;


    /**
     * Tracks the eye toggle; starts false to match the hidden password input type.
     */
    private boolean passwordVisible = false;
    /**用户是否同意协议*/
    boolean agreementChecked = true;
    private Dialog loadingDialog = null;

    /**正在登录标志*/
    private boolean loginInProgress;
    /**密码确认取消的弹出框*/
    private Dialog passwordDialog = null;
    /**
     * Starting at 0 makes the first back press always more than 2000 ms after it, so that first
     * press only shows the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Created only on the not-logged-in path of onCreate, bound to the fast-form phone field and
     * to handler.
     */
    private CheckCodeSender checkCodeCountdown = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 初始化页
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // 已经登录，直接进来首页
        if (MemberSession.loadMember(this) != null) {
            appComponent.onLoginSuccess(this);
            finish();
        } else {
            cbPWDHasRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton parent, boolean isChecked) {
                 agreementChecked = isChecked;
                }
            });

            // The stored login account fills the field first; a value from saved instance state,
            // when present, then replaces it.
            etPWDUserName.setText(MemberSession.getLoginAccount(this));
            if ( null != savedInstanceState) {
                String strUserName = savedInstanceState.getString("strUserName");
                etPWDUserName.setText(strUserName);
            }
            cbHasRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    agreementChecked = isChecked;
                }
            });
            // The saved value comes from etUserName in onSaveInstanceState and is applied to both
            // username fields, so both forms show the same phone after a restore.
            etUserName.setText(MemberSession.getLoginAccount(this));
            if (null != savedInstanceState) {
                String strUserName = savedInstanceState.getString("strUserName");
                etUserName.setText(strUserName);
            }
            isExiting = false;
            isActivityAlive = true;
            checkCodeCountdown = new CheckCodeSender(this, tvGetCheckCode, handler, etUserName);
            StatusBarUtils.setStatusBarColor(this, R.color.search_green);
        }
    }

    @OnClick(R.id.tvLoginTypePassword)
    void clickLoginTypePassword(){
        llTypeFast.setVisibility(View.GONE);
        llTypePassword.setVisibility(View.VISIBLE);
        tvLoginTypePassword.setTextColor(getResources().getColor(R.color.text_green));
        tvLoginTypeFast.setTextColor(getResources().getColor(R.color.login_gray));
        // Carries the phone across on switch, e.g. typing 13800000000 in the fast form and tapping
        // the password tab puts 13800000000 in etPWDUserName.
        String strUserName = etUserName.getText().toString().trim();
        etPWDUserName.setText(strUserName);
        cbPWDHasRead.setChecked(agreementChecked);
    }

    @OnClick(R.id.tvLoginTypeFast)
    void clickLoginTypeFast(){
        llTypePassword.setVisibility(View.GONE);
        llTypeFast.setVisibility(View.VISIBLE);
        tvLoginTypePassword.setTextColor(getResources().getColor(R.color.login_gray));
        tvLoginTypeFast.setTextColor(getResources().getColor(R.color.text_green));

        String strUserName = etPWDUserName.getText().toString().trim();
        etUserName.setText(strUserName);
        cbHasRead.setChecked(agreementChecked);
    }

    @OnClick(R.id.ivPWDEye)
    void clickPasswordEye(){
        // Each tap flips between the hidden and visible password input types and the matching eye
        // icon; passwordVisible is flipped only after the type is applied.
        if (passwordVisible) {
            ivPWDEye.setImageResource(R.mipmap.ic_login_pwd_eye_hide);
            etPWDPassword.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            ivPWDEye.setImageResource(R.mipmap.ic_login_pwd_eye_open);
            etPWDPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Moves the cursor to the end of the text after the input type changes, so typing
        // continues from the end.
        etPWDPassword.setSelection(etPWDPassword.getText().toString().length());
        passwordVisible = !passwordVisible;
    }

    @OnClick(R.id.tvResetPwd)
    void clickResetPWD(){
        // Reset uses the phone from the fast form, while register below uses the phone from the
        // password form.
        openRegisterPage(etUserName.getText().toString().trim());
    }

    @OnClick(R.id.tvPWDRegister)
    void clickRegister(){
        openRegisterPage(etPWDUserName.getText().toString().trim());
    }

    @OnClick(R.id.tvPWDLogin)
    void onClickPWDLogin() {
        isExiting = false;
        // Guard against a second tap while a request is running; the flag must be reset on every
        // exit path below or the button stays dead.
        if(loginInProgress) return;
        loginInProgress = true;
        final String strUserName = etPWDUserName.getText().toString().trim();
        final String strPassword = etPWDPassword.getText().toString().trim();
        // Checks run in order: phone format, non-empty password, agreement, then network; the
        // first failure shows its own toast and stops.
        if(!PhoneValidator.isValidPhone(strUserName)){
            Toast.makeText(this, getString(R.string.input_phone_11), Toast.LENGTH_SHORT).show();
            loginInProgress = false;
        } else if (StringUtils.isEmpty(strPassword)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            loginInProgress = false;
        } else if (!agreementChecked) {
            Toast.makeText(this, "请先同意" + getString(R.string.member_agreement_name), Toast.LENGTH_SHORT).show();
            loginInProgress = false;
        } else {
            if (NetworkUtils.isNetworkUnavailable(this)) {
                NetworkClients.showNotConnectToast(this);
                loginInProgress = false;
                return;
            }
            // The loading dialog is stored in loadingDialog so dismissLoadingTask can cancel it
            // when the request finishes.
            loadingDialog = DialogHelper.showAnimationDialog(this, "正在登入中。。。", (DialogInterface.OnKeyListener)null);
            loadingDialog.show();
            RequestParams requestParams = new RequestParams();
            requestParams.put("mobileNo", strUserName);
            // Only the MD5 of the trimmed password is sent, so leading or trailing spaces typed in
            // the password are not part of the hash.
            requestParams.put("password", Md5Utils.md5(strPassword));
            StringBuilder sb = new StringBuilder("password ");
            sb.append(Md5Utils.md5(strPassword));
            appComponent.httpClient.post("https://mapi.bookapp.example/member/login/account", requestParams, new ApiResponseHandler(this) {
                @Override
                public void onSuccessText(int statusCode, String content) {
                    StringBuilder sb = new StringBuilder("request login statusCode : ");
                    sb.append(statusCode).append(" onSuccess");
                    sb.append(content);
                    // The body is parsed into Response<Member>; successData decides success, not
                    // the HTTP status alone.
                    Response<Member> response = (Response<Member>) JsonUtils.fromJson(content, new TypeToken<Response<Member>>() {}.getType());
                    if (Response.successData(response)) {
                        MemberSession.saveMember(LoginActivity.this, response.getData());
                        HomePageV2Fragment.needRefresh = true;
                        HomePageV2Fragment.needTaskRefresh = true;
                        // The account saved is read from the field at response time, not from the
                        // captured strUserName.
                        MemberSession.saveLoginAccount(LoginActivity.this, etPWDUserName.getText().toString().trim());
                        appComponent.onLoginSuccess(LoginActivity.this);
                        finish();
                    } else {
                        String message = "登录失败";
                        // The first server message is shown when there is one; otherwise the fixed
                        // failure text is used.
                        if (Response.hasMessage(response)) {
                            message = response.getMessages().get(0);
                        }
                        MessageToast toast = new MessageToast(message);
                        handler.post(toast);
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable error, String content) {
                    StringBuilder sb = new StringBuilder("request login statusCode: ");
                    sb.append(statusCode).append(" onFailure");
                    sb.append(content);
                    // A 417 status takes a separate path: instead of a toast it shows a confirm
                    // dialog whose confirm button opens the register page with the typed phone.
                    if (417 != statusCode){

                        Response<Member> response = (Response<Member>) JsonUtils.fromJson(content, new TypeToken<Response<Member>>() {}.getType());
                        String message = "登录失败";
                        if (Response.hasMessage(response)) {
                            message = response.getMessages().get(0);
                        }
                        MessageToast toast = new MessageToast(message);
                        handler.post(toast);
                    } else {
                        Integer color = getResources().getColor(R.color.unbind_school_tips);
                        // The dialog is kept in passwordDialog so both callbacks can cancel it if
                        // it is still showing.
                        passwordDialog = DialogHelper.showCheckDialog(LoginActivity.this, "您的账号未设置密码", color, "前往设置", new DialogCallback() {
                            @Override
                            public void onConfirm() {
                                openRegisterPage(etPWDUserName.getText().toString().trim());
                                if (passwordDialog != null && passwordDialog.isShowing()) {
                                    passwordDialog.cancel();
                                }
                            }
                            @Override
                            public void onCancel() {
                                if (passwordDialog != null && passwordDialog.isShowing()) {
                                    passwordDialog.cancel();
                                }
                            }
                        });
                        passwordDialog.show();
                    }
                }

                @Override
                public void onFinishAction() {
                    // Clears the in-progress flag so the button works again, and dismisses the
                    // loading dialog through handler.
                    loginInProgress = false;
                    handler.post(dismissLoadingTask);
                }
                @Override
                public void onStart() {
                    super.onStart();
                }
            });
        }
    }

    @OnClick(R.id.tvLogin)
    void login() {
        isExiting = false;
        if(loginInProgress) return;
        loginInProgress = true;
        String phoneNumber = etUserName.getText().toString().trim();
        String inputCheckCode = etCheckCode.getText().toString().trim();
        if (!PhoneValidator.isValidPhone(phoneNumber)) {
            Toast.makeText(this, getString(R.string.input_phone_11), Toast.LENGTH_SHORT).show();
            loginInProgress = false;
        } else if (inputCheckCode == null || inputCheckCode.length() == 0) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            loginInProgress = false;
        } else if (!agreementChecked) {
            Toast.makeText(this, "请先同意" + getString(R.string.member_agreement_name), Toast.LENGTH_SHORT).show();
            loginInProgress = false;
        } else {
            if (NetworkUtils.isNetworkUnavailable(this)) {
                NetworkClients.showNotConnectToast(this);
                loginInProgress = false;
                return;
            } else {
                loadingDialog = DialogHelper.showAnimationDialog(this, "正在登入中。。。", (DialogInterface.OnKeyListener)null);
                loadingDialog.show();
                RequestParams requestParams = new RequestParams();
                requestParams.put("mobileNo", phoneNumber);
                requestParams.put("checkCode", inputCheckCode);
                // Same success handling as the password login, but the saved account comes from
                // etUserName.
                appComponent.httpClient.post("https://mapi.bookapp.example/member/login/fast", requestParams, new ApiResponseHandler(this) {
                    @Override
                    public void onSuccessText(int statusCode, String content) {
                        Response<Member> response = (Response<Member>) JsonUtils.fromJson(content, new TypeToken<Response<Member>>() {}.getType());
                        if (Response.successData(response)) {
                            MemberSession.saveMember(LoginActivity.this, response.getData());
                            HomePageV2Fragment.needRefresh = true;
                            HomePageV2Fragment.needTaskRefresh = true;
                            MemberSession.saveLoginAccount(LoginActivity.this, etUserName.getText().toString().trim());
                            appComponent.onLoginSuccess(LoginActivity.this);
                            finish();
                        }else {
                            String message = "登录失败";
                            if (Response.hasMessage(response)) {
                                message = response.getMessages().get(0);
                            }
                            MessageToast toast = new MessageToast(message);
                            handler.post(toast);
                        }
                    }

                    @Override
                    public void onFailureText(int statusCode, Throwable error, String content) {
                        // Unlike the password login there is no 417 branch; every failure ends in
                        // a toast with the first server message or the fixed text.
                        Response<Member> response = (Response<Member>) JsonUtils.fromJson(content, new TypeToken<Response<Member>>() {}.getType());
                        String message = "登录失败";
                        if (Response.hasMessage(response)) {
                            message = response.getMessages().get(0);
                        }
                        MessageToast toast = new MessageToast(message);
                        handler.post(toast);
                    }

                    @Override
                    public void onFinishAction() {
                        loginInProgress = false;
                        handler.post(dismissLoadingTask);
                    }
                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });
            }
        }
    }

    @OnClick(R.id.tvGetCheckCode)
    void getCheckCode() {
        // Sending the code and its countdown are handled entirely by CheckCodeSender.
        checkCodeCountdown.requestCode();
    }

    @OnClick(R.id.tvAgreement)
    void getAgreement() {
        openAgreement();
    }

    @OnClick(R.id.tvPWDAgreement)
    void getPWDAgreement() {
        openAgreement();
    }

    @OnClick(R.id.tvPWDLoginWeiXin)
    void weixinLogin() {
        // WeChat login checks only the agreement; it does not validate a phone or use
        // loginInProgress.
        if (!agreementChecked) {
            Toast.makeText(this, "请先同意" + getString(R.string.member_agreement_name), Toast.LENGTH_SHORT).show();
            return;
        }
        LoginHelper.loginWithWechat(LoginActivity.this, new LoginCallback() {
            @Override
            public void onLoggedIn(Member member) {
                completeLogin(member);
            }
        });
    }

    /**
     * Saves the member, then sets the refresh flags and notifies appComponent only if
     * MemberSession reports a login; MainActivity is started and this screen finished in every
     * case.
     */
    private void completeLogin(Member member) {
        isExiting = false;
        MemberSession.saveMember(LoginActivity.this, member);
        if(MemberSession.isLoggedIn()) {
            HomePageV2Fragment.needRefresh = true;
            HomePageV2Fragment.needTaskRefresh = true;
            appComponent.onLoginSuccess(LoginActivity.this);
        }
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // When MainActivity is already in ActivityStack, FLAG_ACTIVITY_CLEAR_TOP makes the
        // existing instance come forward with everything above it removed, instead of a new copy
        // being stacked.
        if (ActivityStack.isAlive(MainActivity.class)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("showStart", false);
        startActivity(intent);
        finish();
    }

    /**
     * 打开用户协议页面
     */
    private void openAgreement() {
        // The page title and address travel in a serializable WebViewInfo under the key "info",
        // which PullRefreshWebViewActivity reads.
        Intent intent = new Intent(this, PullRefreshWebViewActivity.class);
        Bundle bundle = new Bundle();
        WebViewInfo info = new WebViewInfo();
        info.setTitle(getResources().getString(R.string.member_agreement_name));
        info.setUrl("https://www.bookapp.example/desc/service_aggrement.htm");
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens CommonFragmentActivity with fragment type 5, the agreement state and the phone; the
     * request code 1 is what onActivityResult matches.
     */
    private void openRegisterPage(String strUserName) {
        Intent intent = new Intent(this, CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", 5);
        intent.putExtra("hasRead", agreementChecked);
        intent.putExtra("userName", strUserName);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled and resultCode is not checked; a missing intent, extras
        // or "member" entry is ignored, and a returned member logs in through completeLogin.
        if (1 == requestCode && requestCode == 1) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Member member = (Member) extras.getSerializable("member");
                    if (member != null) {
                       completeLogin(member);
                    }
                }

            }
        }
    }

    /**
     * Carries one message so a toast can be posted through handler from the response callbacks.
     */
    final class MessageToast implements Runnable {
        private String message;

        public MessageToast(String message) {
            this.message = message;
        }
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder("message : ");
            sb.append(this.message);
            Toast.makeText(LoginActivity.this, this.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit: with lastBackPressTime 10000, a press at 11500
            // gives 1500, not over 2000, so isExiting is set and the screen finishes; a press at
            // 12500 instead gives 2500 and only shows the hint again.
            boolean moreThan2s = System.currentTimeMillis() - lastBackPressTime > 2000;
            if (moreThan2s) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                isExiting = true;
                finish();
                return true;
            }
        } else {
            // Keys other than back keep their default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Created when the activity object is built, and used to post toasts and the dialog dismissal
     * from the network callbacks.
     */
    Handler handler = new Handler();
    Runnable dismissLoadingTask = new Runnable() {
        @Override
        public void run() {
            // Cancels only a dialog that exists and is still showing, so a repeated post does
            // nothing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the fast-form phone is saved; onCreate restores it into both forms.
        String strUserName = etUserName.getText().toString().trim();
        outState.putString("strUserName", strUserName);
        // Saving state also marks the screen as exiting and not alive.
        isExiting = true;
        isActivityAlive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityAlive = false;
    }
}
