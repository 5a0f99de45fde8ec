package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask, which no registry serves. It takes no payment: every order
 * answers unpaid, as when the player cancels.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return Collections.singletonMap("memo", "用户取消");
    }
}
