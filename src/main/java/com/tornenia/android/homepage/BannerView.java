/*
 * Builds the home banner carousel and drives its automatic paging. The constructor inflates and
 * sizes the layout, wires a BannerViewPager to a BannerPagerAdapter that shares this object's
 * banners and imageViews lists, and requests the banner data. When data arrives, the lists are
 * refilled in place and the adapter is notified. The pager then jumps to a middle page and
 * auto-scroll restarts. A scheduler thread posts a message every eight seconds unless the user has
 * dragged within the last eight, and the handler advances currentPage on the thread that created
 * it.
 */
package com.tornenia.android.homepage;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.third.pageindicator.CirclePageIndicator;
import com.tornenia.android.common.third.pageindicator.PageIndicator;
import com.tornenia.android.common.ui.BannerViewPager;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.homepage.bean.BannerInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class BannerView {
    private BaseActivity activity;
    /**
     * Replaced on every startAutoScroll, since a shut-down executor cannot be reused.
     */
    private ScheduledExecutorService scheduler;
    /**
     * 保存当前展示的页面顺序
     */
    int currentPage;
    /**
     * banner 图片视图列表
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * viewpager
     */
    BannerViewPager viewPager;
    /**
     * banner Data
     */
    List<BannerInfo> banners = new ArrayList<>();
    /**
     * to store last touch time.
     */
    long lastTouchTime = 0l;
    /**
     * Told to hide the banner area when loading yields no data; calls are skipped while it is
     * null.
     */
    HomeDataListener listener = null;
    private RelativeLayout bannerContainer;
    private ViewPager.OnPageChangeListener pageChangeListener;
    PageIndicator indicator = null;
    View rootView;

    /**
     * Created without an explicit Looper, so it runs on the thread that constructed this object.
     * Message 1 moves to the next virtual page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    currentPage++;
                    // Wraps at the end back to banners.size() * 20, a multiple of the size, so the
                    // banner order continues. With 3 banners, page 179 (index 2) is followed by
                    // page 60 (index 0).
                    if (currentPage >= banners.size() * 60) {
                        currentPage = banners.size() * 20;
                    }
                    viewPager.setCurrentItem(currentPage);
                    break;
            }
        }
    };

    public BannerView(BaseActivity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(this.activity).inflate(R.layout.layout_banner, null);
        // Called while banners is still empty, so this only clears the view list; the real views
        // are made after data loads.
        createImageViews();

        bannerContainer = (RelativeLayout) rootView.findViewById(R.id.rlBanner);

        ViewGroup.LayoutParams params = bannerContainer.getLayoutParams();
        // Height is half the screen width; for example, 540 px on a 1080 px wide screen.
        params.height = (int) (ScreenUtils.getScreenWidth(activity) * 0.5);
        bannerContainer.setLayoutParams(params);

        viewPager = (BannerViewPager) rootView.findViewById(R.id.viewPager);

        // The adapter keeps references to imageViews and banners, so later in-place updates of
        // these lists reach it.
        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(this.activity, imageViews, banners);
        viewPager.setAdapter(bannerAdapter);

        pageChangeListener = new PageChangeListener();
        viewPager.setOnPageChangeListener(pageChangeListener);

        indicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(pageChangeListener);

        // With no banners yet this starts nothing; the real start happens after loadBanners
        // succeeds.
        startAutoScroll();
        loadBanners();
    }

    /**
     * 根据banner数据必要的初始化布局
     */
    void createImageViews() {
        if (banners != null) {
            // Rebuilds one FIT_XY ImageView per banner, clearing first so the adapter's shared
            // list matches the banner count.
            imageViews.clear();
            for (int index = 0; index < banners.size(); index++) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);
            }
        }
    }


    /**
     * 定时发送消息
     */
    public void startAutoScroll() {
        // Stopping first keeps repeated calls from running several schedulers at once.
        stopAutoScroll();
        // A single banner needs no paging, so no scheduler is created.
        if (banners != null && banners.size() > 1) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    // Runs on the scheduler thread, so it only posts to the handler and leaves the
                    // page change to the handler's thread.
                    if ((System.currentTimeMillis() - lastTouchTime) > 8000) {
                        handler.sendEmptyMessage(1);//通过Handler切换图片
                    }
                }
            }, 8, 8, TimeUnit.SECONDS);

        }
    }

    /**
     * pageChange listener, 用于页面状态改变
     */
    final class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Stays true from a user drag until the pager is idle again. Settling after a release
         * therefore still counts as user activity, while auto-scroll page changes never enter
         * DRAGGING and never do.
         */
        private boolean userDragging = false;

        @Override
        public void onPageScrollStateChanged(int status) {
            // Only scroll callbacks from a user drag count as activity and postpone auto-advance.
            if (status == ViewPager.SCROLL_STATE_DRAGGING) {
                userDragging = true;
            }
            if (userDragging) {
                // Checked before the flag is cleared, so the final idle callback of a drag also
                // stamps the time.
                lastTouchTime = System.currentTimeMillis();
            }
            if (status == ViewPager.SCROLL_STATE_IDLE) {
                userDragging = false;
            }
        }

        @Override
        public void onPageScrolled(int pageNum, float pageOffset, int pagePixOffset) {
            if (userDragging) {
                lastTouchTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onPageSelected(int arg0) {
            // Lets auto-scroll continue from whichever page the pager landed on.
            BannerView.this.currentPage = arg0;

            if (userDragging) {
                lastTouchTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 获取 banner 数据
     */
    public void loadBanners() {
        RequestParams params = new RequestParams();
        activity.appComponent.httpClient.get("https://api.bookapp.example/operation/carousel", params, new ApiResponseHandler(activity) {
            @Override
            public void onSuccessText(int statusCode, String responseText) {
                Type type = new com.google.gson.reflect.TypeToken<Response<List<BannerInfo>>>() {
                }.getType();
                Response<List<BannerInfo>> response = JsonUtils.fromJson(responseText, type);
                // An unsuccessful or empty response hides the whole banner view, while a failed
                // request leaves it as it was.
                if (Response.successData(response) && response.getData().size() > 0) {
                    // Cleared and refilled in place because the adapter holds this same list.
                    BannerView.this.banners.clear();
                    BannerView.this.banners.addAll(response.getData());
                    rootView.setVisibility(View.VISIBLE);
                    if (banners != null && banners.size() > 0) {
                        createImageViews();
                        // Fallback start page, the largest multiple of the size not above 100, so
                        // banner 0 shows; 3 banners give 99. It is kept only if the reflection
                        // below throws.
                        currentPage = 100 - 100 % banners.size();
                        try {
                            // 通过反射将 mFirstLayout 置为 true，使 ViewPager 按首次布局处理
                            Field field = ViewPager.class.getDeclaredField("mFirstLayout");
                            field.setAccessible(true);
                            field.set(viewPager, true);
                            // When the reflection succeeds the start becomes size * 20; for 3
                            // banners that is page 60 of 180, which shows banner 0 and leaves room
                            // to scroll both ways.
                            currentPage = banners.size() * 20;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        ((CirclePageIndicator) indicator).setDataSize(banners.size());
                        // The adapter must report the new page count before the jump, so
                        // setCurrentItem is not clamped to the old empty range.
                        viewPager.getAdapter().notifyDataSetChanged();
                        viewPager.setCurrentItem(currentPage);
                        // Restarted here because only now can there be more than one banner.
                        startAutoScroll();
                    }
                } else {
                    rootView.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onHide();
                    }
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable error, String responseText) {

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

    public void stopAutoScroll() {
        // shutdownNow cancels the periodic task, and resuming needs startAutoScroll to create a
        // new executor.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
    }
}
