/*
 * Routes an Android game's application, activity and game-account calls to up to three
 * implementation objects. Each object is looked up once at construction by passing a shared
 * ClassScanner, the stored base context and one marker annotation to InjectUtil. The single
 * instance lives in a private enum holder, so it is built on the first call to init or
 * getInstance, and init must run first for its context to reach the lookups. Every forwarding
 * method does nothing when its target was not found. Game-account calls go through
 * Activity.runOnUiThread, and the extension call also blocks until its result is back.
 */
package com.zalvidor.shentu.sdk.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.zalvidor.shentu.sdk.game.annotation.GameActivityInject;
import com.zalvidor.shentu.sdk.game.annotation.GameAppInject;
import com.zalvidor.shentu.sdk.game.annotation.GameSDKInject;
import com.zalvidor.shentu.sdk.game.event.OnGameExtensionListener;
import com.zalvidor.shentu.sdk.game.event.OnGameLoginListener;
import com.zalvidor.shentu.sdk.game.event.OnGameLogoutListener;
import com.zalvidor.shentu.sdk.game.sdk.IGameActivity;
import com.zalvidor.shentu.sdk.game.sdk.IGameApplication;
import com.zalvidor.shentu.sdk.game.sdk.IGameSDK;
import com.zalvidor.shentu.sdk.game.util.ClassScanner;
import com.zalvidor.shentu.sdk.game.util.InjectUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 游戏SDK功能入口代理
 */
public class GameSDK {

    /**
     * 全局公共包名前缀
     */
    public static final String COMMON_PACKAGE_NAME = "com.zalvidor.shentu";

    private static final String TAG = "GameSDK";

    /**
     * Set by the first init call with a non-null argument and read only by the constructor during
     * the annotation lookups, so changing it after the singleton exists has no effect on which
     * implementations were found.
     */
    private static Context baseContext;

    /*************************** SDK对外回调 *************************/
    private OnGameLogoutListener logoutListener;
    /**
     * Together with logoutListener, these are only stored by the register methods and handed back
     * by the getters; nothing in this class invokes them.
     */
    private OnGameExtensionListener extensionListener;


    /**
     * 注册游戏登出监听器
     *
     * @param listener 监听器
     * @return {@link GameSDK}
     */
    public GameSDK registerGameLogoutListener(OnGameLogoutListener listener) {
        // Replaces any earlier listener, and passing null clears it; returning this allows
        // chaining such as
        // init(ctx).registerGameLogoutListener(a).registerGameExtensionListener(b).
        logoutListener = listener;
        return this;
    }

    /**
     * 注册游戏扩展功能监听器
     *
     * @param listener 监听器
     * @return {@link GameSDK}
     */
    public GameSDK registerGameExtensionListener(OnGameExtensionListener listener) {
        // Same replace-and-chain behaviour as the logout registration above.
        extensionListener = listener;
        return this;
    }


    /*************************** SDK功能实现回调 *************************/
    private final IGameApplication gameApplication;
    /**
     * Resolved once in the constructor and final, so an implementation that was not found then
     * cannot be supplied later; a null field turns its whole group of forwarding methods into
     * no-ops.
     */
    private final IGameSDK gameSDK;
    private final IGameActivity gameActivity;


    /**
     * 初始化方法
     *
     * @param context 上下文
     * @return {@link GameSDK}
     */
    public static GameSDK init(Context context) {
        // Only the first non-null context is kept; later calls neither replace it nor repeat the
        // lookups, because the singleton is created at most once.
        if (GameSDK.baseContext == null) {
            GameSDK.baseContext = context;
        }
        // Touching the enum initialises it on first use, which runs the constructor with the
        // context just stored; JVM class initialisation guarantees that creation happens once even
        // with concurrent callers.
        return GameSDKEnum.SINGLETON.sdk;
    }

