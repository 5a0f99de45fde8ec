/*
 * Sends server-issued payment parameters down the matching payment path, using the game Activity
 * saved by init. For either pay type, an H5 or H5Url pay scene opens the returned data in a web
 * page. Otherwise channel 19 goes through NowPay. The remaining cases go to the WeChat delegate,
 * as a mini program for channel 20, or to the Alipay activity. The SDK dialog is dismissed once
 * the payment has been started, whichever path ran.
 */
package com.game.sdk.lib.sdk_pay;

import android.app.Activity;
import android.text.TextUtils;

import com.game.sdk.lib.activity.WebViewActivity;
import com.game.sdk.lib.bean.OrderPayParams;
import com.game.sdk.lib.sdk_pay.ali.AliPayActivity;
import com.game.sdk.lib.sdk_pay.nowpay.NowPay;
import com.game.sdk.lib.sdk_pay.wechat.WechatDelegate;
import com.game.sdk.lib.util.SDKGlobalDataDialogHelper;
import com.game.sdk.lib.util.StConstants;

public class OrderPayUtil {

    /**
     * Null until init or setGameActivity supplies it; every payment path passes it on.
     */
    private Activity gameActivity;

    private OrderPayUtil() {
        // no instance
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static OrderPayUtil getInstance() {
        return OrderPayUtil.SingleTon.INSTANCE.orderPayUtil;
    }

    public void init(Activity activity) {
        // Only the first call that brings a non-null Activity takes effect; later calls change
        // nothing unless setGameActivity is used.
        if (gameActivity == null) gameActivity = activity;
    }

    public Activity getGameActivity() {
        return gameActivity;
    }

    public void setGameActivity(Activity gameActivity) {
        this.gameActivity = gameActivity;
    }

    /**
     * 处理支付数据开启支付
     *
     * @param payType 支付渠道
     * @param data    支付数据
     */
    public void onOrderPayParamsResult(int payType, OrderPayParams data) {
        // Any pay type other than WeChat, including an unknown value, goes down the Alipay path.
        if (payType == StConstants.ST_PAY_TYPE_WECHAT) {
            onPayWechat(data);
        } else {
            onPayAli(data);
        }

        // Runs as soon as payment is launched, not when it completes.
        SDKGlobalDataDialogHelper.getInstance().dismiss();
    }

    /**
     * 微信支付调用
     *
     * @param data the data
     */
    private void onPayWechat(OrderPayParams data) {
        WechatDelegate wechatDelegate = new WechatDelegate();
        if (TextUtils.equals(data.getPayScene(), "H5") || TextUtils.equals(data.getPayScene(), "H5Url")) {
            WebViewActivity.start(gameActivity, data.getData(), "在线支付", data.getReferer());
        } else {
            if (data.getChannelID() == 19) {
                NowPay nowPay = new NowPay();
                // NowPay receives true as the last argument for WeChat here, and false for Alipay
                // in onPayAli.
                nowPay.pay(data.getData(), gameActivity, StConstants.ST_PAY_TYPE_WECHAT, true);
            } else if (data.getChannelID() == 20) {  //小程序微信支付
                wechatDelegate.miniProgramPay(data.getData(), gameActivity);
            } else {
                wechatDelegate.pay(data.getData());
            }
        }
    }

    /**
     * 支付宝支付调用
     *
     * @param data the data
     */
    private void onPayAli(OrderPayParams data) {
        if (TextUtils.equals(data.getPayScene(), "H5") || TextUtils.equals(data.getPayScene(), "H5Url")) {
            WebViewActivity.start(gameActivity, data.getData(), "在线支付", data.getReferer());
        } else {
            if (data.getChannelID() == 19) {
                NowPay nowPay = new NowPay();
                nowPay.pay(data.getData(), gameActivity, StConstants.ST_PAY_TYPE_ALIPAY, false);
            } else {
                AliPayActivity.init(gameActivity);
                AliPayActivity.pay(data.getData());
            }
        }
    }

    /**
     * The enum Single ton.
     */
    enum SingleTon {

        INSTANCE;

        private final OrderPayUtil orderPayUtil = new OrderPayUtil();
    }
}
