/*
 * Collects a name, phone and delivery address, creates a cabinet charge order on the server, then
 * pays it by Alipay or WeChat and closes the host activity once payment succeeds. onClickCharge
 * checks the input and posts the order. On success it chains a second prepay request chosen by
 * payType. Alipay runs on a worker thread and reports back through handler, while WeChat reports
 * through a WxApiCallback. The order request opens progressDialog2, and the prepay request or a
 * failure callback closes it, so both requests share that dialog.
 */
package com.tornenia.android.personal.cabinet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.AliPayResult;
import com.tornenia.android.personal.bean.ChargeOrderDTO;
import com.tornenia.android.startlogin.MemberSession;
import com.tornenia.android.startlogin.PhoneValidator;
import com.tornenia.android.wxapi.WxApiCallback;
import com.tornenia.android.wxapi.WxPayHelper;

import java.util.Map;

public class CabinetOrderPayFragment extends BaseFragment {
  @BindView(R.id.iBtnBack)
  ImageButton iBtnBack;
  @BindView(R.id.tvCharge)
  TextView tvCharge;
  @BindView(R.id.rlAliPay)
  RelativeLayout rlAliPay;
  @BindView(R.id.ivAliPaySelect)
  ImageView ivAliPaySelect;
  @BindView(R.id.rlWeixinPay)
  RelativeLayout rlWeixinPay;
  @BindView(R.id.ivWeixinPaySelect)
  ImageView ivWeixinPaySelect;
  @BindView(R.id.cbHasRead)
  CheckBox cbHasRead;
  @BindView(R.id.etUserName)
  EditText etUserName;
  @BindView(R.id.etPhone)
  EditText etPhone;
  @BindView(R.id.etUserAddress)
  EditText etUserAddress;

  /**
   * Selected payment method: 1 for Alipay, 2 for WeChat, set by the two pay-row click handlers.
   * onClickCharge treats any value other than 1 as WeChat, and the starting value of 1 selects
   * Alipay.
   */
  int payType = 1;
  View rootView;
  /**
   * Time of the last order submission that passed validation, used for the 10-second resubmission
   * window; the starting value of 0 lets the first tap through.
   */
  private long lastClickTime = 0L;
  //创建loading框
  Dialog progressDialog2 = null;


