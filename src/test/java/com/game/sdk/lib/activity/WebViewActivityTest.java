/*
 * Checks that WebViewActivity is opened with the right content in three cases. The agreement links
 * on the login form and on the register form each launch it with their ProtocolType, a title and
 * the built-in URL. The static start call used for payment passes a title, an encoded URL and a
 * Referer. getUrlFromJson prefers a non-empty URL from the app's JSON. Each page is built by
 * Robolectric from the captured Intent, and its WebView shadow reports what was loaded.
 */
package com.game.sdk.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.sdk.lib.GameTestBase;
import com.game.sdk.lib.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;

public class WebViewActivityTest extends GameTestBase {

    /**
     * The WebView has no id of its own, so it is taken as the first child of the layout container.
     * The page must keep it at index 0.
     */
    private static WebView webView(Activity page) {
        return (WebView) ((android.view.ViewGroup) page.findViewById(R.id.ll_sdk_web_view_layout)).getChildAt(0);
    }

    /**
     * The player taps each link of the agreement text; each page shows its title and built-in URL.
     */
    private void tapEachAgreementLink() {
        TextView confirm = view(R.id.tv_sdk_confirm);
        Spanned text = (Spanned) confirm.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Sorting by start offset makes link i the i-th link from the left in the text. That order
        // must match the declaration order of ProtocolType and the order of the titles array, both
        // indexed by the same i below.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        WebViewActivity.ProtocolType[] types = WebViewActivity.ProtocolType.values();
        String[] titles = {"用户协议", "隐私协议", "第三方信息共享清单"};
        // Exactly three links are expected, one for each title and for each of the first three
        // ProtocolType constants.
        assertEquals(3, links.length);
        for (int i = 0; i < 3; i++) {
            links[i].onClick(confirm);
            // getNextStartedActivity removes the Intent it returns, so each pass of the loop sees
            // only the Intent started by its own tap.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(types[i], intent.getSerializableExtra("type"));
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(titles[i], page.getSupportActionBar().getTitle());
            // getUrlFromJson(null) yields the built-in URL. The page is expected to load its
            // decoded form.
            assertEquals(Uri.decode(types[i].getUrlFromJson(null)), shadowOf(webView(page)).getLastLoadedUrl());
        }
    }

    @Test
    public void agreementLinksOfLoginAndRegisterOpenTheirPages() {
        startGame();
        gameLogin();
        // The register form shows the same agreement text with the same three links, so the same
        // check runs again after switching forms.
        tapEachAgreementLink();
        tap(R.id.tv_sdk_login_register);
        tapEachAgreementLink();
    }

    @Test
    public void payPageSendsTheRefererAndReturningFinishesIt() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL holds an escaped question mark (%3F) that the page must decode before loading.
        // The last argument becomes the Referer header.
        WebViewActivity.start(game, "http://pay.example/p%3Fa", "在线支付", "http://shop.example/");
        // start launches the page for a result, so its Intent is read through
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity page = controller.get();
        assertEquals("在线支付", page.getSupportActionBar().getTitle());
        assertEquals("http://pay.example/p?a", shadowOf(webView(page)).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(webView(page)).getLastAdditionalHttpHeaders();
        assertEquals("http://shop.example/", headers.get("Referer"));

        // Pausing and resuming stands for the player coming back from the payment. On that resume
        // the page finishes with RESULT_OK.
        controller.pause().resume();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void agreementUrlsComeFromTheAppsJsonWhenItHasThem() throws Exception {
        // user_agreement has a URL, privacy_agreement is empty and SDK has no key. Only the first
        // is taken from the JSON; the other two keep their built-in URLs.
        JSONObject json = new JSONObject("{\"user_agreement\":\"https://app.example/user\",\"privacy_agreement\":\"\"}");
        assertEquals("https://app.example/user", WebViewActivity.ProtocolType.UserProtocol.getUrlFromJson(json));
        String builtInPrivacy = WebViewActivity.ProtocolType.Privacy.getUrlFromJson(null);
        assertEquals(builtInPrivacy, WebViewActivity.ProtocolType.Privacy.getUrlFromJson(json));
        assertEquals(WebViewActivity.ProtocolType.SDK.getUrlFromJson(null), WebViewActivity.ProtocolType.SDK.getUrlFromJson(json));
        assertTrue(builtInPrivacy.startsWith("https://protocol.example/api/ftl/protocol/privacy.html?"));
    }
}
