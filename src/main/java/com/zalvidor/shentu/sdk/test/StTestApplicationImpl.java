/*
 * Channel Application hook, found through its annotation, that initialises GameSDKHelper with the
 * Application when it is created. Every other callback is left empty.
 */
package com.zalvidor.shentu.sdk.test;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.game.sdk.lib.GameSDKHelper;
import com.zalvidor.shentu.sdk.game.annotation.GameAppInject;
import com.zalvidor.shentu.sdk.game.sdk.IGameApplication;

/**
 * Picked up at runtime through its annotation; application creation initialises the SDK helper.
 */
@GameAppInject
public class StTestApplicationImpl implements IGameApplication {

    /**
     * Nothing runs at attach time; GameSDKHelper is first set up later, in onApplicationCreate.
     */
    @Override
    public void onApplicationAttachBaseContext(Context base) {

    }

    @Override
    public void onApplicationCreate(Application application) {
        GameSDKHelper.getInstance().init(application);
    }

    @Override
    public void onApplicationTerminate(Application application) {

    }

    @Override
    public void onApplicationLowMemory(Application application) {

    }

    @Override
    public void onApplicationTrimMemory(Application application, int level) {

    }

    @Override
    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {

    }
}
