/*
 * Confirmation screen after a deposit refund: it shows the refunded amount passed in the intent,
 * and both the back button and OK simply finish it.
 */
package com.tornenia.android.personal;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;

public class RefundDepositSuccessActivity extends BaseActivity {

    private double depositPrice = 0.0f;

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.tvDepositPrice)
    TextView tvDepositPrice;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.tvOK)
    void onClickOK() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_deposit_success);
        ButterKnife.bind(this);
        // The amount comes from the "deposit_price" double extra; a caller that leaves it out gets
        // 0, formatted like any other price.
        depositPrice = getIntent().getDoubleExtra("deposit_price", 0);
        tvTitle.setText(R.string.wallet_refund_title);
        tvDepositPrice.setText(StringUtils.formatPrice(depositPrice));
        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }
}
