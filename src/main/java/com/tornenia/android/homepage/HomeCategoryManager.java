/*
 * Builds the home page's category panel. The constructor inflates layout_home_category with no
 * parent, binds the seven views and their click handlers to it through ButterKnife, and keeps the
 * root in rootView for the caller to attach. Each click handler starts one activity from the
 * owning BaseActivity, and three of them first log a MobclickAgent event. The handlers for the two
 * reading tests, the ability test and the poems target different CommonFragmentActivity classes
 * and pass a CommonFragmentType extra to them.
 */
package com.tornenia.android.homepage;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenia.android.R;
import com.tornenia.android.category.CategoryAgeActivity;
import com.tornenia.android.category.CategoryPictureActivity;
import com.tornenia.android.category.CategoryRecommendActivity;
import com.tornenia.android.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class HomeCategoryManager {
    private BaseActivity activity;

    @BindView(R.id.llAge)
    LinearLayout llAge;
    @BindView(R.id.llPaint)
    LinearLayout llPaint;
    @BindView(R.id.llRecommend)
    LinearLayout llRecommend;
    @BindView(R.id.rlReadTest)
    RelativeLayout rlReadTest;
    @BindView(R.id.rlPKReadTest)
    RelativeLayout rlPKReadTest;
    @BindView(R.id.llReadAbilityTest)
    LinearLayout llReadAbilityTest;
    @BindView(R.id.llPoem)
    LinearLayout llPoem;

    View rootView;
    public HomeCategoryManager(BaseActivity activity) {
        this.activity = activity;
        // With a null parent the view gets no layout params from a container, and it is not
        // attached to anything here.
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.layout_home_category, null);
        // Binding has to come after inflation because every lookup runs against rootView; a
        // required id that is missing from the layout makes this call throw.
        ButterKnife.bind(this,rootView);
    }




    @OnClick(R.id.llAge)
    void onClickAge(){
        Intent intent = new Intent(activity, CategoryAgeActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.llPaint)
    void onClickPaint(){
        Intent intent = new Intent(activity,CategoryPictureActivity.class);
        activity.startActivity(intent);
    }
    @OnClick(R.id.llRecommend)
    void onClickRecommend(){
        Intent intent = new Intent(activity,CategoryRecommendActivity.class);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rlPKReadTest)
    void onClickPKReadTest(){
        MobclickAgent.onEvent(activity, "home_read_pk");
        Intent intent = new Intent(activity,com.tornenia.android.readingtest.CommonFragmentActivity.class);
        // The PK test and the plain reading test open the same activity and differ only in this
        // type value: 6 here, 1 in the next handler.
        intent.putExtra("CommonFragmentType",6);
        activity.startActivity(intent);
    }

    @OnClick(R.id.rlReadTest)
    void onClickReadTest(){
        MobclickAgent.onEvent(activity, "home_read_exam");
        Intent intent = new Intent(activity,com.tornenia.android.readingtest.CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType",1);
        activity.startActivity(intent);
    }

    @OnClick(R.id.llReadAbilityTest)
    void onClickReadAbilityTest(){
        // Uses the same extra key and value 1 as the reading test, but a different activity class
        // from the userability package.
        Intent intent = new Intent(activity,com.tornenia.android.userability.CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType",1);
        activity.startActivity(intent);
    }

    @OnClick(R.id.llPoem)
    void onClickPoem(){
        MobclickAgent.onEvent(activity,"home_poem");
        Intent intent = new Intent(activity,com.tornenia.android.poem.CommonFragmentActivity.class);
        intent.putExtra("CommonFragmentType", 1);
        activity.startActivity(intent);
    }
}
