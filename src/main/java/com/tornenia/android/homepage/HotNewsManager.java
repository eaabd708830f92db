/*
 * Runs the rotating hot-news strip of the home page. The constructor inflates the strip, binds its
 * views and requests news. On a non-empty reply it shows the first item and, when there are at
 * least two, starts a background timer that posts message 1 every 8 seconds to a main-thread
 * Handler. The Handler moves the current item into the outgoing row, advances the index, fills the
 * incoming row and slides one row up and out while the other rises in. An empty or failed reply
 * hides the strip and notifies the listener, and a tap opens the visible item's detail page.
 */
package com.tornenia.android.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.tornenia.android.R;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.common.network.ApiResponseHandler;
import com.tornenia.android.common.network.bean.Paged;
import com.tornenia.android.common.network.bean.Response;
import com.tornenia.android.common.util.JsonUtils;
import com.tornenia.android.homepage.bean.HotNewsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HotNewsManager {
    private BaseActivity activity;
    View rootView;
    List<HotNewsDTO> newsList = new ArrayList<>();
    @BindView(R.id.tvTitleOut)
    TextView tvTitleOut;
    @BindView(R.id.tvDescOut)
    TextView tvDescOut;
    @BindView(R.id.llNewsOut)
    LinearLayout llNewsOut;
    @BindView(R.id.tvTitleIn)
    TextView tvTitleIn;
    @BindView(R.id.tvDescIn)
    TextView tvDescIn;
    @BindView(R.id.llNewsIn)
    LinearLayout llNewsIn;
    /**
     * Told through onShow when the strip is hidden because no news came back.
     */
    HomeDataListener listener = null;

    /**
     * The running rotation timer, kept so a later load can shut it down before starting another.
     */
    ScheduledExecutorService executor;

    /**
     * Index of the item in the incoming row, which is the one visible once a slide finishes; the
     * click handler opens this item.
     */
    int currentIndex;

    private Animation outAnimation;
    private Animation inAnimation;

    /**
     * Created on the constructing thread and bound to its Looper, so the timer thread's messages
     * are handled there and can update views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Slide the current item out and the next one (wrapping around) in
                    tvTitleOut.setText(newsList.get(currentIndex).getTitle());
                    tvDescOut.setText(newsList.get(currentIndex).getDesc());
                    currentIndex++;
                    // Wraps to the start: with 3 items and index 2, the outgoing row shows item 2
                    // and the incoming row shows item 0.
                    if (currentIndex >= newsList.size()) {
                        currentIndex = 0;
                    }
                    tvTitleIn.setText(newsList.get(currentIndex).getTitle());
                    tvDescIn.setText(newsList.get(currentIndex).getDesc());

                    // The outgoing row is made visible again on each cycle because the previous
                    // slide-in hid it at its end.
                    llNewsOut.setVisibility(View.VISIBLE);
                    llNewsOut.startAnimation(outAnimation);
                    llNewsIn.startAnimation(inAnimation);
                    break;
            }
        }
    };

    public HotNewsManager(BaseActivity activity) {
        this.activity = activity;
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.layout_hotnews, null);
        ButterKnife.bind(this, this.rootView);
        loadNews();

        outAnimation = createSlideAnimation(0.0f, -1.0f);
        inAnimation = createSlideAnimation(1.0f, 0.0f);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the outgoing row once the new item is in place, so only the incoming row
                // shows between slides.
                llNewsOut.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Deltas are fractions of the view's own height: 0 to -1 moves it up by its full height, and 1
     * to 0 brings it up from one height below. Each slide lasts 1000 ms and slows toward its end.
     */
    private static Animation createSlideAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(1000);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    public void loadNews() {
        RequestParams params = new RequestParams();
        // Requests page 1 with a page size of 10, so the strip rotates through at most ten items.
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        activity.appComponent.httpClient.get("https://mapi.reading.example/operation/news", params, new ApiResponseHandler(activity) {
            @Override
            public void onSuccessText(int statusCode, String s) {
                Response<Paged<HotNewsDTO>> newsRes = JsonUtils.fromJson(s, new com.google.gson.reflect.TypeToken<Response<Paged<HotNewsDTO>>>() {
                }.getType());
                if (Response.successData(newsRes) && newsRes.getData().getListData() != null
                        && newsRes.getData().getListData().size() > 0) {
                    newsList = newsRes.getData().getListData();
                    rootView.setVisibility(View.VISIBLE);
                    currentIndex = 0;
                    tvTitleIn.setText(newsList.get(currentIndex).getTitle());
                    tvDescIn.setText(newsList.get(currentIndex).getDesc());

                    tvTitleOut.setText(newsList.get(currentIndex).getTitle());
                    tvDescOut.setText(newsList.get(currentIndex).getDesc());

                    // Stops any timer from an earlier load so that only one rotation runs at a
                    // time.
                    if (executor != null) {
                        if (!executor.isShutdown()) {
                            executor.shutdownNow();
                        }
                    }

                    // A single item stays still because no timer is started; otherwise the first
                    // tick comes 8 seconds after start.
                    if (newsList != null && newsList.size() > 1) {
                        final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
                        executor = timer;
                        timer.scheduleAtFixedRate(new Runnable() {
                            @Override
                            public void run() {
                                // Once the activity is finishing, the timer stops itself instead
                                // of posting more messages.
                                if (activity.isFinishing()) {
                                    timer.shutdown();
                                    return;
                                }
                                handler.sendEmptyMessage(1);
                            }
                        }, 8, 8, TimeUnit.SECONDS);
                    }
                } else {
                    rootView.setVisibility(View.GONE);

                    if (listener != null) {
                        listener.onShow();
                    }
                }
            }

            @Override
            public void onFailureText(int statusCode, Throwable throwable, String s) {
                rootView.setVisibility(View.GONE);

                if (listener != null) {
                    listener.onShow();
                }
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

    @OnClick(R.id.llNewsIn)
    void onClickNews() {
        if (newsList != null && newsList.size() > 0) {
            Intent intent = new Intent(activity, PullRefreshWebViewActivity.class);
            Bundle bundle = new Bundle();
            WebViewInfo info = new WebViewInfo();
            info.setTitle(activity.getString(R.string.news_title));
            HotNewsDTO model = newsList.get(currentIndex);
            StringBuilder sb = new StringBuilder();
            // Builds the detail link from the item id and passes the title, image and description
            // along for sharing.
            sb.append("https://mapi.reading.example/operation/news/detail");
            sb.append("?newsId=").append(model.getId());
            info.setUrl(sb.toString());
            info.setShare(true);
            info.setShareTitle(model.getTitle());
            info.setPicUrl(model.getImageUrl());
            info.setSubTitle(model.getDesc());
            bundle.putSerializable("info", info);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
