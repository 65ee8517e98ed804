package com.dorribex.konbanegalakhpati;

public class MyBidding extends MyProfile {

    public MyBidding() {
        URL = "http://app.site.example/my_bidding/"; // WEBVIEW URL
    }
}
