/*
 * Shows the member's deposit and lets them pay, raise or refund it. Every handler reads
 * MemberSession.memberAccountInfo as shared state. Each time the screen resumes, onResume fetches
 * the account info, saves it to the session and only then calls bindDeposit, so the amount, the
 * button label and the refund button's visibility follow the latest reply. The deposit button
 * opens DepositUpActivity or DepositActivity depending on hasDeposit. A successful refund zeroes
 * the deposit and sets the refunding status in both session copies. It then flags MeFragment to
 * reload and passes the old amount to RefundDepositSuccessActivity.
 */
package com.tornenia.android.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.MemberAccountInfoDTO;
import com.tornenia.android.startlogin.MemberSession;

/**
 * 我的押金: the deposit held, with paying or raising it (DepositActivity / DepositUpActivity) and
 * its refund (RefundDepositSuccessActivity).
 */
public class DepositInfoActivity extends BaseActivity {
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDeposit)
    TextView tvDeposit;
    @BindView(R.id.tvDepositUp)
    TextView tvDepositUp;
    @BindView(R.id.tvRefund)
    TextView tvRefund;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.tvDepositUp)
    void onClickDepositUp() {
        // With no account info in the session, the tap is ignored, because hasDeposit reads that
        // object.
        if (MemberSession.memberAccountInfo == null) {
            return;
        }
        if (hasDeposit()) {
            startActivity(new Intent(this, DepositUpActivity.class));
        } else {
            startActivity(new Intent(this, DepositActivity.class));
        }
    }

    @OnClick(R.id.tvRefund)
    void onClickRefund() {
        // The amount is captured before the request because the success path sets the session
        // deposit to 0 before it starts the result screen. For example, a deposit of 99.0 is still
        // passed on as deposit_price 99.0.
        final double deposit = MemberSession.memberAccountInfo.getDeposit();
        appComponent.httpClient.post("https://mapi.example/order/refundDeposit", new RequestParams(), new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<Boolean> response = JsonUtils.fromJson(content, new TypeToken<Response<Boolean>>() {
                }.getType());
                // Only a parsed reply whose result is exactly "success" counts. A null parse or
                // any other result goes to the toast branch.
                if (response != null && "success".equals(response.getResult())) {
                    MemberSession.memberAccountInfo.setDeposit(0d);
                    MemberSession.memberAccountInfo.setStatus(MemberAccountInfoDTO.STATUS_REFUNDING);
                    MemberSession.saveMemberAccount(DepositInfoActivity.this, MemberSession.memberAccountInfo);
                    // The member-center copy may not be loaded yet, so it is only updated when it
                    // is present.
                    if (MemberSession.memberCenterInfo != null) {
                        MemberSession.memberCenterInfo.setDeposit(0d);
                        MemberSession.memberCenterInfo.setStatus(MemberAccountInfoDTO.STATUS_REFUNDING);
                        MemberSession.saveMemberCenter(DepositInfoActivity.this, MemberSession.memberCenterInfo);
                    }
                    // Tells MeFragment to reload member info the next time it checks this flag.
                    MeFragment.needRefreshInfo = true;
                    Intent intent = new Intent(DepositInfoActivity.this, RefundDepositSuccessActivity.class);
                    intent.putExtra("deposit_price", deposit);
                    startActivity(intent);
                    finish();
                } else {
                    String message = getString(R.string.order_book_error_message);
                    // When Response.hasMessage reports a message, the first server message
                    // replaces the generic error text.
                    if (Response.hasMessage(response)) {
                        message = response.getMessages().get(0);
                    }
                    Toast.makeText(DepositInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    boolean hasDeposit() {
        // The 0.001 threshold treats a null deposit as no deposit. For example, 0.0 and 0.0005
        // both count as no deposit, while 0.01 counts as one, so a zeroed double never shows the
        // refund button.
        return MemberSession.memberAccountInfo.getDeposit() != null && MemberSession.memberAccountInfo.getDeposit() > 0.001;
    }

    void bindDeposit() {
        // A null deposit is shown as 0, formatted by StringUtils.formatPrice and placed after the
        // currency label.
        tvDeposit.setText(getString(R.string.book_detail_yuan) + StringUtils.formatPrice(MemberSession.memberAccountInfo.getDeposit() == null ? 0 : MemberSession.memberAccountInfo.getDeposit()));
        tvDepositUp.setText(hasDeposit() ? R.string.deposit_up_title : R.string.deposit_charge);
        tvRefund.setVisibility(hasDeposit() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_info);
        // Binding must come after setContentView and before any use of the views, including the
        // bindDeposit call from the onResume reply.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.deposit_info_title);
        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 押金以账户信息为准
        appComponent.requestClient.get("https://api.bookclub.example/member/memberAccountInfo", new RequestParams(), new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<MemberAccountInfoDTO> response = JsonUtils.fromJson(content, new TypeToken<Response<MemberAccountInfoDTO>>() {
                }.getType());
                // Only a reply that carries data is saved. bindDeposit runs after the save and
                // reads MemberSession.memberAccountInfo, so a failed fetch leaves the views as
                // they were.
                if (Response.successData(response)) {
                    MemberSession.saveMemberAccount(DepositInfoActivity.this, response.getData());
                    bindDeposit();
                }
            }
        });
    }
}
