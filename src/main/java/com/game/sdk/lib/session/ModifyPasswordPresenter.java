/*
 * Drives the password-change flow: it requests an SMS captcha with a countdown, then validates and
 * submits the new password. A successful captcha request is flat-mapped into a one-per-second
 * interval. Each tick is reported to the binder as remaining seconds, and completion resets the
 * label. captchaDisposable refuses a second captcha request while a request or its countdown is
 * still running.
 */
package com.game.sdk.lib.session;

import android.text.TextUtils;

import com.game.sdk.lib.mvp.CommonPresenter;
import com.game.sdk.lib.network.HttpManager;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.util.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ModifyPasswordPresenter extends CommonPresenter<ModifyPasswordViewBinder> {

    private Disposable captchaDisposable;

    public ModifyPasswordPresenter(ModifyPasswordViewBinder binder) {
        super(binder);
    }

    public void doGetCaptcha(String mobile, String userName) {
        // Mirrors the binder's 11-character rule. Empty or wrong-length numbers are dropped
        // silently, with no message.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return;
        }

        // A live subscription means a request or its countdown is still running, so repeated taps
        // are ignored.
        if (captchaDisposable != null && !captchaDisposable.isDisposed()) return;

        Map<String, Object> request = new HashMap<>();
        request.put("appType", 2);
        request.put("cellphone", mobile);
        request.put("userName", userName);

        // 获取验证码
        HttpManager.getInstance().sendCode(request)
                // 数据转换
                .compose(Utils.transformRequest())
                // 计时
                .flatMap(o -> Observable.intervalRange(0, StConstants.DEFAULT_CAPTCHA_COUNT, 0, 1, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        captchaDisposable = disposable;
                        // Also registered with the inherited disposable container, so it is
                        // tracked with the presenter's other subscriptions.
                        ModifyPasswordPresenter.this.disposable.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Long time) {
                        // Converts a tick index into seconds left. If the count were 60, tick 0
                        // shows 59 and tick 59 shows 0. onComplete then sends -1.
                        binder.onCaptchaTimeChange(StConstants.DEFAULT_CAPTCHA_COUNT - time - 1);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Disposing here clears the guard above, so the user can ask for a captcha
                        // again after a failure.
                        captchaDisposable.dispose();
                        showErrorMessage(e);
                    }

                    @Override
                    public void onComplete() {
                        binder.onCaptchaTimeChange(-1L);
                        captchaDisposable.dispose();
                    }
                });
    }

    /**
     * Checks run in a fixed order: captcha present, password present, confirmation equal. Only the
     * first failure is shown, and nothing is sent.
     */
    public void doModifyPassword(String userName, String captcha, String password, String passwordConfirm) {
        if (TextUtils.isEmpty(captcha)) {
            showMessage("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showMessage("请输入您的密码");
            return;
        }

        if (!TextUtils.equals(password, passwordConfirm)) {
            showMessage("两次输入的密码不一致");
            return;
        }

        Map<String, Object> request = new HashMap<>();
        request.put("username", userName);
        request.put("password", password);
        request.put("veryCode", captcha);

        HttpManager.getInstance().modifyPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generateDefaultNetObserver(response -> {
                    // A response that is not a success is treated as a business error, and its
                    // server message is shown as is.
                    if (response.isSuccess()) {
                        binder.onModifyPasswordSuccess();
                    } else {
                        showMessage(response.getMsg());
                    }
                }));
    }
}