    /**
     * 获取SDK实例对象
     *
     * @return {@link GameSDK}
     */
    public static GameSDK getInstance() {
        // If this runs before init, the singleton is created while baseContext is still null and
        // the lookups receive that null.
        return GameSDKEnum.SINGLETON.sdk;
    }


    /**
     * GameSDK枚举
     */
    private enum GameSDKEnum {
        /**
         * 单例
         */
        SINGLETON;
        /**
         * The enum constant is created when GameSDKEnum is first initialised, making this the only
         * place a GameSDK is ever constructed.
         */
        private final GameSDK sdk;

        /**
         * 构造方法
         */
        GameSDKEnum() {
            sdk = new GameSDK();
        }
    }


    /**
     * Private so that only the enum holder can create an instance; the lookups run in the order
     * application, SDK, activity.
     */
    private GameSDK() {
        // Logging baseContext here shows whether init ran before the first instance request.
        Log.e(TAG, "GameSDK: baseContext---->" + baseContext);
        // One scanner instance is shared by all three lookups below.
        ClassScanner scanner = new ClassScanner();
        // The result is cast to the matching interface, so the class carrying each annotation must
        // implement that interface, or a ClassCastException aborts creation of the singleton.
        Object injectObj = InjectUtil.injectObjectWithAnnotation(scanner, baseContext, GameAppInject.class);
        // A null result leaves the field null instead of failing, and the matching callbacks are
        // then skipped.
        if (injectObj != null) {
            gameApplication = (IGameApplication) injectObj;
        } else {
            gameApplication = null;
        }
        injectObj = InjectUtil.injectObjectWithAnnotation(scanner, baseContext, GameSDKInject.class);
        if (injectObj != null) {
            gameSDK = (IGameSDK) injectObj;
        } else {
            gameSDK = null;
        }
        injectObj = InjectUtil.injectObjectWithAnnotation(scanner, baseContext, GameActivityInject.class);
        if (injectObj != null) {
            gameActivity = (IGameActivity) injectObj;
        } else {
            gameActivity = null;
        }
        // Shows which of the three implementations were found; a null entry means that group of
        // callbacks will do nothing.
        Log.e(TAG, "GameSDK:\n" +
                "  gameApplication--->" + gameApplication + "\n" +
                "  gameSDK--->" + gameSDK + "\n" +
                "  gameActivity--->" + gameActivity);
    }


    /*************************** SDK功能实现 *************************/
    /**
     * 应用绑定上下文回调
     *
     * @param base 上下文
     */
    public void onApplicationAttachBaseContext(Context base) {
        // Application callbacks are passed through unchanged to the @GameAppInject implementation,
        // if one was found.
        if (gameApplication != null) {
            gameApplication.onApplicationAttachBaseContext(base);
        }
    }

    /**
     * 应用创建回调
     *
     * @param application 应用程序
     */
    public void onApplicationCreate(Application application) {
        if (gameApplication != null) {
            gameApplication.onApplicationCreate(application);
        }
    }

    /**
     * 应用终止回调
     *
     * @param application 应用程序
     */
    public void onApplicationTerminate(Application application) {
        if (gameApplication != null) {
            gameApplication.onApplicationTerminate(application);
        }
    }

    /**
     * 应用低内存回调
     *
     * @param application 应用程序
     */
    public void onApplicationLowMemory(Application application) {
        if (gameApplication != null) {
            gameApplication.onApplicationLowMemory(application);
        }
    }

    /**
     * 应用内存被回收回调
     *
     * @param application 应用程序
     * @param level       内存回收等级
     */
    public void onApplicationTrimMemory(Application application, int level) {
        // level is passed through unchanged as the trim level Android supplied.
        if (gameApplication != null) {
            gameApplication.onApplicationTrimMemory(application, level);
        }
    }

