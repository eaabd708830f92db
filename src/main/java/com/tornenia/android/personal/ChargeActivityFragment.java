/*
 * Shows a charge promotion and takes the user through paying for it. onCreateView parses the
 * promotion from the host intent's "data" extra and fills the views. The two pay-row clicks set
 * payType, which later chooses the payment route. onClickCharge either submits the order at once
 * or first fetches the member account to choose between a deposit prompt and submitOrder.
 * submitOrder posts the order and passes the returned order code to aliPrePay or wxPrePay; both
 * routes end by opening ChargeSuccessActivity and finishing the host, with the Alipay result
 * returning through payHandler.
 */
package com.tornenia.android.personal;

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
import com.tornenia.android.book.CoverSizeHelper;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.AliPayResult;
import com.tornenia.android.personal.bean.ChargeActivityDTO;
import com.tornenia.android.personal.bean.ChargeOrderDTO;
import com.tornenia.android.personal.bean.MemberAccountInfoDTO;
import com.tornenia.android.startlogin.MemberSession;
import com.tornenia.android.wxapi.WxApiCallback;
import com.tornenia.android.wxapi.WxPayHelper;

import java.util.Map;

/**
 * Every callback casts getActivity() to BaseActivity, so the fragment must be attached to one.
 */
public class ChargeActivityFragment extends BaseFragment {

    View rootView = null;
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
	@BindView(R.id.tvTitle)
    TextView tvTitle;
	@BindView(R.id.tvName)
    TextView tvName;
	@BindView(R.id.ivCover)
    ImageView ivCover;
	@BindView(R.id.tvActivityDay)
    TextView tvActivityDay;
	@BindView(R.id.tvActivityDepositDay)
    TextView tvActivityDepositDay;
	@BindView(R.id.tvActivityPrice)
    TextView tvActivityPrice;
	@BindView(R.id.tvMaxBookNum)
    TextView tvMaxBookNum;
	@BindView(R.id.tvCharge)
    TextView tvCharge;
    /**
     * 1 selects Alipay and 2 WeChat Pay; after an order succeeds, any value other than 1 goes to
     * wxPrePay.
     */
    private int payType = 1;

