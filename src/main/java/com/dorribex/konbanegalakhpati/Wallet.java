/*
 * Reuses the whole MyProfile screen, changing only its page: the wallet.
 */
package com.dorribex.konbanegalakhpati;

public class Wallet extends MyProfile {

    public Wallet() {
        URL = "https://app.site.example/wallet/"; // WEBVIEW URL
    }
}
