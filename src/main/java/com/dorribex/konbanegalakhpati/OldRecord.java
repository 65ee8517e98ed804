/*
 * Reuses the whole MyProfile screen, changing only its page: old records.
 */
package com.dorribex.konbanegalakhpati;

public class OldRecord extends MyProfile {

    public OldRecord() {
        URL = "https://app.site.example/old_record/"; // WEBVIEW URL
    }
}
