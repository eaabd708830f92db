/*
 * Shows the reading test web page in a WebView and turns the links it follows into app actions.
 * The page loads with scripts enabled, caching off and an app tag appended to the user agent.
 * Signed-in members also get an agent value and a cache-busting number in the query. Every
 * navigation is intercepted: a book code opens the book detail screen, a close action finishes the
 * activity, and a share action hands the decoded link, title, content and icon to ShareHelper.
 */
package com.tornenia.android.homepage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenia.android.R;
import com.tornenia.android.book.BookDetailActivity;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.HttpImageManager;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.util.StatusBarUtils;
import com.tornenia.android.common.util.StringUtils;
import com.tornenia.android.share.ShareHelper;
import com.tornenia.android.startlogin.MemberSession;

import java.net.URLDecoder;
import java.util.Map;
import java.util.Random;

public class ReadingTestActivity extends BaseActivity {
    @BindView(R.id.mWebview)
    WebView mWebview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_test);
        ButterKnife.bind(this);

        WebSettings setting = mWebview.getSettings();
        if (null != setting) {
            setting.setDefaultTextEncodingName("UTF-8");
            setting.setJavaScriptEnabled(true);
            setting.setJavaScriptCanOpenWindowsAutomatically(true);
            setting.setPluginState(WebSettings.PluginState.ON);
            setting.setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= 21) {
                // Plain-HTTP scripts are blocked; plain-HTTP images still load. The setting exists
                // only from API 21.
                setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            String userAgent = setting.getUserAgentString();
            setting.setUserAgentString(userAgent + ";" + "APP/UDU_APP");
            setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        mWebview.setWebChromeClient(new WebChromeClient());
        StringBuilder sb = new StringBuilder();
        // A number from 0 to 999, prefixed with an empty string to make it text, so the URL
        // differs between opens.
        sb.append("").append(new Random().nextInt(1000));
        String clear = sb.toString();
        String str = "";
        // Signed-out users get the bare page URL with no query at all.
        if (MemberSession.isLoggedIn()) {
            HttpImageManager.getInstance(this);
            str = "?agent=" + HttpImageManager.buildAgent(this, false, false);
            str = str + "&clear=" + clear;
        }

        // For example, a signed-in user gets the base URL followed by ?agent=<agent>&clear=417.
        str = "https://www.reading.example/app/exam.html" + str;
        mWebview.loadUrl(str);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page signals app actions through URL parameters
                Map<String, String> valueMap = PullRefreshWebViewActivity.parseUrlParams(url);
                // Both checks run on the same URL, so one link can open a book and also close the
                // activity or share.
                if (!StringUtils.isEmpty(valueMap.get("uduAPPBookCode"))) {
                    Intent intent = new Intent(ReadingTestActivity.this, BookDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("bookCode", valueMap.get("uduAPPBookCode"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                if (!StringUtils.isEmpty(valueMap.get("uduAPPButtonAction"))) {
                    if (valueMap.get("uduAPPButtonAction").equals("webClose")) {
                        finish();
                    } else if (valueMap.get("uduAPPButtonAction").equals("share")) {
                        String targetUrl = valueMap.get("targetUrl");
                        String title = valueMap.get("title");
                        String icon = valueMap.get("icon");
                        String content = valueMap.get("content");
                        // Values are decoded one at a time. If one fails, it and the ones after it
                        // stay encoded, and sharing goes ahead anyway.
                        try {
                            if (targetUrl != null) targetUrl = URLDecoder.decode(targetUrl, "utf8");
                            if (title != null) title = URLDecoder.decode(title, "utf8");
                            if (content != null) content = URLDecoder.decode(content, "utf8");
                            if (icon != null) icon = URLDecoder.decode(icon, "utf8");
                        } catch (Exception e) {
                        }
                        ShareHelper.shareLink(ReadingTestActivity.this, icon, title, content, targetUrl);
                    }
                }

                // Returning true for every URL means the WebView never navigates by itself: the
                // page stays loaded and the app acts only on the parameters.
                return true;
            }
        });
        StatusBarUtils.setStatusBarColor(this, R.color.black );
    }

}
