/*
 * Lets the member edit a home address made of province, city, district and a free-text detail
 * line. onCreate seeds the three region fields and the inputs from MemberSession.memberInfo, and
 * the picker popup replaces the region fields. onClickSave posts all four values as JSON to the
 * member update endpoint. On a success result it copies them into the session object, sets
 * PersonalActivity.needRefresh and closes the screen.
 */
package com.tornenia.android.personal.info;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.tornenia.android.common.ui.AddressPickerPopup;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.startlogin.MemberSession;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class AddressUpdateActivity extends BaseActivity {

    @BindView(R.id.iBtnBack) ImageButton iBtnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvSave) TextView tvSave;
    @BindView(R.id.tvSelectAddress) TextView tvSelectAddress;
    @BindView(R.id.etDetailAddress) EditText etDetailAddress;

    /**
     * Region parts picked so far. They start empty, and an empty province blocks saving until
     * onCreate or the picker fills it.
     */
    String province = "";
    String city = "";
    String district = "";

    /**
     * Time of the last accepted save tap, used for the one-second gate in onClickSave.
     */
    private long lastClickTime = 0;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }


    @OnClick(R.id.tvSave)
    void onClickSave() {
        // Taps within 1000 ms of the last accepted one are ignored: with lastClickTime 4500, a tap
        // at 5200 gives 700 and does nothing. The time is recorded before validation, so a tap
        // that only shows a toast still starts the window.
        if ((System.currentTimeMillis() - lastClickTime) > 1000) {
            lastClickTime = System.currentTimeMillis();

            // Only province and the detail text are checked; city and district are sent as they
            // are.
            if (province == null || province.length() == 0) {
                Toast.makeText(this, getString(R.string.select_address), Toast.LENGTH_SHORT).show();
                return;
            }

            if (etDetailAddress.getText() == null || etDetailAddress.getText().length() == 0) {
                Toast.makeText(this, getString(R.string.detail_address), Toast.LENGTH_SHORT).show();
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("homeAddr", etDetailAddress.getText().toString());

            // The body is a flat JSON object with four string keys, sent as UTF-8 with content
            // type application/json.
            String json = JsonUtils.toJson(params);
            StringEntity entity = new StringEntity(json, "utf-8");
            appComponent.httpClient.post(this, "https://mapi.library.example/member/updateMemberInfo", entity, "application/json", new ApiResponseHandler(this){
                @Override
                public void onSuccessText(int statusCode, String responseText) {
                    Type type = new TypeToken<Response<Boolean>>(){}.getType();
                    Response<Boolean> result = JsonUtils.fromJson(responseText, type);
                    // Only a non-null response whose result equals "success" updates the session
                    // and closes the screen; any other answer leaves it open.
                    if (result != null && "success".equals(result.getResult())) {
                        if (MemberSession.memberInfo != null) {
                            MemberSession.memberInfo.setProvince(province);
                            MemberSession.memberInfo.setCity(city);
                            MemberSession.memberInfo.setDistrict(district);
                            MemberSession.memberInfo.setHomeAddr(etDetailAddress.getText().toString());
                        }

                        PersonalActivity.needRefresh = true;
                        finish();
                    }
                }

                // The failure override has an empty body and never calls finish, so the screen
                // stays open with the entered values.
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

    @OnClick(R.id.tvSelectAddress)
    void onClickSelectAddress() {
        // The keyboard is hidden before the popup shows; any error from that is swallowed so the
        // picker still opens.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tvSelectAddress.getWindowToken(), 0);
        } catch (Exception e) {
        }

        // The popup starts from the current region values and is shown at the bottom of the
        // window, using tvSelectAddress as its anchor.
        AddressPickerPopup popup = new AddressPickerPopup(this, province, city, district);
        popup.showAtLocation(tvSelectAddress, Gravity.BOTTOM, 0, 0);
        popup.onAddressSelectedListener = new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String _province, String _city, String _district) {
                province = _province;
                city = _city;
                district = _district;

                // Parts are joined with no separator: province A, city B and district C display as
                // ABC.
                tvSelectAddress.setText(province + city + district);
            }
        };
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_update);
        ButterKnife.bind(this);

        // Everything here, including the title and status-bar styling, runs only when session
        // member info exists.
        if (MemberSession.memberInfo != null) {
            tvTitle.setText(getString(R.string.personal_addr));

            String address = "";
            // Empty session parts are skipped in both the display string and the fields, so if the
            // session has no province, saving stays blocked.
            if (!StringUtils.isEmpty(MemberSession.memberInfo.getProvince())) {
                address += MemberSession.memberInfo.getProvince();
                province = MemberSession.memberInfo.getProvince();
            }

            if (!StringUtils.isEmpty(MemberSession.memberInfo.getCity())) {
                address += MemberSession.memberInfo.getCity();
                city = MemberSession.memberInfo.getCity();
            }

            if (!StringUtils.isEmpty(MemberSession.memberInfo.getDistrict())) {
                address += MemberSession.memberInfo.getDistrict();
                district = MemberSession.memberInfo.getDistrict();
            }

            if (address.length() > 0) {
                tvSelectAddress.setText(address);
            }

            if (MemberSession.memberInfo.getHomeAddr() != null && MemberSession.memberInfo.getHomeAddr().length() > 0) {
                etDetailAddress.setText(MemberSession.memberInfo.getHomeAddr());
                //重新设置光标到文字的最后
                etDetailAddress.setSelection(MemberSession.memberInfo.getHomeAddr().length());
            }

            StatusBarUtils.setStatusBarLightMode(this, R.color.white);
        }
    }
}
