/*
 * Provides two login paths. createBindDialog builds a phone-binding dialog: a CheckCodeSender
 * drives its code button, and its login button posts the phone, the code and any session unionId
 * to the binding endpoint, then saves the returned member and closes the dialog. loginWithWechat
 * throttles and sends a WeChat authorization request and stores the caller's LoginCallback in a
 * static field. loginWithWechatCode exchanges a code on the server and hands the member to that
 * callback through notifyLogin. The static loggingIn flag is shared by every bind dialog.
 */
package com.tornenia.android.startlogin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.StatusCallback;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.homepage.HomePageV2Fragment;
import com.tornenia.android.startlogin.bean.Member;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public final class LoginHelper {

  /**
   * Set by loginWithWechat and read by notifyLogin and loginWithWechatCode; it keeps its value
   * across calls until it is overwritten.
   */
  public static LoginCallback callback = null;
  /**
   * Blocks a second binding request until an early validation return or onFinishAction of the
   * current request clears it.
   */
  private static boolean  loggingIn = false;

  /**
   * Time in milliseconds of the last WeChat request sent, used for the 1500 ms throttle.
   */
  private static long     lastWechatRequest = 0;

  /**
   * The StatusCallback parameter shadows the static callback field, so inside this method
   * callback.onReset() calls this parameter, not a LoginCallback.
   */
  public static Dialog createBindDialog(final BaseActivity activity, Handler handler, final StatusCallback callback) {
    final Dialog dialog = new Dialog(activity, R.style.dialogCorner);
    dialog.setContentView(R.layout.dialog_bind_phone);
    dialog.setCanceledOnTouchOutside(false);

    final EditText text = (EditText) dialog.findViewById(R.id.etUserName);
    final EditText checkCodeInput = (EditText) dialog.findViewById(R.id.etCheckCode);
    TextView tvCode = (TextView) dialog.findViewById(R.id.tvGetCheckCode);

    // The phone field is shared with the sender, so the number used to request the code is the
    // same field read again on login.
    final CheckCodeSender checkCodeSender = new CheckCodeSender(activity, tvCode, handler, text);

    tvCode.setOnClickListener(new View.OnClickListener() {

      public void onClick(View view) {
          checkCodeSender.requestCode();
      }
    });

    TextView tvLogin = (TextView) dialog.findViewById(R.id.tvLogin);
    tvLogin.setOnClickListener(new View.OnClickListener() {
      private Dialog loadingDialog;

      @Override
      public void onClick(View v) {
        if (loggingIn) {
          return;
        } else {
          loggingIn = true;
        }

        String phone = text.getText().toString().trim();
        String checkCodeStr = checkCodeInput.getText().toString().trim();

        if (!PhoneValidator.isValidPhone(phone)) {
          Toast.makeText(activity, activity.getString(R.string.input_phone_11), Toast.LENGTH_SHORT).show();
          loggingIn = false;
          return;
        }

        // The trimmed string is never null here; the length check rejects blank or whitespace-only
        // codes.
        if ((checkCodeStr == null) || (checkCodeStr.length() == 0)) {
          Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
          loggingIn = false;
          return;
        }

        if (NetworkUtils.isNetworkUnavailable(activity)) {
          NetworkClients.showNotConnectToast(activity);
          loggingIn = false;
          return;
        }


        this.loadingDialog = DialogHelper.showAnimationDialog((Context) activity, "正在绑定中。。。", (DialogInterface.OnKeyListener) null);
        this.loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("mobileNo", phone);
        params.put("checkCode", checkCodeStr);
        // unionId is sent only when a session member with a non-empty unionId already exists.
        if (MemberSession.member != null &&  !StringUtils.isEmpty(MemberSession.member.getUnionId()))  {
          params.put("unionId", MemberSession.member.getUnionId());
        }
        activity.appComponent.httpClient.post("https://mapi.readers.example/member/binding", params, new ApiResponseHandler(activity) {

          @Override
          public void onFinishAction() {
            // Clears the guard and hides the loading dialog; the isShowing check avoids cancelling
            // a dialog that is already dismissed.
            loggingIn = false;
            if ((loadingDialog != null) && (loadingDialog.isShowing())) {
              loadingDialog.cancel();
            }
          }

          @Override
          public void onStart() {
            super.onStart();
          }

          @Override
          public void onSuccessText(int i, String responseString) {
            java.lang.reflect.Type type = new TypeToken<Response<Member>>() {
            }.getType();
            Response<Member> response = JsonUtils.fromJson(responseString, type);

            // A reply without successful data shows the first server message or a generic failure
            // text and leaves the dialog open for another try.
            if (!Response.successData(response)) {
              String loginError;
              if (!Response.hasMessage(response)) {
                loginError = "登录失败";
              } else {
                loginError = response.getMessages().get(0);
              }
              Toast.makeText(activity, loginError, Toast.LENGTH_SHORT).show();
            } else {
              // Saves the member, marks the home page for refresh and stores the phone as the
              // login account before notifying the app and closing the dialog.
              MemberSession.saveMember(activity, response.getData());
              HomePageV2Fragment.needRefresh = true;
              HomePageV2Fragment.needTaskRefresh = true;

              //保存用户名
              MemberSession.saveLoginAccount(activity, text.getText().toString().trim());
              activity.appComponent.onLoginSuccess(activity);
              if ((dialog != null) && (dialog.isShowing())) {
                dialog.cancel();
              }
              if (callback != null)
                callback.onReset();
            }
          }

          @Override
          public void onFailureText(int statusCode, Throwable throwable, String responseString) {
            // The failure body is parsed with the same response type, so the first server message
            // is shown when there is one.
            java.lang.reflect.Type type = new TypeToken<Response<Member>>() {
            }.getType();
            Response<Member> response = JsonUtils.fromJson(responseString, type);
            String loginError;
            if (!Response.hasMessage(response)) {
              loginError = "登录失败";
            } else {
              loginError = response.getMessages().get(0);
            }
            Toast.makeText(activity, loginError, Toast.LENGTH_SHORT).show();
          }
        });
      }
    });


    dialog.setOnKeyListener(new Dialog.OnKeyListener() {
      private long lastBackPressTime = 0;

      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
          return false;
        }
        // Only key-up is handled here, and it returns true, so the back press is consumed instead
        // of reaching the dialog's default handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {

          long now = System.currentTimeMillis();
          // Two presses within 2000 ms exit: a press at 0 ms shows the hint, one at 1500 ms clears
          // the session and ends the process, and one at 2500 ms shows the hint again and restarts
          // the window.
          if (now - lastBackPressTime > 2000) {
            Toast toast = Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            lastBackPressTime = now;
          } else {
            MemberSession.clearMember(activity);
            MemberSession.clearMemberAccount(activity);
            MemberSession.clearMemberCenter(activity);

            activity.finish();
            System.exit(0);
          }
          return true;
        }
        return false;
      }
    });
    return dialog;
  }

  public static final void loginWithWechat(BaseActivity activity, LoginCallback callback) {
    UMShareAPI api = UMShareAPI.get(activity);
    if (!api.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
      Toast.makeText(activity, "未安装微信,无法登录", Toast.LENGTH_LONG).show();
    } else {
      // Calls within 1500 ms of the last sent request are dropped, for example a second tap after
      // 1000 ms; the not-installed branch leaves the timestamp unchanged.
      if (System.currentTimeMillis() - lastWechatRequest < 1500) {
        return;
      }

      lastWechatRequest = System.currentTimeMillis();

      SendAuth.Req req = new SendAuth.Req();
      req.scope = "snsapi_userinfo";
      req.state = "wechat_sdk_demo_test";

      IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
      wxapi.registerApp("YOUR_WECHAT_APP_ID");
      wxapi.sendReq(req);

      // The callback is stored only after sendReq, so that notifyLogin can later deliver the
      // member to it.
      LoginHelper.callback = callback;
    }
  }

  public static void notifyLogin(Member member) {
    if (callback != null) {
      callback.onLoggedIn(member);
    }
  }

  /**
   * Posts the authorization code to the WeChat login endpoint. On a "success" result with data it
   * calls notifyLogin; otherwise it shows a failure toast, but only when a callback is registered.
   */
  public static void loginWithWechatCode(BaseActivity activity, String code) {
    final Context context = activity;
    RequestParams params = new RequestParams();
    params.put("code", code);
    activity.appComponent.httpClient.post("https://mapi.readers.example/member/login/wx", params, new ApiResponseHandler(activity, (byte) 0) {

      @Override
      public void onSuccessText(int statusCode, String responseString) {
        java.lang.reflect.Type type = new TypeToken<Response<Member>>() {
        }.getType();
        Response<Member> response = JsonUtils.fromJson(responseString, type);
        if ((response == null) || (!"success".equals(response.getResult()))) {
          if (callback != null) {
            Toast.makeText(context, "微信登入失败，请稍后再试", Toast.LENGTH_SHORT).show();
          }

        } else if (response.getData() != null) {
          notifyLogin(response.getData());
        } else if (callback != null) {
          Toast.makeText(context, "微信登入失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onFailureText(int i, Throwable throwable, String responseString) {
        if (callback != null) {
          Toast.makeText(context, "微信登入失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onStart() {
        super.onStart();
      }
    });
  }
}
