package com.just.agentweb;

/**
 * Stand-in for the AgentWeb library's DefaultWebClient, which no registry serves: only the option
 * WebViewActivity names. The plain WebView of the stand-in opens no other apps.
 */
public class DefaultWebClient {

    public enum OpenOtherPageWays {
        ASK
    }
}
