package com.game.sdk.lib;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.game.example.ExampleGameApplication;
import com.game.sdk.host.StandInServer;
import com.zalvidor.shentu.sdk.game.GameSDK;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * A game started as the README says, against the stand-in server; the player's taps and typing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public abstract class GameTestBase {

    protected static StandInServer server;
    protected static MockWebServer webServer;

    protected Activity activity;
    /**
     * What the game's login listener heard: "success userId account channelId channelUserId".
     */
    protected final List<String> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StandInServer();
        webServer = server.start();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        webServer.shutdown();
    }

    /**
     * A game's activity, created and resumed, with its callbacks handed to GameSDK, then onGameInit.
     */
    protected Activity startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameSDK.getInstance().onActivityCreate(activity, null);
        GameSDK.getInstance().onActivityResume(activity);
        GameSDK.getInstance().onGameInit(activity);
        return activity;
    }

    /**
     * The game asks to log in; the listener notes what it hears.
     */
    protected void gameLogin() {
        GameSDK.getInstance().onGameLogin(activity, "", "", (success, userId, token, account, channelId, channelUserId, extra) ->
                heard.add(success + " " + userId + " " + account + " " + channelId + " " + channelUserId));
    }

    /**
     * The player types name and password into a new login view, ticks the agreement and submits.
     */
    protected static void submitLogin(String userName, String password) {
        type(R.id.et_sdk_login_user_name, userName);
        type(R.id.et_sdk_login_password, password);
        tap(R.id.cb_sdk_confirm);
        tap(R.id.btn_sdk_login_submit);
    }

    /**
     * The player logs in with name and password in a new login view and the game hears it.
     */
    protected void loginWithPassword(String userName, String password) {
        int heardBefore = heard.size();
        submitLogin(userName, password);
        waitUntil(() -> heard.size() > heardBefore);
    }

    /**
     * A verified account with that password and phone, logged in through the game and the login dialog.
     */
    protected void startGameLoggedIn(String userName, String password, String cellphone) {
        server.addAccount(userName, password, cellphone);
        server.setRealNameStatus(userName, 1);
        startGame();
        gameLogin();
        loginWithPassword(userName, password);
    }

    /**
     * The player taps the floating button.
     */
    protected void openProfileCentre() {
        activity.getWindow().getDecorView().findViewById(R.id.iv_st_sdk_floating).performClick();
        waitUntil(() -> dialog().isShowing() && view(R.id.btn_sdk_user_profile_center_logout) != null);
    }

    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A view of the dialog's top screen (the screens below it stay in the dialog, hidden).
     */
    protected static <T extends View> T view(int id) {
        ViewGroup screens = dialog().findViewById(R.id.iv_dialog_root_content);
        return screens.getChildCount() == 0 ? null : screens.getChildAt(screens.getChildCount() - 1).findViewById(id);
    }

    protected static String text(int id) {
        TextView textView = view(id);
        return textView.getText().toString();
    }

    protected static void type(int id, String text) {
        EditText editText = view(id);
        editText.setText(text);
    }

    protected static void tap(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
