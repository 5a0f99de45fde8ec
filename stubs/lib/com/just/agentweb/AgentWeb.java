/*
 * Opens the url in a plain WebView added to the given parent, sending only the headers registered
 * for that exact url.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AgentWeb library, which no registry serves: only the calls WebViewActivity makes,
 * over a plain android.webkit.WebView added to the given parent.
 */
public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public void destroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    public class WebLifeCycle {

        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }
    }

    public static class Builder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private final Map<String, Map<String, String>> headers = new HashMap<>();

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * This option and the next two change nothing here, unlike AgentWeb, where they set the
         * page's loading indicator and link handling.
         */
        public Builder useDefaultIndicator() {
            return this;
        }

        /**
         * The header is sent when url itself is loaded; a null value adds nothing.
         */
        public Builder additionalHttpHeader(String url, String name, String value) {
            if (value != null) {
                Map<String, String> urlHeaders = headers.get(url);
                if (urlHeaders == null) {
                    urlHeaders = new HashMap<>();
                    headers.put(url, urlHeaders);
                }
                urlHeaders.put(name, value);
            }
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            return this;
        }

        public Builder createAgentWeb() {
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            WebView webView = new WebView(activity);
            parent.addView(webView, layoutParams);
            Map<String, String> urlHeaders = headers.get(url);
            webView.loadUrl(url, urlHeaders != null ? urlHeaders : new HashMap<>());
            return new AgentWeb(webView);
        }
    }
}
