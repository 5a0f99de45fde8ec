/*
 * Sends the two network requests behind the mobile verification screen: one asks for an SMS code
 * and one submits that code. Each request runs on an IO thread and reports back on the main
 * thread. On success it drives VerifyMobileViewBinder by starting the countdown, switching mode or
 * closing the view. On failure it shows a toast with the server message or the exception text.
 */
package com.game.sdk.lib.user;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.bean.BaseResponse;
import com.game.sdk.lib.bean.MobileCaptchaResult;
import com.game.sdk.lib.mvp.CommonPresenter;
import com.game.sdk.lib.network.HttpManager;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.util.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VerifyMobilePresenter extends CommonPresenter<VerifyMobileViewBinder> {
    public VerifyMobilePresenter(VerifyMobileViewBinder binder) {
        super(binder);
    }

    @Override
    public void onClosed() {

    }

    /**
     * The request body carries appType, the target number and the stored user name. The binder
     * chooses appType 1 when binding a new mobile and 11 when verifying the bound one.
     */
    public void sendCode(int appType, String mobile) {
        Map<String, Object> map = new HashMap<>();
        String userName = GameSDKHelper.getSpUtil().getString(StConstants.ST_SP_USER_NAME);
        map.put("appType", appType);
        map.put("cellphone", mobile);
        map.put("userName", userName);
        HttpManager.getInstance().sendCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<MobileCaptchaResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<MobileCaptchaResult> response) {
                        // The countdown starts only after the server accepts the request, so a
                        // rejected request leaves the code label unchanged.
                        if (response.isSuccess()) {
                            binder.startTimeCount();
                            Utils.showToast("验证码已发送");
                        } else {
                            Utils.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures appear to the user as the exception's
                        // toString text.
                        Utils.showToast(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * type and tel are final because the observer reads them after the response arrives; captcha
     * only goes into the request body.
     */
    public void bindTel(final int type, final String tel, String captcha) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("tel", tel);
        map.put("verifyCode", captcha);
        HttpManager.getInstance().bindTel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (!response.isSuccess()) {
                            Utils.showToast(response.getMsg());
                            return;
                        }
                        // type 1 binds a new mobile, type 2 verifies the bound one first
                        if (type == 1) {
                            // The new number is saved to preferences only here, after the server
                            // confirms it. VerifyMobileViewBinder.initView reads this key to pick
                            // its starting mode the next time the screen opens.
                            GameSDKHelper.getSpUtil().put(StConstants.ST_SP_USER_MOBILE, tel);
                            binder.bindSuccess();

                        } else {
                            // Verifying the current number succeeded, so the binder switches to
                            // new-mobile mode. This clears the fields and any running countdown so
                            // the user can enter the replacement number.
                            binder.initType(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.showToast(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
