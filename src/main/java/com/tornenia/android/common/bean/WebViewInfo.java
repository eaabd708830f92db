/*
 * Carries what one web page screen needs as a single object: the page URL and title to load, the
 * link, picture, title and subtitle a share uses, and the switches for sharing and pull-to-reload.
 */
package com.tornenia.android.common.bean;

import java.io.Serializable;

/**
 * What PullRefreshWebViewActivity shows (extra "info"): the page, its title, and what a share sends.
 */
public class WebViewInfo implements Serializable {

    private String title;
    private String url;
    private String shareUrl;
    private String picUrl;
    private String shareTitle;
    private String subTitle;
    /**
     * False until setShare(true); pullRefresh, by contrast, has no setter and keeps its true
     * default.
     */
    private boolean share;
    /** Pages can be pulled to reload. */
    private boolean pullRefresh = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public boolean isPullRefresh() {
        return pullRefresh;
    }
}
