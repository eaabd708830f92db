/*
 * Holds one recommended mission and the views of a dialog that offers it, and maps missions to the
 * screen where they are done. The constructor starts an asynchronous request and stores its result
 * in recommendedMission on success. The dialog's buttons close the dialog and then either start
 * that mission or open a screen with more missions. startMission is static, so MissionListFragment
 * routes its rows the same way.
 */
package com.tornenia.android.personal.mission;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.MissionInfoDTO;
import com.tornenia.android.readingtest.CommonFragmentActivity;

public class RecommendMission {

    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvMissionName)
    public TextView tvMissionName;
    @BindView(R.id.tvAddEnergy)
    public TextView tvAddEnergy;
    @BindView(R.id.tvMissionGo)
    TextView tvMissionGo;

    public Dialog dialog;
    /**
     * Stays null until the request succeeds; tapping go before then only closes the dialog,
     * because startMission returns on null.
     */
    public MissionInfoDTO recommendedMission = null;
    public boolean shown = false;

    public BaseActivity activity;

    public RecommendMission(BaseActivity activity) {
        this.activity = activity;

        RequestParams params = new RequestParams();
        activity.appComponent.httpClient.get("https://mapi.app.example/member/center/routine/task/recommend", params, new ApiResponseHandler(activity) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccessText(int statusCode, String responseText) {
                Response<MissionInfoDTO> response = JsonUtils.fromJson(responseText, new TypeToken<Response<MissionInfoDTO>>() {
                }.getType());
                if (Response.successData(response)) {
                    recommendedMission = response.getData();
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable throwable, String responseText) {

            }

            @Override
            public void onFinishAction() {

            }
        });
    }

    /**
     * Does nothing while dialog is unset or not showing.
     */
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Static, so the one-second debounce is shared by every caller, list rows and dialogs alike.
     */
    private static long lastClickTime = 0;

    public static void startMission(BaseActivity activity, MissionInfoDTO recommendedMission) {
        if (recommendedMission == null) {
            return;
        }

        // 防止重复点击
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        // A launch at 10000 ms blocks a tap at 10600 (600 < 1000) but allows one at 11000. A null
        // mission returns earlier and does not move the time.
        lastClickTime = System.currentTimeMillis();

        // Both PK types read target as a numeric id: target "42" sends pk_detail_id 42, while an
        // empty, non-numeric or non-positive target opens the list screen instead.
        if ("READ_PK".equals(recommendedMission.getType()) ||
                "THEME_PK".equals(recommendedMission.getType())) {
            // pk场
            int exam_id = 0;
            if (!StringUtils.isEmpty(recommendedMission.getTarget())) {
                try {
                    exam_id = Integer.parseInt(recommendedMission.getTarget());
                } catch (Exception e) {
                }
            }

            if (exam_id > 0) {
                // 进入指定pk详情
                Intent intent = new Intent(activity, CommonFragmentActivity.class);
                intent.putExtra("CommonFragmentType", 7);
                intent.putExtra("pk_detail_id", exam_id);
                activity.startActivity(intent);
            } else {
                // 进入pk场列表页
                Intent intent = new Intent(activity, CommonFragmentActivity.class);
                intent.putExtra("CommonFragmentType", 6);
                activity.startActivity(intent);
            }
        } else if ("READ_TEST".equals(recommendedMission.getType())) {
            // 阅读综合
            int exam_id = 0;
            // Same parsing as above; a positive id is sent as exam_id, anything else opens the
            // list.
            if (!StringUtils.isEmpty(recommendedMission.getTarget())) {
                try {
                    exam_id = Integer.parseInt(recommendedMission.getTarget());
                } catch (Exception e) {
                }
            }
            if (exam_id > 0) {
                // 需要直接进入评测
                Intent intent = new Intent(activity, CommonFragmentActivity.class);
                intent.putExtra("CommonFragmentType", 3);
                intent.putExtra("exam_id", exam_id);
                activity.startActivity(intent);
            } else {
                // 进入评测列表页
                Intent intent = new Intent(activity, CommonFragmentActivity.class);
                intent.putExtra("CommonFragmentType", 1);
                activity.startActivity(intent);
            }
        } else if ("CALC_RAPID_TEST".equals(recommendedMission.getType())) {
            // 计算
            Intent intent = new Intent(activity, com.tornenia.android.userability.mathtest.CommonFragmentActivity.class);
            // Uses the CommonFragmentActivity from the math test package; mission types matching
            // no branch open nothing.
            intent.putExtra("CommonFragmentType", 1);
            activity.startActivity(intent);
        }
    }

    @OnClick
    void onClickClose() {
        this.dismissDialog();
    }

    @OnClick
    void onClickMissionGo() {
        // Closing first keeps the dialog from staying open on this activity behind the started
        // screen.
        this.dismissDialog();

        startMission(activity, recommendedMission);
    }

    @OnClick
    void onClickMore() {
        this.dismissDialog();

        // Opens the personal package's CommonFragmentActivity, a different class from the one
        // startMission uses for PK and reading tests.
        Intent intent = new Intent(activity, com.tornenia.android.personal.CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", 6);
        activity.startActivity(intent);
    }
}
