/*
 * Submits a real name and an ID number, then acts on the status code in the reply. Code 1 fetches
 * the user info, saves it and reports success to the binder; 0 shows a retry message. Any other
 * code hands over to setRealNameState from the session presenter base, which logs the player in
 * once it reports success.
 */
package com.game.sdk.lib.user;

import com.game.sdk.lib.listener.OnRealNameCallback;
import com.game.sdk.lib.network.HttpManager;
import com.game.sdk.lib.session.CommonSessionPresenter;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证的业务处理
 */
public class RealNameAuthPresenter extends CommonSessionPresenter<RealNameAuthViewBinder> {

    public RealNameAuthPresenter(RealNameAuthViewBinder binder) {
        super(binder);
    }

    /**
     * 提交实名信息
     *
     * @param name   真实姓名
     * @param idCard 身份证号码
     */
    public void doRealNameAuth(String name, String idCard) {
        // A fresh map with exactly two keys, name and idCard, both sent unchecked.
        Map<String, Object> request = new HashMap<>();
        request.put("name", name);
        request.put("idCard", idCard);
        HttpManager.getInstance().approveTrueName(request)
                .compose(Utils.transformRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generateDefaultNetObserver(response -> {
                    switch (response.getCode()) {
                        case 1:
                            loginAfterAuth();
                            break;
                        case 0:
                            showMessage("实名失败请重新认证！！！");
                            break;
                        default:
                            // 认证中，轮询实名状态
                            setRealNameState(new OnRealNameCallback() {
                                @Override
                                public void onSetSuccess() {
                                    loginAfterAuth();
                                }

                                @Override
                                public void onSetFailed() {

                                }
                            });
                            break;
                    }
                }));
    }

    /**
     * 实名成功后获取用户信息并完成登录
     */
    private void loginAfterAuth() {
        // The fetched user goes through saveLoginUserInfo, with an empty argument, before the
        // subscriber sees it. So the user is saved before onLoginResult runs.
        HttpManager.getInstance().getUserInfo()
                .compose(Utils.transformRequest())
                .compose(saveLoginUserInfo(""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generateDefaultNetObserver(user -> binder.onLoginResult(StConstants.ST_SESSION_STATE_AUTH_SUCCESS)));
    }
}
