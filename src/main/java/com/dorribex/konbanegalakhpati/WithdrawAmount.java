package com.dorribex.konbanegalakhpati;

public class WithdrawAmount extends MyProfile {

    public WithdrawAmount() {
        URL = "http://app.site.example/withdraw_amount/"; // WEBVIEW URL
    }
}
