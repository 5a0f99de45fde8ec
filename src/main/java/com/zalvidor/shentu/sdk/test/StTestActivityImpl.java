/*
 * Game activity hook that carries the GameActivityInject annotation. It forwards activity results
 * and the create, resume, pause and destroy lifecycle events to the GameSDKHelper singleton. The
 * new-intent, restart, configuration-change and state save and restore callbacks are left empty.
 */
package com.zalvidor.shentu.sdk.test;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.game.sdk.lib.GameSDKHelper;
import com.zalvidor.shentu.sdk.game.annotation.GameActivityInject;
import com.zalvidor.shentu.sdk.game.sdk.IGameActivity;

@GameActivityInject
public class StTestActivityImpl implements IGameActivity {

    @Override
    public void onActivityNewIntent(Activity activity, Intent newIntent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent returnIntent) {
        // Passes the request code, result code and returned intent on unchanged.
        GameSDKHelper.getInstance().onGameActivityResult(activity, requestCode, resultCode, returnIntent);
    }

    @Override
    public void onActivityRestart(Activity activity) {

    }

    @Override
    public void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityRestoreInstanceState(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityLifeCycleEvent(Activity activity, Lifecycle.Event lifecycleEvent, Bundle savedInstanceState) {
        // Other events, such as ON_START and ON_STOP, match no case and are ignored, and
        // savedInstanceState is never passed on.
        switch (lifecycleEvent){
            case ON_CREATE:
                GameSDKHelper.getInstance().onGameActivityCreate(activity);
                break;
            case ON_RESUME:
                GameSDKHelper.getInstance().onGameActivityResume(activity);
                break;
            case ON_PAUSE:
                GameSDKHelper.getInstance().onGameActivityPause(activity);
                break;
            case ON_DESTROY:
                GameSDKHelper.getInstance().onGameActivityDestroy(activity);
                break;
        }

    }
}
