package com.game.sdk.lib.sdk_pay.nowpay;

import android.app.Activity;

import com.game.sdk.lib.util.Utils;
import com.nowpay.plugin.NowPayPlugin;

/**
 * 现在支付聚合支付
 */
public class NowPay {

    /**
     * @param data     服务器下单返回的支付数据
     * @param payType  {@link com.game.sdk.lib.util.StConstants#ST_PAY_TYPE_ALIPAY} 或 {@link com.game.sdk.lib.util.StConstants#ST_PAY_TYPE_WECHAT}
     * @param isWechat 是否微信支付，与 payType 一致
     */
    public void pay(String data, Activity activity, int payType, boolean isWechat) {
        NowPayPlugin.pay(activity, data, payType, Utils::showToast);
    }
}
