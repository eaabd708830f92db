/*
 * Screen for topping up the member balance: it shows the current balance, a grid of charge amounts
 * and a choice of Alipay or Weixin payment. Four built-in amounts are shown at once and are
 * swapped for the server's list when chargeConfig returns a non-empty one. A charge tap first
 * creates an order on the server for the selected amount, then requests prepay data for that order
 * code and hands it to the chosen payment path. On success both paths add the charge plus any
 * bonus to the cached session balance, mark the member screen for refresh, open the success screen
 * and close this one. The fields selectedPrice, payType, chargePrices and loadingDialog are shared
 * by the click handlers, the network callbacks and payHandler.
 */
package com.tornenia.android.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.ui.ScrollGridView;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.AliPayResult;
import com.tornenia.android.personal.bean.ChargeConfig;
import com.tornenia.android.personal.bean.ChargeOrderDTO;
import com.tornenia.android.personal.bean.ChargePriceDTO;
import com.tornenia.android.startlogin.MemberSession;
import com.tornenia.android.wxapi.WxApiCallback;
import com.tornenia.android.wxapi.WxPayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargeActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    @BindView(R.id.gvChargePrice)
    ScrollGridView gvChargePrice;

    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @BindView(R.id.rlAliPay)
    RelativeLayout rlAliPay;

    @BindView(R.id.rlWeixinPay)
    RelativeLayout rlWeixinPay;

    @BindView(R.id.ivAliPaySelect)
    ImageView ivAliPaySelect;

    @BindView(R.id.ivWeixinPaySelect)
    ImageView ivWeixinPaySelect;

    @BindView(R.id.tvCharge)
    TextView tvCharge;

    /**
     * Starts at 0.0 and keeps that value when no account info is cached in the session; it is only
     * used to fill and color the balance label.
     */
    private double balance = 0.0;

    /**
     * Always points at an element of chargePrices: the first default in onCreate, then the tapped
     * item, then the first server entry after a config load. The order request and both success
     * paths read its price and bonus.
     */
    ChargePriceDTO selectedPrice = null;

    int payType = 1;// 1-支付宝，2-微信

    ChargePriceAdapter chargePriceAdapter = null;

    /**
     * The adapter is built on this same list object, so it is only cleared and refilled in place,
     * never replaced, and notifyDataSetChanged then shows the new contents.
     */
    List<ChargePriceDTO> chargePrices = new ArrayList<>();

    /**
     * Created in the order request's onStart and cancelled by whichever later callback ends the
     * flow, so it can stay up through both the order and the prepay request.
     */
    Dialog loadingDialog = null;

    /**
     * Set only when the server returns a non-empty price list; until then a charge tap does not
     * place an order.
     */
    private boolean configLoaded = false;

    /**
     * Marks Alipay as the pay method and swaps the two selection icons; no request is made until
     * the charge button is tapped.
     */
    @OnClick(R.id.rlAliPay)
    void onClickAliPay() {
        payType = 1;
        ivAliPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_sel);
        ivWeixinPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_nor);
    }

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.tvCharge)
    void onClickCharge() {
        // Without a loaded config the tap only retries the config request, so the user has to tap
        // again once it has succeeded.
        if (!configLoaded) {
            loadChargeConfig();
        } else {
            RequestParams params = new RequestParams();
            // Both values are sent as strings; the built-in amounts all carry id 0, but they are
            // never used here because configLoaded is still false while they are shown.
            params.put("chargePrice", "" + selectedPrice.getChargePrice());
            params.put("activityId", "" + selectedPrice.getId());
            appComponent.httpClient.post("https://mapi.app-server.example/order/orderCharge", params,
                    new ApiResponseHandler(this) {
                        @Override
                        public void onStart() {
                            loadingDialog = DialogHelper.showAnimationDialog((Context) ChargeActivity.this, "正在下单。。。",
                                                                             (DialogInterface.OnKeyListener) null);
                            loadingDialog.show();
                        }

                        @Override
                        public void onSuccessText(int i, String content) {
                            Response<ChargeOrderDTO> response = JsonUtils.fromJson(content,
                                                                                   new TypeToken<Response<ChargeOrderDTO>>() {}
                                                                                           .getType());
                            // The order code from a successful reply is passed on to the prepay
                            // request for the method chosen at this moment, so changing the method
                            // after the tap has no effect on this order.
                            if (Response.successData(response)) {
                                if (payType == 1) {
                                    aliPrePay(response.getData().getOrderCode());
                                } else {
                                    weixinPrePay(response.getData().getOrderCode());
                                }
                            } else {
                                // Falls back to a generic order error text unless the server sent
                                // at least one message, in which case the first one is shown.
                                String failMessage = getString(R.string.order_book_error_message);
                                if (Response.hasMessage(response)) {
                                    failMessage = response.getMessages().get(0);
                                }
                                Toast.makeText(ChargeActivity.this, failMessage, Toast.LENGTH_SHORT).show();
                                // The dialog is cancelled here only on a rejected order; after a
                                // good order it stays up until the prepay request finishes.
                                loadingDialog.cancel();
                            }
                        }

                        @Override
                        public void onFailureText(int i, Throwable throwable, String s) {
                            loadingDialog.cancel();
                        }

                        @Override
                        public void onFinishAction() {

                        }
                    });
        }
    }

    @OnClick(R.id.rlWeixinPay)
    void onClickWeixinPay() {
        payType = 2;
        ivWeixinPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_sel);
        ivAliPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_nor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);
        {// 初始化金额设置
            // Built-in amounts 200, 100, 50 and 20, each with bonus 0.0 and id 0, give the grid
            // something to show before the server list arrives.
            ChargePriceDTO price1 = new ChargePriceDTO();
            price1.setChargePrice(200.0);
            chargePrices.add(price1);

            ChargePriceDTO price2 = new ChargePriceDTO();
            price2.setChargePrice(100.0);
            chargePrices.add(price2);

            ChargePriceDTO price3 = new ChargePriceDTO();
            price3.setChargePrice(50.0);
            chargePrices.add(price3);

            ChargePriceDTO price4 = new ChargePriceDTO();
            price4.setChargePrice(20.0);
            chargePrices.add(price4);

            for (ChargePriceDTO price : chargePrices) {
                price.setBonus(0.0);
                price.setId(0);
            }

            // The first entry starts selected so selectedPrice is never null once onCreate has
            // run.
            chargePrices.get(0).setSelected(true);
            selectedPrice = chargePrices.get(0);
        }
        tvTitle.setText(R.string.charge_title);
        tvTitle.setVisibility(View.GONE);
        if (MemberSession.memberAccountInfo != null) {
            balance = MemberSession.memberAccountInfo.getBalance();
        }
        tvBalance.setText(StringUtils.formatPrice(balance));
        // A negative balance is drawn in a separate color; zero or more uses the normal text
        // color.
        if (balance < 0) {
            tvBalance.setTextColor(getResources().getColor(R.color.free));
        } else {
            tvBalance.setTextColor(getResources().getColor(R.color.text_black));
        }
        chargePriceAdapter = new ChargePriceAdapter(ChargeActivity.this, chargePrices);
        gvChargePrice.setAdapter(chargePriceAdapter);
        // Clears the selected flag on every item except the tapped one, so exactly one cell shows
        // as chosen; tapping position 2 of the built-in list makes selectedPrice the 50.0 entry.
        gvChargePrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < chargePrices.size(); i++) {
                    ChargePriceDTO item = chargePrices.get(i);
                    if (position == i) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                chargePriceAdapter.notifyDataSetChanged();
                selectedPrice = chargePrices.get(position);
            }
        });
        // Runs after the adapter is attached, so a reply that refills chargePrices can refresh the
        // grid.
        loadChargeConfig();
        //设置状态栏为原生
        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }

    /**
     * Posts with no parameters; an empty list, a failed request or an unsuccessful reply leaves
     * the current list and configLoaded unchanged, so the next charge tap asks again.
     */
    private void loadChargeConfig() {
        RequestParams params = new RequestParams();
        appComponent.httpClient.post("https://mapi.app-server.example/system/chargeConfig", params,
                                     new ApiResponseHandler(this) {
                                         @Override
                                         public void onSuccessText(int i, String content) {
                                             Response<ChargeConfig> response = JsonUtils.fromJson(content,
                                                                                                  new TypeToken<Response<ChargeConfig>>() {}
                                                                                                          .getType());
                                             if (Response.successData(response)) {
                                                 if (response.getData().getChargePriceList().size() > 0) {
                                                     configLoaded = true;
                                                     chargePrices.clear();
                                                     chargePrices.addAll(response.getData().getChargePriceList());
                                                     // Whatever the user had picked before the reply
                                                     // arrived is replaced by the first server entry.
                                                     chargePrices.get(0).setSelected(true);
                                                     selectedPrice = chargePrices.get(0);
                                                     chargePriceAdapter.notifyDataSetChanged();
                                                 }
                                             }
                                         }

                                         @Override
                                         public void onFailureText(int i, Throwable throwable, String s) {

                                         }

                                         @Override
                                         public void onStart() {

                                         }

                                         @Override
                                         public void onFinishAction() {

                                         }
                                     });
    }

    /**
     * Fetches the signed order string for orderCode and runs the Alipay PayTask on a new thread;
     * the result map goes back through payHandler so the result handling runs on the thread that
     * owns that handler.
     */
    private void aliPrePay(String orderCode) {
        ChargeActivity chargeActivity = this;
        RequestParams params = new RequestParams();
        params.put("orderCode", orderCode);
        appComponent.httpClient.post("https://mapi.app-server.example/pay/aliPrePay", params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int i, String content) {
                Response<String> response = JsonUtils.fromJson(content, new TypeToken<Response<String>>() {}.getType());
                if (Response.successData(response)) {
                    String payOrder = response.getData();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(chargeActivity);
                            // The second argument lets the Alipay SDK show its loading view while
                            // it works.
                            Map<String, String> result = alipay.payV2(payOrder, true);
                            result.toString();
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            // What value 1 is the only case payHandler acts on.
                            payHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(chargeActivity, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailureText(int i, Throwable throwable, String s) {
                loadingDialog.cancel();
            }

            @Override
            public void onFinishAction() {
                // Runs after success or failure and closes the order dialog if it is still
                // showing, so the Alipay screen is not covered by it.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The object is always the result map sent by the pay thread in aliPrePay.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        double chargeAmount = selectedPrice.getChargePrice();
                        if(selectedPrice.getBonus()!=null && selectedPrice.getBonus()>0.0){
                            chargeAmount +=selectedPrice.getBonus();
                        }
                        // Both cached session objects get the same new balance, and only when both
                        // exist, so the two stay in step.
                        if (MemberSession.memberAccountInfo != null && MemberSession.memberCenterInfo != null) {
                            double amount = MemberSession.memberAccountInfo.getBalance() + chargeAmount;
                            MemberSession.memberAccountInfo.setBalance(amount);
                            MemberSession.memberCenterInfo.setBalance(amount);
                        }
                        // Set before leaving so the member screen reloads its data next time.
                        MeFragment.needRefreshInfo = true;
                        Intent intent = new Intent(ChargeActivity.this, ChargeSuccessActivity.class);
                        // The bonus extra is put only when it is positive, so the success screen
                        // must treat a missing bonus as none.
                        intent.putExtra("charge_type", 1);
                        intent.putExtra("chargePrice", selectedPrice.getChargePrice());
                        if(selectedPrice.getBonus()!=null && selectedPrice.getBonus()>0.0) {
                            intent.putExtra("bonus", selectedPrice.getBonus());
                        }
                        startActivity(intent);
                        // Closing this screen after starting the success screen keeps it out of
                        // the back stack.
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(ChargeActivity.this, getString(R.string.ali_pay_fail), Toast.LENGTH_SHORT)
                             .show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches a string map of Weixin prepay fields for orderCode and passes it to WxPayHelper
     * together with a callback that repeats the Alipay success steps.
     */
    private void weixinPrePay(String orderCode) {
        ChargeActivity chargeActivity = this;
        RequestParams params = new RequestParams();
        params.put("orderCode", orderCode);
        appComponent.httpClient.post("https://mapi.app-server.example/pay/weixinPrePay", params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int i, String content) {
                Response<Map<String, String>> response = JsonUtils.fromJson(content,
                                                                            new TypeToken<Response<Map<String, String>>>() {}
                                                                                    .getType());
                if (Response.successData(response)) {
                    WxPayHelper.pay(chargeActivity, response.getData(), new WxApiCallback() {
                        @Override
                        public void onDone() {
                            double chargeAmount = selectedPrice.getChargePrice();
                            if(selectedPrice.getBonus()!=null && selectedPrice.getBonus()>0.0){
                                chargeAmount +=selectedPrice.getBonus();
                            }
                            if (MemberSession.memberAccountInfo != null && MemberSession.memberCenterInfo != null) {
                                double amount = MemberSession.memberAccountInfo.getBalance() + chargeAmount;
                                MemberSession.memberAccountInfo.setBalance(amount);
                                MemberSession.memberCenterInfo.setBalance(amount);
                            }
                            MeFragment.needRefreshInfo = true;
                            Intent intent = new Intent(ChargeActivity.this, ChargeSuccessActivity.class);
                            intent.putExtra("charge_type", 1);
                            intent.putExtra("chargePrice", selectedPrice.getChargePrice());
                            if(selectedPrice.getBonus()!=null && selectedPrice.getBonus()>0.0) {
                                intent.putExtra("bonus", selectedPrice.getBonus());
                            }
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    // A server refusal only shows a toast; the loading dialog is closed by
                    // onFinishAction below.
                    Toast.makeText(chargeActivity, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailureText(int i, Throwable throwable, String s) {
                loadingDialog.cancel();
            }

            @Override
            public void onFinishAction() {
                // Guarded so a dialog that is already closed is not cancelled twice.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }
}
