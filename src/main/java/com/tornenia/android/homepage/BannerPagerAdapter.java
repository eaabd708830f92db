/*
 * Feeds a looping banner carousel to a ViewPager. It reports sixty virtual pages per banner and
 * maps each position to one of a shared set of ImageViews by taking the position modulo the banner
 * count. Adjacent live positions can resolve to the same view, so instantiateItem and destroyItem
 * keep a per-view reference count and detach a view only when its last position goes. Each
 * instantiation starts an image load that picks a scale type from the bitmap's aspect ratio. It
 * also installs a click handler that routes the banner's link to a book detail screen or a web
 * view.
 */
package com.tornenia.android.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.homepage.bean.BannerInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页 banner 适配器
 */
public final class BannerPagerAdapter extends PagerAdapter {

    /**
     * banner 图片视图列表
     */
    public List<ImageView> images;
    /**
     * Host screen used for the shared image loader, analytics events and starting the detail
     * activities.
     */
    private BaseActivity activity;
    /**
     * banner list
     */
    private List<BannerInfo> banners;
    /**
     * Number of live pager positions currently showing each shared image view
     */
    private final Map<Object, Integer> liveCounts = new HashMap<Object, Integer>();

    /**
     * 构造函数
     *
     * @param views
     */
    public BannerPagerAdapter(BaseActivity activity, List<ImageView> views, List<BannerInfo> banners) {
        // The caller's lists are kept by reference, so the pager sees changes made to them in
        // place once notifyDataSetChanged is called. The image list needs one view per banner, or
        // the modulo lookup below goes out of range.
        this.images = views;
        this.banners = banners;
        this.activity = activity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Only the last live position for a view removes it. For example, with two banners
        // positions 40 and 42 both map to view 0, so destroying 40 drops the count from 2 to 1 and
        // leaves the view attached for 42.
        if (images.size() > 0) {
            Integer count = liveCounts.get(object);
            if (count != null && count > 1) {
                liveCounts.put(object, count - 1);
            } else {
                liveCounts.remove(object);
                ((ViewPager) container).removeView((View) object);
            }
        }
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // Sixty virtual pages per banner let the carousel scroll a long way in either direction.
        // With 3 banners there are 180 positions, and zero banners gives an empty pager.
        return banners.size() * 60;
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        // With no banners there is no view to show, so the container itself is returned as the
        // page key.
        if (banners.size() == 0) {
            return container;
        }

        // Maps the virtual position to a banner; for example, position 65 with 3 banners gives
        // index 2.
        final int index = position % banners.size();

        if (images.size() > 0) {
            //已有父组件的View不能再次添加，否则会抛出IllegalStateException。

            if (images.get(index).getParent() == null) {
                ((ViewPager) container).addView(images.get(index));
            }
            // Counts this position as one more user of the view, so destroyItem knows when it may
            // detach it.
            Integer liveCount = liveCounts.get(images.get(index));
            liveCounts.put(images.get(index), liveCount == null ? 1 : liveCount + 1);

            String imageUrl = banners.get(index).getImageUrl();
            // The bitmap is requested again on every instantiation, and the listener sets it and
            // its scale type only once loading completes.
            activity.appComponent.imageLoader.displayImage(imageUrl, images.get(index), activity.appComponent.displayOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        new StringBuilder("loadedImage height: ").append(loadedImage.getHeight());
                        new StringBuilder("loadedImage width: ").append(loadedImage.getWidth());
                        images.get(index).setImageBitmap(loadedImage);
                        // Height over width, multiplied by 1.00 to force floating-point division,
                        // chooses the scale: 800x800 gives 1.0 and FIT_CENTER, 800x200 gives 0.25
                        // and CENTER_CROP, and 800x400 gives 0.5 and FIT_XY.
                        if (loadedImage.getHeight() * 1.00 / loadedImage.getWidth() > 0.75) {
                            images.get(index).setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else if (loadedImage.getHeight() * 1.00 / loadedImage.getWidth() < 0.375) {
                            images.get(index).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            images.get(index).setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    }
                }
            });
            // Setting the listener again replaces the one set for an earlier position that shared
            // this view; both resolve to the same index.
            images.get(index).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerInfo dto = banners.get(index);
                    if (dto != null) {

                        //友盟统计
                        MobclickAgent.onEvent(activity, "home_banner");

                        if (dto.getLinkUrl().startsWith("bookCode://") || dto.getLinkUrl().startsWith("bookcode://")) {
                            String subCode = dto.getLinkUrl().substring(11, dto.getLinkUrl().length());
                            Intent intent = new Intent(activity, BookDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("bookCode", subCode);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        } else if (dto.getLinkUrl().startsWith("newsId://") || dto.getLinkUrl().startsWith("newsid://")) {
                            Intent intent = new Intent(activity, PullRefreshWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            WebViewInfo info = new WebViewInfo();
                            info.setTitle(activity.getString(R.string.news_title));
                            info.setUrl("https://api.bookapp.example/operation/news/detail?newsId=" + dto.getLinkUrl().substring(9, dto.getLinkUrl().length()));
                            info.setShare(true);
                            info.setShareTitle(dto.getTitle());
                            info.setPicUrl(dto.getImageUrl());
                            info.setSubTitle(dto.getDescription());
                            bundle.putSerializable("info", info);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        } else {
                            // Any other link is opened unchanged in the web view, with the same
                            // title and share details as the news case.
                            Intent intent = new Intent(activity, PullRefreshWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            WebViewInfo info = new WebViewInfo();
                            info.setTitle(activity.getString(R.string.news_title));
                            info.setUrl(dto.getLinkUrl());
                            info.setShare(true);
                            info.setShareTitle(dto.getTitle());
                            info.setPicUrl(dto.getImageUrl());
                            info.setSubTitle(dto.getDescription());
                            bundle.putSerializable("info", info);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }

                    }
                }
            });
            // The view itself is the page key, which isViewFromObject matches by identity.
            return images.get(index);
        }
        // Reached when no image views exist yet.
        return container;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // No pager state is saved, so restoreState has nothing to apply.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
