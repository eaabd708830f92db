/*
 * Lets the member pick a deposit tier and pay it through Alipay or Weixin. On create it asks
 * DepositTypeManager for tiers, and the callback fills the price grid, preselects the first tier
 * and writes the per-tier description. If no tiers arrive, it uses one built-in 200 tier. The
 * charge button posts the selected tier's level to create an order, then passes the returned order
 * code to the prepay request for the current payType. Both payment successes update and save
 * MemberSession, flag MeFragment for refresh and open DepositSuccessActivity. loadingDialog is
 * opened by the order request and closed by whichever later step ends the flow.
 */
package com.tornenia.android.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import com.tornenia.android.personal.bean.AliPayResult;
import com.tornenia.android.personal.bean.ChargeOrderDTO;
import com.tornenia.android.personal.bean.DepositTypeDTO;
import com.tornenia.android.startlogin.MemberSession;
import com.tornenia.android.wxapi.WxApiCallback;
import com.tornenia.android.wxapi.WxPayHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购买拥金
 */
public class DepositActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.rlAliPay)
    RelativeLayout rlAliPay;
    @BindView(R.id.ivAliPaySelect)
    ImageView ivAliPaySelect;
    @BindView(R.id.rlWeixinPay)
    RelativeLayout rlWeixinPay;
    @BindView(R.id.ivWeixinPaySelect)
    ImageView ivWeixinPaySelect;
    @BindView(R.id.tvCharge)
    TextView tvCharge;
    @BindView(R.id.gvDepositPrice)
    ScrollGridView gvDepositPrice;
    @BindView(R.id.tvWaitConfig)
    TextView tvWaitConfig;
    @BindView(R.id.tvBookCountDesc)
    TextView tvBookCountDesc;

    /**
     * Set in the order request's onStart. Order errors compare against it so that a fast reply
     * does not make the loading dialog flash and vanish at once.
     */
    long requestStartTime = 0;

    /**
     * Payment channel: 1 means Alipay and 2 means Weixin. It starts at 1, so Alipay is used if the
     * user never taps a channel.
     */
    int payType = 1;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        this.finish();
    }

    /**
     * 选择支付宝支付
     */
    @OnClick(R.id.rlAliPay)
    void onClickAliPay() {
        // Only payType and the two indicator icons change here. payType is read when the order
        // response arrives, so switching channel after tapping charge still decides how that order
        // is paid.
        payType = 1;
        ivAliPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_sel);
        ivWeixinPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_nor);
    }

    /**
     * 选择微信支付
     */
    @OnClick(R.id.rlWeixinPay)
    void onClickWeixinPay() {
        payType = 2;
        ivWeixinPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_sel);
        ivAliPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_nor);
    }

    /**
     * 拥金充值
     */
    @OnClick(R.id.tvCharge)
    void onClickCharge() {
        // selectedDeposit stays null until a tier callback has run, so tapping charge before tiers
        // load only shows the waiting toast.
        if (selectedDeposit == null) {
            Toast.makeText(this, getString(R.string.waiting_config), Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams rp = new RequestParams();
        // The tier's level is the only parameter that identifies the deposit in the order request.
        rp.put("level", selectedDeposit.getLevel());
        appComponent.httpClient.post("https://mapi.example/order/orderDeposit", rp, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String string) {
                Response<ChargeOrderDTO> resp = JsonUtils.fromJson(string, new TypeToken<Response<ChargeOrderDTO>>() {
                }.getType());
                // On success the loading dialog is deliberately left open; the prepay request's
                // onFinishAction or onFailureText closes it.
                if (Response.successData(resp)) {
                    if (payType == 1) {
                        // 跳转至支付宝支付
                        alipayFormOrder(resp.getData().getOrderCode());
                    } else {
                        // 跳至微信支付
                        weixinPayOrder(resp.getData().getOrderCode());
                    }
                } else {
                    // Falls back to the generic order error text unless the server sent at least
                    // one message, in which case the first message is shown.
                    String errorToast = getString(R.string.order_book_error_message);
                    if (Response.hasMessage(resp)) {
                        errorToast = resp.getMessages().get(0);
                    }
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = errorToast;
                    // A reply within 1500 ms of onStart is delayed by a further full 1500 ms. For
                    // example, a failure at 400 ms is shown at about 1900 ms. Slower replies are
                    // posted at once.
                    if (System.currentTimeMillis() - requestStartTime < 1500) {
                        payHandler.sendMessageDelayed(msg, 1500);
                    } else {
                        payHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onStart() {
                // The dialog is shown before the request goes out, and the start time it records
                // feeds the 1500 ms check in both error paths.
                loadingDialog = DialogHelper.showAnimationDialog(DepositActivity.this,
                        "正在下单。。。", null);
                loadingDialog.show();
                requestStartTime = System.currentTimeMillis();
            }

            // Left empty so the dialog stays up across the hand-off to the prepay request.
            @Override
            public void onFinishAction() {
            }

            @Override
            public void onFailureText(int statusCode, Throwable e, String s) {
                // Sent without obj, so the handler only cancels the dialog and shows no toast for
                // network failures.
                Message msg = new Message();
                msg.what = 2;
                if (System.currentTimeMillis() - requestStartTime < 1500) {
                    payHandler.sendMessageDelayed(msg, 1500);
                } else {
                    payHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Shared by the order, prepay and handler steps. It stays null until the first order request
     * starts.
     */
    Dialog loadingDialog = null;

    /**
     * 支付宝下单
     */
    private void alipayFormOrder(String orderCode) {
        RequestParams rps = new RequestParams();
        rps.put("orderCode", orderCode);
        appComponent.httpClient.post("https://mapi.example/pay/aliPrePay", rps, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String string) {
                Response<String> res = JsonUtils.fromJson(string, new TypeToken<Response<String>>() {
                }.getType());
                if (Response.successData(res)) {
                    // The response data string is handed unchanged to PayTask.payV2.
                    final String payInfo = res.getData();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(DepositActivity.this);
                            // payV2 blocks until the Alipay flow returns, which is why this runs
                            // on a new thread. The result map is then sent to payHandler with what
                            // = SDK_PAY_FLAG, so UI and session updates run on the handler's
                            // thread.
                            Map<String, String> result = alipay.payV2(payInfo, true);
                            result.toString();
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    // Only a toast is shown here; onFinishAction still closes the loading dialog.
                    Toast.makeText(DepositActivity.this, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinishAction() {
                // Closes the dialog that the order request opened once the prepay call ends. The
                // isShowing check covers the case where onFailureText has already cancelled it.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable e, String s) {
                loadingDialog.cancel();
            }
        });
    }

    /**
     * 微信下单
     */
    private void weixinPayOrder(String orderCode) {
        RequestParams rps = new RequestParams();
        rps.put("orderCode", orderCode);
        appComponent.httpClient.post("https://mapi.example/pay/weixinPrePay", rps, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String responseString) {
                // The data is a map of string payment parameters, passed straight to
                // WxPayHelper.pay.
                Response<Map<String, String>> configMap = JsonUtils.fromJson(responseString,
                        new TypeToken<Response<Map<String, String>>>() {
                        }.getType());
                if (Response.successData(configMap)) {
                    WxPayHelper.pay(
                            DepositActivity.this,
                            configMap.getData(),
                            new WxApiCallback() {
                                // Does the same work as the Alipay success branch in payHandler.
                                // It stores the chosen tier's deposit and status 2 in both cached
                                // member objects, saves them, flags MeFragment, refetches tiers,
                                // opens the success screen and finishes.
                                @Override
                                public void onDone() {
                                    // 支付成功，更新状态
                                    MemberSession.memberAccountInfo.setDeposit(selectedDeposit.getDeposit().doubleValue());
                                    MemberSession.memberAccountInfo.setStatus(2);
                                    MemberSession.saveMemberAccount(DepositActivity.this, MemberSession.memberAccountInfo);
                                    MemberSession.memberCenterInfo.setDeposit(selectedDeposit.getDeposit().doubleValue());
                                    MemberSession.memberCenterInfo.setStatus(2);
                                    MemberSession.saveMemberCenter(DepositActivity.this, MemberSession.memberCenterInfo);
                                    MeFragment.needRefreshInfo = true;

                                    // No callback is set on this manager, so the refetch does not
                                    // rebuild this activity's grid.
                                    new DepositTypeManager(DepositActivity.this).fetchDepositTypes();

                                    // 跳转至购买拥金成功
                                    startActivity(new Intent(DepositActivity.this, DepositSuccessActivity.class));
                                    DepositActivity.this.finish();
                                }
                            }
                    );
                } else {
                    Toast.makeText(DepositActivity.this, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable e, String s) {
                loadingDialog.cancel();
            }

            @Override
            public void onFinishAction() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * what value for Alipay results posted from the pay thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * what value for order failures, both server-rejected and network; obj holds the toast text or
     * is null.
     */
    private static final int ORDER_BOOK_ERROR = 2;

    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // obj is the raw map returned by payV2. Only a resultStatus equal to "9000"
                    // takes the success path; any other status shows the Alipay failure toast.
                    AliPayResult result = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = result.getResult();
                    if (TextUtils.equals(result.getResultStatus(), "9000")) {
                        // 支付成功，更新状态
                        MemberSession.memberAccountInfo.setDeposit(selectedDeposit.getDeposit().doubleValue());
                        MemberSession.memberAccountInfo.setStatus(2);
                        MemberSession.saveMemberAccount(DepositActivity.this, MemberSession.memberAccountInfo);
                        MemberSession.memberCenterInfo.setDeposit(selectedDeposit.getDeposit().doubleValue());
                        MemberSession.memberCenterInfo.setStatus(2);
                        MemberSession.saveMemberCenter(DepositActivity.this, MemberSession.memberCenterInfo);
                        MeFragment.needRefreshInfo = true;

                        new DepositTypeManager(DepositActivity.this).fetchDepositTypes();

                        // 跳转至购买拥金成功
                        startActivity(new Intent(DepositActivity.this, DepositSuccessActivity.class));
                        DepositActivity.this.finish();
                    } else {
                        Toast.makeText(DepositActivity.this, getString(R.string.ali_pay_fail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case ORDER_BOOK_ERROR: {
                    // obj is null on network failure, so in that case only the dialog is
                    // cancelled.
                    if (msg.obj != null) {
                        String toastContent = (String) msg.obj;
                        Toast.makeText(DepositActivity.this, toastContent, Toast.LENGTH_SHORT).show();
                    }
                    loadingDialog.cancel();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The tier whose level onClickCharge sends and whose deposit is saved on success. It is set to
     * the first tier on load and replaced by grid taps.
     */
    DepositTypeDTO selectedDeposit = null;

    /**
     * Backing list for priceAdapter. Each entry's selected flag marks which cell is highlighted.
     */
    List<DepositTypeDTO> depositTypes = null;

    DepositPriceAdapter priceAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        ButterKnife.bind(this);

        tvTitle.setText(getString(R.string.deposit_charge));
        tvTitle.setVisibility(View.GONE);

        // Starts tier loading. The grid is only made visible, and selectedDeposit only set, once
        // one of the callback methods runs.
        DepositTypeManager manager = new DepositTypeManager(this);
        manager.callback = new DepositTypeCallbackImpl();
        manager.fetchDepositTypes();

        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }

    /**
     * Both methods build the same grid, description and tap listener. onDepositTypesEmpty does so
     * only while depositTypes is still null, using one tier of deposit 200, 5 books and level 200.
     */
    final class DepositTypeCallbackImpl implements DepositTypeCallback {

        @Override
        public void onDepositTypesEmpty() {
            if (depositTypes == null) {
                depositTypes = new ArrayList<>();
                // 默认押金档位
                DepositTypeDTO d1 = new DepositTypeDTO();
                d1.setDeposit(new BigDecimal(200));
                d1.setBookNum(5);
                d1.setLevel(200);
                d1.setLabel("200元押金");
                depositTypes.add(d1);

                tvWaitConfig.setVisibility(View.GONE);
                gvDepositPrice.setVisibility(View.VISIBLE);

                // Preselecting the first tier lets charge work without a tap.
                if (null != depositTypes && depositTypes.size() > 0) {
                    selectedDeposit = depositTypes.get(0);
                    selectedDeposit.setSelected(true);
                }
                // Builds one line per tier from deposit_book_count_desc, filled with the deposit
                // as an int and getIncBookNum, each line ending in \r\n, and then appends the vip
                // text. For example, one 200 tier gives one formatted line followed by the vip
                // description.
                StringBuilder builder = new StringBuilder("");
                for (DepositTypeDTO item : depositTypes) {
                    builder.append(String.format(getString(R.string.deposit_book_count_desc),
                            item.getDeposit().intValue(), item.getIncBookNum()));
                    builder.append("\r\n");
                }
                builder.append(getString(R.string.deposit_vip_desc));
                tvBookCountDesc.setText(builder.toString());
                priceAdapter = new DepositPriceAdapter(DepositActivity.this, depositTypes);
                gvDepositPrice.setAdapter(priceAdapter);
                gvDepositPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clears every flag except the tapped position so that exactly one tier is
                        // marked. notifyDataSetChanged then redraws the cells from those flags.
                        for (int i = 0; i < depositTypes.size(); i++) {
                            DepositTypeDTO item = depositTypes.get(i);
                            if (position == i) {
                                item.setSelected(true);
                            } else {
                                item.setSelected(false);
                            }
                        }
                        selectedDeposit = depositTypes.get(position);
                        priceAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public void onDepositTypesLoaded(List<DepositTypeDTO> data) {
            // Null or empty data is replaced by the default 200 tier and the setup runs inside the
            // block. The code after the block then runs the same setup again on the same list, so
            // the final state matches the non-empty case.
            depositTypes = data;
            if (null == depositTypes || depositTypes.size() == 0) {
                depositTypes = new ArrayList<>();
                // 默认押金档位
                DepositTypeDTO d1 = new DepositTypeDTO();
                d1.setDeposit(new BigDecimal(200));
                d1.setBookNum(5);
                d1.setLevel(200);
                d1.setLabel("200元押金");
                depositTypes.add(d1);

                tvWaitConfig.setVisibility(View.GONE);
                gvDepositPrice.setVisibility(View.VISIBLE);

                if (null != depositTypes && depositTypes.size() > 0) {
                    selectedDeposit = depositTypes.get(0);
                    selectedDeposit.setSelected(true);
                }
                StringBuilder builder = new StringBuilder("");
                for (DepositTypeDTO item : depositTypes) {
                    builder.append(String.format(getString(R.string.deposit_book_count_desc),
                            item.getDeposit().intValue(), item.getIncBookNum()));
                    builder.append("\r\n");
                }
                builder.append(getString(R.string.deposit_vip_desc));
                tvBookCountDesc.setText(builder.toString());
                priceAdapter = new DepositPriceAdapter(DepositActivity.this, depositTypes);
                gvDepositPrice.setAdapter(priceAdapter);
                gvDepositPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        for (int i = 0; i < depositTypes.size(); i++) {
                            DepositTypeDTO item = depositTypes.get(i);
                            if (position == i) {
                                item.setSelected(true);
                            } else {
                                item.setSelected(false);
                            }
                        }
                        selectedDeposit = depositTypes.get(position);
                        priceAdapter.notifyDataSetChanged();
                    }
                });
            }
            // Runs on every call, including after the default branch. It shows the grid, selects
            // the first tier and rebuilds the description, adapter and listener from depositTypes.
            tvWaitConfig.setVisibility(View.GONE);
            gvDepositPrice.setVisibility(View.VISIBLE);

            if (null != depositTypes && depositTypes.size() > 0) {
                selectedDeposit = depositTypes.get(0);
                selectedDeposit.setSelected(true);
            }
            StringBuilder builder = new StringBuilder("");
            for (DepositTypeDTO item : depositTypes) {
                builder.append(String.format(getString(R.string.deposit_book_count_desc),
                        item.getDeposit().intValue(), item.getIncBookNum()));
                builder.append("\r\n");
            }
            builder.append(getString(R.string.deposit_vip_desc));
            tvBookCountDesc.setText(builder.toString());
            priceAdapter = new DepositPriceAdapter(DepositActivity.this, depositTypes);
            gvDepositPrice.setAdapter(priceAdapter);
            gvDepositPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    for (int i = 0; i < depositTypes.size(); i++) {
                        DepositTypeDTO item = depositTypes.get(i);
                        if (position == i) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                    selectedDeposit = depositTypes.get(position);
                    priceAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