  /**
   * Mirrors cbHasRead through its change listener and starts true, so submission is allowed until
   * the box is unchecked.
   */
  boolean hasReadAgreement = true;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    rootView = inflater.inflate(R.layout.fragment_cabinet_order_pay, container, false);
    ButterKnife.bind(this, rootView);
    // Pre-fills the phone field with the logged-in member's mobile number, which the user can
    // still edit before submitting.
    etPhone.setText(MemberSession.memberCenterInfo.getMobileNo());
    cbHasRead.setOnCheckedChangeListener((compoundButton, isChecked) -> {
      hasReadAgreement = isChecked;
    });
    StatusBarUtils.setStatusBarColor((BaseActivity) getActivity(), R.color.search_green);
    return rootView;
  }

  @OnClick(R.id.tvAgreement)
  void getAgreement() {
    // Opens the agreement page in a web view activity, passing its title and address in a
    // serializable WebViewInfo under the key "info".
    Intent intent = new Intent(((BaseActivity) getActivity()), PullRefreshWebViewActivity.class);
    Bundle bundle = new Bundle();

    WebViewInfo webViewInfo = new WebViewInfo();
    webViewInfo.setTitle(getResources().getString(R.string.cabinet_agreement_name));

    webViewInfo.setUrl("https://www.cabinet-service.example/desc/bookstore_aggrement.htm");
    bundle.putSerializable("info", webViewInfo);
    intent.putExtras(bundle);
    startActivity(intent);
  }


  @OnClick(R.id.iBtnBack)
  void onClickBack() {
    ((BaseActivity) getActivity()).finish();
  }

  @OnClick(R.id.tvCharge)
  void onClickCharge() {
    // The agreement check runs before the resubmission window, so a tap rejected here never
    // touches lastClickTime.
    if (!hasReadAgreement) {
      String agreement = getString(R.string.cabinet_agreement_name);
      Toast.makeText((BaseActivity) getActivity(), "请先同意" + agreement, Toast.LENGTH_SHORT).show();
      return;
    }
    // ignore repeated taps within 10 seconds
    if (System.currentTimeMillis() - lastClickTime > 10 * 1000) {
      String name=etUserName.getText().toString().trim();
      if (StringUtils.isEmpty(name)) {
        Toast.makeText((BaseActivity) getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
        return;
      }
      String phone=etPhone.getText().toString().trim();
      if (!PhoneValidator.isValidPhone(phone)) {
        Toast.makeText((BaseActivity) getActivity(), getString(R.string.input_phone_11), Toast.LENGTH_SHORT).show();
        return;
      }
      String address=etUserAddress.getText().toString().trim();
      if (StringUtils.isEmpty(address)) {
        Toast.makeText((BaseActivity) getActivity(), "请输入收货地址", Toast.LENGTH_SHORT).show();
        return;
      }
      // lastClickTime is stamped only after all three fields pass, so a tap rejected by validation
      // can be retried at once. Once stamped, taps within the next 10000 ms fall through the outer
      // if and do nothing. For example, after a submit at t=0, a tap at t=4000 is ignored and a
      // tap at t=10001 is accepted.
      lastClickTime = System.currentTimeMillis();
      RequestParams requestParams = new RequestParams();
      requestParams.put("name", name);
      requestParams.put("contactMobileNo", phone);
      requestParams.put("address", address);
      // Creates the order first, because its order code is the only input to the prepay request
      // that follows.
      appComponent.httpClient.post("https://mapi.cabinet-service.example/order/orderChargeCabitnet", requestParams, new ApiResponseHandler(this) {
        @Override
        public void onSuccessText(int statusCode, String responseBody) {
          Response<ChargeOrderDTO> result = JsonUtils.fromJson(responseBody, new TypeToken<Response<ChargeOrderDTO>>() {
          }.getType());
          if (Response.successData(result)) {
            CharSequence text;
            // payType is read when the order response arrives, not when the button was tapped, so
            // switching rows while the order request is in flight changes the payment method used.
            if (payType == 1) {
              RequestParams params = new RequestParams();
              params.put("orderCode", result.getData().getOrderCode());
              // Asks the server for an Alipay order string for this order code, then hands that
              // string unchanged to PayTask.
              appComponent.httpClient.post("https://mapi.cabinet-service.example/pay/aliPrePay", params, new ApiResponseHandler(CabinetOrderPayFragment.this) {
                @Override
                public void onSuccessText(int statusCode, String responseBody) {
                  Response<String> result = JsonUtils.fromJson(responseBody, new TypeToken<Response<String>>() {
                  }.getType());
                  if (Response.successData(result)) {
                    final String payInfo = result.getData();
                    // PayTask.payV2 blocks until the Alipay flow returns, so it runs on its own
                    // thread. Its result map is posted to handler with what = 1, and the outcome
                    // is handled in handleMessage rather than on the worker thread.
                    Runnable payRunnable = new Runnable() {

                      @Override
                      public void run() {
                        PayTask alipay = new PayTask(((BaseActivity) getActivity()));
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        result.toString();
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessage(msg);
                      }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                  } else {
                    CharSequence text = getString(R.string.pay_fail);
                    Toast.makeText(((BaseActivity) getActivity()), text, Toast.LENGTH_SHORT).show();
                  }
                }


                @Override
                public void onFailureText(int statusCode, Throwable error, String responseBody) {
                  progressDialog2.cancel();
                }

                // Left empty so the prepay request opens no second dialog and reuses the one from
                // the order request.
                @Override
                public void onStart() {

                }

                @Override
                public void onFinishAction() {
                  // Closes the dialog opened by the order request's onStart, which that request's
                  // own onFinishAction leaves open.
                  if (progressDialog2 != null && progressDialog2.isShowing()) {
                    progressDialog2.cancel();
                  }
                }
              });
            } else {
              RequestParams params = new RequestParams();
              params.put("orderCode", result.getData().getOrderCode());
              appComponent.httpClient.post("https://mapi.cabinet-service.example/pay/weixinPrePay", params, new ApiResponseHandler(CabinetOrderPayFragment.this) {
                @Override

                public void onSuccessText(int statusCode, String responseBody) {
                  // WeChat prepay data arrives as a string map and is passed whole to
                  // WxPayHelper.pay.
                  Response<Map<String, String>> result = JsonUtils.fromJson(responseBody, new TypeToken<Response<Map<String, String>>>() {
                  }.getType());

                  if (Response.successData(result)) {
                    WxPayHelper.pay((BaseActivity) getActivity(), result.getData(), new WxApiCallback() {
                      @Override
                      public void onDone() {
                        // onDone raises CabinetOrderFragment's static shouldFinish flag and then
                        // closes the host activity, the same exit a successful Alipay payment
                        // takes.
                        CabinetOrderFragment.shouldFinish = true;
                        ((BaseActivity) getActivity()).finish();
                      }
                    });
                  } else {
                    CharSequence text = getString(R.string.pay_fail);
                    Toast.makeText(((BaseActivity) getActivity()), text, Toast.LENGTH_SHORT).show();
                  }
                }

                @Override
                public void onFailureText(int statusCode, Throwable error, String responseBody) {
                  progressDialog2.cancel();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinishAction() {
                  if (progressDialog2 != null && progressDialog2.isShowing()) {
                    progressDialog2.cancel();
                  }
                }
              });
            }
          } else {
            // For a failed order, shows the first server message when one exists and
            // order_book_error_message otherwise. The dialog is closed here because no prepay
            // request follows.
            CharSequence text = getString(R.string.order_book_error_message);
            if (Response.hasMessage(result)) {
              text = result.getMessages().get(0);
            }
            Toast.makeText(((BaseActivity) getActivity()), text, Toast.LENGTH_SHORT).show();
            progressDialog2.cancel();
          }
        }

        @Override
        public void onStart() {
          // This dialog stays up through the chained prepay request.
          progressDialog2 = DialogHelper.showAnimationDialog(((BaseActivity) getActivity()), "正在下单。。。", null);
          progressDialog2.show();
        }

        // Left empty so the dialog survives into the prepay request; the error branch,
        // onFailureText or the prepay handlers close it instead.
        @Override
        public void onFinishAction() {
        }

        @Override
        public void onFailureText(int statusCode, Throwable error, String responseBody) {
          progressDialog2.cancel();
        }
      });
    }

  }


  /**
   * 支付宝
   */
  @OnClick(R.id.rlAliPay)
  void onClickAliPay() {
    // Selecting a row swaps the two indicator images, so exactly one of them shows the selected
    // icon.
    payType = 1;
    ivAliPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_sel);
    ivWeixinPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_nor);
  }


  @OnClick(R.id.rlWeixinPay)
  void onClickWeixinPay() {
    payType = 2;
    ivWeixinPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_sel);
    ivAliPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_nor);
  }

  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
          // 同步返回需要验证的信息
          aliPayResult.getResult();
          // resultStatus is compared as text, so a missing status (null) takes the failure branch
          // and shows ali_pay_fail.
          String resultStatus = aliPayResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            // Same exit as WeChat success: set the static flag, then finish the host activity.
            CabinetOrderFragment.shouldFinish = true;
            ((BaseActivity) getActivity()).finish();
          } else {
            Toast.makeText(((BaseActivity) getActivity()), getString(R.string.ali_pay_fail), Toast.LENGTH_SHORT).show();
          }
          break;
      }
    }
  };
}
