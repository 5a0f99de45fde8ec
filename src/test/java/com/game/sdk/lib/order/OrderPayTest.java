/*
 * Drives the pay dialog opened by onGamePay through each payment option. Every tap sends an order
 * to the mock server. One answer opens WebViewActivity for a result with a pay URL; the order is
 * then read back from the server by the id at the end of that URL. The other answers are set
 * through answerOrdersWith and end in a toast.
 */
package com.game.sdk.lib.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;
import com.game.sdk.lib.activity.WebViewActivity;
import com.zalvidor.shentu.sdk.game.GameSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class OrderPayTest extends GameTestBase {

    private static final String PAY_INFO = "{\"money\":600,\"count\":1,\"productId\":\"gem60\",\"productName\":\"60钻石\","
            + "\"productDesc\":\"60颗钻石\",\"roleId\":\"r1\",\"roleName\":\"勇者\",\"roleLevel\":10,\"serverId\":\"s1\","
            + "\"serverName\":\"一区\",\"orderNo\":\"game-0001\",\"extraInfo\":\"x\"}";

    /**
     * Opens the pay dialog, taps one option and waits until the dialog has closed before the
     * caller checks the outcome.
     */
    private void payWith(int payView) {
        GameSDK.getInstance().onGamePay(activity, PAY_INFO);
        tap(payView);
        waitUntil(() -> !dialog().isShowing());
    }

    @Test
    public void eachPayTypeMakesAnOrderAndEachAnswerGoesToItsPayment() {
        startGameLoggedIn("player1", "secret1", null);

        payWith(R.id.tv_order_pay_alipay_title);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The pay page is started with this fixed request code.
        assertEquals(0x9996, started.requestCode);
        Intent intent = started.intent;
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("在线支付", intent.getStringExtra("title"));
        // The Referer handed to the page is the mock server's root URL.
        assertEquals(webServer.url("/").toString(), intent.getStringExtra("header"));
        String url = intent.getStringExtra("url");
        Map<String, Object> order = server.order(url.substring(url.lastIndexOf('/') + 1));
        // Numbers parsed from JSON come back as doubles, so money 600 reads as 600.0. The alipay
        // title option records payType 1.
        assertEquals(600.0, order.get("money"));
        assertEquals("gem60", order.get("productId"));
        assertEquals("game-0001", order.get("orderNo"));
        assertEquals("r1", order.get("roleId"));
        assertEquals(1.0, order.get("payType"));
        assertEquals("player1", order.get("userName"));

        // With answers set to ("APP", 19), the wechat icon ends with the "支付未完成" toast. With
        // ("APP", 0), the alipay icon ends with "用户取消".
        server.answerOrdersWith("APP", 19);
        payWith(R.id.iv_sdk_order_pay_wechat);
        waitForToast("支付未完成");

        server.answerOrdersWith("APP", 0);
        payWith(R.id.iv_sdk_order_pay_alipay);
        waitForToast("用户取消");

        // WeChat is not installed here: app pay and the mini-program both reach it and are refused
        payWith(R.id.tv_order_pay_wechat_title);
        waitForToast("请先安装微信");
        // Clearing the toasts means the next wait can only match a toast shown after this point.
        ShadowToast.reset();
        server.answerOrdersWith("APP", 20);
        payWith(R.id.iv_sdk_order_pay_wechat);
        waitForToast("请先安装微信");
    }
}
