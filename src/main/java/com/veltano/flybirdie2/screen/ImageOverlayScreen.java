/*
 * Shows a rating prompt over a given background, dimmed by a black layer at alpha 180, with the
 * rate panel and title centered and two buttons below. Both buttons play a click and call
 * onBackPressed. The confirm button also opens the store details link and records in Settings that
 * the app was rated, which turns off MainMenuScreen's prompt.
 */
package com.veltano.flybirdie2.screen;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.calteto.engine.core.GameActivity;
import com.calteto.engine.core.GameCanvas;
import com.calteto.engine.ui.widget.GameButton;
import com.calteto.engine.util.Settings;
import com.veltano.flybirdie2.sound.SoundManager;
import com.veltano.flybirdie2.game.BitmapLoader;
import com.veltano.flybirdie2.game.GameAssets;
import com.veltano.flybirdie2.game.MyApp;

public class ImageOverlayScreen extends BaseScreen implements GameAssets {

    private GameButton confirmButton;
    private GameButton cancelButton;

    public ImageOverlayScreen(Bitmap backgroundBitmap) {
        // initButtons must run before layoutButtons, which reads the buttons' widths.
        initButtons();
        layoutButtons();
        setBackground(backgroundBitmap);
    }

    @Override
    public void drawBackground(GameCanvas c) {
        super.drawBackground(c);
        // Restored after the fill so the 180 alpha doesn't carry into later drawing.
        int previousAlpha = c.getAlpha();
        c.setColor(Color.BLACK);
        c.setAlpha(180);
        c.getPaint().setStyle(Paint.Style.FILL);
        c.fillRect(0, 0, screenWidth, screenHeight);
        c.setAlpha(previousAlpha);
    }

    @Override
    public void draw(GameCanvas c) {
        c.drawBitmap((screenWidth - BitmapLoader.rateSubstrateBitmap.getWidth()) / 2, (screenHeight - BitmapLoader.rateSubstrateBitmap.getHeight()) / 2, BitmapLoader.rateSubstrateBitmap.getWidth(), BitmapLoader.rateSubstrateBitmap.getHeight(), BitmapLoader.rateSubstrateBitmap, 0, 0);
        // Centered like the panel, then raised by a thirtieth of the screen height.
        c.drawBitmap((screenWidth - BitmapLoader.rateTitleBitmap.getWidth()) / 2, (screenHeight - BitmapLoader.rateTitleBitmap.getHeight()) / 2 - screenHeight / 30, BitmapLoader.rateTitleBitmap.getWidth(), BitmapLoader.rateTitleBitmap.getHeight(), BitmapLoader.rateTitleBitmap, 0, 0);
        super.draw(c);
    }

    protected void initButtons() {

        cancelButton = new GameButton(notNowButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                ImageOverlayScreen.this.onBackPressed();
            }
        };

        confirmButton = new GameButton(rateButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                ImageOverlayScreen.this.onBackPressed();
                GameActivity.getInstance().openUrl(MyApp.storeDetailsUrl);
                Settings.setRated(true);
            }
        };
    }

    protected void layoutButtons() {
        int centerX = screenWidth / 2;
        // At 72% of the height the pair straddles the center with a gap of a tenth of each width:
        // for 200-wide buttons, cancel starts at center-220 and confirm at center+20.
        int top = screenHeight * 72 / 100;
        addWidget(cancelButton, centerX - cancelButton.getWidth() * 11 / 10, top);
        addWidget(confirmButton, centerX + confirmButton.getWidth() / 10, top);
    }
}
