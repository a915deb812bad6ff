/*
 * The shared instance never becomes ready, and show does nothing.
 */
package com.calteto.promomodule;

import android.app.Activity;

/**
 * Stand-in for the promo module: no promo loads here, so none is ever ready.
 */
public class PromoManager {
    private static final PromoManager instance = new PromoManager();

    public static PromoManager getInstance() {
        return instance;
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
