/*
 * Reuses the whole MyProfile screen, changing only its page: commission.
 */
package com.dorribex.konbanegalakhpati;

public class Commission extends MyProfile {

    public Commission() {
        URL = "https://app.site.example/commission/"; // WEBVIEW URL
    }
}
