package com.game.sdk.lib;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.sdk.lib.bean.OrderPayInfo;
import com.game.sdk.lib.bean.RealNameResponse;
import com.game.sdk.lib.bean.UserResponse;
import com.game.sdk.lib.listener.OnPayCallback;
import com.game.sdk.lib.listener.OnSessionCallback;
import com.game.sdk.lib.network.HttpManager;
import com.game.sdk.lib.sdk_pay.OrderPayUtil;
import com.game.sdk.lib.util.SDKGlobalDataDialogHelper;
import com.game.sdk.lib.util.SPUtil;
import com.game.sdk.lib.util.StConstants;
import com.game.sdk.lib.util.Utils;
import com.game.sdk.lib.widget.SDKFloatingView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a game's account session from one shared instance that holds the application, preferences,
 * game activity and session callback. init must come first, since it creates the preferences and
 * the broadcast filter that the other methods use. showLoginView opens the login dialog, or, if a
 * token is stored, it fetches the user and then the account status and broadcasts login success.
 * The receiver is registered between resume and pause, and it handles profile, logout and login
 * broadcasts by updating hasLogin, the floating view and the callback.
 */
public class GameSDKHelper {

    /**
     * Set by init and returned by getContext, which the broadcasts in showLoginView and doLogout
     * depend on.
     */
    private Application application;

    private IntentFilter intentFilter;

    private SPUtil spUtil;

    /**
     * Holds the first activity passed to onGameActivityCreate or showLoginView; later ones never
     * replace it, and the floating view is built on it and shown in it.
     */
    private Activity gameActivity;

    private OnSessionCallback globalSessionCallback;

    private SDKFloatingView floatingView;

    /**
     * Becomes true only on a login-success broadcast and false on logout; doPay checks it before
     * opening the payment dialog.
     */
    private boolean hasLogin = false;

    /**
     * Enum holder: the JVM constructs INSTANCE once, on first use through getInstance or
     * getSpUtil, and class initialization makes that construction thread-safe.
     */
    enum SingleTon {
        INSTANCE;

        private final GameSDKHelper gameSDKHelper;

        SingleTon() {
            this.gameSDKHelper = new GameSDKHelper();
        }
    }

    private GameSDKHelper() {
    }

    public static GameSDKHelper getInstance() {
        return SingleTon.INSTANCE.gameSDKHelper;
    }

    /**
     * Must run before showLoginView or onGameActivityResume, which read the preferences and the
     * filter created here; calling it again replaces both.
     */
    public void init(Application application) {
        this.application = application;
        spUtil = new SPUtil(application);

        intentFilter = new IntentFilter();
        intentFilter.addAction(StConstants.ST_ACTION_USER_PROFILE);
        intentFilter.addAction(StConstants.ST_ACTION_LOGOUT);
        intentFilter.addAction(StConstants.ST_ACTION_LOGIN_SUCCESS);
        intentFilter.addAction(StConstants.ST_ACTION_LOGIN_FAILED);
    }

    public GameSDKHelper registerSessionCallback(OnSessionCallback callback) {
        globalSessionCallback = callback;
        return this;
    }

    public Context getContext() {
        return this.application;
    }

    public static SPUtil getSpUtil() {
        return SingleTon.INSTANCE.gameSDKHelper.spUtil;
    }

    public void onGameActivityCreate(Activity activity) {
        if (this.gameActivity == null) {
            this.gameActivity = activity;
        }
    }

