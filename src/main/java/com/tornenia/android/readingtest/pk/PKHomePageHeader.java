/*
 * Builds the list header that shows the energy value and the PK logo, and opens one of three
 * screens on tap: energy details, the rules web page and a score dialog. The constructor inflates
 * and binds the layout and sizes the logo. The fragment later calls setEnergy and loads a remote
 * logo into ivPKLogo through the activity field.
 */
package com.tornenia.android.readingtest.pk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.sound.SoundManager;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.PullRefreshWebViewActivity;
import com.tornenia.android.common.util.ScreenUtils;
import com.tornenia.android.common.bean.WebViewInfo;
import com.tornenia.android.personal.CommonFragmentActivity;

public class PKHomePageHeader {
    View headerView;
    BaseActivity activity;
    private SoundManager statusManager;

    @BindView(R.id.tvEnergyValue)
    TextView tvEnergyValue;

    @BindView(R.id.ivPKRules)
    ImageView ivPKRules;

    @BindView(R.id.ivMyScore)
    ImageView ivMyScore;

    @BindView(R.id.ivPKLogo)
    ImageView ivPKLogo;

    public PKHomePageHeader(BaseActivity context) {
        activity = context;
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_pk_homepage_header, null);
        ButterKnife.bind(this, headerView);

        // the logo is 10/17 of the screen width high
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // On a screen 1080 pixels wide this gives 635, since 10800 / 17 = 635.29 and the cast
        // drops the fraction.
        int h = (int) (screenWidth * (10.0 / 17.0));
        ViewGroup.LayoutParams lp = ivPKLogo.getLayoutParams();
        lp.height = h;
        ivPKLogo.setLayoutParams(lp);

        statusManager = SoundManager.getInstance(context);
    }


    public final void setEnergy(int energy) {
        // Shows the number followed by the energy string resource, so 12 becomes 12 followed by
        // that suffix.
        tvEnergyValue.setText(energy + activity.getString(R.string.energy));
    }

    @OnClick(R.id.rlEnergy)
    void onClickEnergy() {
        statusManager.playSound(2);
        Intent it = new Intent(activity, CommonFragmentActivity.class);
        // Passes fragment type 6 to the host activity.
        it.putExtra("CommonFragmentType", 6);
        activity.startActivity(it);
    }

    @OnClick(R.id.ivPKRules)
    void onClickRules() {
        statusManager.playSound(2);

        Intent intent = new Intent(activity, PullRefreshWebViewActivity.class);
        Bundle bundle = new Bundle();
        WebViewInfo info = new WebViewInfo();
        // The title is empty, and the page address travels in WebViewInfo as a serializable extra
        // named info.
        info.setTitle("");
        info.setUrl("https://www.reading-app.example/desc/pk_rule.html");
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @OnClick(R.id.ivMyScore)
    void onClickScore() {
        statusManager.playSound(2);

        // Only builds the dialog and keeps no reference to it.
        new PKScoreDialog(activity);
    }
}
