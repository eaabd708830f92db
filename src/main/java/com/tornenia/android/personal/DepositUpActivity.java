/*
 * Lets a member raise their deposit to a higher tier and pay the difference by Alipay or Weixin.
 * On creation it loads deposit tiers through DepositTypeManager, keeps only the tiers above the
 * member's current deposit, and shows them in a grid with the first one preselected. Tapping
 * charge posts the tier level to create an order, checks the returned price against the expected
 * difference, and then requests a signed payment for the chosen channel. Both channels end the
 * same way: the session deposit and status are updated and saved, the refresh flags on other
 * screens are raised, and the success screen opens. selectedType, payType and the dialog field are
 * shared by all of these callbacks.
 */
package com.tornenia.android.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.common.ui.ScrollGridView;
import com.tornenia.android.homepage.HomePageFragment;
import com.tornenia.android.personal.bean.AliPayResult;
import com.tornenia.android.personal.bean.ChargeOrderDTO;
import com.tornenia.android.personal.bean.DepositTypeDTO;
import com.tornenia.android.startlogin.MemberSession;
import com.tornenia.android.wxapi.WxApiCallback;
import com.tornenia.android.wxapi.WxPayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DepositUpActivity extends BaseActivity{
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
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
    @BindView(R.id.tvDepositDesc)
    TextView tvDepositDesc;
    @BindView(R.id.tvBookCountDesc)
    TextView tvBookCountDesc;
    @BindView(R.id.tvWaitConfig)
    TextView tvWaitConfig;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    /**
     * Only the value 1 sends the order to aliPrePay, and any other value goes to weixinPrePay. The
     * two click handlers below keep this value and the two check icons in step.
     */
    int payType = 1;//1：支付宝支付，2：微信支付

    @OnClick(R.id.rlAliPay)
    void onClickAliPay() {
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

    @OnClick(R.id.tvCharge)
    void onClickCharge() {
        // selectedType stays null until a tier above the current deposit has loaded, so until then
        // charging only shows the waiting toast.
        if (selectedType == null) {
            Toast.makeText(this, getString(R.string.waiting_config), Toast.LENGTH_SHORT).show();
        } else {
            final RequestParams params = new RequestParams();
            // The server builds the order from the tier level alone. The amount it returns is
            // checked in onSuccessText instead of being sent from here.
            params.put("level", selectedType.getLevel());

            appComponent.httpClient.post("https://mapi.bookrent.example/order/orderDeposit", params, new ApiResponseHandler(this) {

                // This is left empty so the loading dialog opened in onStart stays up while the
                // chained pre-pay request runs. Here it is closed only on the mismatch, error and
                // failure branches; otherwise the pre-pay handlers close it.
                @Override
                public void onFinishAction() {
                }

                @Override
                public void onStart() {
                    // The dialog is stored in the shared field so that aliPrePay and weixinPrePay
                    // can close it later.
                    dialog = DialogHelper.showAnimationDialog(DepositUpActivity.this, "正在下单。。。", (DialogInterface.OnKeyListener) null);
                    dialog.show();
                }

                @Override
                public void onSuccessText(int statusCode, String content) {
                    Response response = (Response) JsonUtils.fromJson(content, new TypeToken<Response<ChargeOrderDTO>>() {
                    }.getType());

                    if (Response.successData(response)) {
                        // Payment starts only when the server's price matches what the client
                        // expects, which is the selected tier's deposit minus the deposit already
                        // held.
                        double depositDiff = selectedType.getDeposit().doubleValue() - MemberSession.memberAccountInfo.getDeposit();
                        // Example: a tier of 199 and a current deposit of 99 give 100. An
                        // orderPrice of 100.0 passes and the chosen channel starts, while 100.01
                        // falls outside the ±0.001 window and goes to the error toast.
                        if ((((ChargeOrderDTO) response.getData()).getOrderPrice() - depositDiff < 0.001//减法的误差精度解决
                                && (((ChargeOrderDTO) response.getData()).getOrderPrice() - depositDiff > -0.001)
                        )) {
                            if (payType == 1) {
                                aliPrePay(((ChargeOrderDTO) response.getData()).getOrderCode());
                            } else {
                                weixinPrePay(((ChargeOrderDTO) response.getData()).getOrderCode());
                            }
                        } else {
                            // On a price mismatch the toast shows the server's first message if
                            // there is one, otherwise the local text, and no payment is started.
                            String message = getString(R.string.deposit_up_error_message);
                            if (Response.hasMessage(response))
                                message = (String) response.getMessages().get(0);

                            Toast.makeText(DepositUpActivity.this, message, Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                        }
                    } else {
                        // A response without success data uses the order-error text unless the
                        // server supplied a message.
                        String message = getString(R.string.order_book_error_message);
                        if (Response.hasMessage(response))
                            message = (String) response.getMessages().get(0);

                        Toast.makeText(DepositUpActivity.this, message, Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable error, String content) {

                    dialog.cancel();
                }
            });
        }
    }

    /**
     * Holds the loading dialog shared by the order request and both pre-pay requests. It is null
     * until the first charge tap reaches onStart.
     */
    Dialog dialog = null;

    /**
     * 支付宝支付预签名，返回的支付信息生成订单
     */
    private void aliPrePay(String orderCode) {
        final RequestParams params = new RequestParams();
        params.put("orderCode", orderCode);

        appComponent.httpClient.post("https://mapi.bookrent.example/pay/aliPrePay", params, new ApiResponseHandler(this) {

            @Override
            public void onFinishAction() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccessText(int statusCode, String content) {
                // The data is the signed order string, which is handed unchanged to the Alipay
                // SDK.
                Response response = (Response) JsonUtils.fromJson(content, new TypeToken<Response<String>>() {
                }.getType());

                if (Response.successData(response)) {
                    final String payInfo = (String) response.getData();
                    // payV2 blocks until the user leaves the Alipay flow, so it runs on a new
                    // thread. Its result map goes back to the main thread through payHandler,
                    // where what = 1 marks an Alipay result.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(DepositUpActivity.this);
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
                    Toast.makeText(DepositUpActivity.this, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {

                dialog.cancel();
            }
        });
    }

    /**
     * 微信支付预签名，返回的支付信息生成订单
     */
    private void weixinPrePay(String orderCode) {
        final RequestParams params = new RequestParams();
        params.put("orderCode", orderCode);

        appComponent.httpClient.post("https://mapi.bookrent.example/pay/weixinPrePay", params, new ApiResponseHandler(this) {

            @Override
            public void onFinishAction() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccessText(int statusCode, String content) {
                // The data is a map of Weixin payment parameters, which is passed unchanged to
                // WxPayHelper.pay.
                Response response = (Response) JsonUtils.fromJson(content, new TypeToken<Response<Map<String, String>>>() {
                }.getType());
                if (Response.successData(response)) {
                    WxPayHelper.pay(DepositUpActivity.this, (Map<String, String>) response.getData(), new WxApiCallback() {
                        @Override
                        public void onDone() {
                            // These completion steps match the Alipay success branch in payHandler
                            // step for step. Both cached member records get the tier's full
                            // deposit and status 2, and both are then saved through MemberSession.
                            MemberSession.memberAccountInfo.setDeposit(selectedType.getDeposit().doubleValue());
                            MemberSession.memberAccountInfo.setStatus(2);
                            MemberSession.memberCenterInfo.setDeposit(selectedType.getDeposit().doubleValue());
                            MemberSession.memberCenterInfo.setStatus(2);
                            MemberSession.saveMemberAccount(DepositUpActivity.this, MemberSession.memberAccountInfo);
                            MemberSession.saveMemberCenter(DepositUpActivity.this, MemberSession.memberCenterInfo);
                            // Raises the static flags on HomePageFragment and MeFragment; nothing
                            // in this activity clears them.
                            HomePageFragment.needDepositCheck = true;
                            MeFragment.needRefreshInfo = true;
                            // A new DepositTypeManager without a callback fetches the tiers again,
                            // and nothing here uses that result.
                            DepositTypeManager typeManager = new DepositTypeManager(DepositUpActivity.this);
                            typeManager.fetchDepositTypes();
                            // finish() removes this screen, so going back from the success screen
                            // does not return to the charge form.
                            startActivity(new Intent(DepositUpActivity.this, DepositSuccessActivity.class));
                            finish();
                        }
                    });
                } else {
                    Toast.makeText(DepositUpActivity.this, getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {

                dialog.cancel();
            }
        });
    }

    /**
     * 支付宝支付接口回调
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Only what == 1, which the Alipay thread in aliPrePay sends, is handled. Any other
            // message is ignored.
            switch (msg.what) {
                case 1:

                    // The raw map from payV2 is wrapped so its resultStatus can be compared below.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // These are the same completion steps as the Weixin onDone callback: the
                        // full tier deposit and status 2 are set, both records are saved, the
                        // flags are raised and the success screen opens.
                        MemberSession.memberAccountInfo.setDeposit(selectedType.getDeposit().doubleValue());
                        MemberSession.memberAccountInfo.setStatus(2);
                        MemberSession.memberCenterInfo.setDeposit(selectedType.getDeposit().doubleValue());
                        MemberSession.memberCenterInfo.setStatus(2);
                        MemberSession.saveMemberAccount(DepositUpActivity.this, MemberSession.memberAccountInfo);
                        MemberSession.saveMemberCenter(DepositUpActivity.this, MemberSession.memberCenterInfo);
                        HomePageFragment.needDepositCheck = true;
                        MeFragment.needRefreshInfo = true;
                        DepositTypeManager typeManager = new DepositTypeManager(DepositUpActivity.this);
                        typeManager.fetchDepositTypes();
                        startActivity(new Intent(DepositUpActivity.this, DepositSuccessActivity.class));
                        finish();
                    } else {
                        // Any status other than 9000 only shows a toast and leaves the screen
                        // open, so the user can try again.
                        Toast.makeText(DepositUpActivity.this, getString(R.string.ali_pay_fail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * selectedType is the tier that the charge button orders. depositTypes is the filtered list
     * that is also held by priceAdapter, which reads each tier's selected flag.
     */
    DepositTypeDTO selectedType = null;
    List<DepositTypeDTO> depositTypes = null;
    DepositUpPriceAdapter priceAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_up);
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.deposit_charge));
        tvTitle.setVisibility(View.GONE);

        // Tiers arrive through DepositTypeCallbackImpl, which fills the grid and picks the first
        // selectedType.
        DepositTypeManager typeManager = new DepositTypeManager(this);
        typeManager.callback = new DepositTypeCallbackImpl();
        typeManager.fetchDepositTypes();
        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }

    /**
     * Needs a non-null selectedType. The amount is the tier minus the current deposit; for
     * example, a tier of 199 with 99 held gives formatPrice(100).
     */
    final String buildDepositDesc() {
        return getString(R.string.deposit_up_need_charge) + getString(R.string.book_detail_yuan)
                + StringUtils.formatPrice((selectedType.getDeposit().doubleValue() - MemberSession.memberAccountInfo.getDeposit()));
    }

    /**
     * Colors the extra book count red inside the formatted sentence.
     */
    final SpannableStringBuilder buildBookCountDesc() {
        String bookCountDesc = String.format(getString(R.string.deposit_up_book_count_desc), selectedType.getIncBookNum());
        SpannableStringBuilder builder = new SpannableStringBuilder(bookCountDesc);

        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

        // 数字在格式模板中的位置
        int first = getString(R.string.deposit_up_book_count_desc).indexOf("%d");

        // The span starts where %d sits in the template and covers the digits of the number. For
        // example, %d at index 3 with a count of 12 gives the range 3 to 5. This holds only while
        // nothing before %d changes length when the string is formatted.
        int second = first + (selectedType.getIncBookNum() + "").length();
        // EXCLUSIVE_INCLUSIVE lets text inserted at the end of the range take the red color too.
        // The RelativeSizeSpan of 1 keeps the normal text size.
        builder.setSpan(redSpan, first, second, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(1F), first, second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Receives the tier list from DepositTypeManager. An empty result leaves the screen waiting,
     * with selectedType still null.
     */
    final class DepositTypeCallbackImpl implements DepositTypeCallback {
        @Override
        public void onDepositTypesEmpty() {
        }

        @Override
        public void onDepositTypesLoaded(List<DepositTypeDTO> dtos) {
            // depositTypes refers to the very list passed in, and that list is rewritten in place
            // below.
            depositTypes = dtos;
            if (depositTypes != null && depositTypes.size() != 0) {
                // needRemove collects the tiers that are kept: those whose deposit exceeds the
                // current one by more than 0.001. For example, a current deposit of 99 with tiers
                // 99, 199 and 299 gives differences of 0, 100 and 200, so 199 and 299 remain.
                List<DepositTypeDTO> needRemove = new ArrayList<>();
                for (DepositTypeDTO DepositTypeDTO : depositTypes) {
                    double diff = DepositTypeDTO.getDeposit().doubleValue() - MemberSession.memberAccountInfo.getDeposit();
                    if (diff > 0.001D) {//解决浮点型运算误差的问题
                        needRemove.add(DepositTypeDTO);
                    }
                }

                // Clearing first does not lose the kept tiers because needRemove is a separate
                // list. Refilling the same list keeps the reference that priceAdapter will hold.
                depositTypes.clear();
                depositTypes.addAll(needRemove);
                // The grid is shown and the waiting text hidden even when no tier remains. In that
                // case no adapter is set and selectedType stays null, so charging keeps showing
                // the waiting toast.
                gvDepositPrice.setVisibility(View.VISIBLE);
                tvWaitConfig.setVisibility(View.GONE);

                if (depositTypes.size() > 0) {
                    // The first remaining tier is preselected, so the descriptions and the charge
                    // button have a tier right away.
                    selectedType = depositTypes.get(0);
                    selectedType.setSelected(true);
                    tvDepositDesc.setText(buildDepositDesc());
                    tvBookCountDesc.setText(buildBookCountDesc());
                    priceAdapter = new DepositUpPriceAdapter(DepositUpActivity.this, depositTypes);

                    gvDepositPrice.setAdapter(priceAdapter);
                    gvDepositPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                            // Only the tapped tier ends up selected. The adapter draws the
                            // highlight from these flags, so notifyDataSetChanged redraws the grid
                            // after the descriptions are updated.
                            for (int i = 0; i < depositTypes.size(); i++) {
                                DepositTypeDTO dto = depositTypes.get(i);
                                if (pos == i) {
                                    dto.setSelected(true);
                                } else {
                                    dto.setSelected(false);
                                }
                            }
                            selectedType = depositTypes.get(pos);
                            tvDepositDesc.setText(buildDepositDesc());
                            tvBookCountDesc.setText(buildBookCountDesc());
                            priceAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }
}
