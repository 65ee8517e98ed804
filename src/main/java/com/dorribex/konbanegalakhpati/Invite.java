package com.dorribex.konbanegalakhpati;

public class Invite extends MyProfile {

    public Invite() {
        URL = "http://app.site.example/invite/"; // WEBVIEW URL
    }
}
