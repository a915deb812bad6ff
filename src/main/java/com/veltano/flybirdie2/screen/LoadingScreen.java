/*
 * Shows a loading bar while sounds and bitmaps load on a background thread, then switches to the
 * main menu. onShow starts the loader thread and a RepeatingTask that widens the bar and repaints
 * on each tick. The task stops only when the bar is full and the loader reports it has finished.
 * onFinish then releases the screen, marks the first load done and dispatches onMainMenu.
 */
package com.veltano.flybirdie2.screen;

import android.graphics.Bitmap;

import com.calteto.engine.core.Graphics;
import com.calteto.engine.screen.task.RepeatingTask;
import com.calteto.engine.sound.BitmapUtils;
import com.veltano.flybirdie2.game.BitmapLoader;
import com.veltano.flybirdie2.sound.SoundManager;

import events.EventDispatcher;

public class LoadingScreen extends BaseScreen {
    /**
     * frames[0] is drawn at its own size as the bar's frame; frames[1] is drawn with width
     * barWidth as the fill.
     */
    private Bitmap[] frames;
    /**
     * Fill width in pixels; grows by a 25th of the frame width on each tick.
     */
    private int barWidth;
    private BitmapLoader loader;

    @Override
    public boolean canGoBack() {
        return false;
    }

    public LoadingScreen() {
        // The bar bitmaps load here, on the calling thread, because draw and the repeating task
        // read frames from the first tick.
        loadAssets();
        setBackground(BitmapUtils.loadBitmap("img/loading_screen/BG.png", imageScale));
        EventDispatcher.getInstance().setEnabled(false);
    }

    @Override
    public void draw(Graphics canvas) {
        // Both images are centred horizontally at 72% of the screen height, so the fill lines up
        // with the frame.
        canvas.drawBitmap((screenWidth - this.frames[0].getWidth()) / 2, (screenHeight * 72) / 100, this.frames[0].getWidth(), this.frames[0].getHeight(), this.frames[0], 0, 0);
        canvas.drawBitmap((screenWidth - this.frames[1].getWidth()) / 2, (screenHeight * 72) / 100, this.barWidth, this.frames[1].getHeight(), this.frames[1], 0, 0);
        super.draw(canvas);
    }

    @Override
    public void onShow() {
        super.onShow();
        new Thread() {
            @Override
            public void run() {
                // Constructing SoundManager loads every sound into its static fields before the
                // bitmaps start loading.
                new SoundManager();
                LoadingScreen.this.loader.loadBitmaps();
            }
        }.start();
        new RepeatingTask(10) {
            @Override
            public boolean onTick() {
                boolean exit;
                // On the first load only, if loading finishes early the bar jumps to 80% of the
                // frame. For example, a 500 px frame jumps to 400 and with steps of 20 shows 420
                // on that tick, reaching 500 four ticks later.
                if (!BitmapLoader.firstLoadDone && LoadingScreen.this.barWidth < (LoadingScreen.this.frames[0].getWidth() * 8) / 10 && LoadingScreen.this.loader.isLoaded()) {
                    LoadingScreen.this.barWidth = (LoadingScreen.this.frames[0].getWidth() * 8) / 10;
                }
                LoadingScreen.this.barWidth += LoadingScreen.this.frames[0].getWidth() / 25;
                // The task continues while the bar is still short of the frame width or loading
                // has not finished.
                if (LoadingScreen.this.barWidth < LoadingScreen.this.frames[0].getWidth() || !LoadingScreen.this.loader.isLoaded()) {
                    exit = false;
                } else {
                    exit = true;
                }
                LoadingScreen.this.repaint();
                return !exit;
            }

            @Override
            public void onFinish() {
                LoadingScreen.this.release();
                // Set after loading completes, so later loading screens skip the 80% jump.
                BitmapLoader.firstLoadDone = true;
                LoadingScreen.this.switchTo(new MainMenuScreen());
                LoadingScreen.this.dispatchAction("onMainMenu");
            }
        };
    }

    protected void loadAssets() {
        this.frames = BitmapUtils.loadBitmaps(loadingBarFrames, imageScale);
        this.loader = new BitmapLoader();
    }
}
