/*
 * Shows a web page on a screen with a toolbar, built on AgentWeb. The address comes either from a
 * ProtocolType passed as a serializable extra or from plain "url" and "title" extras. For a
 * ProtocolType, onCreate reads st_agreement_url.json from the assets, and getUrlFromJson prefers a
 * non-empty address found there over the enum's built-in one. The address is URI-decoded before
 * loading, and the optional "header" extra is sent as a Referer header for it. The isPaused flag
 * links onPause to onResume: after any pause, the next resume sets RESULT_OK and finishes, so the
 * page never returns from the background.
 */
package com.game.sdk.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.game.sdk.lib.R;
import com.game.sdk.lib.util.StConstants;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Created in onCreate; onPause, onResume and onDestroy all call into it and assume it is
     * non-null.
     */
    private AgentWeb agentWeb;
    /**
     * Set by the first onPause and never cleared, so every later onResume closes the screen
     * instead of resuming the page.
     */
    private boolean isPaused;

    /**
     * Each constant pairs a toolbar title with a fallback address, used when the asset JSON gives
     * no address for it.
     */
    public enum ProtocolType {

        UserProtocol("用户协议", "https://protocol.example/api/ftl/protocol/service.html?" +
                "companyName=Example Company" +
                "&companyContact=contact@company.example" +
                "&companyAdd=1 Example Road"),
        Privacy("隐私协议", "https://protocol.example/api/ftl/protocol/privacy.html?" +
                "companyName=Example Company" +
                "&companyContact=contact@company.example" +
                "&companyAdd=1 Example Road"),
        SDK("第三方信息共享清单", "https://protocol.example/api/ftl/protocol/sdk.html?" +
                "companyName=Example Company" +
                "&companyContact=contact@company.example" +
                "&companyAdd=1 Example Road");

        private final String title;
        private final String url;

        ProtocolType(String t, String u) {
            title = t;
            url = u;
        }

        /**
         * Reads this constant's key (user_agreement, privacy_agreement or third_sdk_list) and
         * returns its value when non-empty. optString gives an empty string for a missing key, so
         * a missing key, an empty value or a null JSON object all fall through to the built-in
         * url. For example, Privacy with {"privacy_agreement": ""} returns the enum's own address.
         */
        public String getUrlFromJson(JSONObject agreementJson) {
            if(agreementJson != null) {
                switch (this) {
                    case UserProtocol:{
                        String userAgreement = agreementJson.optString("user_agreement");
                        if (!TextUtils.isEmpty(userAgreement)) {
                            return userAgreement;
                        }
                        break;
                    }
                    case Privacy:
                        {
                            String privacyAgreement = agreementJson.optString("privacy_agreement");
                            if (!TextUtils.isEmpty(privacyAgreement)) {
                                return privacyAgreement;
                            }
                            break;
                        }
                    case SDK:
                        {
                            String thirdSdkList = agreementJson.optString("third_sdk_list");
                            if (!TextUtils.isEmpty(thirdSdkList)) {
                                return thirdSdkList;
                            }
                            break;
                        }
                }
            }
            return url;
        }
    }

    /**
     * Sends the constant itself as a serializable extra; onCreate then derives both url and title
     * from it and sets no header.
     */
    public static void start(Context context, ProtocolType type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
        
    /**
     * No Referer is given, so the "header" extra read in onCreate is null.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Started for a result with request code {@link StConstants#ST_REQUEST_CODE_PAY}. The referer
     * is passed as the "header" extra and sent as the Referer header when the page loads.
     */
    public static void start(Activity activity, String url, String title, String referer) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("header", referer);
        activity.startActivityForResult(intent, StConstants.ST_REQUEST_CODE_PAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.st_activity_web_view);
        Toolbar tb_sdk_web_title = findViewById(R.id.tb_sdk_web_title);
        LinearLayout ll_sdk_web_view_layout = findViewById(R.id.ll_sdk_web_view_layout);
        setSupportActionBar(tb_sdk_web_title);
        // Any of these may be null; header is null for both start variants that take no referer.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String header = getIntent().getStringExtra("header");

        // A present type extra overrides the url and title read above.
        if(getIntent().hasExtra("type")) {
            ProtocolType type = (ProtocolType) getIntent().getSerializableExtra("type");
            if(type != null) {
                // Null when the asset is absent or is not valid JSON; getUrlFromJson then returns
                // the built-in address.
                JSONObject agreementJson = getAgreementJsonObjectFromAssets();
                url = type.getUrlFromJson(agreementJson);
                title = type.title;
            }
        }

        // getSupportActionBar is non-null here because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        // The guard skips null or empty urls; decoding turns percent escapes back into characters,
        // e.g. %3D becomes =.
        if(!TextUtils.isEmpty(url)) {
            url = Uri.decode(url);
        }
        
        // The Referer header is registered for the same decoded url that go() loads, so it applies
        // to that address.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_sdk_web_view_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .additionalHttpHeader(url, "Referer", header)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key; the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume after any pause ends the screen with RESULT_OK, which a caller of the
        // startActivityForResult variant receives under ST_REQUEST_CODE_PAY.
        if(isPaused) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
        // Set after the web view is paused, so the next onResume takes the finishing branch.
        isPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.destroy();
    }

    /**
     * Joins the asset's lines with no separators before parsing; any failure, such as a missing
     * file or malformed JSON, is printed and yields null.
     */
    private JSONObject getAgreementJsonObjectFromAssets() {
        StringBuilder builder = new StringBuilder();
        AssetManager am = this.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(am.open("st_agreement_url.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            return new JSONObject(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
