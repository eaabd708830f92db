/*
 * Screen for editing one member field, chosen by the intent extra "type": 1 is nickname, 2 real
 * name, 3 ID card number. onCreateView reads that type into pageType, shows the matching title and
 * pre-fills the text box from MemberSession.memberInfo. Saving sends the text as a one-key JSON
 * object, and on success FieldSaveHandler caches it and closes the screen. FieldSaveHandler also
 * reads pageType to pick the field to cache, so both must keep the same 1 to 3 numbering.
 */
package com.tornenia.android.personal.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.startlogin.MemberSession;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.HashMap;
import java.util.Map;

public class SimpleUpdateFragment extends BaseFragment {

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvSave)
    TextView tvSave;

    @BindView(R.id.etName)
    EditText etName;

    View rootView;
    /**
     * Stays 0 until onCreateView reads the intent; any value outside 1 to 3 gives a blank title
     * and a save that sends nothing.
     */
    int pageType = 0;

    /**
     * Starting at 0 means the first save always passes the one-second check.
     */
    private long lastClickTime = 0;

    @OnClick({R.id.iBtnBack})
    void onClickBack() {
        ((BaseActivity) getActivity()).finish();
    }

    @OnClick({R.id.tvSave})
    void onClickSave() {
        // An empty box only shows a toast; no request is made and the click time is not recorded.
        if (etName.getText() == null || etName.getText().length() <= 0) {
            Toast.makeText((BaseActivity) getActivity(), getString(R.string.personal_save_empty), Toast.LENGTH_SHORT).show();
        } else {
            long clickTime = System.currentTimeMillis();
            // ignore repeated clicks within one second
            if (clickTime - lastClickTime > 1000) {
                lastClickTime = System.currentTimeMillis();

                String key = "";
                switch (pageType) {
                    case 1:
                        key = "nickName";
                        break;
                    case 2:
                        key = "realName";
                        break;
                    case 3:
                        key = "idCardNo";
                        break;
                }
                // An empty key means pageType is outside 1 to 3, so the timer accepts the click
                // but nothing is sent.
                if (key.length() > 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put(key, etName.getText().toString());

                    String json = JsonUtils.toJson(params);
                    StringEntity stringEntity = null;
                    try {
                        stringEntity = new StringEntity(json, "utf-8");
                    } catch (Exception ignore) {
                    }
                    // The fragment is passed twice: once as the source of pageType and the
                    // activity, once as the owner for the base handler.
                    appComponent.httpClient.post(
                            (BaseActivity) getActivity(),
                            "https://api.example/member/updateMemberInfo", stringEntity,
                            "application/json", new FieldSaveHandler(this, this));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_simple_update, container, false);
        ButterKnife.bind(SimpleUpdateFragment.this, rootView);

        // Defaults to 0 when the intent has no "type" extra.
        pageType = ((BaseActivity) getActivity()).getIntent().getIntExtra("type", 0);
        String title = "";
        String value = "";
        switch (pageType) {
            case 1:
                title = getString(R.string.personal_nick_name);
                if (MemberSession.memberInfo != null) {
                    value = MemberSession.memberInfo.getNickName();
                }
                break;
            case 2:
                title = getString(R.string.personal_real_name);
                if (MemberSession.memberInfo != null) {
                    value = MemberSession.memberInfo.getRealName();
                }
                break;
            case 3:
                title = getString(R.string.personal_id_card_no);
                if (MemberSession.memberInfo != null) {
                    value = MemberSession.memberInfo.getIdCardNo();
                }
                break;
        }

        tvTitle.setText(title);
        // A getter can return null, leaving the box empty; otherwise the cursor goes after the
        // last character.
        if (value != null) {
            etName.setText(value);
            etName.setSelection(value.length());
        }

        StatusBarUtils.setStatusBarLightMode((BaseActivity) getActivity(), R.color.white);

        return rootView;
    }

}
