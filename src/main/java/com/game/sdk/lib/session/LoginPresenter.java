/*
 * Runs the login page in two modes, password and phone code, toggled by switchLoginState. Both
 * logins chain the login request into a real-name status request, then map that status code to a
 * state for the view. Code 1 means logged in and 0 means not authenticated; any other code starts
 * the status poll, and either poll outcome still ends in a login. Code login needs an earlier
 * getLoginCaptcha call, which stores the server's isNew flag and drives a per-second countdown on
 * the view. Switching back to password mode clears that flag and stops the countdown.
 */
package com.game.sdk.lib.session;

import android.text.TextUtils;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.listener.OnRealNameCallback;
import com.game.sdk.lib.network.HttpManager;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.util.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 登录界面的业务处理
 */
public class LoginPresenter extends CommonSessionPresenter<LoginViewBinder> {

    /**
     * -1 means no code has been requested in this mode. getLoginCaptcha sets it from the server
     * reply, and switching to password login resets it.
     */
    private int isNew = -1;
    /**
     * The page starts in password mode.
     */
    private boolean loginByPassword = true;

    /**
     * Live from the moment getLoginCaptcha subscribes until its countdown ends or fails; while
     * live it blocks a new code request.
     */
    private Disposable captchaDisposable;

    public LoginPresenter(LoginViewBinder binder) {
        super(binder);
    }

    public boolean isLoginByPassword() {
        return loginByPassword;
    }

    /**
     * 用户密码登录
     *
     * @param userName the user name
     * @param password the password
     */
    public void doLoginByPassword(String userName, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", password);

        // The first transformRequest turns the login reply into its UserResponse so
        // saveLoginUserInfo can record it. The second does the same for the RealNameResponse,
        // whose code chooses the login state.
        HttpManager.getInstance()
                .loginByPassword(map)

                // 处理请求数据和返回数据
                .compose(Utils.transformRequest())
                .compose(saveLoginUserInfo(password))

                .flatMap(data -> HttpManager.getInstance().getAccountStatus())
                .compose(Utils.transformRequest())

                // 请求线程-观察者线程
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generateDefaultNetObserver(response -> {
                    // For example, code 0 opens the real-name page and code 2 starts the status
                    // poll.
                    switch (response.getCode()) {
                        case 1:
                            binder.onLoginResult(StConstants.ST_SESSION_STATE_LOGIN_SUCCESS);
                            break;
                        case 0:
                            binder.onLoginResult(StConstants.ST_SESSION_STATE_NO_AUTH);
                            break;
                        default:
                            // A failed or timed-out poll still reports LOGIN_SUCCESS, so the user
                            // is logged in either way; only a successful poll reports
                            // AUTH_SUCCESS.
                            setRealNameState(new OnRealNameCallback() {
                                @Override
                                public void onSetSuccess() {
                                    binder.onLoginResult(StConstants.ST_SESSION_STATE_AUTH_SUCCESS);
                                }

                                @Override
                                public void onSetFailed() {
                                    binder.onLoginResult(StConstants.ST_SESSION_STATE_LOGIN_SUCCESS);
                                }
                            });
                            break;
                    }

                }));
    }

    /**
     * 手机验证码登录调用
     *
     * @param userName   the user name
     * @param veriyfCode the veriyf code
     */
    public void doLoginByMobile(String userName, String veriyfCode) {
        // isNew stays below zero until a code request succeeds, so a code must have been requested
        // first.
        if (isNew < 0) {
            showMessage("请先获取手机验证码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The phone number is sent as both userName and cellphone.
        map.put("userName", userName);
        map.put("cellphone", userName);
        map.put("isNew", isNew);
        map.put("veryCode", veriyfCode);
        HttpManager.getInstance()
                .loginByMobile(map)
                .compose(Utils.transformRequest())
                .compose(saveLoginUserInfo(""))
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    // Stores the account's server-side user name and the phone number used, before
                    // the status request goes out.
                    String unName = response.getUserName();// 获取用户名
                    GameSDKHelper.getSpUtil().put(StConstants.ST_SP_USER_NAME, unName);
                    GameSDKHelper.getSpUtil().put(StConstants.ST_SP_USER_MOBILE, userName); // 手机验证码登录
                    return HttpManager.getInstance().getAccountStatus();
                })
                .compose(Utils.transformRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generateDefaultNetObserver(response -> {
                    switch (response.getCode()) {
                        case 1:
                            binder.onLoginResult(StConstants.ST_SESSION_STATE_LOGIN_SUCCESS);
                            break;
                        case 0:
                            binder.onLoginResult(StConstants.ST_SESSION_STATE_NO_AUTH);
                            break;
                        default:
                            setRealNameState(new OnRealNameCallback() {
                                @Override
                                public void onSetSuccess() {
                                    binder.onLoginResult(StConstants.ST_SESSION_STATE_AUTH_SUCCESS);
                                }

                                @Override
                                public void onSetFailed() {
                                    binder.onLoginResult(StConstants.ST_SESSION_STATE_LOGIN_SUCCESS);
                                }
                            });
                            break;
                    }

                }));
    }

    /**
     * 获取验证码
     *
     * @param mobile 验证的手机号
     */
    public void getLoginCaptcha(String mobile) {
        // Only a non-empty 11-character value is sent; a 10-digit number returns silently.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) return;
        // Stops a second request while one is pending or its countdown is running.
        if (captchaDisposable != null && !captchaDisposable.isDisposed()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("appType", 4);
        map.put("cellphone", mobile);
        map.put("userName", mobile);
        HttpManager
                .getInstance()
                .sendCode(map)
                .compose(Utils.transformRequest())
                .flatMap(result -> {
                    // isNew is stored as soon as the code is sent, and the countdown starts
                    // straight after.
                    isNew = result.getIsNew();
                    // Emits 0 up to DEFAULT_CAPTCHA_COUNT - 1, the first at once and then one per
                    // second.
                    return Observable.intervalRange(0, StConstants.DEFAULT_CAPTCHA_COUNT, 0, 1, TimeUnit.SECONDS);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        captchaDisposable = d;
                        // Also handed to the presenter's shared disposable container.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Long value) {
                        // Shows the seconds left: a count of 60 would show 59 first and 0 last.
                        binder.onCaptchaTimeChange(StConstants.DEFAULT_CAPTCHA_COUNT - value - 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Disposing clears the guard in getLoginCaptcha, so the user can request
                        // again.
                        captchaDisposable.dispose();
                        showErrorMessage(e);
                    }

                    @Override
                    public void onComplete() {
                        // -1 marks the end, the same value switchLoginState sends when it cancels
                        // a countdown.
                        binder.onCaptchaTimeChange(-1);
                        captchaDisposable.dispose();
                    }
                });
    }

    /**
     * 转换为切换类型的登录模式-密码登录<->验证码登录
     */
    public void switchLoginState() {
        loginByPassword = !loginByPassword;

        if (loginByPassword) {
            // 当转换为密码登录时，清空倒计时和重置验证码标志
            isNew = -1;
            // The view gets -1 only when a countdown is actually running.
            if (captchaDisposable != null && !captchaDisposable.isDisposed()) {
                binder.onCaptchaTimeChange(-1);
                captchaDisposable.dispose();
            }
        }

        // The view learns the new mode after any reset has been done.
        binder.onLoginStateChangeResult(loginByPassword);
    }
}
