package com.dorribex.konbanegalakhpati;

public class Commission extends MyProfile {

    public Commission() {
        URL = "http://app.site.example/commission/"; // WEBVIEW URL
    }
}
