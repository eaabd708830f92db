/*
 * Lets the member pick sex 1 or 2, and saves the choice as soon as a row is tapped. A tap shows
 * that row's check mark and posts {"sex":n} as JSON. When the reply's result is "success", the new
 * value is written into MemberSession.memberInfo, PersonalActivity.needRefresh is set, and the
 * screen closes. A failed request or any other reply redraws the marks from the unchanged session
 * value and shows a toast. onCreate draws the first marks from that same session value.
 */
package com.tornenia.android.personal.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.startlogin.MemberSession;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.HashMap;
import java.util.Map;

public class SexUpdateActivity extends BaseActivity {

    @BindView(R.id.iBtnBack) ImageButton iBtnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvSave) TextView tvSave;
    @BindView(R.id.llMale) LinearLayout llMale;
    @BindView(R.id.ivMale) ImageView ivMale;
    @BindView(R.id.llFemale) LinearLayout llFemale;
    @BindView(R.id.ivfemale) ImageView ivfemale;

    @OnClick(R.id.iBtnBack)
    void onClickBack(){
        finish();
    }

    @OnClick(R.id.llMale)
    void onClickMale(){
        // The check mark changes right away, before the server answers. If the request fails, the
        // mark goes back to the saved value.
        updateSex(1);
        ivMale.setVisibility(View.VISIBLE);
        ivfemale.setVisibility(View.GONE);
    }

    @OnClick(R.id.llFemale)
    void onClickFemale(){
        updateSex(2);
        ivMale.setVisibility(View.GONE);
        ivfemale.setVisibility(View.VISIBLE);
    }

    /**
     * sex is final so the response callback can store it once the server accepts it.
     */
    private void updateSex(final int sex) {

        // Serialised as a one-key JSON object, for example {"sex":2} for a female tap.
        Map<String, Object> postensMap = new HashMap<>();
        postensMap.put("sex",sex);

        String jsonString = JsonUtils.toJson(postensMap);
        StringEntity stringEntity = new StringEntity(jsonString, "utf-8");

        appComponent.httpClient.post(SexUpdateActivity.this, "https://mapi.app.example/member/updateMemberInfo", stringEntity, "application/json", new ApiResponseHandler(SexUpdateActivity.this) {
            @Override
            public void onSuccessText(int statusCode, String content) {

                Response<Boolean> rs = JsonUtils.fromJson(content,new TypeToken<Response<Boolean>>(){}.getType());
                // An unparsable reply (null) counts as a failure, and so does any result other
                // than "success".
                if (rs == null || !"success".equals(rs.getResult())) {
                    onSexUpdateFailed();
                    return;
                }

                // The session is updated only after the server accepts, so a later failure still
                // restores from the previous value.
                MemberSession.memberInfo.setSex(sex);
                // Static flag set for PersonalActivity, so the personal screen can see that sex
                // changed.
                PersonalActivity.needRefresh = true;

                SexUpdateActivity.this.finish();

            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String content) {
                onSexUpdateFailed();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinishAction() {
            }
        });
    }

    /**
     * Restores the marks from the session. A stored 1 shows male, a stored 2 shows female, and
     * null or any other value hides both. For example, after tapping female while 1 is stored, the
     * male mark comes back.
     */
    private void onSexUpdateFailed() {
        boolean male = MemberSession.memberInfo != null && MemberSession.memberInfo.getSex() != null
                && MemberSession.memberInfo.getSex().intValue() == 1;
        boolean female = MemberSession.memberInfo != null && MemberSession.memberInfo.getSex() != null
                && MemberSession.memberInfo.getSex().intValue() == 2;
        ivMale.setVisibility(male ? View.VISIBLE : View.GONE);
        ivfemale.setVisibility(female ? View.VISIBLE : View.GONE);
        Toast.makeText(SexUpdateActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex_update);

        ButterKnife.bind(SexUpdateActivity.this);

        tvTitle.setText(getString(R.string.personal_sex));

        // No save button: each row tap saves right away.
        tvSave.setVisibility(View.GONE);

        // Same mapping as onSexUpdateFailed: 1 shows male, 2 shows female, and anything else,
        // including a missing session or value, shows neither.
        if(MemberSession.memberInfo !=null && MemberSession.memberInfo.getSex() !=null){
            if(MemberSession.memberInfo.getSex().intValue() == 1){
                ivMale.setVisibility(View.VISIBLE);
                ivfemale.setVisibility(View.GONE);
            }
            else if(MemberSession.memberInfo.getSex().intValue() ==2){
                ivMale.setVisibility(View.GONE);
                ivfemale.setVisibility(View.VISIBLE);
            }
            else{
                ivfemale.setVisibility(View.GONE);
                ivMale.setVisibility(View.GONE);
            }
        }
        else{
            ivfemale.setVisibility(View.GONE);
            ivMale.setVisibility(View.GONE);
        }

        StatusBarUtils.setStatusBarLightMode(this, R.color.white);
    }
}
