/*
 * Keeps one Activity in a static field set by init and uses it for Alipay app payments. pay uses
 * whichever Activity init stored last.
 */
package com.game.sdk.lib.sdk_pay.ali;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.game.sdk.lib.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付宝 APP 支付
 */
public class AliPayActivity {

    private static Activity payActivity;

    public static void init(Activity activity) {
        payActivity = activity;
    }

    /**
     * 支付宝 SDK 的支付会阻塞线程，在子线程调起，结果提示给玩家
     *
     * @param orderInfo 服务器下单返回的支付宝订单信息
     */
    public static void pay(String orderInfo) {
        // Copied to a local so the background call keeps the Activity that was stored when pay was
        // called. The result's memo, or the error message, is shown as a toast on the main thread.
        Activity activity = payActivity;
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> Utils.showToast(result.get("memo")), e -> Utils.showToast(e.getMessage()));
    }
}
