/*
 * Shows the result screen after a payment. The charge_type extra chooses between a wallet top-up,
 * which shows the amount and any bonus, and a service purchase, which shows the bought item's name
 * and hides the balance link. Three click handlers leave the screen: back only finishes, while the
 * other two start MainActivity or WalletActivity and then finish.
 */
package com.tornenia.android.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.MainActivity;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;

public class ChargeSuccessActivity extends BaseActivity {
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBonus)
    TextView tvBonus;
    @BindView(R.id.tvBorrowBook)
    TextView tvBorrowBook;
    @BindView(R.id.tvSeeMyBalance)
    TextView tvSeeMyBalance;
    @BindView(R.id.tvSuccessTitle)
    TextView tvSuccessTitle;
    @BindView(R.id.tvSuccessBalance)
    TextView tvSuccessBalance;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.tvBorrowBook)
    void onClickBorrowBook() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, so the user
        // returns there instead of getting another copy stacked on top.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("showStart", false);
        startActivity(mainIntent);
        finish();
    }

    @OnClick(R.id.tvSeeMyBalance)
    void onClickSeeMyBalance() {
        Intent sb = new Intent(this, WalletActivity.class);
        sb.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(sb);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_success);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.wallet_title);

        // A missing extra defaults to 1, the top-up path; every other value is handled as a
        // purchase.
        int charge_type = getIntent().getIntExtra("charge_type", 1);
        if (charge_type == 1) {
            double chargePrice = getIntent().getDoubleExtra("chargePrice", 0);
            // Missing amounts default to 0, so a bonus that is absent or zero hides the bonus
            // line.
            double bonus = getIntent().getDoubleExtra("bonus", 0);
            tvSuccessBalance.setText("本次充值" + StringUtils.formatPrice(chargePrice) + "元已到账");
            if (bonus > 0) {
                tvBonus.setVisibility(View.VISIBLE);
                tvBonus.setText("获得赠金" + StringUtils.formatPrice(bonus) + "元");
            } else {
                tvBonus.setVisibility(View.GONE);
            }
        } else {
            tvSuccessTitle.setText(getString(R.string.pay_success));
            String name = getIntent().getStringExtra("name");
            tvSuccessBalance.setText("感谢您购买" + name + "服务！");
            // A purchase has no balance to show, so the balance link and the bonus line are both
            // removed from the layout.
            tvSeeMyBalance.setVisibility(View.GONE);
            tvBonus.setVisibility(View.GONE);
        }
        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }
}
