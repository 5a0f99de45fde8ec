package com.nowpay.plugin;

import android.app.Activity;

/**
 * Stand-in for the NowPay aggregator's payment plugin, which no registry serves. It takes no payment:
 * every order answers unpaid and hands that result to the callback.
 */
public class NowPayPlugin {

    public interface Callback {
        void onPayResult(String message);
    }

    public static void pay(Activity activity, String payData, int payType, Callback callback) {
        callback.onPayResult("支付未完成");
    }
}