    /**
     * The receiver listens only while the activity is resumed, so broadcasts sent after
     * onGameActivityPause, such as a logout, are not handled.
     */
    public void onGameActivityResume(Activity activity) {
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter);
    }

    public void onGameActivityPause(Activity activity) {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver);
    }

    public void onGameActivityDestroy(Activity activity) {

    }

    /**
     * Only a payment result with RESULT_OK closes the dialog; a cancelled or failed payment leaves
     * it showing.
     */
    public void onGameActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == StConstants.ST_REQUEST_CODE_PAY && resultCode == Activity.RESULT_OK) {
            SDKGlobalDataDialogHelper.getInstance().dismiss();
        }
    }

    public void showLoginView(Activity activity) {
        if (this.gameActivity == null) {
            this.gameActivity = activity;
        }
        // The floating view is created once and bound to gameActivity, which may differ from the
        // activity passed here.
        if(floatingView == null) {
            floatingView = new SDKFloatingView(this.gameActivity);
        }
        OrderPayUtil.getInstance().init(activity);
        SDKGlobalDataDialogHelper.getInstance().init(activity);
        String cookie = spUtil.getString(StConstants.ST_SP_NET_TOKEN);
        // No stored token, or the empty one written on logout, means the login dialog is shown
        // without any request.
        if (TextUtils.isEmpty(cookie)) {
            SDKGlobalDataDialogHelper.getInstance().withLoginType().show();
        } else {
            // Carries the user from the first request to the subscriber, because the chain emits
            // only the account status.
            AtomicReference<UserResponse> currentLoginUser = new AtomicReference<>();
            // Runs the two requests in order on an I/O thread and delivers results on the main
            // thread; an error in either request ends in onError.
            HttpManager.getInstance().getUserInfo()
                    .compose(Utils.transformRequest())
                    .doOnNext(currentLoginUser::set)
                    .flatMap(ignore -> HttpManager.getInstance().getAccountStatus())
                    .compose(Utils.transformRequest())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RealNameResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(RealNameResponse response) {
                            // A code of 1 broadcasts login success carrying the stored user; any
                            // other code, 0 for example, opens real-name verification instead.
                            if (response.getCode() == 1) {
                                Intent intent = new Intent(StConstants.ST_ACTION_LOGIN_SUCCESS);
                                intent.putExtra(StConstants.ST_INTENT_LOGIN_USER, currentLoginUser.get());
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                            } else {
                                SDKGlobalDataDialogHelper.getInstance().withRealNameType().show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure in either request drops back to the login dialog, and
                            // the token stays stored.
                            SDKGlobalDataDialogHelper.getInstance().withLoginType().show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public void doPay(OrderPayInfo orderPayInfo, OnPayCallback callback) {
        // Before login, the callback, if given, gets onPayFailed and no dialog opens; a null
        // callback is simply skipped.
        if(!hasLogin) {
            if(callback != null) {
                callback.onPayFailed();
            }
            return;
        }
        SDKGlobalDataDialogHelper.getInstance()
                .withPayType(orderPayInfo, callback)
                .show();
    }

    public void doLogout() {
        // Only announces logout; the receiver clears the token and the state, so nothing changes
        // while the receiver is unregistered.
        Intent logout = new Intent(StConstants.ST_ACTION_LOGOUT);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(logout);
    }

    private void showFloatingView(Activity activity) {
        // Expects floatingView to exist, since showLoginView creates it; once attached it is only
        // shown again, otherwise it is added to the decor view sized to the full screen.
        if(floatingView.hasParent()) {
            floatingView.show();
        } else {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(Utils.getScreenWidth(activity), Utils.getScreenHeight(activity));
            final Window window = activity.getWindow();
            ViewGroup rootView = (ViewGroup) window.getDecorView();
            rootView.addView(floatingView, layoutParams);
        }
    }

    public void hideFloatingView() {
        if(floatingView != null && floatingView.hasParent()) {
            floatingView.hide();
        }
    }

    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case StConstants.ST_ACTION_USER_PROFILE:
                    SDKGlobalDataDialogHelper.getInstance()
                            .withUserProfileType()
                            .show();
                    break;

                case StConstants.ST_ACTION_LOGOUT:
                    // Clearing the token makes the next showLoginView go straight to the login
                    // dialog.
                    getSpUtil().put(StConstants.ST_SP_NET_TOKEN, "");
                    hasLogin = false;
                    hideFloatingView();
                    if(globalSessionCallback != null) {
                        globalSessionCallback.onLogout();
                    }
                    SDKGlobalDataDialogHelper.getInstance()
                            .withLoginType()
                            .show();
                    break;

                case StConstants.ST_ACTION_LOGIN_SUCCESS:
                    hasLogin = true;
                    // hasLogin and the floating view are set before the user is checked, so a
                    // broadcast without a user still counts as logged in while the callback hears
                    // onLoginFailed.
                    showFloatingView(gameActivity);
                    final UserResponse response = intent.getParcelableExtra(StConstants.ST_INTENT_LOGIN_USER);
                    if(globalSessionCallback != null) {
                        if (response != null) {
                            globalSessionCallback.onLoginSuccess(response);
                        } else {
                            globalSessionCallback.onLoginFailed();
                        }
                    }
                    break;

                case StConstants.ST_ACTION_LOGIN_FAILED:
                    // Only forwards to the callback; hasLogin and the floating view keep their
                    // state.
                    if(globalSessionCallback != null) {
                        globalSessionCallback.onLoginFailed();
                    }
                    break;
            }
        }
    };
}
