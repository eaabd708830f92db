/*
 * Hosts the app's five-tab main screen, where a TabLayout and a non-swiping ViewPager are linked
 * both ways and each page is served from a fixed fragment array. The middle tab is hidden and
 * replaced by a circular button that opens CommonFragmentActivity. onCreate uses saved state or
 * launch extras to decide whether to show a phone-binding dialog, the login screen or the start
 * screen, then initialises UMeng analytics and fetches the first-launch advertisement into the
 * "advertise" preferences. The fragments talk back through the shared tabCallback, which switches
 * pages, refreshes the cart or toggles the mission badge. initTabView must run before
 * layoutAdjuster is posted, because it assigns tvPlaceholderTab.
 */
package com.tornenia.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tornenia.android.cart.CartFragment;
import com.tornenia.android.category.CategoryFragment;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.common.StatusCallback;
import com.tornenia.android.common.image.DisplayOptions;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.dialog.DialogCallback;
import com.tornenia.android.common.third.dialog.DialogHelper;
import com.tornenia.android.common.ui.NoScrollViewPager;
import com.tornenia.android.common.util.AppUtils;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.homepage.HomePageFragment;
import com.tornenia.android.homepage.HomePageV2Fragment;
import com.tornenia.android.personal.CommonFragmentActivity;
import com.tornenia.android.personal.MeFragment;
import com.tornenia.android.personal.mission.RecommendMission;
import com.tornenia.android.qrcode.QrCodeScanner;
import com.tornenia.android.qrcode.ScanCallback;
import com.tornenia.android.startlogin.AdvertiseStorage;
import com.tornenia.android.startlogin.LoginActivity;
import com.tornenia.android.startlogin.LoginHelper;
import com.tornenia.android.startlogin.MemberSession;
import com.tornenia.android.startlogin.StartActivity;
import com.tornenia.android.startlogin.bean.Advertise;
import com.tornenia.android.startlogin.bean.Member;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

/**
 * 主activity
 */
public class MainActivity extends BaseActivity {
    /**
     * Launch flags read in onCreate; showStart defaults to true, so a plain launch opens
     * StartActivity unless the bind dialog or the login screen takes precedence.
     */
    private boolean showStart = true, showLogin = false;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Not bound by ButterKnife: initTabView assigns it the label of the hidden middle tab, and
     * layoutAdjuster measures it, so it is null until initTabView has run.
     */
    TextView tvPlaceholderTab;
    @BindView(R.id.tvCenterTab)
    TextView tvCenterTab;
    @BindView(R.id.rlCenterTabText)
    RelativeLayout rlCenterTabText;
    @BindView(R.id.ivCenterCircleTab)
    ImageView ivCenterCircleTab;
    @BindView(R.id.ivMissionCircle)
    ImageView ivMissionCircle;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    // 图标对应的文字
    private final int[] tabTitles = new int[]{R.string.tab_homepage, R.string.tab_category, R.string.tab_cart, R.string.tab_cart, R.string.tab_me};
    // 图标
    private final int[] tabIcons = new int[]{R.drawable.tab_homepage_selector, R.drawable.tab_category_selector, R.drawable.tab_homepage_selector, R.drawable.tab_cart_selector, R.drawable.tab_me_selector};

    // 首页fragment
    private HomePageFragment homePageFragment = new HomePageFragment();
    /**
     * This fragment, not homePageFragment, fills page 0 of the pager and receives tabCallback as
     * its task status listener.
     */
    private HomePageV2Fragment homePageV2Fragment = new HomePageV2Fragment();

    // 分类fragment
    private CategoryFragment categoryFragment = new CategoryFragment();
    /**
     * Pager index that onError switches to; index 1 in fragments is categoryFragment, which
     * onError then tells which colour type to select.
     */
    private int homeTabIndex = 1;

    // 中间占位fragment
    private BaseFragment baseFragment = new BaseFragment();

    // 购物车fragment
    private CartFragment cartFragment = new CartFragment();
    /**
     * Matches cartFragment's slot in fragments; onProgress reloads the cart only when this index
     * is requested.
     */
    private int cartTabIndex = 3;

    // 个人中心fragment
    private MeFragment meFragment = new MeFragment();
    /**
     * meFragment's slot; a scanned activity refreshes its data only while this page is the current
     * one.
     */
    private int meTabIndex = 4;

    // tab对应的fragment
    private final Fragment[] fragments = new Fragment[]{
            // 首页和分类
            homePageV2Fragment,
            categoryFragment,

            // 中间占位
            baseFragment,

            // 购物车和个人中心
            cartFragment, meFragment};
    // fragment的个数
    private final int fragmentCount = tabTitles.length;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the 2000 ms window.
     */
    private long lastBackPressTime = 0L;

