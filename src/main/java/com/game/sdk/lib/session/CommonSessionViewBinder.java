/*
 * Base view for login pages that turns a login state into UI. On success it closes the dialog and
 * sends the logged-in user in a local broadcast. When real-name authentication is missing, it
 * switches the dialog to the real-name page.
 */
package com.game.sdk.lib.session;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.sdk.lib.mvp.CommonViewBinder;
import com.game.sdk.lib.util.SDKGlobalDataDialogHelper;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.widget.SDKGlobalDataDialog;

public abstract class CommonSessionViewBinder<P extends CommonSessionPresenter<?>> extends CommonViewBinder<P> {

    public CommonSessionViewBinder(SDKGlobalDataDialog dataDialog) {
        super(dataDialog);
    }


    /**
     * 1登录成功，0未实名 2.已实名
     */
    public void onLoginResult(int loginState) {

        // LOGIN_SUCCESS and AUTH_SUCCESS take the same path; any other value does nothing.
        switch (loginState) {
            case StConstants.ST_SESSION_STATE_LOGIN_SUCCESS:
            case StConstants.ST_SESSION_STATE_AUTH_SUCCESS:
                showMessage("登录成功");
                dataDialog.dismiss();
                // 广播登录成功
                Intent intent = new Intent(StConstants.ST_ACTION_LOGIN_SUCCESS);
                // The user comes from the presenter and is null unless the login chain passed
                // through saveLoginUserInfo.
                intent.putExtra(StConstants.ST_INTENT_LOGIN_USER, presenter.getLoginUser());
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                break;
            case StConstants.ST_SESSION_STATE_NO_AUTH:
                // 未实名
                showMessage("您还未实名认证");
                SDKGlobalDataDialogHelper.getInstance().withRealNameType();
                break;
            default:
                break;
        }
    }
}
