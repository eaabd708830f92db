/*
 * Builds a WeChat PayReq from the prepay map and sends it through the WeChat API. The caller's
 * callback is kept in a static field for WXPayEntryActivity to call and clear. The map's keys are
 * read in lowercase; a missing key leaves the matching request field null.
 */
package com.tornenia.android.wxapi;

import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tornenia.android.common.BaseActivity;

import java.util.Map;

/**
 * 微信支付: sends the prepay parameters from /pay/weixinPrePay to WeChat. WXPayEntryActivity calls
 * the callback's onDone when WeChat reports the payment made.
 */
public final class WxPayHelper {

    /**
     * Package-private so WXPayEntryActivity can read and clear it; it holds one pending payment,
     * and a second pay call replaces the first one's callback.
     */
    static WxApiCallback callback = null;

    public static void pay(BaseActivity activity, Map<String, String> config, WxApiCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, config.get("appid"), false);
        // Without WeChat installed, a toast is shown and the method returns before the callback is
        // stored, so onDone is never called for this attempt.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "未安装微信,无法支付", Toast.LENGTH_LONG).show();
            return;
        }
        api.registerApp(config.get("appid"));

        PayReq req = new PayReq();
        req.appId = config.get("appid");
        req.partnerId = config.get("partnerid");
        req.prepayId = config.get("prepayid");
        req.packageValue = config.get("package");
        req.nonceStr = config.get("noncestr");
        req.timeStamp = config.get("timestamp");
        req.sign = config.get("sign");
        WxPayHelper.callback = callback;
        api.sendReq(req);
    }
}
