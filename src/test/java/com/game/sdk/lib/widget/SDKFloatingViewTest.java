/*
 * Checks the floating button shown after login. It lives in an SDKFloatingView wider than itself.
 * A drag released near either side snaps it to that edge through translationX without opening
 * anything. A touch with no movement opens the profile centre. Touch events are made by hand with
 * view-relative coordinates, and the main looper is idled so that whatever runs after release can
 * finish.
 */
package com.game.sdk.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;

import org.junit.Test;

import java.time.Duration;

public class SDKFloatingViewTest extends GameTestBase {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same, and metaState is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void drag(View view, float toX) throws InterruptedException {
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, toX, 200);
        Thread.sleep(150);
        touch(view, MotionEvent.ACTION_UP, toX, 200);
        // Idling the main looper for 300 ms runs the work posted on release, so translationX has
        // its final value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void afterLoginTheButtonDragsToAnEdgeAndATapOpensTheProfileCentre() throws InterruptedException {
        startGameLoggedIn("player1", "secret1", null);
        View floating = activity.getWindow().getDecorView().findViewById(R.id.iv_st_sdk_floating);
        assertTrue(floating.getParent() instanceof SDKFloatingView);
        assertTrue(floating.isShown());
        int parentWidth = ((View) floating.getParent()).getWidth();
        assertTrue(parentWidth > floating.getWidth());

        drag(floating, parentWidth - 20);
        // Near the right edge, the right side meets the parent's: translation = parentWidth -
        // width - left. For example, 1080 - 100 - 0 = 980.
        assertEquals(parentWidth - floating.getWidth() - floating.getLeft(), floating.getTranslationX(), 0.5f);
        // A drag is not taken as a tap: no dialog may open.
        assertTrue(dialog() == null || !dialog().isShowing());

        drag(floating, 20);
        // Near the left edge, a translation of -left puts the button at x 0.
        assertEquals(-floating.getLeft(), floating.getTranslationX(), 0.5f);

        // A down and up at the same point with no move counts as a tap.
        touch(floating, MotionEvent.ACTION_DOWN, 10, 10);
        touch(floating, MotionEvent.ACTION_UP, 10, 10);
        waitUntil(() -> dialog().isShowing());
        assertTrue(view(R.id.btn_sdk_user_profile_center_logout) != null);
    }
}
