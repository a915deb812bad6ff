/*
 * Results screen shown after a round: it draws the score under a title, a scrolling leaderboard
 * panel with three board tabs, and buttons for menu, play again and achievements. The score is
 * submitted only while signed in, and only if it doesn't exceed the milliseconds between
 * GameWorld.startMillis and lastMillis. Each submission's completion Runnable asks loadScores for
 * ten entries of selectedBoard, with this screen as the callback. The callback a fills the panel
 * through showScores and sets activeBoard, which draw uses to paint that tab again on top.
 */
package com.veltano.flybirdie2.screen;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.Toast;

import com.google.android.gms.games.c.m;
import com.calteto.engine.core.GameActivity;
import com.calteto.engine.core.GameCanvas;
import com.calteto.engine.core.TouchEvent;
import com.calteto.engine.online.ScoreEntry;
import com.calteto.engine.online.SignInHelper;
import com.calteto.engine.ui.widget.GameButton;
import com.calteto.engine.ui.widget.ScoreRow;
import com.calteto.engine.ui.widget.ScrollPanel;
import com.calteto.engine.ui.widget.TextLabel;
import com.calteto.engine.util.NumberRenderer;
import com.veltano.flybirdie2.sound.SoundManager;
import com.veltano.flybirdie2.game.BitmapLoader;
import com.veltano.flybirdie2.game.GameConstants;
import com.veltano.flybirdie2.gameplay.GameWorld;

/**
 * Implements the result callback type so loadScores can hand leaderboard data back through
 * a(m.b_2).
 */
public class ResultsScreen extends BaseScreen implements com.google.android.gms.common.api.g<m.b_2> {

    private GameButton restartButton;
    private GameButton menuButton;
    private GameButton shareButton;
    private int score;
    private TextLabel loadingLabel;
    private ScrollPanel scoreList;
    private GameButton todayTabButton;
    private GameButton thisWeekTabButton;
    private GameButton allTimeTabButton;
    /**
     * Board requested by the next load: 0, 1 or 2, set by the today, this-week and all-time tabs.
     */
    private int selectedBoard;
    /**
     * Board whose scores are on display; it stays -1 until the first load succeeds, so no tab is
     * drawn on top before then.
     */
    private int activeBoard;

    public ResultsScreen(int score) {
        this.score = score;
        activeBoard = -1;
        selectedBoard = 0;
        initButtons();
        layoutButtons();
        setBackground(BitmapLoader.backgroundBitmap);
        // A score larger than the elapsed play time is not possible
        if ((GameWorld.lastMillis - GameWorld.startMillis) < score) {
            Toast.makeText(GameActivity.getInstance(), "Hi, cheater!", Toast.LENGTH_LONG).show();
        }
        // Same time check as above, so a flagged score is neither submitted nor counted for
        // achievements.
        if (GameActivity.getInstance().getGameServices().isSignedIn() && ((GameWorld.lastMillis - GameWorld.startMillis) >= score)) {
            GameActivity.getInstance().getGameServices().submitScore(new Runnable() {
                @Override
                public void run() {
                    // selectedBoard is read when this runs after submission, not when the Runnable
                    // is created.
                    GameActivity.getInstance().getGameServices().loadScores(ResultsScreen.this, selectedBoard, 10, "YOUR_LEADERBOARD_ID");
                }
            }, score, "YOUR_LEADERBOARD_ID");
            unlockAchievements();
        }
        dispatchAction("onResultsScreen");
    }

    /**
     * Stops at the first threshold the score misses, so scoreThresholds must be ascending and
     * achievementIds at least as long: with thresholds 10, 50, 100 and score 60, the first two
     * unlock and the loop breaks at 100.
     */
    private void unlockAchievements() {
        for (int i = 0; i < GameConstants.scoreThresholds.length; i++) {
            if (score >= GameConstants.scoreThresholds[i]) {
                GameActivity.getInstance().getGameServices().unlockAchievement(GameConstants.achievementIds[i]);
            } else {
                break;
            }
        }
    }

