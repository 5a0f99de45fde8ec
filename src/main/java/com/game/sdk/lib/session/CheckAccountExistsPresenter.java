/*
 * Asks the server whether a user name exists and gives the binder the name and the reply's success
 * flag on the main thread. Unlike the other presenters here it skips transformRequest and calls
 * isSuccess on the whole response itself.
 */
package com.game.sdk.lib.session;

import com.game.sdk.lib.mvp.CommonPresenter;
import com.game.sdk.lib.network.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 验证账号是否绑定手机号的业务处理
 */
public class CheckAccountExistsPresenter extends CommonPresenter<CheckAccountExistsViewBinder> {

    public CheckAccountExistsPresenter(CheckAccountExistsViewBinder binder) {
        super(binder);
    }

    public void checkUserNameExists(String userName) {
        HttpManager.getInstance().checkUserNameExists(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generateDefaultNetObserver(response -> binder.onCheckUserNameResult(userName, response.isSuccess())));
    }
}
