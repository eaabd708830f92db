/*
 * Hosts two cabinet pages, all books and the member's own, in a view pager driven by a tab bar
 * with custom title views. Selecting the second tab switches pages only when the member session
 * holds a positive cabinet VIP id; otherwise the first tab is selected again and a subscribe
 * dialog offers to open CommonFragmentActivity. The dialog field is shared with onPostResume,
 * which, when CabinetOrderFragment.shouldFinish is set and the member is logged in, fetches member
 * info again, closes any dialog and moves the pager to the second page. A call button dials a
 * fixed number once the CALL_PHONE permission is held.
 */
package com.tornenia.android.personal.cabinet;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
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
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.ui.NoScrollViewPager;
import com.tornenia.android.personal.CommonFragmentActivity;
import com.tornenia.android.personal.bean.MemberCenterInfoDTO;
import com.tornenia.android.startlogin.MemberSession;

public class CabinetListActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvCall)
    TextView tvCall;

    private CabinetAllListFragment allFragment = new CabinetAllListFragment();
    private CabinetMineFragment mineFragment = new CabinetMineFragment();

    private final int[] tabTitles = { R.string.cabinet_list_all, R.string.cabinet_list_mine };
    /**
     * Field initializers run in declaration order, so both fragments already exist when this array
     * is built; the pager adapter hands out these same instances by position.
     */
    private final Fragment[] fragments = { allFragment, mineFragment};
    private final int tabCount = tabTitles.length;

    @OnClick(R.id.iBtnBack)
    void  onClickBack() {
        finish();
    }

    @OnClick(R.id.tvCall)
    void  onClickCall() {
        boolean canCall = true;
        // Without the permission, the request is sent with request code 4 and this click places no
        // call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            canCall = false;
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CALL_PHONE }, 4);
        }
        if (canCall) {
            startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000")));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabinet_list);

        ButterKnife.bind(this);

        LayoutInflater inflater = getLayoutInflater();
        TabLayout.Tab tab;
        View tabView;

        for (int i = 0; i < tabTitles.length; i++) {
            tab = tabLayout.newTab();

            tabView = inflater.inflate(R.layout.cabinet_tab_title, null);
            tab.setCustomView(tabView);

            TextView tv = (TextView) tabView.findViewById(R.id.tv_tab);
            tv.setText(tabTitles[i]);


            tabLayout.addTab(tab);

            // The first tab added becomes selected, so it starts in the selected color; the
            // listener below recolors tabs as the selection changes.
            if(i==0){
                tv.setTextColor(getResources().getColor(R.color.white));
            }else{
                tv.setTextColor(getResources().getColor(R.color.text_green));
            }
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Keeps the tab bar's selection in step with the pager's page changes.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 切换到“我的”时，若未开通服务则弹窗提示订阅
                if (MemberSession.memberCenterInfo.getCabinetVipId()!= null && MemberSession.memberCenterInfo.getCabinetVipId() > 0 || tab.getPosition()!=1) {
                    mViewPager.setCurrentItem(tab.getPosition());
                    TextView tabTextView = (TextView)tab.getCustomView().findViewById(R.id.tv_tab);
                    tabTextView.setTextColor(getResources().getColor(R.color.white));
                } else {

                    // The second tab is selected at this point, so selecting the first runs
                    // onTabUnselected for the second and onTabSelected for the first, which
                    // restores both colors and the page.
                    tabLayout.getTabAt(0).select();
                    // Cancels a dialog left open by an earlier attempt, so only the new one is
                    // shown.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }

                    dialog = DialogHelper.showCheckDialogSimple((Context) (CabinetListActivity.this), "您尚未开通乐阅书柜服务!", "点击订阅", new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(CabinetListActivity.this, CommonFragmentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            intent.putExtra("CommonFragmentType", 1);
                            startActivity(intent);
                            if(dialog != null &&dialog.isShowing())
                                dialog.cancel();
                        }

                        @Override
                        public void onCancel() {
                            if(dialog != null &&dialog.isShowing())
                                dialog.cancel();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView)tab.getCustomView().findViewById(R.id.tv_tab);
                tabTextView.setTextColor(getResources().getColor(R.color.text_green));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // A limit of 2 with two pages keeps both fragments attached while switching between them.
        mViewPager.setOffscreenPageLimit(fragments.length);
        StatusBarUtils.setStatusBarColor(this, R.color.search_green);

    }


    /**
     * Holds the last subscribe dialog shown, or null before the first; the tab listener and
     * onPostResume both read it.
     */
    Dialog dialog = null;

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // shouldFinish is a static flag on CabinetOrderFragment; while it stays set, every resume
        // repeats this request.
        if (CabinetOrderFragment.shouldFinish && MemberSession.isLoggedIn()) {

            RequestParams params = new RequestParams();

            appComponent.httpClient.get("https://mapi.reading-app.example/member/memberCenterInfo", params, new ApiResponseHandler(CabinetListActivity.this) {

                @Override
                public void onSuccessText(int statusCode, String responseBody) {
                    Response<MemberCenterInfoDTO> response = JsonUtils.fromJson(responseBody, new TypeToken<Response<MemberCenterInfoDTO>>() {}.getType());

                    if (Response.successData(response)) {
                        MemberSession.saveMemberCenter(CabinetListActivity.this, response.getData());

                        // Cleared only after a successful response, so a failed fetch is tried
                        // again on the next resume.
                        CabinetOrderFragment.shouldFinish = false;
                        if(dialog != null &&dialog.isShowing())
                            dialog.cancel();

                        // Switches to the second page once the new member info has been saved.
                        mViewPager.setCurrentItem(1);
                    }
                }

                @Override
                public void onFailureText(int statusCode, Throwable throwable, String rawJsonData) {
                }

                @Override
                public void onFinishAction() {
                }

                @Override
                public void onStart() {
                    super.onStart();
                }
            });
        }
    }

    /**
     * Returns the fragments built with the activity by position instead of creating new ones; the
     * count comes from tabTitles, so it matches the two entries in fragments.
     */
    private final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }

}
