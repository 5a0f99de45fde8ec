package com.game.example;

import android.app.Application;
import android.content.Context;

import com.zalvidor.shentu.sdk.game.GameSDK;

/**
 * The example game's Application: it hands its callbacks to GameSDK as every game must.
 */
public class ExampleGameApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        GameSDK.init(base);
        GameSDK.getInstance().onApplicationAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GameSDK.getInstance().onApplicationCreate(this);
    }
}
