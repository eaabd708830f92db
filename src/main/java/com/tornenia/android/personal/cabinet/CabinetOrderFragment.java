/*
 * Order screen for the school cabinet: a logo scaled to screen width and an order button whose
 * label, look and clickability depend on the member's current cabinet membership and on the
 * school's remaining slots. onCreateView binds the views, sizes the logo and sets the button from
 * session data alone. Then, if the member has a school, it posts a request whose result updates
 * the button again. Ordering opens CommonFragmentActivity, and a static flag lets other screens
 * make this one close when it resumes.
 */
package com.tornenia.android.personal.cabinet;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.BitmapUtils;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.personal.CommonFragmentActivity;
import com.tornenia.android.personal.cabinet.bean.SchoolCabinetDTO;
import com.tornenia.android.startlogin.MemberSession;

public class CabinetOrderFragment extends BaseFragment{

    /**
     * Static, so it is shared by all instances; when true, onResume finishes the host activity.
     */
    public static boolean shouldFinish = false;

    View rootView;

    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvOrderSure)
    TextView tvOrderSure;
    @BindView(R.id.iBtnAllList)
    ImageButton iBtnAllList;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    SchoolCabinetDTO schoolCabinet = null;
    /**
     * Written only by updateOrderButton; it gates onClickOrderSure.
     */
    private boolean canOrder = false;

    /**
     * Checks run in order and the first match wins. An active membership (positive cabinet VIP id
     * and an end time later than currentTimeMillis) shows "already ordered". Otherwise a known
     * remaining count of 0 or less shows "sold out". Otherwise ordering is enabled. A null
     * schoolCabinet or null count counts as available. Example: VIP id 5 with an end time already
     * passed and a remaining count of 0 gives "sold out".
     */
    final void updateOrderButton() {
        if (MemberSession.memberCenterInfo.getCabinetVipId() != null && MemberSession.memberCenterInfo.getCabinetVipId() > 0 && System.currentTimeMillis() < MemberSession.memberCenterInfo.getCabinetEndTime()) {
            canOrder = false;
            tvOrderSure.setText(getString(R.string.cabinet_has_order));
            tvOrderSure.setBackgroundResource(R.drawable.btn_radius20_all_gray);
            return;
        }
        if (schoolCabinet != null && schoolCabinet.getRemainNum() != null && schoolCabinet.getRemainNum() <= 0) {
            canOrder = false;
            tvOrderSure.setText(getString(R.string.cabinet_sell_out));
            tvOrderSure.setBackgroundResource(R.drawable.btn_radius20_all_gray);
            return;
        }

        canOrder = true;
        tvOrderSure.setText(getString(R.string.cabinet_order_sure));
        tvOrderSure.setBackgroundResource(R.drawable.btn_operate_selector);

    }

    @OnClick(R.id.iBtnAllList)
    void onClickAllList() {
        Intent intent = new Intent((BaseActivity) getActivity(), CabinetListActivity.class);
        // CLEAR_TOP closes any activities above an existing CabinetListActivity in the task and
        // brings that one to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((BaseActivity) getActivity()).startActivity(intent);
    }

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        ((BaseActivity)getActivity()).finish();
    }

    @OnClick(R.id.tvOrderSure)
    void onClickOrderSure() {
        // While canOrder is false, taps do nothing; the gray background is the only cue.
        if (canOrder) {
            Intent intent = new Intent((BaseActivity) getActivity(), CommonFragmentActivity.class);
            intent.putExtra("CommonFragmentType", 3);
            ((BaseActivity) getActivity()).startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_cabinet_order,container,false);
        ButterKnife.bind(this, rootView);

        BitmapFactory.Options option = BitmapUtils.getBoundsOptions(((BaseActivity)getActivity()), R.mipmap.ic_cabinet_order_logo);
        // Height is screen width times the logo's height/width ratio. Example: a 750×300 logo on a
        // 1080-px-wide screen gives a ratio of 0.4 and a height of 432.
        double ratio = option.outHeight * 1.0 / option.outWidth;
        int height = (int)(ScreenUtils.getScreenWidth(((BaseActivity)getActivity())) * ratio);
        ScreenUtils.setViewSize(ScreenUtils.getScreenWidth(((BaseActivity)getActivity())), height, ivLogo);

        // Set before the request so the membership state shows at once; "sold out" cannot appear
        // yet because schoolCabinet is still null.
        updateOrderButton();

        StatusBarUtils.setStatusBarColor(((BaseActivity)getActivity()), R.color.search_green);

        // With no school id (null or 0), no request is made and the button keeps the state set
        // from session data.
        if (MemberSession.memberCenterInfo.getSchoolId() == null || MemberSession.memberCenterInfo.getSchoolId() == 0) {
            return rootView;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("schoolId", MemberSession.memberCenterInfo.getSchoolId() + "");

        appComponent.httpClient.post("https://api.library.example/cabinet/getSchoolRelCabinet", requestParams, new ApiResponseHandler(CabinetOrderFragment.this) {

            @Override
            public void onSuccessText(int statusCode, String responseString) {
                Response<SchoolCabinetDTO> response = JsonUtils.fromJson(responseString, new TypeToken<Response<SchoolCabinetDTO>>() {}.getType());

                // Null data leaves schoolCabinet null, which updateOrderButton treats as
                // available.
                schoolCabinet = response.getData();
                updateOrderButton();
            }

            @Override
            public void onFailureText(int statusCode, Throwable throwable, String responseString) {
            }

            @Override
            public void onFinishAction() {
            }

            @Override
            public void onStart() {
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If another screen has set the static flag, coming back here closes the host activity.
        if (shouldFinish) {
            ((BaseActivity) getActivity()).finish();
        }
    }
}