    /**
     * Set once in onCreateView and read later for the order's qrCode and the success-screen
     * extras, so it must be non-null before any click.
     */
    ChargeActivityDTO activityDto = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_charge_activity, container, false);
        ButterKnife.bind(this, rootView);
        // The promotion JSON under the "data" extra becomes activityDto, which the next lines and
        // every later click read.
        activityDto =JsonUtils.fromJson(((BaseActivity)getActivity()).getIntent().getStringExtra("data"),ChargeActivityDTO.class);
        tvName.setText(activityDto.getName());

        // coverRadius (16) and coverRatio (0.54) are declared further down, but instance
        // initializers run before onCreateView, so they already hold these values here.
        CoverSizeHelper.fitCoverSize((BaseActivity)getActivity(),coverRadius,1,coverRatio,ivCover);
		appComponent.imageLoader.displayImage(activityDto.getImageUrl(), ivCover, appComponent.displayOptions);

		tvActivityDay.setText(activityDto.getPresentFreeDays() + getString(R.string.day));
		tvActivityDepositDay.setText(activityDto.getPresentMaxBookDays() + getString(R.string.day));
        // The empty-string prefix turns the count into text; passing the int straight to setText
        // would make Android treat it as a string resource id.
        tvMaxBookNum.setText("" + activityDto.getPresentMaxBookNum());
		tvActivityPrice.setText(StringUtils.formatPrice(activityDto.getPrice()) + getString(R.string.charge_yuan));

		return rootView;
	}


    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity)getActivity()).finish();
    }

    @OnClick(R.id.rlAliPay)
    void onClickAliPay(){
        // Only payType drives the later branch; the two indicator images just mirror the choice.
        payType =1;
        ivAliPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_sel);
        ivWeixinPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_nor);
    }

    @OnClick(R.id.rlWeixinPay)
    void onClickWeixinPay(){
        payType =2;
        ivWeixinPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_sel);
        ivAliPaySelect.setBackgroundResource(R.mipmap.ic_pay_type_nor);
    }

    private double coverRatio = 0.54;
    private int coverRadius = 16;
    /**
     * Created in submitOrder's onStart and cancelled by whichever order or prepay callback ends
     * the flow.
     */
    Dialog loadingDialog = null;
    /**
     * Kept in a field so its own confirm and cancel callbacks can close it.
     */
    Dialog depositDialog = null;
    @OnClick(R.id.tvCharge)
	void onClickCharge() {
		// A promotion that grants book slots itself (presentMaxBookNum above zero) skips the
		// account check; otherwise the member's current slot count decides whether a deposit comes
		// first.
		if (activityDto.getPresentMaxBookNum() > 0) {
			// charge
			submitOrder();
		} else {
			// check deposit
			if (System.currentTimeMillis() - lastClickTime > 10000) {
				lastClickTime = System.currentTimeMillis();
				RequestParams requestParams = new RequestParams();
				// Drops any requests still pending on requestClient before starting the lookup.
				appComponent.requestClient.cancelAllRequests(true);

				appComponent.requestClient.get("https://mapi.reading.example/member/memberAccountInfo",
						requestParams, new ApiResponseHandler(this) {
							@Override
							public void onStart() {
								super.onStart();
							}

							@Override
							public void onFinishAction() {
                                // Clearing the timestamp when the request finishes lets the next
                                // tap through at once instead of waiting out the 10-second window.
                                lastClickTime = 0;
							}

                            @Override
                            public void onFailureText(int statusCode, Throwable throwable, String content) {
                            }

							@Override
							public void onSuccessText(int statusCode, String content) {
								Response<MemberAccountInfoDTO> response = JsonUtils.fromJson(content,
										new TypeToken<Response<MemberAccountInfoDTO>>() {
								}.getType());

								if (Response.successData(response)) {

									// Saved before the balance comparison below, which reads the
									// static MemberSession fields.
									MemberSession.saveMemberAccount((BaseActivity) getActivity(), response.getData());

									if (MemberSession.loadMemberCenter((BaseActivity) getActivity()) != null
											&& MemberSession.loadMemberAccount((BaseActivity) getActivity()) != null) {
										double balanceOld = MemberSession.memberCenterInfo.getBalance();
										double balanceNew = MemberSession.memberAccountInfo.getBalance();
										// The balances are doubles, so they are compared with a
										// 0.001 tolerance. For example, 10.00 against 9.50 differs
										// by 0.5, which updates the cached center balance and
										// flags MeFragment to refresh, while a difference of
										// 0.0005 counts as equal.
										if (balanceOld - balanceNew > 0.001 || balanceOld - balanceNew < -0.001) {
											if (MemberSession.memberCenterInfo != null) {
												MemberSession.memberCenterInfo.setBalance(MemberSession.memberAccountInfo.getBalance());
											}
											MeFragment.needRefreshInfo = true;
										}
									}

									// A null maxBookNum falls through to submitOrder; only a known
									// count of zero or less asks for a deposit.
									if (MemberSession.memberAccountInfo.getMaxBookNum() != null
											&& MemberSession.memberAccountInfo.getMaxBookNum() <= 0) {
										depositDialog = DialogHelper.showCheckDialogSimple(
												(BaseActivity) getActivity(),
												getString(R.string.charge_warn_text),
												getString(R.string.charge_deposit_name),
												new DialogCallback() {
													@Override
													public void onConfirm() {
														// On this path the order is not submitted; the user
														// goes to DepositActivity instead.
														depositDialog.cancel();
														Intent intent = new Intent(((BaseActivity) getActivity()), DepositActivity.class);
														startActivity(intent);
													}

													@Override
													public void onCancel() {
														depositDialog.cancel();
													}
												});
										depositDialog.show();
									} else {
										submitOrder();
									}

								}
							}
						});
			}
		}
    }

	/**
	 * Posts the promotion's qrCode as an order and routes the returned order code by payType. The
	 * loading dialog shown in onStart stays up on success, for the prepay callbacks to cancel;
	 * here it is cancelled only on failure or on a rejected response.
	 */
	final void submitOrder() {
		// Charge order
		RequestParams requestParams = new RequestParams();
		requestParams.put("qrCode", activityDto.getQrCode());

		appComponent.httpClient.post("https://mapi.reading.example/order/orderChargeActivity",
				requestParams, new ApiResponseHandler(this) {
			@Override
			public void onStart() {
				loadingDialog = DialogHelper.showAnimationDialog(
						(BaseActivity) getActivity(), "正在下单。。。", null);
				loadingDialog.show();
			}

			@Override
			public void onFinishAction() {
			}

			@Override
			public void onFailureText(int statusCode, Throwable throwable, String content) {
				loadingDialog.cancel();
			}

            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<ChargeOrderDTO> orderResp = JsonUtils.fromJson(content,
                        new TypeToken<Response<ChargeOrderDTO>>() {
                        }.getType());

                if (Response.successData(orderResp)) {
                    if(payType ==1 ){
                        aliPrePay(orderResp.getData().getOrderCode());
                    }else{
                        wxPrePay(orderResp.getData().getOrderCode());
                    }
                } else {
                    String defautlMessage = getString(R.string.order_book_error_message);
                    // Shows the server's first message when one exists, otherwise the generic
                    // order error string.
                    String message = Response.hasMessage(orderResp) ? orderResp.getMessages().get(0)
                            : defautlMessage;
                    Toast.makeText((BaseActivity) getActivity(), message, Toast.LENGTH_SHORT)
                            .show();
                    loadingDialog.cancel();
                }
            }
		});
	}
	/**
	 * Requests Alipay order info for orderCode and runs PayTask.payV2 on a new thread. The result
	 * map goes to payHandler with what = 1, so the outcome is handled off the worker thread.
	 */
	private void aliPrePay(String orderCode) {

		RequestParams requestParams = new RequestParams();
		requestParams.put("orderCode", orderCode);

		appComponent.httpClient.post("https://mapi.reading.example/pay/aliPrePay", requestParams,
				new ApiResponseHandler(this) {
					@Override
					public void onSuccessText(int statusCode, String content) {
						Response<String> accessResp = JsonUtils.fromJson(content,
								new TypeToken<Response<String>>() {
								}.getType());

						if (Response.successData(accessResp)) {
                            final String payInfo = accessResp.getData();
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask((BaseActivity)getActivity());
                                    Map<String, String> result = alipay.payV2(payInfo, true);
                                    result.toString();
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    // payHandler is bound to the looper of the thread that built
                                    // the fragment, so the result is processed there rather than
                                    // on this worker.
                                    payHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
						} else {
                            Toast.makeText((BaseActivity)getActivity(),
                                    getString(R.string.pay_fail), Toast.LENGTH_SHORT)
                                    .show();
						}
					}

					@Override
					public void onFailureText(int statusCode, Throwable throwable, String content) {
                        loadingDialog.cancel();
					}

					@Override
					public void onFinishAction() {
						// onFinishAction runs after either outcome, so the isShowing guard keeps
						// it from cancelling a dialog that a failure callback already closed.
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
	 * Requests WeChat Pay parameters for orderCode as a string map and passes them to
	 * WxPayHelper.pay. Its onDone callback opens ChargeSuccessActivity with the same extras as the
	 * Alipay route and finishes the host.
	 */
	private void wxPrePay(String orderCode) {

		RequestParams requestParams = new RequestParams();
		requestParams.put("orderCode", orderCode);

		appComponent.httpClient.post("https://mapi.reading.example/pay/weixinPrePay", requestParams,
				new ApiResponseHandler(this) {

					@Override
					public void onSuccessText(int statusCode, String content) {
						Response<Map<String, String>> prepayResp = JsonUtils.fromJson(content,
								new TypeToken<Response<Map<String, String>>>() {
								}.getType());

						if (Response.successData(prepayResp)) {
                            WxPayHelper.pay((BaseActivity)getActivity(), prepayResp.getData(), new WxApiCallback() {
                                @Override
                                public void onDone() {
                                    Intent intent = new Intent(((BaseActivity)getActivity()), ChargeSuccessActivity.class);
                                    // Both payment routes send charge_type 2, together with the
                                    // promotion name and price.
                                    intent.putExtra("charge_type", 2);
                                    intent.putExtra("name", activityDto.getName());
                                    intent.putExtra("chargePrice", activityDto.getPrice());
                                    ((BaseActivity)getActivity()).startActivity(intent);
                                    ((BaseActivity)getActivity()).finish();
                                }
                            });
                        } else {
                            Toast.makeText((BaseActivity)getActivity(),
                                    getString(R.string.pay_fail), Toast.LENGTH_SHORT)
                                    .show();
                        }
					}

					@Override
					public void onFailureText(int statusCode, Throwable throwable, String content) {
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



    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The unchecked cast relies on aliPrePay putting the payV2 result map in obj,
                    // the only what = 1 sender shown.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(((BaseActivity)getActivity()), ChargeSuccessActivity.class);
                        intent.putExtra("charge_type", 2);
                        intent.putExtra("name", activityDto.getName());
                        intent.putExtra("chargePrice", activityDto.getPrice());
                        ((BaseActivity)getActivity()).startActivity(intent);
                        ((BaseActivity)getActivity()).finish();
                    } else {
                        // Any other status leaves this screen open with a toast, so the user can
                        // try again.
                        Toast.makeText((BaseActivity)getActivity(),
                                getString(R.string.ali_pay_fail), Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

	/**
	 * Time in ms of the last accepted account-lookup tap; 0 lets the next tap through.
	 */
	long lastClickTime = 0;
}
