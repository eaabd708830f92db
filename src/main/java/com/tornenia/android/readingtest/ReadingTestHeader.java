/*
 * Builds the member header shown above the reading-test home list. The constructor inflates the
 * layout and binds its views, so a header is ready to add as soon as it is created. refresh()
 * fills the member details from the static MemberSession, then requests the first page of the
 * member's own tests and shows their total count and a row of covers. Tapping the my-tests area
 * opens CommonFragmentActivity with type 11. refresh() can be called again and again, because each
 * successful reply rebuilds the cover row from scratch.
 */
package com.tornenia.android.readingtest;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.readingtest.bean.MyReadingTestDTO;
import com.tornenia.android.startlogin.MemberSession;

/**
 * 阅读测试首页的会员头部：头像、昵称、学校、班级，以及“我的测试”数量和最近测试的封面
 */
public class ReadingTestHeader {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvMemberName)
    TextView tvMemberName;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvMyTestCount)
    TextView tvMyTestCount;
    @BindView(R.id.llMyTestList)
    LinearLayout llMyTestList;
    @BindView(R.id.ivMyListBg)
    ImageView ivMyListBg;

    BaseActivity activity;
    View rootView;

    /**
     * Takes the hosting activity, which supplies the image loader, the HTTP client and the string
     * resources used later.
     */
    public ReadingTestHeader(BaseActivity activity) {
        this.activity = activity;
        // The layout is inflated with no parent, so its root gets its layout params from whatever
        // container it is later added to.
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_reading_test_header, null);
        // Must run before refresh() or any click, because it fills the @BindView fields and wires
        // onClickMyList.
        ButterKnife.bind(this, rootView);
    }

    @OnClick(R.id.rlExamList)
    void onClickMyList() {
        Intent intent = new Intent(activity, CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", 11);
        activity.startActivity(intent);
    }

    /**
     * 会员信息来自MemberSession；我的测试取第一页（总数和最近三个封面）
     */
    public final void refresh() {
        // When no member info is loaded, the name, school and class views keep whatever they
        // showed before; only the test list below is still requested.
        MemberCenterInfoDTO info = MemberSession.memberCenterInfo;
        if (info != null) {
            // An empty avatar address skips the load, so the image view keeps its previous or
            // default picture.
            if (!StringUtils.isEmpty(info.getAvatar())) {
                activity.appComponent.imageLoader.displayImage(info.getAvatar(), ivAvatar, activity.appComponent.displayOptions);
            }
            tvMemberName.setText(StringUtils.isEmpty(info.getNickName()) ? activity.getString(R.string.personal_no_nickname) : info.getNickName());
            tvSchoolName.setText(info.getSchoolName());
            tvClass.setText(MemberSession.formatGrade(info.getGrade(), info.getClazz()));
        }

        RequestParams params = new RequestParams();
        params.put("pageNo", 1);
        // Three items per page gives at most three covers, while getTotalCount still reports every
        // test the member has.
        params.put("pageSize", 3);
        activity.appComponent.httpClient.get("https://mapi.readingapp.example/exam/listUserExams", params, new ApiResponseHandler(activity) {
            @Override
            public void onSuccessText(int statusCode, String content) {
                Response<Paged<MyReadingTestDTO>> response = JsonUtils.fromJson(content,
                        new TypeToken<Response<Paged<MyReadingTestDTO>>>() {
                        }.getType());
                // A failed or empty reply returns without changing the view, so the previous count
                // and covers stay on screen.
                if (!Response.successData(response)) {
                    return;
                }
                tvMyTestCount.setText(String.valueOf(response.getData().getTotalCount()));
                // Old covers are removed first so that repeated refreshes replace the row instead
                // of growing it.
                llMyTestList.removeAllViews();
                if (response.getData().getListData() != null) {
                    for (MyReadingTestDTO test : response.getData().getListData()) {
                        ImageView cover = new ImageView(activity);
                        // A width of 0 with weight 1 splits the row evenly: two covers each get
                        // half the width, and three get a third each.
                        cover.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                        activity.appComponent.imageLoader.displayImage(test.getBookCoverImage(), cover, activity.appComponent.displayOptions);
                        llMyTestList.addView(cover);
                    }
                }
            }
        });
    }
}
