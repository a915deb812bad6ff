/*
 * Shared base for the game's screens with two helpers. showRateDialog switches to an overlay of
 * the current screenshot unless ads are disabled. dispatchAction routes the other actions.
 */
package com.veltano.flybirdie2.screen;

import com.calteto.engine.core.GameActivity;
import com.calteto.engine.screen.Screen;
import com.calteto.engine.sound.AdsSettings;
import com.calteto.promomodule.PromoManager;
import com.veltano.flybirdie2.game.GameAssets;

import events.EventDispatcher;

public abstract class BaseScreen extends Screen implements GameAssets {
    public void showRateDialog() {
        if (!AdsSettings.isDisabled()) {
            switchTo(new ImageOverlayScreen(GameActivity.getInstance().getGameView().getScreenshot()));
        }
    }

    public void dispatchAction(String action) {
        // When the promo manager is ready, onExit and onMainMenu show the promo instead and are
        // not dispatched at all.
        if ((action.equals("onExit") || action.equals("onMainMenu")) && PromoManager.getInstance().isReady()) {
            PromoManager.getInstance().show(GameActivity.getInstance());
            return;
        }
        EventDispatcher.getInstance().dispatch(action);
    }
}
