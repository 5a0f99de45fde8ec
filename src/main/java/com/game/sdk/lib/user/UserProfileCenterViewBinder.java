/*
 * Drives the user profile center menu, where each of four buttons starts one flow. Password change
 * first goes through the presenter's server check, which calls back checkCanModifyPasswordResult.
 * Mobile change and real-name verification push new binders directly onto the dialog's stack, and
 * logout sends a local broadcast. The close icon pops this view.
 */
package com.game.sdk.lib.user;

import android.content.Intent;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.sdk.lib.R;
import com.game.sdk.lib.mvp.CommonViewBinder;
import com.game.sdk.lib.session.ModifyPasswordViewBinder;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.widget.SDKGlobalDataDialog;

public class UserProfileCenterViewBinder extends CommonViewBinder<UserProfileCenterPresenter> {
    Button btnModifyPassword;
    Button btnChangeMobile;
    Button btnRealNameAuth;
    Button btnLogout;

    public UserProfileCenterViewBinder(SDKGlobalDataDialog dataDialog) {
        super(dataDialog);
        initDataAndListeners();
    }

    @Override
    protected UserProfileCenterPresenter generatePresenter() {
        return new UserProfileCenterPresenter(this);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.st_view_dialog_user_profile_center;
    }

    @Override
    protected void initView() {
        btnModifyPassword = findViewById(R.id.btn_sdk_user_profile_center_modify_password);
        btnChangeMobile = findViewById(R.id.btn_sdk_user_profile_center_change_phone);
        btnRealNameAuth = findViewById(R.id.btn_sdk_user_profile_center_real_name_auth);
        btnLogout = findViewById(R.id.btn_sdk_user_profile_center_logout);

    }

    @Override
    protected void initDataAndListeners() {
        ivClosed.setOnClickListener(view -> dataDialog.popup());
        btnModifyPassword.setOnClickListener(view -> presenter.checkCanModifyPassword());
        // Passes an empty listener, so on success VerifyMobileViewBinder only pops itself back to
        // this menu.
        btnChangeMobile.setOnClickListener(view -> dataDialog.initViewAndAddToStack(new VerifyMobileViewBinder(dataDialog, () -> {
        })));
        // Passing true makes the real-name screen show its back arrow, so the user can return
        // here.
        btnRealNameAuth.setOnClickListener(view -> dataDialog.initViewAndAddToStack(new RealNameAuthViewBinder(dataDialog, true)));
        // Sent through LocalBroadcastManager, so only receivers registered inside this app process
        // get the ST_ACTION_LOGOUT action.
        btnLogout.setOnClickListener(view -> LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(StConstants.ST_ACTION_LOGOUT)));
    }

    /**
     * The presenter calls this after a successful check; it pushes the password change screen with
     * the stored user name and mobile.
     */
    public void checkCanModifyPasswordResult(String userName, String mobile) {
        dataDialog.initViewAndAddToStack(new ModifyPasswordViewBinder(userName, mobile, dataDialog));

    }
}
