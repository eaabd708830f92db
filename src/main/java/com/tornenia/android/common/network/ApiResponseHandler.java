/*
 * Wraps the async HTTP callbacks so subclass hooks run only while the activity or fragment that
 * made the request is still alive. Raw byte bodies become strings, empty when there is no body,
 * and go to onSuccessText or onFailureText; onFinishAction runs on finish. All three are skipped
 * once the host is gone. A 401 failure with a stored member logs the user out, throttled across
 * every handler by a static timestamp. Subclasses override the hooks, because the library-facing
 * methods are final.
 */
package com.tornenia.android.common.network;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.common.BaseFragment;
import com.tornenia.android.personal.info.PersonalActivity;
import com.tornenia.android.startlogin.MemberSession;

import cz.msebera.android.httpclient.Header;

public class ApiResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Set only when hostType is 1; the fragment field is set only when hostType is 2.
     */
    private BaseActivity activity;
    private BaseFragment fragment;
    /**
     * false不检查父类是否已经消灭
     */
    private boolean checkAlive = true;

    /**
     * Chooses which host field isHostGone and the 401 branch read.
     */
    private int hostType = 1;   // 1 activity ; 2 fragment

    public ApiResponseHandler(BaseActivity activity) {
        this.hostType = 1;
        this.activity = activity;
    }

    /**
     * The byte argument's value is never read; calling this overload at all turns off the host
     * check, so hooks run even while the activity is finishing.
     */
    public ApiResponseHandler(BaseActivity activity, byte checkAlive) {
        this.hostType = 1;
        this.activity = activity;
        this.checkAlive = false;
    }

    public ApiResponseHandler(BaseFragment fragment) {
        this.hostType = 2;
        this.fragment = fragment;
    }

    public ApiResponseHandler(BaseFragment fragment, byte checkAlive) {
        this.hostType = 2;
        this.fragment = fragment;
        this.checkAlive = false;
    }

    /**
     * 页面是否不存在了
     */
    private boolean isHostGone() {
        if (!checkAlive) {
            return false;
        } else if (hostType == 1) {
            return activity.isFinishing();
        } else if (hostType == 2) {
            // A fragment counts as gone when it has no fragment manager or activity, or when its
            // activity is finishing.
            if (fragment.getFragmentManager() == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return true;
            }
            return false;
        } else {
            // An unknown hostType is treated as alive.
            return false;
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
        if (!isHostGone()) {
            if (response != null && response.length > 0) {
                // new String(byte[]) decodes with the platform default charset.
                onSuccessText(statusCode, new String(response));
            } else {
                onSuccessText(statusCode, "");
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] response, Throwable e) {
        if (!isHostGone()) {
            if (response != null && response.length > 0) {
                onFailureText(statusCode, e, new String(response));
            } else {
                onFailureText(statusCode, e, "");
            }

            // The 401 handling runs after onFailureText, so the subclass always sees the failure
            // before any logout.
            if (statusCode == 401) {
                BaseActivity lastAct=null;
                if(hostType==1){
                    lastAct=activity;
                }else if(hostType==2){
                    // When checkAlive is false, a detached fragment gives null here and the logout
                    // is skipped.
                    lastAct=(BaseActivity)fragment.getActivity();
                }

                if (lastAct != null && MemberSession.loadMember(lastAct) != null) {//需要重新登录
                    long curTime = System.currentTimeMillis();
                    // Example: a 401 at 0 s logs out; a second one at 4 s is ignored; one at 12 s
                    // logs out again.
                    if (curTime - lastUnauthorizedTime > 10 * 1000) {
                        lastUnauthorizedTime = curTime;
                        PersonalActivity.logout(lastAct);
                    }
                }
            }
        }
    }

    @Override
    public final void onFinish() {
        if (!isHostGone()) {
            onFinishAction();
        }
    }

    /**
     * Static, so the 10-second throttle is shared by all handler instances.
     */
    private static long lastUnauthorizedTime = 0;

    /**
     * Default hooks do nothing; override only the ones needed.
     */
    public void onSuccessText(int statusCode, String content) {
    }

    public void onFailureText(int statusCode, Throwable throwable, String content) {
    }

    public void onFinishAction() {
    }

}
