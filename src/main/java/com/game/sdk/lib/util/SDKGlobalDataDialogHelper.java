/*
 * Holds a single app-wide dialog and pushes one of four screen binders onto it: login, real-name
 * auth, user profile or payment. init must run before any with-method, or checkDialogState throws.
 * Each with-method builds its binder on the shared dialog, adds it to the dialog's view stack and
 * returns the dialog so the caller can show it.
 */
package com.game.sdk.lib.util;

import android.content.Context;

import com.game.sdk.lib.bean.OrderPayInfo;
import com.game.sdk.lib.listener.OnPayCallback;
import com.game.sdk.lib.order.OrderPayViewBinder;
import com.game.sdk.lib.session.LoginViewBinder;
import com.game.sdk.lib.user.RealNameAuthViewBinder;
import com.game.sdk.lib.user.UserProfileCenterViewBinder;
import com.game.sdk.lib.widget.SDKGlobalDataDialog;

/**
 * 全局弹窗辅助类
 */
public class SDKGlobalDataDialogHelper {
    /**
     * Created once by init and reused afterwards, so every with-method stacks screens on the same
     * dialog.
     */
    private SDKGlobalDataDialog globalDataDialog;

    private SDKGlobalDataDialogHelper() {

    }

    public static SDKGlobalDataDialogHelper getInstance() {
        // The helper is held in an enum constant, so the JVM creates it once, lazily and in a
        // thread-safe way, when the enum is first used.
        return SDKGlobalDataDialogHelper.SingleTon.INSTANCE.helper;
    }

    enum SingleTon {
        INSTANCE;
        private final SDKGlobalDataDialogHelper helper = new SDKGlobalDataDialogHelper();
    }

    /**
     * Only the first call creates the dialog; later calls with another Context are ignored and the
     * first Context is kept.
     */
    public void init(Context context) {
        if (globalDataDialog == null) {
            globalDataDialog = new SDKGlobalDataDialog(context);
        }
    }

    public void dismiss() {
        if (globalDataDialog != null) {
            globalDataDialog.dismiss();
        }
    }

    public SDKGlobalDataDialog withLoginType() {
        checkDialogState();
        // The binder gets the dialog itself, and initViewAndAddToStack hides the screen that was
        // on top, so only the new screen is visible.
        LoginViewBinder loginViewBinder = new LoginViewBinder(globalDataDialog);
        globalDataDialog.initViewAndAddToStack(loginViewBinder);
        return globalDataDialog;
    }

    public SDKGlobalDataDialog withRealNameType() {
        checkDialogState();
        RealNameAuthViewBinder realNameAuthViewBinder = new RealNameAuthViewBinder(globalDataDialog);
        globalDataDialog.initViewAndAddToStack(realNameAuthViewBinder);
        return globalDataDialog;
    }

    public SDKGlobalDataDialog withUserProfileType() {
        checkDialogState();
        UserProfileCenterViewBinder userProfileCenterViewBinder = new UserProfileCenterViewBinder(globalDataDialog);
        globalDataDialog.initViewAndAddToStack(userProfileCenterViewBinder);
        return globalDataDialog;
    }

    public SDKGlobalDataDialog withPayType(OrderPayInfo orderPayInfo, OnPayCallback onPayCallback) {
        checkDialogState();
        OrderPayViewBinder orderPayViewBinder = new OrderPayViewBinder(globalDataDialog, orderPayInfo, onPayCallback);
        globalDataDialog.initViewAndAddToStack(orderPayViewBinder);
        return globalDataDialog;
    }


    /**
     * Guards every with-method; calling one before init throws IllegalArgumentException instead of
     * failing with a null dialog.
     */
    private void checkDialogState() {
        if (globalDataDialog == null) {
            throw new IllegalArgumentException("global data dialog 不能为空");
        }
    }

}
