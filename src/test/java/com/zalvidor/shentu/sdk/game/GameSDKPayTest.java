/*
 * Checks onGamePay before and after login. Before login it only shows a "请先登录" toast and opens no
 * dialog. After login and onGameSetRoleInfo, the pay dialog shows the server and role from the
 * role info, and the price and product name from the pay info. The role info is also logged under
 * the GameSDK tag.
 */
package com.zalvidor.shentu.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class GameSDKPayTest extends GameTestBase {

    static final String PAY_INFO = "{\"money\":600,\"count\":1,\"productId\":\"gem60\",\"productName\":\"60钻石\","
            + "\"roleId\":\"r1\",\"roleName\":\"勇者\",\"roleLevel\":10,\"serverId\":\"s1\",\"serverName\":\"一区\","
            + "\"orderNo\":\"game-0001\",\"extraInfo\":\"x\"}";

    @Test
    public void payFailsBeforeLoginAndOpensThePayDialogAfter() {
        startGame();
        GameSDK.getInstance().onGamePay(activity, PAY_INFO);
        waitForToast("请先登录");
        // No dialog of any kind was created.
        assertNull(ShadowDialog.getLatestDialog());

        server.addAccount("player1", "secret1", null);
        server.setRealNameStatus("player1", 1);
        gameLogin();
        loginWithPassword("player1", "secret1");
        GameSDK.getInstance().onGameSetRoleInfo(activity, "{\"roleId\":\"r1\",\"roleName\":\"勇者\",\"serverName\":\"一区\"}");
        GameSDK.getInstance().onGamePay(activity, PAY_INFO);

        assertTrue(dialog().isShowing());
        // The server line is built as serverName + " - " + roleName from the role info, not from
        // PAY_INFO.
        assertEquals("一区 - 勇者", ((TextView) view(R.id.tv_sdk_order_pay_server_info)).getText().toString());
        // Money 600 is shown as "金额：600元".
        assertEquals("金额：600元", ((TextView) view(R.id.tv_sdk_order_pay_price)).getText().toString());
        assertEquals("60钻石", ((TextView) view(R.id.tv_sdk_order_pay_goods_name)).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("GameSDK").stream().anyMatch(log -> log.msg.contains("roleName='勇者'")));
    }
}