    /**
     * 手机配置改变回调
     *
     * @param application 应用程序
     * @param newConfig   手机新配置
     */
    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        if (gameApplication != null) {
            gameApplication.onApplicationConfigurationChanged(application, newConfig);
        }
    }

    /**
     * 页面返回数据回调
     *
     * @param activity    当前页面
     * @param requestCode 请求代码
     * @param resultCode  结果代码
     * @param data        返回数据
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity callbacks go to the @GameActivityInject implementation, if one was found.
        if (gameActivity != null) {
            gameActivity.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * 页面创建回调，对应Activity.onCreate(Bundle savedInstanceState)
     *
     * @param activity           当前页面
     * @param savedInstanceState 保存的页面实例状态
     */
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        if (gameActivity != null) {
            // Create, start, resume, pause, stop and destroy share one method keyed by
            // Lifecycle.Event; only ON_CREATE carries a Bundle, and the others pass null.
            gameActivity.onActivityLifeCycleEvent(activity, Lifecycle.Event.ON_CREATE, savedInstanceState);
        }
    }

    /**
     * 页面激活前回调，对应Activity.onStart();
     *
     * @param activity 当前页面
     */
    public void onActivityStart(Activity activity) {
        if (gameActivity != null) {
            gameActivity.onActivityLifeCycleEvent(activity, Lifecycle.Event.ON_START, null);
        }
    }

    /**
     * 页面激活时回调， 对应Activity.onResume
     *
     * @param activity 当前页面
     */
    public void onActivityResume(Activity activity) {
        if (gameActivity != null) {
            gameActivity.onActivityLifeCycleEvent(activity, Lifecycle.Event.ON_RESUME, null);
        }
    }

    /**
     * 页面失去焦点时回调，对应Activity.onPause
     *
     * @param activity 当前页面
     */
    public void onActivityPause(Activity activity) {
        if (gameActivity != null) {
            gameActivity.onActivityLifeCycleEvent(activity, Lifecycle.Event.ON_PAUSE, null);
        }
    }

    /**
     * 页面停止活动回调，对应Activity.onStop
     *
     * @param activity 当前页面
     */
    public void onActivityStop(Activity activity) {
        if (gameActivity != null) {
            gameActivity.onActivityLifeCycleEvent(activity, Lifecycle.Event.ON_STOP, null);
        }
    }

    /**
     * 页面销毁回调，对应Activity.onDestroy
     *
     * @param activity 当前页面
     */
    public void onActivityDestroy(Activity activity) {
        if (gameActivity != null) {
            gameActivity.onActivityLifeCycleEvent(activity, Lifecycle.Event.ON_DESTROY, null);
        }
    }

    /**
     * 页面重启时回调，对应Activity.onRestart
     *
     * @param activity 当前页面
     */
    public void onActivityRestart(Activity activity) {
        if (gameActivity != null) {
            // Restart has no Lifecycle.Event counterpart, so it uses a dedicated method.
            gameActivity.onActivityRestart(activity);
        }
    }

    /**
     * 页面收到新Intent回调，对应Activity.onNewIntent(Intent intent)
     *
     * @param activity 当前页面
     * @param intent   新的Intent
     */
    public void onActivityNewIntent(Activity activity, Intent intent) {
        if (gameActivity != null) {
            gameActivity.onActivityNewIntent(activity, intent);
        }
    }

    /**
     * 页面配置改变回调，对应Activity.onConfigurationChanged(Configuration newConfig)
     *
     * @param activity  当前页面
     * @param newConfig 新配置
     */
    public void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
        if (gameActivity != null) {
            gameActivity.onActivityConfigurationChanged(activity, newConfig);
        }
    }

    /**
     * 页面销毁前回调，对应Activity.onSaveInstanceState(Bundle outState)
     *
     * @param activity 当前页面
     * @param outState 页面状态
     */
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (gameActivity != null) {
            gameActivity.onActivitySaveInstanceState(activity, outState);
        }
    }

    /**
     * 页面恢复状态回调，对应Activity.onRestoreInstanceState(Bundle savedInstanceState)
     *
     * @param activity 当前页面
     * @param state    页面状态
     */
    public void onActivityRestoreInstanceState(Activity activity, Bundle state) {
        if (gameActivity != null) {
            gameActivity.onActivityRestoreInstanceState(activity, state);
        }
    }


    /**
     * 游戏初始化回调
     *
     * @param activity      当前页面
     */
    public void onGameInit(final Activity activity) {
        if (gameSDK != null) {
            // runOnUiThread executes the call immediately when already on the UI thread; otherwise
            // it is posted and this method returns before init has run.
            activity.runOnUiThread(() -> gameSDK.init(activity));
        }
    }

    /**
     * 游戏登录回调
     *
     * @param activity  当前页面
     * @param loginType 登录类型
     * @param data      登录参数
     * @param listener  登录结果监听器
     */
    public void onGameLogin(final Activity activity, final String loginType, final String data, final OnGameLoginListener listener) {
        if (gameSDK != null) {
            // The listener goes to the implementation, which delivers the login result; this class
            // keeps no reference to it.
            activity.runOnUiThread(() -> gameSDK.login(activity, loginType, data, listener));
        }
    }

    /**
     * 游戏支付回调
     *
     * @param activity 当前页面
     * @param data     支付参数
     */
    public void onGamePay(final Activity activity, final String data) {
        if (gameSDK != null) {
            // This returns before the payment call runs when invoked off the UI thread, so any
            // outcome has to come back through the implementation, not through this void method.
            activity.runOnUiThread(() -> gameSDK.pay(activity, data));
        }
    }

    /**
     * 游戏设置角色信息回调
     *
     * @param activity 当前页面
     * @param data     角色信息
     */
    public void onGameSetRoleInfo(final Activity activity, final String data) {
        if (gameSDK != null) {
            activity.runOnUiThread(() -> gameSDK.setRoleInfo(activity, data));
        }
    }

    /**
     * 游戏登出回调
     *
     * @param activity 当前页面
     * @param listener 登出结果监听器
     */
    public void onGameLogout(final Activity activity, final OnGameLogoutListener listener) {
        if (gameSDK != null) {
            // This per-call listener is separate from the one stored by
            // registerGameLogoutListener.
            activity.runOnUiThread(() -> gameSDK.logout(activity, listener));
        }
    }

    /**
     * 游戏扩展事件回调，在UI线程执行并等待结果
     *
     * @param activity 当前页面
     * @param event    事件名
     * @param param    事件参数
     * @return 返回事件执行结果
     */
    public Object onGameExtensionEvent(final Activity activity, final String event, final String param) {
        if (gameSDK != null) {
            // The reference carries the result from the UI thread back to the caller, and the
            // latch with a count of one makes the caller wait for it.
            AtomicReference<Object> reference = new AtomicReference<Object>();
            CountDownLatch latch = new CountDownLatch(1);
            // When this is already the UI thread, runOnUiThread executes the block at once, so the
            // latch is released before await and the call does not block itself.
            activity.runOnUiThread(() -> {
                // The handler runs on the UI thread while the caller waits, so it must not wait on
                // the calling thread in turn.
                Object object = gameSDK.onGameExtensionEvent(activity, event, param);
                reference.set(object);
                latch.countDown();
            });
            try {
                // Blocks the calling thread until the UI thread has stored the result and counted
                // down.
                latch.await();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the value returned is whatever has been
                // stored so far, possibly null.
                e.printStackTrace();
            }
            return reference.get();
        }
        // Also null when no @GameSDKInject implementation exists, which callers cannot tell apart
        // from a handler that returned null.
        return null;
    }


    /*************************** SDK对外事件回调 *************************/

    /**
     * 获取登出事件监听器
     */
    public OnGameLogoutListener getLogoutListener() {
        return logoutListener;
    }

    /**
     * 获取扩展功能监听器
     */
    public OnGameExtensionListener getExtensionListener() {
        return extensionListener;
    }


}
