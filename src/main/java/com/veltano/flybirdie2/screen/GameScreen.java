/*
 * Plays one round on a GameLoop that redraws the screen and advances GameWorld. When the loop
 * finishes, the screen closes and shows ResultsScreen with the final score, but only if the round
 * ended through update. Pause, resume and back suspend or resume the loop, and back also opens
 * PauseMenuScreen.
 */
package com.veltano.flybirdie2.screen;

import com.calteto.engine.core.GameCanvas;
import com.calteto.engine.ui.widget.GameLoop;
import com.veltano.flybirdie2.gameplay.GameWorld;

import state.ScreenState;

public class GameScreen extends BaseScreen {

    /**
     * Runs at 60 ticks; a true result from update() marks the round over, which ends the loop.
     */
    public GameLoop ticker = new GameLoop(60) {
        @Override
        public boolean tick() {
            if (game != null) {
                GameScreen.this.invalidate();
                setRoundOver(game.update());
            }
            return !isRoundOver();
        }

        @Override
        public void onFinish() {
            // Read before close(), which disposes the game and sets the field to null.
            int score = game.getScoreDisplay();
            GameScreen.this.close();
            // Quitting or restarting from the pause menu calls stopTicker, which leaves roundOver
            // false, so no results appear.
            if (isRoundOver())
                GameScreen.this.showScreen(new ResultsScreen(score));
        }
    };
    private boolean roundOver;
    private GameWorld game = new GameWorld(this);

    @Override
    public void onShow() {
        super.onShow();
        ScreenState.getInstance().setInGame(true);
        dispatchAction("onGameScreen");
    }

    @Override
    public void onPause() {
        ticker.setSuspended(true);
    }

    @Override
    public void onResume() {
        ticker.setSuspended(false);
    }

    @Override
    public void draw(GameCanvas c) {
        game.render(c);
    }

    @Override
    public void onTap(float x, float y) {
        game.dismissIntro();
    }

    @Override
    public void close() {
        ticker.setRunning(false);
        boolean retry = true;
        // join is retried after every interrupt, so the game is disposed only once the loop thread
        // has ended.
        while (retry) {
            try {
                ticker.join();
                retry = false;
            } catch (InterruptedException e) {
                System.out.println("=======" + e.getMessage());
            }
        }
        game.dispose();
        game = null;
        super.close();
    }

    @Override
    public boolean onBackPressed() {
        // In bird state 1 back is ignored; otherwise the loop is suspended before the pause menu
        // is shown.
        if (game.getBird().getState() != 1) {
            ticker.setSuspended(true);
            showScreen(new PauseMenuScreen(this));
            dispatchAction("onPauseMenu");
        }
        return false;
    }

    public boolean isRoundOver() {
        return roundOver;
    }

    public void setRoundOver(boolean roundOver) {
        this.roundOver = roundOver;
    }

    public void stopTicker() {
        ticker.setRunning(false);
    }

    @Override
    public void onInterrupt() {
        // An interrupt is handled as a back press, so it pauses the same way.
        onBackPressed();
    }
}