    private void drawScore(GameCanvas c, int centerX, int top) {
        // Total width is the label, plus one glyph from row 1 of the digit table, plus one row-0
        // digit per decimal digit of the score, so score 345 counts three digits. left then
        // centers that width on centerX.
        int totalScoreWidth = BitmapLoader.totalScoreBitmap.getWidth() + BitmapLoader.gameResultDigitBitmaps[1][0].getWidth() + String.valueOf(score).length() * BitmapLoader.gameResultDigitBitmaps[0][0].getWidth();
        int left = centerX - totalScoreWidth / 2;
        // The baseline sits one digit height below top, so the label's top edge equals top.
        int baseline = top + BitmapLoader.gameResultDigitBitmaps[0][0].getHeight();
        c.drawBitmap(left, baseline - BitmapLoader.gameResultDigitBitmaps[0][0].getHeight(), BitmapLoader.totalScoreBitmap.getWidth(), BitmapLoader.totalScoreBitmap.getHeight(), BitmapLoader.totalScoreBitmap, 0, 0);
        left += BitmapLoader.totalScoreBitmap.getWidth();
        NumberRenderer.drawNumber(c, BitmapLoader.gameResultDigitBitmaps, left, baseline, score, true);
    }

    @Override
    public void draw(GameCanvas c) {
        int scoreListCenter = scoreList.getX() + scoreList.getWidth() / 2;
        int padding = screenHeight / 36;
        // The substrate goes under the widgets, the title and score above them, and the active tab
        // last so it is painted again over the other widgets.
        c.drawBitmap(scoreList.getX(), scoreList.getY(), BitmapLoader.resultSubstrateBitmap.getWidth(), BitmapLoader.resultSubstrateBitmap.getHeight(), BitmapLoader.resultSubstrateBitmap, 0, 0);
        super.draw(c);
        c.drawBitmap((screenWidth - BitmapLoader.resultTitleBitmap.getWidth()) / 2, padding, BitmapLoader.resultTitleBitmap.getWidth(), BitmapLoader.resultTitleBitmap.getHeight(), BitmapLoader.resultTitleBitmap, 0, 0);
        // The score is centered on the panel's middle rather than the screen's, just below the
        // title.
        drawScore(c, scoreListCenter, BitmapLoader.resultTitleBitmap.getHeight() + padding);

        switch (activeBoard) {
            case 0:
                drawButton(c, todayTabButton);
                break;
            case 1:
                drawButton(c, thisWeekTabButton);
                break;
            case 2:
                drawButton(c, allTimeTabButton);
                break;
        }
    }

    private void drawButton(GameCanvas c, GameButton b) {
        c.drawBitmap(b.getX(), b.getY(), b.getWidth(), b.getHeight(), b.getCurrentFrame(), 0, 0);
    }

