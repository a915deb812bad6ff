/*
 * Calls the callback with true at once when the games service is already signed in; otherwise it
 * hands the same callback to the service's signIn, which reports the result.
 */
package com.calteto.engine.online;

import com.calteto.engine.core.GameActivity;
import com.google.android.gms.games.GamesService;

/**
 * Runs a step that needs a signed-in player, signing in first when needed.
 */
public class SignInHelper {
    public interface SignInCallback {
        void onResult(boolean success);
    }

    public static void requireSignIn(SignInCallback callback) {
        GamesService services = GameActivity.getInstance().getGameServices();
        if (services.isSignedIn()) {
            callback.onResult(true);
        } else {
            services.signIn(callback);
        }
    }
}
