/*
 * Reuses the whole MyProfile screen, changing only its page: invite.
 */
package com.dorribex.konbanegalakhpati;

public class Invite extends MyProfile {

    public Invite() {
        URL = "https://app.site.example/invite/"; // WEBVIEW URL
    }
}
