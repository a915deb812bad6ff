/*
 * Pause menu over a suspended GameScreen: it reuses that screen's background under a light gray
 * layer at alpha 120 and offers resume, restart, quit and a sound toggle. Restart and quit ask for
 * confirmation, then stop the game screen's loop before closing; because stopTicker leaves
 * roundOver false, the old game closes without showing results. Restart opens a fresh GameScreen,
 * and quit returns to MainMenuScreen.
 */
package com.veltano.flybirdie2.screen;

import android.graphics.Color;

import com.calteto.engine.core.GameCanvas;
import com.calteto.engine.ui.widget.GameButton;
import com.calteto.engine.util.DialogOption;
import com.calteto.engine.util.Settings;
import com.calteto.engine.util.UiUtils;
import com.veltano.flybirdie2.sound.SoundManager;
import com.veltano.flybirdie2.game.GameAssets;

public class PauseMenuScreen extends BaseScreen implements GameAssets {

    /**
     * The paused screen, kept so restart and quit can stop its loop.
     */
    private GameScreen gameScreen;

    private GameButton soundButton;
    private GameButton quitButton;
    private GameButton resumeButton;
    private GameButton restartButton;

    public PauseMenuScreen(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        setBackground(gameScreen.getBackground());
        initButtons();
        layoutButtons();
    }

    @Override
    public void drawBackground(GameCanvas c) {
        super.drawBackground(c);
        c.setColor(Color.LTGRAY);
        // Alpha is saved and restored around the fill so the 120 doesn't leak into later drawing.
        int previousAlpha = c.getAlpha();
        c.setAlpha(120);
        c.fillRect(0, 0, screenWidth, screenHeight);
        c.setAlpha(previousAlpha);
    }

    protected void initButtons() {

        quitButton = new GameButton(menuButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                UiUtils.showConfirm("Are you sure you want to quit?", new DialogOption[]{new DialogOption("Yes") {
                    @Override
                    public void onSelected() {
                        gameScreen.stopTicker();
                        PauseMenuScreen.this.close();
                        PauseMenuScreen.this.showScreen(new MainMenuScreen());
                        PauseMenuScreen.this.dispatchAction("onMainMenuFromGameScreen");
                    }
                }, new DialogOption("No") {
                    @Override
                    public void onSelected() {
                    }
                }});
            }
        };

        resumeButton = new GameButton(resumeButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                // Resume goes through onBackPressed, so the button and the back key behave the
                // same.
                PauseMenuScreen.this.onBackPressed();
            }
        };

        restartButton = new GameButton(restartButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                UiUtils.showConfirm("Are you sure you want to restart?", new DialogOption[]{new DialogOption("Yes") {
                    @Override
                    public void onSelected() {
                        gameScreen.stopTicker();
                        PauseMenuScreen.this.close();
                        PauseMenuScreen.this.showScreen(new GameScreen());
                    }
                }, new DialogOption("No") {
                    @Override
                    public void onSelected() {
                    }
                }});
            }
        };

        // Opposite indexing to the main menu's muteButtonFrames: here 0 holds the sound-on frames
        // and 1 the muted ones.
        String[] frames = !Settings.isSoundOn() ? muteToggleFrames[1] : muteToggleFrames[0];
        soundButton = new GameButton(frames) {
            @Override
            public void onClick() {
                if (Settings.isSoundOn()) {
                    Settings.setSoundOn(false);
                    soundButton.setFrames(muteToggleFrames[1]);
                } else {
                    Settings.setSoundOn(true);
                    soundButton.setFrames(muteToggleFrames[0]);
                }
                SoundManager.playClick();
            }
        };
    }

    protected void layoutButtons() {
        int centerX = screenWidth / 2;
        // Buttons form a 2×2 grid from 70% of the height: resume over restart on the left, sound
        // over quit on the right, with the two columns a tenth of a button width either side of
        // center.
        int top = screenHeight * 7 / 10;
        addWidget(resumeButton, centerX - resumeButton.getWidth() * 11 / 10, top);

        // The second row starts 1.1 button heights below the first; with a 100 px button and top
        // 378 that is y 488.
        addWidget(restartButton, centerX - restartButton.getWidth() * 11 / 10, resumeButton.getY() + resumeButton.getHeight() * 11 / 10);

        addWidget(soundButton, centerX + restartButton.getWidth() / 10, top);

        addWidget(quitButton, centerX + restartButton.getWidth() / 10, soundButton.getY() + soundButton.getHeight() * 11 / 10);
    }
}
