/*
 * Drives the "get verification code" button: requestCode checks the phone number and network,
 * disables and greys the button, then posts the number to the check-code endpoint. A successful
 * reply starts a 60-tick Countdown, and a rejected or failed one starts a 5-tick ErrorCountdown.
 * Each runnable re-posts itself on the given Handler once per second, shows the remaining ticks on
 * the button and re-enables it at zero. Both runnables decrement the same countdown field, and the
 * sending flag stops a second request from starting while one is in flight.
 */
package com.tornenia.android.startlogin;

import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.NetworkClients;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.NetworkUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.common.network.bean.Response;

/**
 *           获取验证码，发送手机号
 */
public final class CheckCodeSender {

    Handler handler;
    TextView codeButton;
    BaseActivity activity;
    /**
     * Seconds left on the button, shared by both runnables; the response callbacks set it to 60 or
     * 5 just before the first tick is posted.
     */
    int countdown = 60;
    /**
     * Guards requestCode against re-entry; it is set on entry and cleared on every early return or
     * by onFinishAction.
     */
    boolean sending = false;
    private EditText phoneInput;

    public CheckCodeSender(BaseActivity activity, TextView button, Handler handler, EditText phoneInput) {
        this.activity = activity;
        this.codeButton = button;
        this.handler = handler;
        this.phoneInput = phoneInput;
    }

    public final void requestCode() {
        if (sending) {
            return;
        } else {
            sending = true;
        }

        // Trimmed so that surrounding spaces do not make an otherwise valid number fail the phone
        // check.
        String phone = phoneInput.getText().toString().trim();

        if (!PhoneValidator.isValidPhone(phone)) {
            Toast.makeText(this.activity, this.activity.getString(R.string.input_phone_11), Toast.LENGTH_SHORT).show();
            // Each early return clears the flag, otherwise every later tap would be ignored.
            sending = false;
            return;
        }

        if (NetworkUtils.isNetworkUnavailable(this.activity)) {
            NetworkClients.showNotConnectToast(this.activity);
            sending = false;
            return;
        }

        // The button stays disabled from here until a countdown reaches zero, so it cannot be
        // tapped again during the request.
        codeButton.setEnabled(false);
        codeButton.setTextColor(this.activity.getResources().getColor(R.color.text_hint_gray));

        RequestParams params = new RequestParams();
        params.put("mobileNo", phone);
        this.activity.appComponent.httpClient.post("https://mapi.readers.example/member/checkCode", params, new ApiResponseHandler(this.activity) {

            @Override
            public void onSuccessText(int i, String responseString) {
                java.lang.reflect.Type type = new TypeToken<Response<Boolean>>() {
                }.getType();

                Response<Boolean> response = JsonUtils.fromJson(responseString, type);
                // Any reply without successful data counts as an error; the first server message,
                // if there is one, replaces the default toast text.
                if (!Response.successData(response)) {
                    ErrorCountdown countdown = new ErrorCountdown();
                    if (Response.hasMessage(response)) {
                        countdown.message = response.getMessages().get(0);
                    }
                    // The local variable shadows the field, hence the qualified name; a value of 5
                    // gives ticks showing (4) down to (1) and re-enables the button on the fifth
                    // second.
                    CheckCodeSender.this.countdown = 5;
                    CheckCodeSender.this.handler.postDelayed(countdown, 1000);
                    return;
                }
                // With 60, the first tick after one second shows (59) and the sixtieth tick
                // restores the button, so the wait is about 60 seconds.
                CheckCodeSender.this.countdown = 60;
                Countdown countdown = new Countdown();

                CheckCodeSender.this.handler.postDelayed(countdown, 1000);
            }

            @Override
            public void onFailureText(int i, Throwable throwable, String responseString) {
                // Transport failures use the default error text, because message stays null.
                ErrorCountdown countdown = new ErrorCountdown();
                CheckCodeSender.this.countdown = 5;
                CheckCodeSender.this.handler.postDelayed(countdown, 1000);
            }

            @Override
            public void onFinishAction() {
                // The guard is lifted here rather than when the countdown ends; meanwhile, the
                // disabled button is what blocks new requests.
                sending = false;
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 验证码重新获取倒计时
     */
    final class Countdown implements Runnable {
        @Override
        public void run() {
            // Decrementing first makes the label show the seconds left, and re-posting only in the
            // else branch stops the loop at zero.
            CheckCodeSender.this.countdown--;
            if (CheckCodeSender.this.countdown <= 0) { //重新获取验证码
                CheckCodeSender.this.codeButton.setText("获取验证码");
                CheckCodeSender.this.codeButton.setEnabled(true);
                CheckCodeSender.this.codeButton.setTextColor(CheckCodeSender.this.activity.getResources().getColor(R.color.check_code));
            } else {
                CheckCodeSender.this.codeButton.setText("获取验证码(" + CheckCodeSender.this.countdown + ")");
                CheckCodeSender.this.codeButton.setEnabled(false);
                CheckCodeSender.this.handler.postDelayed(this, 1000);
                CheckCodeSender.this.codeButton.setTextColor(CheckCodeSender.this.activity.getResources().getColor(R.color.text_hint_gray));
            }
        }
    }

    /**
     * 验证码重新获取错误倒计时
     */
    final class ErrorCountdown implements Runnable {

        String message = null;
        private boolean started = false;

        @Override
        public void run() {
            // started makes the toast appear only once, because the same instance re-posts itself
            // every second.
            if (!this.started) {
                this.started = true;
                if (StringUtils.isEmpty(this.message)) {
                    this.message = "获取验证码异常，请稍后再试";
                }
                Toast.makeText(CheckCodeSender.this.activity, this.message, Toast.LENGTH_SHORT).show();
            }

            CheckCodeSender.this.countdown--;
            if (CheckCodeSender.this.countdown <= 0) { //重新获取验证码

                CheckCodeSender.this.codeButton.setText("获取验证码");

                CheckCodeSender.this.codeButton.setEnabled(true);

                CheckCodeSender.this.codeButton.setTextColor(CheckCodeSender.this.activity.getResources().getColor(R.color.check_code));
            } else {
                CheckCodeSender.this.codeButton.setText("获取验证码(" + CheckCodeSender.this.countdown + ")");
                CheckCodeSender.this.codeButton.setEnabled(false);
                CheckCodeSender.this.handler.postDelayed(this, 1000);
                CheckCodeSender.this.codeButton.setTextColor(CheckCodeSender.this.activity.getResources().getColor(R.color.text_hint_gray));
            }
        }
    }
}
