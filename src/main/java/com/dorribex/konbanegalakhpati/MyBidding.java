/*
 * Reuses the whole MyProfile screen, changing only its page: bidding history.
 */
package com.dorribex.konbanegalakhpati;

public class MyBidding extends MyProfile {

    public MyBidding() {
        URL = "https://app.site.example/my_bidding/"; // WEBVIEW URL
    }
}
