/*
 * Shared presenter logic for login pages. It remembers the user returned by the latest login that
 * went through saveLoginUserInfo, and saves credentials when a password is given. It can also poll
 * the real-name status after login. The poll's disposable is disposed in onClosed, so closing the
 * page stops the polling.
 */
package com.game.sdk.lib.session;

import android.text.TextUtils;

import com.game.sdk.lib.bean.BaseResponse;
import com.game.sdk.lib.bean.RealNameResponse;
import com.game.sdk.lib.bean.UserResponse;
import com.game.sdk.lib.listener.OnRealNameCallback;
import com.game.sdk.lib.mvp.CommonPresenter;
import com.game.sdk.lib.network.HttpManager;
import com.game.sdk.lib.util.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CommonSessionPresenter<V extends CommonSessionViewBinder<?>> extends CommonPresenter<V> {

    /**
     * Set only by saveLoginUserInfo; the view binder reads it when it broadcasts a successful
     * login, and it is null before that.
     */
    private UserResponse loginUser;

    private Disposable realNameDisposable;

    public CommonSessionPresenter(V binder) {
        super(binder);
    }

    @Override
    public void onClosed() {
        super.onClosed();

        // 关闭界面后停止实名轮询
        if (realNameDisposable != null && !realNameDisposable.isDisposed()) {
            realNameDisposable.dispose();
        }
    }

    /**
     * 设置实名认证成功或失败
     *
     * @param onRealNameCallback the on real name callback
     */
    protected void setRealNameState(OnRealNameCallback onRealNameCallback) {
        // At most 50 checks: the first at once, then one every 10 seconds, so the last is about
        // 490 seconds in. The mapped countdown value is ignored by the flatMap.
        Observable
                .intervalRange(0, 50, 0, 10, TimeUnit.SECONDS)
                .map(index -> 50 - index)
                .subscribeOn(Schedulers.io())
                .flatMap(aLong -> HttpManager.getInstance().getAccountStatus())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<RealNameResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        realNameDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<RealNameResponse> response) {
                        // Code 1 ends the poll. Disposing stops further checks and keeps
                        // onComplete from running, so onSetSuccess is called once.
                        if (response.getEntity().getCode() == 1) {
                            if (realNameDisposable != null && !realNameDisposable.isDisposed()) {
                                realNameDisposable.dispose();
                            }
                            onRealNameCallback.onSetSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failed status request ends the whole poll and counts as a failure.
                        Utils.showToast("实名失败请重新认证！！！");
                        onRealNameCallback.onSetFailed();
                    }

                    @Override
                    public void onComplete() {
                        // Reached only when all 50 checks pass without code 1, so a timeout is
                        // reported as a failure.
                        Utils.showToast("实名失败请重新认证！！！");
                        onRealNameCallback.onSetFailed();
                    }
                });
    }

    /**
     * 保存登录数据
     *
     * @param password 保存的密码
     * @return 返回用户数据
     */
    protected ObservableTransformer<UserResponse, UserResponse> saveLoginUserInfo(String password) {
        // Runs for each user passing through. An empty password, as mobile login passes, still
        // records the user but saves no credentials.
        return observable -> observable.doOnNext(loginUser -> {
            this.loginUser = loginUser;
            if (!TextUtils.isEmpty(password)) Utils.saveLoginUserInfo(loginUser, password);
        });
    }

    public UserResponse getLoginUser() {
        return loginUser;
    }
}
