/*
 * Registers a username/password account and maps the resulting account status onto a session state
 * for the binder. The Rx chain runs the register call, unwraps it with transformRequest and caches
 * the user info together with the plain password. It then requests the account status, unwraps
 * that too, and delivers the result on the main thread. Any failure along the chain goes to the
 * default network observer, and binder.onLoginResult is not called.
 */
package com.game.sdk.lib.session;

import com.game.sdk.lib.listener.OnRealNameCallback;
import com.game.sdk.lib.network.HttpManager;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends CommonSessionPresenter<RegisterViewBinder> {

    public RegisterPresenter(RegisterViewBinder binder) {
        super(binder);
    }

    @Override
    public void onClosed() {

    }

    public void doRegister(String userName, String userPassword, String userPasswordConfirm) {
        Map<String, Object> request = new HashMap<>();
        request.put("regtype", 1);
        request.put("web", 2);
        request.put("gId", 0);
        request.put("username", userName);
        request.put("password", userPassword);
        request.put("password2", userPasswordConfirm);

        // The chain's order matters: the user info must be saved before the status call, which
        // follows only a successful, unwrapped registration.
        HttpManager.getInstance().register(request)
                // 业务处理
                .compose(Utils.transformRequest())
                // 缓存用户信息
                .compose(saveLoginUserInfo(userPassword))
                // 获取账号状态
                .flatMap(userResponse -> HttpManager.getInstance().getAccountStatus())
                // 业务处理
                .compose(Utils.transformRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generateDefaultNetObserver(response -> {
                    // The status comes back in the response code. 0 maps to
                    // ST_SESSION_STATE_NO_AUTH, 1 maps to ST_SESSION_STATE_LOGIN_SUCCESS, and any
                    // other code triggers setRealNameState.
                    int accountState = response.getCode();

                    switch (accountState) {
                        case 0:
                            binder.onLoginResult(StConstants.ST_SESSION_STATE_NO_AUTH);
                            break;

                        case 1:
                            binder.onLoginResult(StConstants.ST_SESSION_STATE_LOGIN_SUCCESS);
                            break;

                        // In this branch the final state depends on the callback: AUTH_SUCCESS or
                        // AUTH_FAILED, reported only when setRealNameState calls back.
                        default:
                            // 设置实名状态
                            setRealNameState(new OnRealNameCallback() {
                                @Override
                                public void onSetSuccess() {
                                    binder.onLoginResult(StConstants.ST_SESSION_STATE_AUTH_SUCCESS);
                                }

                                @Override
                                public void onSetFailed() {
                                    binder.onLoginResult(StConstants.ST_SESSION_STATE_AUTH_FAILED);
                                }
                            });
                    }
                }));
    }
}
