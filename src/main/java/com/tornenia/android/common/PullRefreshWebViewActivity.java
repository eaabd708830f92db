/*
 * Shows a web page described by a serialized WebViewInfo in the "info" extra, with an optional
 * share button and pull-to-refresh. The WebViewClient catches links whose query carries
 * uduAPPBookCode and opens BookDetailActivity instead. When allowed, pulling down clears the
 * WebView cache and reloads the original URL. parseUrlParams does the query parsing.
 */
package com.tornenia.android.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.common.third.ptr.PtrStyleHelper;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.share.ShareHelper;
import com.umeng.socialize.UMShareAPI;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class PullRefreshWebViewActivity extends BaseActivity {

    @BindView(R.id.mWebview)
    WebView mWebview;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.rotateHeaderGridViewFrame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.iBtnTitleShare)
    ImageButton iBtnTitleShare;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.iBtnTitleShare)
    void onClickShare() {
        // Shares shareUrl when it is non-empty, and otherwise the page URL.
        String url = webViewInfo.getUrl();
        if (!StringUtils.isEmpty(webViewInfo.getShareUrl()))
            url = webViewInfo.getShareUrl();
        ShareHelper.shareLink(this,
                webViewInfo.getPicUrl(),
                webViewInfo.getShareTitle(),
                webViewInfo.getSubTitle(),
                url);
    }

    /**
     * Set only in onCreate from the extras; it stays null when the activity starts without extras.
     */
    private WebViewInfo webViewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pullrefresh_webview);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            webViewInfo = (WebViewInfo) bundle.getSerializable("info");
            tvTitleName.setText(webViewInfo.getTitle());
            new StringBuilder("webview url ").append(webViewInfo.getUrl());

            WebSettings webSettings = mWebview.getSettings();
            if (webSettings != null) {
                webSettings.setDefaultTextEncodingName("UTF-8");
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

                webSettings.setPluginState(WebSettings.PluginState.ON);
                webSettings.setBlockNetworkImage(false);

                // setMixedContentMode exists only from API 21.
                if (Build.VERSION.SDK_INT >= 21) {
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

                // Appends ";APP/UDU_APP" to the existing user agent, so requests from this WebView
                // carry that marker.
                String ua = webSettings.getUserAgentString();
                ua = ua + ";APP/UDU_APP";
                webSettings.setUserAgentString(ua);
            }

            mWebview.setWebChromeClient(new WebChromeClient());
            mWebview.loadUrl(webViewInfo.getUrl());
            mWebview.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    boolean result = false;

                    Map<String, String> map = parseUrlParams(url);
                    if (!StringUtils.isEmpty(map.get("uduAPPBookCode"))) {
                        Intent intent = new Intent(PullRefreshWebViewActivity.this, BookDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("bookCode", map.get("uduAPPBookCode"));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        result = true;
                    }

                    return result;
                }
            });

            // Ties the header's last-update time to this activity.
            mPtrFrame.setLastUpdateTimeRelateObject(this);
            mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                    mWebview.clearCache(true);
                    // LOAD_NO_CACHE stays in effect for every later load in this WebView.
                    mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    mWebview.loadUrl(webViewInfo.getUrl());
                    mPtrFrame.refreshComplete();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return mWebview.getScrollY() < 5 && webViewInfo.isPullRefresh();
                }
            });
            PtrStyleHelper.applyStyle(this, mPtrFrame);

            if (webViewInfo.isShare()) {
                iBtnTitleShare.setVisibility(View.VISIBLE);
                UMShareAPI.get(this);
            }
        }


        // Applied whether or not extras were present.
        StatusBarUtils.setStatusBarColor(this, R.color.search_green);
    }

    /**
     * Takes the text after the first '?', splits it on '&', and splits each piece on '='. Example:
     * "h/p?a=1&b&c=2=3&a=" gives a="", b="" and c="2", because the later "a=" overwrites a=1 and
     * anything after a second '=' is dropped. Values are not URL-decoded, and text after a second
     * '?' is ignored.
     */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isEmpty(url)) {
            String param = null;
            String temp = url.trim();
            String[] tempSplit = temp.split("[?]");
            if (temp.length() > 1 && tempSplit.length > 1 && tempSplit[1] != null) {
                param = tempSplit[1];
            }

            if (param != null) {
                tempSplit = param.split("[&]");
                for (String s : tempSplit) {
                    String[] map_temp = s.split("[=]");
                    // A piece with nothing after '=', or with no '=', maps to "". An empty piece,
                    // as from "&&", is skipped.
                    if (map_temp.length > 1) {
                        map.put(map_temp[0], map_temp[1]);
                    } else if (!"".equals(map_temp[0])) {
                        map.put(map_temp[0], "");
                    }
                }
            }
        }

        return map;
    }
}
