/*
 * Reuses the whole MyProfile screen, changing only its page: statement.
 */
package com.dorribex.konbanegalakhpati;

public class Statement extends MyProfile {

    public Statement() {
        URL = "https://app.site.example/statement/"; // WEBVIEW URL
    }
}
