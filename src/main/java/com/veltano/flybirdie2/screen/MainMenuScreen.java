/*
 * Main menu: play starts a GameScreen, and the leaderboard and achievements buttons open those
 * views only after a successful sign-in. The store button opens the store search link, and the
 * sound button flips the sound setting and its frames. Each game start also counts toward a rate
 * prompt, which stops once the app is marked rated. Back asks before quitting, and quitting
 * finishes the activity.
 */
package com.veltano.flybirdie2.screen;

import com.calteto.engine.core.GameActivity;
import com.calteto.engine.online.SignInHelper;
import com.calteto.engine.ui.widget.GameButton;
import com.calteto.engine.util.DialogOption;
import com.calteto.engine.util.Settings;
import com.calteto.engine.util.UiUtils;
import com.veltano.flybirdie2.sound.SoundManager;
import com.veltano.flybirdie2.game.BitmapLoader;
import com.veltano.flybirdie2.game.MyApp;

import state.ScreenState;

public class MainMenuScreen extends BaseScreen {

    private GameButton playButton;
    private GameButton leaderboardButton;
    private GameButton soundButton;
    private GameButton achievementsButton;
    private GameButton storeButton;

    public MainMenuScreen() {
        initButtons();
        layoutButtons();
        setBackground(BitmapLoader.mainBackgroundBitmap);
    }

    @Override
    public void onShow() {
        // The in-game flag is cleared on both show and resume, since GameScreen sets it when
        // shown.
        super.onShow();
        ScreenState.getInstance().setInGame(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenState.getInstance().setInGame(false);
    }

    private boolean shouldShowRateDialog() {
        // Counts game starts, not menu visits. The stored count stops at 11: reading 11 gives 12,
        // which isn't saved, so every later start sees 12 and falls in the 35% branch.
        int count = Settings.getInt("rate_count");
        count++;
        if (count < 12) {
            Settings.putInt("rate_count", count);
        }
        // Always on the 5th start, never before, then randomly with a rising chance
        boolean showPopup = false;
        if (count == 5) {
            showPopup = true;
        } else if (count < 5) {
            showPopup = false;
        } else if (count < 10) {
            showPopup = random.nextFloat() * 100 < 20;
        } else {
            showPopup = random.nextFloat() * 100 < 35;
        }
        // Once rated, no random draw can bring the prompt back.
        if (Settings.isRated()) {
            showPopup = false;
        }
        return showPopup;
    }

    private void startGame() {
        // The menu closes first, and the rate check runs after the game screen is shown.
        close();
        showScreen(new GameScreen());

        if (shouldShowRateDialog()) {
            showRateDialog();
        }
    }

    protected void initButtons() {

        playButton = new GameButton(playButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                startGame();
            }
        };

        leaderboardButton = new GameButton(leaderboardButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                SignInHelper.requireSignIn(new SignInHelper.SignInCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            GameActivity.getInstance().getGameServices().showLeaderboards();
                        }
                    }
                });
            }
        };

        // Index 0 holds the muted frames and 1 the sound-on frames; the click handler swaps them
        // to match the new setting.
        String[] frames = !Settings.isSoundOn() ? muteButtonFrames[0] : muteButtonFrames[1];
        soundButton = new GameButton(frames) {
            @Override
            public void onClick() {
                if (Settings.isSoundOn()) {
                    Settings.setSoundOn(false);
                    soundButton.setFrames(muteButtonFrames[0]);
                } else {
                    Settings.setSoundOn(true);
                    soundButton.setFrames(muteButtonFrames[1]);
                }
                SoundManager.playClick();
            }
        };
        soundButton.setTouchMargin(30);

        achievementsButton = new GameButton(achievementsButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                SignInHelper.requireSignIn(new SignInHelper.SignInCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            GameActivity.getInstance().getGameServices().showAchievements();
                        }
                    }
                });
            }
        };

        storeButton = new GameButton(storeButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                // openLink is posted to the UI thread instead of being called directly from the
                // click handler.
                GameActivity.getInstance().runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        UiUtils.openLink(MyApp.storeSearchUrl);
                    }
                });
            }
        };

        storeButton.setTouchMargin(30);
    }

    protected void layoutButtons() {
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        // Centered horizontally, with its top half a button height below the middle of the screen.
        addWidget(playButton, centerX - playButton.getWidth() / 2, centerY + playButton.getHeight() / 2);

        // Margins are 1/48 of the width and 1/36 of the height; on 960×540 that is 20 and 15,
        // putting leaderboard at the bottom-left corner and achievements at the bottom-right.
        int paddingX = screenWidth / 48;
        int paddingY = screenHeight / 36;
        int left = paddingX;
        int bottom = screenHeight - leaderboardButton.getHeight() - paddingY;
        addWidget(leaderboardButton, left, bottom);

        left = screenWidth - achievementsButton.getWidth() - paddingX;
        bottom = screenHeight - achievementsButton.getHeight() - paddingY;
        addWidget(achievementsButton, left, bottom);
        // Width × 47/48 minus the button width leaves one margin between the sound button and the
        // right edge; the store button mirrors it on the left.
        addWidget(soundButton, screenWidth * 47 / 48 - soundButton.getWidth(), screenHeight / 36);
        addWidget(storeButton, screenWidth / 48, screenHeight / 36);
    }

    @Override
    public boolean onBackPressed() {

        // Yes closes the menu, dispatches onExit and finishes the activity; No only dismisses the
        // dialog. The answer arrives through these options after this method has already returned.
        UiUtils.showConfirm("Are you sure you want to quit?", new DialogOption[]{new DialogOption("Yes") {
            @Override
            public void onSelected() {
                MainMenuScreen.this.close();
                MainMenuScreen.this.dispatchAction("onExit");
                GameActivity.getInstance().finish();
            }
        }, new DialogOption("No") {
            @Override
            public void onSelected() {
            }
        }});
        return false;
    }
}
