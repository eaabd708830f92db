/*
 * Activity that shows a web page under a title bar whose back button finishes it. onCreate
 * inflates the layout, binds the views, then reads the extras and loads the page.
 */
package com.tornenia.android.common;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;

/**
 * Plain WebView page for the "url" and "title" extras, with JavaScript enabled and, from API 21,
 * mixed content in compatibility mode. With no extras nothing is loaded.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.mWebview)
    WebView mWebview;
    @BindView(R.id.iBtnBack)
    ImageButton iBtnBack;
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;

    @OnClick(R.id.iBtnBack)
    void onClickBack() {
        finish();
    }

    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            // TextView shows empty text for null, so a missing "title" leaves the bar blank.
            tvTitleName.setText(title);

            url = bundle.getString("url");


            mWebview.getSettings().setJavaScriptEnabled(true);
            mWebview.getSettings().setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= 21) {
                mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            mWebview.loadUrl(url);
        }
    }
}
