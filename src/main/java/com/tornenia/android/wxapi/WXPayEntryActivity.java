/*
 * Receives WeChat's payment result and calls the callback that WxPayHelper.pay stored, but only
 * when the payment succeeded. The static callback is cleared after every reply. Intents reach the
 * WeChat API object from onCreate or onNewIntent, and that object calls back onResp; onReq does
 * nothing.
 */
package com.tornenia.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls this with the result of a payment sent by WxPayHelper.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a pay-type reply with ERR_OK counts; the null check covers a reply that arrives
        // when no callback is pending, such as a second delivery after it was cleared.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK
                && WxPayHelper.callback != null) {
            WxPayHelper.callback.onDone();
        }
        // Cleared on failure and cancel too, so a later reply can never fire the callback of this
        // payment.
        WxPayHelper.callback = null;
        finish();
    }
}
