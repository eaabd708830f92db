/*
 * Drives the set-password screen. The caller fills presetUserName and agreementChecked before the
 * view is created, because onCreateView copies them into the phone field and the agreement box.
 * onCreateView also builds the CheckCodeSender that the get-code button relies on. Resetting
 * validates the form, then posts the phone, code and MD5 of the password. A successful reply saves
 * the member and login account, triggers the app's login-success hook, opens MainActivity and
 * finishes. The alternative loginWithWechat path hands the member back to the calling activity
 * with result code 1.
 */
package com.tornenia.android.startlogin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.ActivityStack;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.Md5Utils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.HomePageV2Fragment;
import com.tornenia.android.startlogin.bean.Member;

import java.util.regex.Pattern;

public class PasswordSettingFragment extends BaseFragment {

    /**
     * Null until onCreateView runs, so the check-code click depends on the view having been
     * created.
     */
    private CheckCodeSender checkCodeTimer = null;
    public String presetUserName;
    public boolean agreementChecked;
    View rootView;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etCheckCode)
    EditText etCheckCode;
    @BindView(R.id.tvGetCheckCode)
    TextView tvGetCheckCode;
    @BindView(R.id.etPasswordOne)
    EditText etPasswordOne;
    @BindView(R.id.etPasswordTwo)
    EditText etPasswordTwo;
    @BindView(R.id.cbPWDHasRead)
    CheckBox cbPWDHasRead;

    private boolean countingDown = false;
    private int countdownSeconds = 60;
    private Dialog loadingDialog = null;
    /**
     * Blocks a second submission while one is in flight; set just before the post and cleared on
     * success or by hideLoadingRunnable.
     */
    private boolean requesting;
    /**
     * Bound to the looper of the thread constructing the fragment; hideLoadingRunnable and the
     * CheckCodeSender both run through it.
     */
    Handler handler = new Handler();

    @OnClick(R.id.tvPWDAgreement)
    void getAgreement() {
        Intent intent = new Intent((BaseActivity) getActivity(), PullRefreshWebViewActivity.class);
        Bundle bundle = new Bundle();
        WebViewInfo info = new WebViewInfo();
        info.setTitle(getResources().getString(R.string.member_agreement_name));
        info.setUrl("https://www.bookapp.example/desc/service_aggrement.htm");
        // The agreement page is passed as a Serializable WebViewInfo under the key "info".
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }

    @OnClick(R.id.tvGetCheckCode)
    void onClickCheckCode() {
        checkCodeTimer.requestCode();
    }

    @OnClick(R.id.tvPWDLoginWeiXin)
    void onClickLoginWeixin() {
        // The same agreement gate as the reset path, checked before any login attempt starts.
        if (!agreementChecked) {
            String agreementText = getString(R.string.member_agreement_name);
            Toast.makeText((BaseActivity) getActivity(), "请先同意" + agreementText, Toast.LENGTH_SHORT).show();
        } else {
            LoginHelper.loginWithWechat((BaseActivity) getActivity(), new LoginCallback() {
                @Override
                public void onLoggedIn(Member member) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The member travels as a Serializable extra under "member" for the calling
                    // activity to read with the result.
                    bundle.putSerializable("member", member);
                    intent.putExtras(bundle);
                    ((BaseActivity) PasswordSettingFragment.this.getActivity()).setResult(1, intent);
                    ((BaseActivity) PasswordSettingFragment.this.getActivity()).finish();
                }
            });
        }
    }

    @OnClick(R.id.tvResetPassword)
    void onClickResetPWD() {
        if (requesting) {
            return;
        }
        String mobileNo = etUserName.getText().toString().trim();
        String checkCode = etCheckCode.getText().toString().trim();
        String pwdOne = etPasswordOne.getText().toString().trim();
        String pwdTwo = etPasswordTwo.getText().toString().trim();
        // Checks run in a fixed order, and the first failure shows its toast and stops. A
        // mismatched password is reported before a missing agreement, and length is checked before
        // characters: "abc12" stops at the six-character minimum, while "abc_123" passes length
        // but fails the letters-and-digits pattern.
        if (!PhoneValidator.isValidPhone(mobileNo)) {
            Toast.makeText((BaseActivity) getActivity(), getString(R.string.input_phone_11), Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(checkCode)) {
            Toast.makeText((BaseActivity) getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(pwdOne)) {
            Toast.makeText((BaseActivity) getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (!pwdOne.equals(pwdTwo)) {
            Toast.makeText((BaseActivity) getActivity(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        } else if (!agreementChecked) {
            String agreementText = getString(R.string.member_agreement_name);
            Toast.makeText((BaseActivity) getActivity(), "请先同意" + agreementText, Toast.LENGTH_SHORT).show();
        } else if (pwdOne.length() < 6) {
            Toast.makeText((BaseActivity) getActivity(), "密码长度不能小于6", Toast.LENGTH_SHORT).show();
        } else if (pwdOne.length() > 15) {
            Toast.makeText((BaseActivity) getActivity(), "密码长度不能大于15", Toast.LENGTH_SHORT).show();
        } else if (!Pattern.matches("[0-9A-Za-z]{1,30}", pwdOne)) {
            Toast.makeText((BaseActivity) getActivity(), "密码必须为数字或者字母", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isNetworkUnavailable((BaseActivity) getActivity())) {
            NetworkClients.showNotConnectToast((BaseActivity) getActivity());
        } else {

            loadingDialog = DialogHelper.showAnimationDialog((BaseActivity) getActivity(), "正在设置中。。。", null);
            loadingDialog.show();
            requesting = true;

            RequestParams params = new RequestParams();
            params.put("mobileNo", mobileNo);
            params.put("checkCode", checkCode);
            // Only the Md5Utils digest of the trimmed password is sent, not the typed text.
            params.put("password", Md5Utils.md5(pwdOne));
            appComponent.httpClient.post("https://mapi.bookapp.example/member/setPassword", params, new ApiResponseHandler(this) {
                @Override
                public void onSuccessText(int statusCode, String content) {
                    Response<Member> response = JsonUtils.fromJson(content, new TypeToken<Response<Member>>() {
                    }.getType());
                    // Response.successData decides success; any other reply shows the generic
                    // failure toast and leaves the cleanup to onFinishAction.
                    if (Response.successData(response)) {
                        MemberSession.saveMember((BaseActivity) PasswordSettingFragment.this.getActivity(), response.getData());
                        // Flags the home page and its task list to reload, and keeps the typed
                        // phone as the login account for next time.
                        HomePageV2Fragment.needRefresh = true;
                        HomePageV2Fragment.needTaskRefresh = true;
                        MemberSession.saveLoginAccount((BaseActivity) PasswordSettingFragment.this.getActivity(), etUserName.getText().toString().trim());
                        ((BaseActivity) PasswordSettingFragment.this.getActivity()).appComponent
                                .onLoginSuccess((BaseActivity) PasswordSettingFragment.this.getActivity());
                        //强制进入首页
                        LoginActivity.isExiting = false;

                        Intent intent = new Intent((BaseActivity) PasswordSettingFragment.this.getActivity(), MainActivity.class);
                        // CLEAR_TOP is added only when a MainActivity instance is alive, so that
                        // instance comes forward with the activities above it removed instead of a
                        // second one stacking up.
                        if (ActivityStack.isAlive(MainActivity.class)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        intent.putExtra("showStart", false);
                        ((BaseActivity) PasswordSettingFragment.this.getActivity()).startActivity(intent);
                        // Cleared here before finish so the dialog closes while its activity still
                        // exists; hideLoadingRunnable can repeat this because it checks isShowing.
                        requesting = false;
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.cancel();
                        }
                        ((BaseActivity) PasswordSettingFragment.this.getActivity()).finish();
                    } else {
                        Toast.makeText((BaseActivity) PasswordSettingFragment.this.getActivity(), "密码设置失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                }

                // The failure body is empty: there is no toast, and the dialog closes only through
                // onFinishAction.
                @Override
                public void onFailureText(int statusCode, Throwable error, String content) {

                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinishAction() {
                    // Posting through handler runs the reset on the handler's thread rather than
                    // inline in the network callback.
                    handler.post(hideLoadingRunnable);
                }
            });

        }
    }

    /**
     * Resets the request flag and closes the dialog; the isShowing guard lets it run after the
     * success path has already cancelled.
     */
    Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            requesting = false;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind must come after inflate and before any bound field is used, and every
        // line below depends on it.
        rootView = inflater.inflate(R.layout.fragment_password_setting, container, false);
        ButterKnife.bind(this, rootView);
        tvTitleName.setText(getString(R.string.password_setting_title));
        etUserName.setText(presetUserName);
        // Restores the preset agreement state; the listener keeps agreementChecked in sync because
        // both click handlers read the field, not the checkbox.
        cbPWDHasRead.setChecked(agreementChecked);
        cbPWDHasRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreementChecked = isChecked;
            }
        });
        // Takes the bound code button, the shared handler and the phone field, so it must come
        // after bind.
        checkCodeTimer = new CheckCodeSender((BaseActivity) getActivity(), tvGetCheckCode, handler, etUserName);
        StatusBarUtils.setStatusBarColor((BaseActivity) getActivity(), R.color.text_black);
        return rootView;
    }

}
