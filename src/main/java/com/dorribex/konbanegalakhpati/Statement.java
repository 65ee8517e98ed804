package com.dorribex.konbanegalakhpati;

public class Statement extends MyProfile {

    public Statement() {
        URL = "http://app.site.example/statement/"; // WEBVIEW URL
    }
}