    /**
     * Wired by MainActivity_ViewBinding to rlCenterTab clicks; it opens CommonFragmentActivity
     * with the CommonFragmentType extra set to 6.
     */
    @OnClick(R.id.rlCenterTab)
    void onClickCenterCircle() {
        Intent intent = new Intent(this, CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", 6);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Saved state wins over launch extras, so a recreated activity gets the false values
        // written in onSaveInstanceState and does not reopen the start or login screen.
        if (savedInstanceState != null) {
            showStart = savedInstanceState.getBoolean("showStart", true);
            showLogin = savedInstanceState.getBoolean("showLogin", false);
        } else {
            showStart = getIntent().getBooleanExtra("showStart", true);
            showLogin = getIntent().getBooleanExtra("showLogin", false);
        }

        // Must come before the adapter and before layoutAdjuster is posted, because it creates the
        // tabs and assigns tvPlaceholderTab.
        initTabView();

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The two listeners keep tab and page in step: paging moves the tab indicator, and
        // selecting a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // 设置预加载的页数
        mViewPager.setOffscreenPageLimit(fragments.length);

        // check if we should push mission recommended dialog
        Member member = MemberSession.loadMember(this);
        // A member with both a mobile number and a token counts as fully logged in; only then is a
        // RecommendMission created, and onPostResume shows its dialog once.
        if (member != null
                && !StringUtils.isEmpty(member.getMobileNo())
                && !StringUtils.isEmpty(member.getJwtoken())) {
            recommendMission = new RecommendMission(this);
        }

        // set callback
        homePageV2Fragment.taskStatusListener = tabCallback;
        // All three fragments share one tabCallback, so any of them can switch pages, refresh the
        // cart or toggle the mission badge.
        cartFragment.refreshListener = tabCallback;
        meFragment.dataHelper = tabCallback;

        // calculate circle tab position
        tvPlaceholderTab.post(layoutAdjuster);
        // Both posts queue the same layoutAdjuster to run after layout; its flags make each
        // adjustment happen at most once, and if measurements are not ready on either run nothing
        // is changed.
        rlCenterTabText.post(layoutAdjuster);

        // A member lacking either a mobile number or a token must bind a phone first; because of
        // the else-if chain this dialog replaces both the login and the start screen.
        if (member != null
                && (StringUtils.isEmpty(member.getMobileNo())
                || StringUtils.isEmpty(member.getJwtoken()))) {
            // check if we need to bind phone no
            dialog = LoginHelper.createBindDialog(this, handler, tabCallback);
            dialog.show();
        } else if (showLogin) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else if (showStart) {
            Intent intent = new Intent();
            intent.setClass(this, StartActivity.class);
            startActivity(intent);
        }

        StatusBarUtils.setStatusBarColor(this, R.color.search_green);

        // import UMeng
        UMConfigure.init(this,
                AppUtils.getMetaDataString(this, "UMENG_APPKEY"),
                AppUtils.readChannelFromApk(this, AppUtils.getMetaDataString(this, "UMENG_CHANNEL")),
                "");

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.a();
        // import end

        // get advertise
        RequestParams params = new RequestParams();
        params.put("terminal", "1");
        // The advertisement request is for terminal 1; its callbacks run later, and only
        // onSuccessText has any effect.
        appComponent.httpClient.get("https://mapi.shop.example/operation/advertise/first", params, new ApiResponseHandler(this) {

            @Override
            public void onSuccessText(int statusCode, String json) {
                Response<Advertise> result = JsonUtils.fromJson(json, new TypeToken<Response<Advertise>>() {
                }.getType());
                // Only a "success" result touches the cache, so a failed or unparseable response
                // leaves the stored advertisement as it was.
                if (result != null && "success".equals(result.getResult())) {
                    if (result.getData() != null) {
                        // Read before the overwrite below so that the new cover URL can be
                        // compared with the previously stored one.
                        Advertise preVal = AdvertiseStorage.getAdvertise(MainActivity.this);

                        String newUrl = result.getData().getCoverImage();

                        SharedPreferences sharedPreferences = MainActivity.this.getSharedPreferences("advertise", Context.MODE_PRIVATE);
                        String advertiseJson = new Gson().toJson(result.getData());
                        // Stored as JSON under the key "advertise" in the "advertise" preferences
                        // file; commit writes synchronously, and any exception it throws is
                        // ignored.
                        if (advertiseJson != null && advertiseJson.length() > 0) {
                            try {
                                sharedPreferences.edit().putString("advertise", advertiseJson).commit();
                            } catch (Exception e) {
                            }
                        }

                        // Preloads the cover only when it is non-empty and differs from the stored
                        // one; for example, old "a.jpg" with new "b.jpg" loads, while new "a.jpg"
                        // is skipped.
                        if (!StringUtils.isEmpty(newUrl) && (preVal == null || !newUrl.equals(preVal.getCoverImage()))) {
                            ImageLoader.getInstance().loadImage(newUrl, DisplayOptions.displayOptions, null);
                        }
                    } else {
                        // A success response without data overwrites the cached advertisement with
                        // an empty string.
                        SharedPreferences sharedPreferences = MainActivity.this.getSharedPreferences("advertise", Context.MODE_PRIVATE);
                        try {
                            sharedPreferences.edit().putString("advertise", "").commit();
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // Network failures are ignored, so the cache keeps whatever it held before.
            @Override
            public void onFailureText(int code, Throwable error, String content) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinishAction() {

            }
        });
    }

    /**
     * Builds one custom tab per icon from tab_custom, pairing tabIcons[i] with tabTitles[i]; with
     * five entries the middle index is 5 / 2 = 2, and that tab's label is kept as tvPlaceholderTab
     * for layout measurement.
     */
    private void initTabView() {
        // 为每个tab设置自定义的图标和文字
        int[] imageResId = tabIcons;
        int[] textResId = tabTitles;
        TabLayout tabLayout1 = tabLayout;
        LayoutInflater inflater = this.getLayoutInflater();
        TabLayout.Tab tab = null;
        for (int i = 0; i < imageResId.length; i++) {
            tab = tabLayout1.newTab();
            View view = inflater.inflate(R.layout.tab_custom, null);
            tab.setCustomView(view);
            TextView tv = (TextView) view.findViewById(R.id.tv_tab);
            tv.setText(textResId[i]);
            ImageView img = (ImageView) view.findViewById(R.id.img_tab);
            img.setImageResource(imageResId[i]);
            tabLayout1.addTab(tab);

            // hide center tab
            if (i == imageResId.length / 2) {
                // INVISIBLE rather than GONE, so the tab keeps its width and its label still has a
                // screen position to measure.
                view.setVisibility(View.INVISIBLE);
                tvPlaceholderTab = tv;
            }
        }

        // disable click on center tab
        View centerTabView = ((LinearLayout) tabLayout1.getChildAt(0)).getChildAt(imageResId.length / 2);
        // TabLayout's first child holds the tab views in order, so child 2 is the hidden center
        // tab; making it unclickable stops taps there from selecting the placeholder page.
        if (centerTabView != null) {
            centerTabView.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses whichever dialog was last stored in the dialog field, either the bind dialog
        // or a scan message, so it does not outlive the window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Ends the whole process; it is posted after finish() so that the activity closes first.
     */
    class ExitRunnable implements Runnable {
        public void run() {
            System.exit(0);
        }
    }

    ;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bKeyHandled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                bKeyHandled = true;
                // Presses 2500 ms apart show the toast again, while presses 1500 ms apart finish
                // the activity and exit the process one second later.
                long lastPeriod = System.currentTimeMillis() - lastBackPressTime;
                if (lastPeriod > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                    Runnable run = new ExitRunnable();
                    handler.postDelayed(run, 1000);
                }
            }
            break;
        }
        // Only the back key is consumed; every other key falls through to the default handling.
        if (!bKeyHandled) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Serves the pre-built fragments by index, so each page is the same instance every time, and
     * the page count follows tabTitles.length, which is five.
     */
    private final class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragmentCount;
        }
    }

    /**
     * Main-thread handler shared by the delayed exit and the bind dialog created in onCreate.
     */
    Handler handler = new Handler();

    /**
     * Single callback handed to the home, cart and personal fragments; each method below maps one
     * request onto the pager or a view.
     */
    StatusCallback tabCallback = new StatusCallback() {
        @Override
        public void onReset() {
            // Reports the home fragment as visible to the user again.
            homePageV2Fragment.setUserVisibleHint(true);
        }

        @Override
        public void onProgress(int index) {
            // Switching to index 3 also reloads the cart, so a book added by scanning shows up
            // there.
            mViewPager.setCurrentItem(index);
            if (index == cartTabIndex) {
                cartFragment.refreshCart();
            }
        }

        @Override
        public void onToggle(boolean show) {
            if (show) {
                ivMissionCircle.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden badge takes no space.
                ivMissionCircle.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(int position) {
            // Opens the page at homeTabIndex and passes position on as the colour type the
            // category fragment should select.
            mViewPager.setCurrentItem(homeTabIndex);
            categoryFragment.selectColorType(position);
        }
    };

    /**
     * Fixes the center button's text and circle placement from measured screen positions; it can
     * run before layout is complete, so each fix waits for real measurements and then latches its
     * flag.
     */
    final class LayoutAdjustRunnable implements Runnable {
        private boolean tabPositionAdjusted = false;
        private boolean circleMarginAdjusted = false;

        @Override
        public void run() {
            // 计算占位tab 和 中心tab的位置差, 修复中心文字的位置
            int[] location1 = new int[2];
            tvPlaceholderTab.getLocationOnScreen(location1);
            int[] location2 = new int[2];
            tvCenterTab.getLocationOnScreen(location2);

            // Y positions of 100 px or less are treated as not yet laid out. For example, a
            // placeholder label at y=1800 and a center label at y=1830 give a delta of 30, which
            // is added to the center label's bottom margin.
            if (location2[1] > 100 && location1[1] > 100 && !tabPositionAdjusted) {
                tabPositionAdjusted = true;
                int delta = location2[1] - location1[1];

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCenterTab.getLayoutParams();
                layoutParams.bottomMargin += delta;
                tvCenterTab.setLayoutParams(layoutParams);
            }

            // Waits until the circle has a measured height, then moves the text block down by
            // 0.3125 of that height; a 160 px circle gives (int) 50.0, so 50 px of extra top
            // margin.
            if (ivCenterCircleTab.getHeight() > 0 && !circleMarginAdjusted) {
                circleMarginAdjusted = true;
                int distanceFromTop = (int) (ivCenterCircleTab.getHeight() * 0.3125);

                new StringBuilder(" ivCenterCircleTab.getHeight() ").append(ivCenterCircleTab.getHeight()).append(" centerTop: ").append(distanceFromTop);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCenterTabText.getLayoutParams();
                layoutParams.topMargin += distanceFromTop;
                rlCenterTabText.setLayoutParams(layoutParams);
            }
        }
    }

    ;

    private LayoutAdjustRunnable layoutAdjuster = new LayoutAdjustRunnable();

    /**
     * Every result is forwarded to UMShareAPI first; only request code 0 with RESULT_OK is treated
     * here as a QR scan carrying a "result" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");

                    // Empty scans are ignored; a non-empty one goes to QrCodeScanner, and the
                    // callback below decides what happens next.
                    if (scanResult != null && scanResult.length() > 0) {
                        // 处理扫码结果
                        final QrCodeScanner scanner = new QrCodeScanner(MainActivity.this);
                        scanner.scan(scanResult);

                        scanner.callback = new ScanCallback() {

                            @Override
                            public void onBookAdded() {
                                if (tabCallback != null) {
                                    // Goes through tabCallback so that the pager switches to the
                                    // cart and the cart reloads.
                                    tabCallback.onProgress(cartTabIndex);
                                }
                            }

                            @Override
                            public void onActivityScanned(String barcode) {
                                // Shows the barcode in a message dialog, just as a failed scan
                                // does, then refreshes the personal page only if it is currently
                                // showing.
                                onScanFailed(barcode);

                                if (meFragment != null && mViewPager.getCurrentItem() == meTabIndex) {
                                    meFragment.refreshData();
                                }
                            }

                            @Override
                            public void onScanFailed(String barcode) {
                                // Stored in the shared dialog field so that onDestroy can dismiss
                                // it; both buttons simply cancel it.
                                dialog = DialogHelper.showMessageDialog(MainActivity.this, barcode, new DialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        dialog.cancel();
                                    }

                                    @Override
                                    public void onCancel() {
                                        dialog.cancel();
                                    }
                                });

                                dialog.show();
                            }
                        };
                    }
                }
            }
        }
    }

    /**
     * Holds only the most recent dialog; a newer one replaces the reference to an older one.
     */
    private Dialog dialog = null;
    /**
     * Non-null only for a fully logged-in member, as set in onCreate.
     */
    private RecommendMission recommendMission = null;

    /**
     * Runs after every resume, so task status is reloaded each time the screen comes back; the
     * mission dialog is guarded by its shown flag.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (homePageV2Fragment != null) {
            homePageV2Fragment.loadTaskStatus();
        }

        if (recommendMission != null) {
            // 只弹出一次推荐任务对话框
            if (!recommendMission.shown && recommendMission.recommendedMission != null) {
                // Setting shown first makes later resumes skip this block, so the dialog appears
                // at most once per RecommendMission, and only once recommendedMission is non-null.
                recommendMission.shown = true;
                recommendMission.dismissDialog();
                // Any earlier dialog is dismissed and a fresh one is built; its views are bound
                // with ButterKnife before the name and the "+reward" text are set, so a reward of
                // 5 shows "+5".
                recommendMission.dialog = new Dialog(recommendMission.activity, R.style.pkCorner);
                recommendMission.dialog.setContentView(R.layout.dialog_mission_recommend);
                ButterKnife.bind(recommendMission, recommendMission.dialog);
                recommendMission.tvMissionName.setText(recommendMission.recommendedMission.getName());
                recommendMission.tvAddEnergy.setText("+" + recommendMission.recommendedMission.getReward());
                recommendMission.dialog.show();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("showLogin", false);
        // showStart is saved as false so a recreated activity doesn't open StartActivity again.
        // showLogin is saved as false for the same reason with LoginActivity.
        outState.putBoolean("showStart", false);
    }
}
