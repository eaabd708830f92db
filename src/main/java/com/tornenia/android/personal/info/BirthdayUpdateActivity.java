/*
 * Lets the member change a birthday stored as epoch milliseconds. onCreate loads it from
 * MemberSession.memberInfo into year, month and day, or uses today's date when there is none. The
 * date popup starts from those values and writes back both the fields and birthdayMillis.
 * onClickSave rejects an unset or future value and posts {"birthday": millis} as JSON. On success
 * it updates the session, sets PersonalActivity.needRefresh and closes.
 */
package com.tornenia.android.personal.info;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.ui.DatePickerPopup;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.startlogin.MemberSession;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BirthdayUpdateActivity extends BaseActivity {

    @BindView(R.id.iBtnBack) ImageButton iBtnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvSave) TextView tvSave;
    @BindView(R.id.tvSelectBirthday) TextView tvSelectBirthday;

    private long lastClickTime = 0;

    /**
     * Zero means no birthday has been chosen yet; onClickSave refuses to send it.
     */
    long birthdayMillis = 0;

    /**
     * year, month and day follow Calendar: month is 0-based, so May is stored as 4.
     */
    int year;
    int month;
    int day;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }


    @OnClick(R.id.tvSave)
    void onClickSave() {
        // Same one-second gate as the address screen: lastClickTime is updated before validation,
        // so even a rejected tap blocks the next second.
        if ((System.currentTimeMillis() - lastClickTime) > 1000) {
            lastClickTime = System.currentTimeMillis();

            if (birthdayMillis == 0) {
                Toast.makeText(this, getString(R.string.select_birthday), Toast.LENGTH_SHORT).show();
                return;
            }

            // Any value later than the current instant is rejected with a toast.
            if (birthdayMillis > System.currentTimeMillis()) {
                Toast.makeText(this, getString(R.string.select_birthday_to_max), Toast.LENGTH_SHORT).show();
                return;
            }

            Map<String, Long> params = new HashMap<>();
            params.put("birthday", birthdayMillis);

            String json = JsonUtils.toJson(params);
            StringEntity entity = new StringEntity(json, "utf-8");
            appComponent.httpClient.post(this, "https://mapi.library.example/member/updateMemberInfo", entity, "application/json", new ApiResponseHandler(this){
                @Override
                public void onSuccessText(int statusCode, String responseText) {
                    Type type = new TypeToken<Response<Boolean>>(){}.getType();
                    Response<Boolean> result = JsonUtils.fromJson(responseText, type);
                    // Only a "success" result updates the session birthday and closes the screen;
                    // any other answer keeps it open.
                    if (result != null && "success".equals(result.getResult())) {
                        if (MemberSession.memberInfo != null) {
                            MemberSession.memberInfo.setBirthday(birthdayMillis);
                        }

                        PersonalActivity.needRefresh = true;
                        finish();
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable error, String responseText) {}

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinishAction() {}
            });
        }
    }

    @OnClick(R.id.tvSelectBirthday)
    void onClickSelectBirthday() {
        // The popup takes strings with a 1-based month, so stored month 4 is passed as "5".
        DatePickerPopup popup = new DatePickerPopup(this, "" + year, "" + (month + 1), "" + day);
        popup.showAtLocation(tvSelectBirthday, Gravity.BOTTOM, 0, 0);
        popup.listener = new DatePickerPopup.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                try {
                    // If a part fails to parse, the fields parsed before it keep their new values
                    // and the rest keep their old ones; the date is still rebuilt below.
                    BirthdayUpdateActivity.this.year = Integer.parseInt(year);
                    BirthdayUpdateActivity.this.month = Integer.parseInt(month);
                    // Converts the popup's 1-based month to Calendar's 0-based index: "3" becomes
                    // 2, which is March.
                    BirthdayUpdateActivity.this.month--;
                    BirthdayUpdateActivity.this.day = Integer.parseInt(day);
                } catch (Exception e) {
                }

                Calendar calendar = Calendar.getInstance();
                // set changes only year, month and date, so the hour, minute and second from the
                // moment of picking stay in birthdayMillis.
                calendar.set(BirthdayUpdateActivity.this.year, BirthdayUpdateActivity.this.month, BirthdayUpdateActivity.this.day);
                birthdayMillis = calendar.getTimeInMillis();

                Date date = new Date(birthdayMillis);
                tvSelectBirthday.setText(StringUtils.formatDate(date));
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_update);
        ButterKnife.bind(this);

        tvTitle.setText(getString(R.string.personal_birthday));

        // Only a positive session birthday is taken; null or zero leaves birthdayMillis at 0.
        if (MemberSession.memberInfo != null && MemberSession.memberInfo.getBirthday() != null && MemberSession.memberInfo.getBirthday() > 0) {
            birthdayMillis = MemberSession.memberInfo.getBirthday();
        }

        // Without a stored birthday the calendar keeps the current date, so the picker opens on
        // today while the label stays unset.
        Calendar calendar = Calendar.getInstance();

        if (birthdayMillis > 0) {
            calendar.setTimeInMillis(birthdayMillis);
        }

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);


        if (birthdayMillis > 0) {
            Date date = new Date(birthdayMillis);
            tvSelectBirthday.setText(StringUtils.formatDate(date));
        }

        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }
}
