/*
 * Confirms a paid deposit, shows the amount from MemberSession.memberCenterInfo, and offers a way
 * back to the main screen to borrow books. The amount text is set once, in onCreate. When the
 * member-center info or its deposit is missing, tvDepositPrice keeps its layout text.
 */
package com.tornenia.android.personal;

import android.content.Intent;
import android.os.Bundle;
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
import com.tornenia.android.startlogin.MemberSession;

/**
 * 押金支付成功: shows the deposit now held (saved in MemberSession by the paying screen).
 */
public class DepositSuccessActivity extends BaseActivity {
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDepositPrice)
    TextView tvDepositPrice;
    @BindView(R.id.tvBorrowBook)
    TextView tvBorrowBook;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.tvBorrowBook)
    void onClickBorrowBook() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes the screens above an existing MainActivity, and showStart false is
        // passed to it. This screen then finishes as well.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("showStart", false);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_success);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.pay_success);
        if (MemberSession.memberCenterInfo != null && MemberSession.memberCenterInfo.getDeposit() != null) {
            tvDepositPrice.setText(getString(R.string.book_detail_yuan) + StringUtils.formatPrice(MemberSession.memberCenterInfo.getDeposit()));
        }
        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }
}
