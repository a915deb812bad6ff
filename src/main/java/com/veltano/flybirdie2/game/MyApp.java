/*
 * Starts the game on the loading screen and holds app-wide static state: the two store links
 * opened from the menus and results, and the flag that makes the next round open with its
 * get-ready intro.
 */
package com.veltano.flybirdie2.game;

import com.calteto.engine.core.GameActivity;
import com.calteto.engine.screen.Screen;
import com.veltano.flybirdie2.screen.LoadingScreen;

/**
 * The game's activity, opening on the loading screen.
 */
public class MyApp extends GameActivity {
    public static final String storeDetailsUrl = "market://details?id=com.veltano.flybirdie2";
    public static final String storeSearchUrl = "market://search?q=pub:Veltano";
    /** The next round shows the get-ready intro; GameWorld clears it. */
    public static boolean introPending = true;

    @Override
    protected Screen createFirstScreen() {
        return new LoadingScreen();
    }
}
