/*
 * Reuses the whole MyProfile screen, changing only its page: the game.
 */
package com.dorribex.konbanegalakhpati;

public class PlayGame extends MyProfile {

    public PlayGame() {
        URL = "https://app.site.example/play_game/"; // WEBVIEW URL
    }
}
