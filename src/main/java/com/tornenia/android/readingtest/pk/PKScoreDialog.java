/*
 * Shows the member's PK results in a dialog: the member details, the total points and a list of
 * per-PK scores. Creating the object builds the dialog, shows it and starts the request, so the
 * caller needs nothing more than the constructor. The reply fills the header views and refills
 * scoreList, which the list adapter shares, then tells the adapter to redraw.
 */
package com.tornenia.android.readingtest.pk;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.readingtest.pk.bean.MemberPkScoreDTO;
import com.tornenia.android.readingtest.pk.bean.MemberPkScoreMainDTO;
import com.tornenia.android.startlogin.MemberSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的PK成绩：会员信息、总积分和每个PK的胜/平/负与积分。创建即显示并加载。
 */
public class PKScoreDialog {
    BaseActivity activity;
    Dialog dialog;
    ImageView ivAvatar;
    TextView tvMemberName;
    TextView tvSchoolName;
    TextView tvTotalScore;
    /**
     * The adapter holds this same list, so the reply has to change its contents in place and never
     * replace the list object.
     */
    List<MemberPkScoreDTO> scoreList = new ArrayList<>();
    PKMyScoreAdapter adapter;

    public PKScoreDialog(BaseActivity activity) {
        this.activity = activity;
        // The pkCorner style is passed in when the dialog is created.
        dialog = new Dialog(activity, R.style.pkCorner);
        dialog.setContentView(R.layout.dialog_pk_score);
        ivAvatar = (ImageView) dialog.findViewById(R.id.ivAvatar);
        tvMemberName = (TextView) dialog.findViewById(R.id.tvMemberName);
        tvSchoolName = (TextView) dialog.findViewById(R.id.tvSchoolName);
        tvTotalScore = (TextView) dialog.findViewById(R.id.tvTotalScore);
        adapter = new PKMyScoreAdapter(activity, scoreList);
        ((ListView) dialog.findViewById(R.id.lvScoreList)).setAdapter(adapter);
        // The close button only dismisses the dialog; a reply that arrives later still writes into
        // the dismissed dialog's views.
        dialog.findViewById(R.id.ivBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is shown before loading starts, so it first appears with the layout's
        // placeholder values.
        dialog.show();
        loadScores();
    }

    void loadScores() {
        RequestParams params = new RequestParams();
        params.put("pageNo", 1);
        // Only the first 20 scores are requested; this code never loads any more pages.
        params.put("pageSize", 20);
        activity.appComponent.httpClient.get("https://mapi.reading-app.example/pk/memberPkScore", params, new ApiResponseHandler(activity) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<MemberPkScoreMainDTO> response = JsonUtils.fromJson(content,
                        new TypeToken<Response<MemberPkScoreMainDTO>>() {
                        }.getType());
                // On a failed or empty reply the dialog keeps its placeholder values.
                if (!Response.successData(response)) {
                    return;
                }
                MemberPkScoreMainDTO main = response.getData();
                if (!StringUtils.isEmpty(main.getAvatar())) {
                    activity.appComponent.imageLoader.displayImage(main.getAvatar(), ivAvatar, activity.appComponent.displayOptions);
                }
                tvMemberName.setText(StringUtils.isEmpty(main.getName()) ? activity.getString(R.string.pk_no_nickname) : main.getName());
                // The school name and a space come first only when the school name is not null;
                // for example, a null school with grade 3 and class 2 shows only the formatted
                // grade.
                tvSchoolName.setText((main.getSchoolName() == null ? "" : main.getSchoolName() + " ")
                        + MemberSession.formatGrade(main.getGrade(), main.getClazz()));
                // A null point total is shown as 0.
                tvTotalScore.setText(String.valueOf(main.getPkPoint() == null ? 0 : main.getPkPoint()));
                // The list is replaced only when the reply carries score data; otherwise the rows
                // already shown are kept.
                if (main.getSimpleMemberPkScoreListVOS() != null && main.getSimpleMemberPkScoreListVOS().getListData() != null) {
                    scoreList.clear();
                    scoreList.addAll(main.getSimpleMemberPkScoreListVOS().getListData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
