/*
 * Contract for channel code that follows the Application's life, from base-context attachment and
 * creation through memory pressure and configuration changes to termination. Each call receives
 * the context or application it concerns.
 */
package com.zalvidor.shentu.sdk.game.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道的 Application 回调实现，运行时通过 {@link com.zalvidor.shentu.sdk.game.annotation.GameAppInject} 注解查找
 */
public interface IGameApplication {

    void onApplicationAttachBaseContext(Context base);

    void onApplicationCreate(Application application);

    void onApplicationTerminate(Application application);

    void onApplicationLowMemory(Application application);

    void onApplicationTrimMemory(Application application, int level);

    void onApplicationConfigurationChanged(Application application, Configuration newConfig);
}
