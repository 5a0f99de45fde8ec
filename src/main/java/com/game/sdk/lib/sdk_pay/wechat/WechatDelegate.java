/*
 * Turns order data from the server into WeChat OpenSDK requests, either an app payment or a mini
 * program launch. Both are sent through one helper that registers the app id first. Malformed JSON
 * shows a toast instead of throwing.
 */
package com.game.sdk.lib.sdk_pay.wechat;

import android.app.Activity;
import android.content.Context;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.util.Utils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 */
public class WechatDelegate {

    /**
     * 微信 APP 支付
     *
     * @param data 服务器下单返回的 JSON：appid、partnerid、prepayid、package、noncestr、timestamp、sign
     */
    public void pay(String data) {
        try {
            JSONObject json = new JSONObject(data);
            PayReq req = new PayReq();
            // optString gives an empty string for a missing key, so absent fields reach WeChat as
            // empty values rather than failing here.
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            // The app id taken from the payload both creates the API and travels on the request
            // itself.
            sendReq(GameSDKHelper.getInstance().getContext(), req.appId, req);
        } catch (JSONException e) {
            Utils.showToast("支付数据错误");
        }
    }

    /**
     * 微信小程序支付
     *
     * @param data 服务器下单返回的 JSON：appId、userName（小程序原始 ID）、path
     */
    public void miniProgramPay(String data, Activity activity) {
        try {
            JSONObject json = new JSONObject(data);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = json.optString("userName");
            req.path = json.optString("path");
            // Always opens the release build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            // Unlike pay, this uses the passed Activity as the context and reads the app id under
            // the key appId.
            sendReq(activity, json.optString("appId"), req);
        } catch (JSONException e) {
            Utils.showToast("支付数据错误");
        }
    }

    private void sendReq(Context context, String appId, BaseReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        // Any false return from sendReq shows the install-WeChat toast.
        if (!api.sendReq(req)) {
            Utils.showToast("请先安装微信");
        }
    }
}
