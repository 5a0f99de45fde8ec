/*
 * Checks, under Robolectric, that GameSDK puts the channel classes it found into its private
 * fields and passes activity lifecycle calls, activity results and extension events on to the
 * helper. The tests rely on GameTestBase: startGame gives the running activity, and after
 * gameLogin, dialog() is the login dialog that is showing. In activityCallbacksReachTheHelper the
 * order of steps matters, because the broadcast and result checks need a resumed activity and so
 * must run before the pause.
 */
package com.zalvidor.shentu.sdk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.sdk.lib.GameSDKHelper;
import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;
import com.zalvidor.shentu.sdk.test.StTestActivityImpl;
import com.zalvidor.shentu.sdk.test.StTestApplicationImpl;
import com.zalvidor.shentu.sdk.test.StTestSDKImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;

public class GameSDKTest extends GameTestBase {

    /**
     * A class of the app under com.zalvidor.shentu that fails to initialise, as one does whose library is
     * absent: the scan must skip it and still find the channel.
     */
    static class FailsToInitialise {
        /**
         * parseInt throws NumberFormatException while the class's static state is set up, so any
         * load that initialises this class fails with ExceptionInInitializerError.
         */
        static final int VALUE = Integer.parseInt("absent");
    }

    /**
     * Reads a private field of the GameSDK singleton by reflection, so these tests depend on the
     * field names staying as they are: a renamed field makes getDeclaredField throw
     * NoSuchFieldException.
     */
    private static Object injected(String name) throws Exception {
        Field field = GameSDK.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(GameSDK.getInstance());
    }

    @Test
    public void initInjectsTheChannelAndTheApplicationInitialisesTheHelper() throws Exception {
        assertTrue(injected("gameApplication") instanceof StTestApplicationImpl);
        assertTrue(injected("gameSDK") instanceof StTestSDKImpl);
        assertTrue(injected("gameActivity") instanceof StTestActivityImpl);
        // The helper must hold the Robolectric application object itself, not a copy or a wrapper.
        assertSame(RuntimeEnvironment.getApplication(), GameSDKHelper.getInstance().getContext());
    }

    @Test
    public void activityCallbacksReachTheHelper() {
        startGame();
        gameLogin();
        Dialog login = dialog();
        assertTrue(login.isShowing());

        // resumed: the helper hears the SDK's broadcasts
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ST_ACTION_LOGIN_FAILED"));
        // LocalBroadcastManager delivers on the main thread after sendBroadcast returns, so the
        // test waits for heard to fill instead of reading it at once; a failed login is heard with
        // a leading "false ".
        waitUntil(() -> !heard.isEmpty());
        assertTrue(heard.get(0).startsWith("false "));

        // the result of the pay page closes the dialog
        GameSDK.getInstance().onActivityResult(activity, 0x9996, Activity.RESULT_CANCELED, null);
        assertTrue(login.isShowing());
        GameSDK.getInstance().onActivityResult(activity, 0x9996, Activity.RESULT_OK, null);
        assertFalse(login.isShowing());

        // paused: no longer
        GameSDK.getInstance().onActivityPause(activity);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ST_ACTION_USER_PROFILE"));
        // Idling runs any delivery still queued; the latest dialog is still the closed login
        // dialog, so the profile broadcast opened nothing after the pause.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(login, ShadowDialog.getLatestDialog());
        assertFalse(login.isShowing());
    }

    @Test
    public void extensionEventReturnsTheHandlersResultFromAnyThread() {
        Activity activity = startGame();
        assertNull(GameSDK.getInstance().onGameExtensionEvent(activity, "event", "{}"));

        // With no executor given, supplyAsync runs the call on a common-pool thread, and the
        // result must match the null returned on the test thread.
        CompletableFuture<Object> fromWorker = CompletableFuture.supplyAsync(
                () -> GameSDK.getInstance().onGameExtensionEvent(activity, "event", "{}"));
        waitUntil(fromWorker::isDone);
        assertNull(fromWorker.join());
    }
}
