/*
 * Replaces RxJava's computation scheduler with a TestScheduler, so timed polls fire only when the
 * test moves the clock. An account with real-name status 2 gets no login result while polling.
 * Once the server reports 1, a later poll delivers success. After logout, an account with no
 * status set is sent to the real-name form and adds no second result. The @After reset keeps the
 * swapped scheduler out of later tests.
 */
package com.game.sdk.lib.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;
import com.zalvidor.shentu.sdk.game.GameSDK;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class LoginRealNameStatusTest extends GameTestBase {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void pendingAccountPollsUntilVerifiedAndUnverifiedOpensRealName() {
        TestScheduler clock = new TestScheduler();
        // This is set before the game starts, so schedulers fetched afterwards through
        // Schedulers.computation() resolve to the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        server.addAccount("pending", "secret2", null);
        server.setRealNameStatus("pending", 2);
        server.addAccount("unverified", "secret3", null);
        startGame();
        gameLogin();

        submitLogin("pending", "secret2");
        // login, account status, then the first poll
        waitUntil(() -> {
            // Each check moves the clock ten seconds, which fires any poll now due. The loop ends
            // once login, account status and at least one poll have reached the server.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            return webServer.getRequestCount() >= 3;
        });
        // While the status is still 2, nothing has been reported to the game.
        assertTrue(heard.isEmpty());
        server.setRealNameStatus("pending", 1);
        waitUntil(() -> {
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            return !heard.isEmpty();
        });
        assertTrue(heard.get(0).startsWith("true "));

        GameSDK.getInstance().onGameLogout(activity, null);
        waitUntil(() -> dialog().isShowing());
        submitLogin("unverified", "secret3");
        waitUntil(() -> view(R.id.et_sdk_real_name_auth_name) != null);
        assertEquals("您还未实名认证", ShadowToast.getTextOfLatestToast());
        // heard still has one entry, because the unverified login reported nothing.
        assertEquals(1, heard.size());
    }
}
