/*
 * Handles the profile center's password-change entry point. It reads the stored user name and
 * mobile, checks the user name with the server on an IO thread, and then, on the main thread,
 * either shows a message or tells the binder to open the password change screen.
 */
package com.game.sdk.lib.user;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.mvp.CommonPresenter;
import com.game.sdk.lib.network.HttpManager;
import com.game.sdk.lib.util.StConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserProfileCenterPresenter extends CommonPresenter<UserProfileCenterViewBinder> {
    public UserProfileCenterPresenter(UserProfileCenterViewBinder binder) {
        super(binder);
    }

    @Override
    public void onClosed() {

    }

    /**
     * Both values are read from shared preferences when the call starts, so the binder receives
     * them as they were before the request.
     */
    public void checkCanModifyPassword() {
        String userName = GameSDKHelper.getSpUtil().getString(StConstants.ST_SP_USER_NAME);
        String mobile = GameSDKHelper.getSpUtil().getString(StConstants.ST_SP_USER_MOBILE);
        HttpManager.getInstance().checkUserNameExists(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generateDefaultNetObserver(response -> {
                    // A null or unsuccessful response stops here with a message, so the binder is
                    // called only on success.
                    if (null == response || !response.isSuccess()) {
                        showMessage("当前账号未绑定手机号，请先绑定手机号后再进行操作");
                        return;
                    }
                    binder.checkCanModifyPasswordResult(userName, mobile);
                }));
    }
}
