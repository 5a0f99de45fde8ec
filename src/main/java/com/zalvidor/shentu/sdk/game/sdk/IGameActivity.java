/*
 * Contract for channel code that must see an Activity's events. Most events have a method of their
 * own, while one method taking a Lifecycle.Event and the saved Bundle covers the rest of the
 * lifecycle. Every method receives the Activity, so one implementation can serve several.
 */
package com.zalvidor.shentu.sdk.game.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

/**
 * 渠道的 Activity 回调实现，运行时通过 {@link com.zalvidor.shentu.sdk.game.annotation.GameActivityInject} 注解查找
 */
public interface IGameActivity {

    void onActivityNewIntent(Activity activity, Intent newIntent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent returnIntent);

    void onActivityRestart(Activity activity);

    void onActivityConfigurationChanged(Activity activity, Configuration newConfig);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    void onActivityLifeCycleEvent(Activity activity, Lifecycle.Event lifecycleEvent, Bundle savedInstanceState);
}
