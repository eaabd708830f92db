/*
 * Wallet screen showing the balance, rent balance and bonus, first from MemberSession's cached
 * data and then from a fresh memberAccountInfo request. A successful fetch saves the account to
 * the session and updates the member-center balance if it differs. In that case it also sets
 * MeFragment.needRefreshInfo, then repaints. The charge button repeats the fetch with a ten-second
 * gate. It then either offers the deposit screen when the allowed book count is zero or below, or
 * opens ChargeActivity. Both fetches first cancel everything pending on requestClient.
 */
package com.tornenia.android.personal;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.MemberAccountInfoDTO;
import com.tornenia.android.personal.chargedetail.MyChargeDetailActivity;
import com.tornenia.android.startlogin.MemberSession;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvRent)
    TextView tvRent;
    @BindView(R.id.tvBonus)
    TextView tvBonus;

    @BindView(R.id.tvCharge)
    TextView tvCharge;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.tvDetail)
    void onClickDetail() {
        Intent intent = new Intent(this, MyChargeDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Kept in a field so the dialog callbacks can cancel the dialog they belong to.
     */
    Dialog chargeWarnDialog = null;

    /**
     * Reads only MemberSession.memberAccountInfo and does nothing while it is null. A negative
     * balance is coloured with R.color.free, any other balance with text_green. The bonus is
     * balance minus rent when that exceeds 0.001, otherwise 0. Examples: 50.00 and 30.00 give
     * 20.00; 30.0000 and 30.0005 give 0; 25 and 30 give 0.
     */
    void refreshBalance() {
        if (MemberSession.memberAccountInfo != null) {
            tvBalance.setText(StringUtils.formatPrice(MemberSession.memberAccountInfo.getBalance()));
            if (MemberSession.memberAccountInfo.getBalance() < 0) {
                tvBalance.setTextColor(getResources().getColor(R.color.free));
            } else {
                tvBalance.setTextColor(getResources().getColor(R.color.text_green));
            }

            tvRent.setText(StringUtils.formatPrice(MemberSession.memberAccountInfo.getRentBalance()));
            double bonus = 0.0;
            if (MemberSession.memberAccountInfo.getBalance() - MemberSession.memberAccountInfo.getRentBalance() > 0.001) {
                bonus = MemberSession.memberAccountInfo.getBalance() - MemberSession.memberAccountInfo.getRentBalance();
            }
            tvBonus.setText(StringUtils.formatPrice(bonus));
        }
    }

    /**
     * Zero means no charge request is in flight; it is set when a tap is accepted and reset in
     * onFinishAction.
     */
    long lastChargeClickTime = 0;

    @OnClick(R.id.tvCharge)
    void onClickCharge() {
        // A tap is accepted only if more than 10000 ms have passed since the last accepted tap.
        // After an accepted tap at t=0, a tap at t=4000 is ignored unless the request has already
        // finished and reset the field to 0.
        if (System.currentTimeMillis() - lastChargeClickTime > 10 * 1000) {
            lastChargeClickTime = System.currentTimeMillis();

            RequestParams params = new RequestParams();
            // Cancels every request still pending on requestClient, including an unfinished
            // onCreate fetch, before sending this one.
            appComponent.requestClient.cancelAllRequests(true);
            appComponent.requestClient.get("https://api.bookclub.example/member/memberAccountInfo", params, new ApiResponseHandler(this) {
                @Override
                public void onSuccessText(int statusCode, String content) {
                    Response memberAccount = JsonUtils.fromJson(content, new TypeToken<Response<MemberAccountInfoDTO>>() {
                    }.getType());
                    if (Response.successData(memberAccount)) {
                        MemberSession.saveMemberAccount(WalletActivity.this, (MemberAccountInfoDTO) memberAccount.getData());

                        // The comparison reads the static memberCenterInfo and memberAccountInfo,
                        // and runs only when both loads return non-null.
                        if (MemberSession.loadMemberCenter(WalletActivity.this) != null && MemberSession.loadMemberAccount(WalletActivity.this) != null) {
                            double firstBalance = MemberSession.memberCenterInfo.getBalance();
                            double secondBalance = MemberSession.memberAccountInfo.getBalance();
                            double diffBalance = firstBalance - secondBalance;
                            // The balances count as equal within 0.001. Example: 100.00 against
                            // 99.50 gives a difference of 0.5, so the account balance is copied
                            // into the member-center data and MeFragment is flagged to refresh. A
                            // difference of 0.0004 changes nothing.
                            if (diffBalance > 0.001 || diffBalance < -0.001) {
                                if (MemberSession.memberCenterInfo != null) {
                                    MemberSession.memberCenterInfo.setBalance(MemberSession.memberAccountInfo.getBalance());
                                }
                                MeFragment.needRefreshInfo = true;
                            }
                        }

                        refreshBalance();

                        // A null allowed book count skips the warning and opens ChargeActivity. A
                        // count of zero or below shows the warning, and confirming it opens
                        // DepositActivity instead.
                        if (MemberSession.memberAccountInfo.getMaxBookNum() != null && MemberSession.memberAccountInfo.getMaxBookNum() <= 0) {
                            chargeWarnDialog = DialogHelper.showCheckDialogSimple(WalletActivity.this, WalletActivity.this.getString(R.string.charge_warn_text),
                                    WalletActivity.this.getString(R.string.charge_deposit_name), new DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            chargeWarnDialog.cancel();
                                            Intent intent = new Intent(WalletActivity.this, DepositActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onCancel() {
                                            chargeWarnDialog.cancel();
                                        }
                                    });
                            chargeWarnDialog.show();
                        } else {

                            Intent intent = new Intent(WalletActivity.this, ChargeActivity.class);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable e, String content) {

                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinishAction() {
                    // Resets the gate once the handler reports finish, so the next tap is accepted
                    // at once.
                    lastChargeClickTime = 0;
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);


        // Paints the cached member-center balance first; refreshBalance then overwrites it if
        // cached account info exists, using the same colour rule.
        if (MemberSession.memberCenterInfo != null) {
            tvBalance.setText(StringUtils.formatPrice(MemberSession.memberCenterInfo.getBalance()));
            if (MemberSession.memberCenterInfo.getBalance() < 0) {
                tvBalance.setTextColor(getResources().getColor(R.color.free));
            } else {
                tvBalance.setTextColor(getResources().getColor(R.color.text_green));
            }
        }

        refreshBalance();

        RequestParams params = new RequestParams();
        // Cancels pending requestClient calls, then fetches the account once on open.
        appComponent.requestClient.cancelAllRequests(true);
        appComponent.requestClient.get("https://api.bookclub.example/member/memberAccountInfo", params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response memberAccount = JsonUtils.fromJson(content, new TypeToken<Response<MemberAccountInfoDTO>>() {
                }.getType());
                if (Response.successData(memberAccount)) {
                    // Same save, reconcile and repaint steps as the charge path, without opening
                    // another screen.
                    MemberSession.saveMemberAccount(WalletActivity.this, (MemberAccountInfoDTO) memberAccount.getData());

                    if (MemberSession.loadMemberCenter(WalletActivity.this) != null && MemberSession.loadMemberAccount(WalletActivity.this) != null) {
                        double firstBalance = MemberSession.memberCenterInfo.getBalance();
                        double secondBalance = MemberSession.memberAccountInfo.getBalance();
                        double diffBalance = firstBalance - secondBalance;
                        if (diffBalance > 0.001 || diffBalance < -0.001) {
                            if (MemberSession.memberCenterInfo != null) {
                                MemberSession.memberCenterInfo.setBalance(MemberSession.memberAccountInfo.getBalance());
                            }
                            MeFragment.needRefreshInfo = true;
                        }
                    }

                    refreshBalance();
                }
            }

            // Failure leaves the cached values on screen.
            @Override
            public void onFailureText(int statusCode, Throwable e, String content) {

            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {

            }
        });

        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }

}
