/*
 * Base activity that, on creation, takes the shared HttpImageManager into appComponent and pushes
 * itself onto ActivityStack. It removes itself from that stack in onDestroy and reports each pause
 * and resume to MobclickAgent analytics.
 */
package com.tornenia.android.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tornenia.android.common.util.ActivityStack;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs, so subclasses can read it only after calling super.onCreate.
     */
    public HttpImageManager appComponent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appComponent = HttpImageManager.getInstance(this);
        ActivityStack.push(this, getClass());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