    protected void initButtons() {
        Paint p = new Paint();
        // Text size is 64 times screenInfo.density; both label variants get 80% of the panel
        // width.
        p.setTextSize(64.0F * screenInfo.density);
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setColor(-9940461);
        p.setTextAlign(Paint.Align.CENTER);

        // The label is chosen once, at construction: signed-in players see a loading note, and
        // others get a clickable prompt that signs in and then submits.
        if (GameActivity.getInstance().getGameServices().isSignedIn()) {
            loadingLabel = new TextLabel("Please wait, scores are loading!", BitmapLoader.resultSubstrateBitmap.getWidth() * 8 / 10, p);
        } else {
            loadingLabel = new TextLabel("Tap here to login and share your scores!", BitmapLoader.resultSubstrateBitmap.getWidth() * 8 / 10, p) {
                @Override
                public void onClick() {
                    SignInHelper.requireSignIn(new SignInHelper.SignInCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                // A failed time check still refreshes the screen but leaves the
                                // label text unchanged.
                                if ((GameWorld.lastMillis - GameWorld.startMillis) >= score) {
                                    loadingLabel.setText("Please wait, scores are loading!", BitmapLoader.resultSubstrateBitmap.getWidth() * 8 / 10);
                                    GameActivity.getInstance().getGameServices().submitScore(new Runnable() {
                                        @Override
                                        public void run() {
                                            GameActivity.getInstance().getGameServices().loadScores(ResultsScreen.this, selectedBoard, 10, "YOUR_LEADERBOARD_ID");
                                        }
                                    }, score, "YOUR_LEADERBOARD_ID");
                                    unlockAchievements();
                                }
                                ResultsScreen.this.invalidate();
                            }
                        }
                    });
                }
            };
            loadingLabel.setPressEffect(false);
            loadingLabel.setClickable(true);
        }

        // Each tab signs in, records its board in selectedBoard, and re-submits the score so the
        // load for that board follows. activeBoard only changes when results arrive, so the
        // highlight follows the data shown.
        todayTabButton = new GameButton(todayTabFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                SignInHelper.requireSignIn(new SignInHelper.SignInCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            selectedBoard = 0;
                            if ((GameWorld.lastMillis - GameWorld.startMillis) >= score) {
                                GameActivity.getInstance().getGameServices().submitScore(new Runnable() {
                                    @Override
                                    public void run() {
                                        GameActivity.getInstance().getGameServices().loadScores(ResultsScreen.this, selectedBoard, 10, "YOUR_LEADERBOARD_ID");
                                    }
                                }, score, "YOUR_LEADERBOARD_ID");
                                unlockAchievements();
                            }
                        }
                    }
                });
            }
        };

        thisWeekTabButton = new GameButton(thisWeekTabFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                SignInHelper.requireSignIn(new SignInHelper.SignInCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            selectedBoard = 1;
                            if ((GameWorld.lastMillis - GameWorld.startMillis) >= score) {
                                GameActivity.getInstance().getGameServices().submitScore(new Runnable() {
                                    @Override
                                    public void run() {
                                        GameActivity.getInstance().getGameServices().loadScores(ResultsScreen.this, selectedBoard, 10, "YOUR_LEADERBOARD_ID");
                                    }
                                }, score, "YOUR_LEADERBOARD_ID");
                                unlockAchievements();
                            }
                        }
                    }
                });
            }
        };

        allTimeTabButton = new GameButton(allTimeTabFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                SignInHelper.requireSignIn(new SignInHelper.SignInCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            selectedBoard = 2;
                            if ((GameWorld.lastMillis - GameWorld.startMillis) >= score) {
                                GameActivity.getInstance().getGameServices().submitScore(new Runnable() {
                                    @Override
                                    public void run() {
                                        GameActivity.getInstance().getGameServices().loadScores(ResultsScreen.this, selectedBoard, 10, "YOUR_LEADERBOARD_ID");
                                    }
                                }, score, "YOUR_LEADERBOARD_ID");
                                unlockAchievements();
                            }
                        }
                    }
                });
            }
        };

        menuButton = new GameButton(exitButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                ResultsScreen.this.onBackPressed();
            }
        };

        restartButton = new GameButton(playAgainButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                // Closes the results and starts a new round directly.
                ResultsScreen.this.close();
                ResultsScreen.this.showScreen(new GameScreen());
            }
        };

        shareButton = new GameButton(resultLeaderboardsButtonFrames) {
            @Override
            public void onClick() {
                SoundManager.playClick();
                // After sign-in and the time check, submits the score and opens the achievements
                // view once the submission completes.
                SignInHelper.requireSignIn(new SignInHelper.SignInCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success && (GameWorld.lastMillis - GameWorld.startMillis) >= score) {
                            GameActivity.getInstance().getGameServices().submitScore(new Runnable() {
                                @Override
                                public void run() {
                                    GameActivity.getInstance().getGameServices().showAchievements();
                                }
                            }, score, "YOUR_LEADERBOARD_ID");
                        }
                    }
                });
            }
        };
    }

    @Override
    public boolean onTouch(TouchEvent t) {
        // scoreList is null until layoutButtons runs; the panel sees the touch before the screen's
        // own widgets.
        if (scoreList != null) {
            scoreList.onTouch(t);
        }
        return super.onTouch(t);
    }

    @Override
    public void onScroll(float dy, float dx) {
        super.onScroll(dy, dx);
        if (scoreList != null) {
            scoreList.scroll(dx);
        }
    }

    protected void layoutButtons() {
        int centerX = screenWidth / 2;
        // Layout runs bottom-up from 92% of the height. The menu and play-again row ends a tenth
        // of a button height above that line, and the achievements button sits a tenth of its
        // height above that row. The panel's bottom edge sits another tenth of that button's
        // height higher.
        int y = screenHeight * 92 / 100;
        addWidget(menuButton, centerX - menuButton.getWidth() * 11 / 10, y - menuButton.getHeight() * 11 / 10);
        addWidget(restartButton, centerX + restartButton.getWidth() / 10, y - restartButton.getHeight() * 11 / 10);

        y = y - (restartButton.getHeight() + shareButton.getHeight()) * 11 / 10;
        addWidget(shareButton, centerX - shareButton.getWidth() / 2, y);

        y = y - shareButton.getHeight() / 10;

        scoreList = new ScrollPanel(BitmapLoader.resultSubstrateBitmap.getWidth(), BitmapLoader.resultSubstrateBitmap.getHeight());
        addWidget(scoreList, (screenWidth - scoreList.getWidth()) / 2, y - scoreList.getHeight());

        // Tabs are centered as a row with gaps of a tenth of a tab width: for a 1080 px screen and
        // 200 px tabs, left is (1080 - 200 - 440)/2 = 220, then 440 and 660.
        int left = (int) ((screenWidth - todayTabButton.getWidth() - 1.1f * (thisWeekTabButton.getWidth() + allTimeTabButton.getWidth())) / 2);
        y = y - (scoreList.getHeight() + todayTabButton.getHeight() * 11 / 10);
        addWidget(todayTabButton, left, y);
        // The compound assignment truncates the float sum back to int.
        left += 1.1f * todayTabButton.getWidth();
        addWidget(thisWeekTabButton, left, y);
        left += 1.1f * thisWeekTabButton.getWidth();
        addWidget(allTimeTabButton, left, y);

        // The loading label lives inside the panel at a third of its height; the removeAll in
        // showScores drops it once scores arrive.
        scoreList.add(loadingLabel, (scoreList.getWidth() - loadingLabel.getWidth()) / 2, scoreList.getHeight() / 3);
    }

    @Override
    public boolean onBackPressed() {
        close();
        showScreen(new MainMenuScreen());
        dispatchAction("onMainMenuFromResultScreen");
        return true;
    }

    /**
     * Each row is 97% of the panel width and a slot of one eleventh of the panel height, stacked
     * by its own height. If rows keep that height, a 550 px panel gives 50 px rows at y 0, 50,
     * 100, so ten loaded rows fill 500 px.
     */
    private void showScores(ScoreEntry[] scores) {
        scoreList.removeAll();
        ScoreRow[] scoreButtons = new ScoreRow[scores.length];
        int h = scoreList.getHeight() / 11;
        for (int i = 0; i < scoreButtons.length; i++) {
            scoreButtons[i] = new ScoreRow(scores[i], scoreList.getWidth() * 97 / 100, h, Color.WHITE, Color.RED, 0);
            scoreList.add(scoreButtons[i], (scoreList.getWidth() - scoreButtons[i].getWidth()) / 2, scoreButtons[i].getHeight() * i);
        }
        invalidate();
    }

    @Override
    public void a(m.b_2 result) {
        // A nonzero status leaves the loading label and activeBoard as they were.
        if (result.a().f() != 0) {
            return;
        }
        // Takes whatever board is selected when the result arrives.
        activeBoard = selectedBoard;
        ScoreEntry[] scores = new ScoreEntry[result.c().a()];
        for (int i = 0; i < result.c().a(); i++) {
            scores[i] = new ScoreEntry(result.c().b(i).g(),
                    result.c().b(i).d(),
                    result.c().b(i).b());
            // Marks an entry as the current player's when its name equals the signed-in player's
            // name.
            scores[i].setCurrentPlayer(GameActivity.getInstance().getGameServices().getPlayerName().equals(scores[i].getPlayerName()));
        }

        result.c().b();
        showScores(scores);
    }
}
