/*
 * Receives WeChat's reply to a login request and passes a successful auth code to
 * LoginHelper.loginWithWechatCode. onCreate and onNewIntent both hand the intent to a WeChat API
 * object, which calls back onResp with the result; onReq ignores requests. The activity finishes
 * after handling its first intent and again after any reply, whether it succeeded or not.
 */
package com.tornenia.android.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tornenia.android.common.BaseActivity;
import com.tornenia.android.startlogin.LoginHelper;

/**
 * WeChat calls this with the auth code asked for by LoginHelper.loginWithWechat.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery, so later reads see this
        // reply rather than the first one.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of other types, and cancelled, denied or failed logins, skip the login but still
        // finish the activity.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LoginHelper.loginWithWechatCode(this, ((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
