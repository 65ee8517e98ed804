package com.dorribex.konbanegalakhpati;

public class Wallet extends MyProfile {

    public Wallet() {
        URL = "http://app.site.example/wallet/"; // WEBVIEW URL
    }
}
