/*
 * Screen showing the member's VIP benefits, filled from one GET request sent in onCreate. For
 * non-SVIP members the VIP detail block is hidden before the request is sent. On success, the
 * three basic counts are filled for every member. The name, start date and present-benefit counts
 * are filled only when MemberSession.isSvip() holds. A failed request leaves every view with its
 * layout text.
 */
package com.tornenia.android.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.MemberVipDTO;
import com.tornenia.android.startlogin.MemberSession;

import java.util.Date;

public class VipInfoActivity extends BaseActivity {

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    @BindView(R.id.tvMaxBook)
    TextView tvMaxBook;

    @BindView(R.id.tvLeftFreeBorrowDay)
    TextView tvLeftFreeBorrowDay;

    @BindView(R.id.tvFreeDepositDay)
    TextView tvFreeDepositDay;

    @BindView(R.id.llVipInfo)
    LinearLayout llVipInfo;
    @BindView(R.id.tvVipName)
    TextView tvVipName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvPresentMaxBook)
    TextView tvPresentMaxBook;
    @BindView(R.id.tvPresentFreeBorrowDay)
    TextView tvPresentFreeBorrowDay;
    @BindView(R.id.tvPresentFreeDepositTime)
    TextView tvPresentFreeDepositTime;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    /**
     * Set only by a successful response; it holds the last parsed benefits.
     */
    MemberVipDTO vipInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_info);
        ButterKnife.bind(this);

        // Hidden before any data arrives; the success path checks isSvip again, so the detail
        // views are filled only when the block is shown.
        if (!MemberSession.isSvip()) {
            llVipInfo.setVisibility(View.GONE);
        }

        RequestParams params = new RequestParams();

        appComponent.httpClient.get("https://api.bookclub.example/member/getMemberVipActivity", params, new ApiResponseHandler(this) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                // Parsed as Response<MemberVipDTO>, and successData must pass before getData is
                // cast and read.
                Response memberVip = JsonUtils.fromJson(content, new TypeToken<Response<MemberVipDTO>>() {
                }.getType());
                if (Response.successData(memberVip)) {
                    vipInfo = (MemberVipDTO) memberVip.getData();
                    // Appending "" turns a numeric value into a string, so it is shown as text
                    // rather than taken as an int resource id.
                    tvMaxBook.setText(vipInfo.getMaxBookNum() + "");
                    tvLeftFreeBorrowDay.setText(vipInfo.getFreeRemainDays() + "");
                    tvFreeDepositDay.setText(vipInfo.getMaxBookRemainDays() + "");

                    if (MemberSession.isSvip()) {
                        tvVipName.setText(vipInfo.getName());

                        // Any exception while reading or formatting the start time is ignored:
                        // tvStartTime keeps its old text and the present-benefit fields below are
                        // still filled.
                        try {
                            long startTimeLong = vipInfo.getStartTime();
                            String startTime = StringUtils.formatDate(new Date(startTimeLong));
                            tvStartTime.setText(startTime);
                        } catch (Exception ex) {
                        }
                        tvPresentMaxBook.setText(vipInfo.getPresentMaxBookNum() + "");
                        tvPresentFreeBorrowDay.setText(vipInfo.getPresentFreeDays() + "");
                        tvPresentFreeDepositTime.setText(vipInfo.getPresentMaxBookDays() + "");
                    }
                }
            }

            // Failure does nothing, so the counts keep whatever the layout defines.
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
