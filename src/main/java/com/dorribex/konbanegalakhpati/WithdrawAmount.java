/*
 * Reuses the whole MyProfile screen, changing only its page: withdrawal.
 */
package com.dorribex.konbanegalakhpati;

public class WithdrawAmount extends MyProfile {

    public WithdrawAmount() {
        URL = "https://app.site.example/withdraw_amount/"; // WEBVIEW URL
    }
}
