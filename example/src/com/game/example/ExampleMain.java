/*
 * Drives the example game end to end under Robolectric. It starts the StandInServer and builds the
 * activity, whose onCreate asks to log in and so opens the SDK dialog. It then registers a new
 * account through that dialog, completes real-name verification, reads the pay screen, closes it
 * and logs out. The helpers read views only from the top screen of the dialog's content stack.
 * waitUntil idles the main looper between checks so results posted there get handled.
 */
package com.game.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.game.sdk.host.StandInServer;
import com.game.sdk.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Runs the example game under Robolectric against the stand-in server, a player registering through
 * the SDK's dialogs: mvn -q test -Dtest=ExampleMain
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public class ExampleMain {

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer();
        MockWebServer webServer = server.start();
        // setup() takes the activity through create, start and resume, so the login request has
        // already been made when it returns.
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();

        // Held for the whole run: each later screen is looked up inside this same dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("player sees: " + text(dialog, R.id.tv_sdk_title));
        view(dialog, R.id.tv_sdk_login_register).performClick();
        type(dialog, R.id.et_sdk_register_user_name, "hero2026");
        type(dialog, R.id.et_sdk_register_password, "pass2026");
        type(dialog, R.id.et_sdk_register_password_confirm, "pass2026");
        // The agreement box is ticked before the submit button is clicked.
        view(dialog, R.id.cb_sdk_confirm).performClick();
        System.out.println("player registers as hero2026");
        view(dialog, R.id.btn_sdk_register_submit).performClick();

        // a new account must verify its real name first
        waitUntil(() -> view(dialog, R.id.et_sdk_real_name_auth_name) != null);
        System.out.println("player sees: " + text(dialog, R.id.tv_sdk_real_name_auth_desc));
        type(dialog, R.id.et_sdk_real_name_auth_name, "张三");
        type(dialog, R.id.et_sdk_real_name_auth_id_card, "110101199001011234");
        view(dialog, R.id.btn_sdk_real_name_auth_submit).performClick();

        // the game's listener prints the login; the game then asks to pay
        waitUntil(() -> dialog.isShowing() && view(dialog, R.id.tv_sdk_order_pay_price) != null);
        System.out.println("player sees: " + text(dialog, R.id.tv_sdk_order_pay_server_info) + ", "
                + text(dialog, R.id.tv_sdk_order_pay_goods_name) + ", " + text(dialog, R.id.tv_sdk_order_pay_price));
        view(dialog, R.id.iv_sdk_close).performClick();

        // After logout the dialog must show the login screen again, detected by its submit button.
        game.logout();
        waitUntil(() -> dialog.isShowing() && view(dialog, R.id.btn_sdk_login_submit) != null);
        webServer.shutdown();
    }

    /**
     * A view of the dialog's top screen (the screens below it stay in the dialog, hidden).
     */
    private static <T extends View> T view(Dialog dialog, int id) {
        // Screens are stacked as children of this container, and the last child is the visible
        // one. With no children the method returns null, so waitUntil can poll before any screen
        // exists.
        ViewGroup screens = dialog.findViewById(R.id.iv_dialog_root_content);
        return screens.getChildCount() == 0 ? null : screens.getChildAt(screens.getChildCount() - 1).findViewById(id);
    }

    private static String text(Dialog dialog, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) view(dialog, id)).setText(text);
    }

    /**
     * Makes up to 1000 rounds of a 10 ms sleep followed by a main-looper idle, roughly ten seconds
     * in all. A final check after the loop decides whether to fail.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the example game did not get there");
        }
    }
}
