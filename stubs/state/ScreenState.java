/*
 * Only records the flag, and nothing reads it back.
 */
package state;

/**
 * Stand-in for the ads module's screen state: whether a round is on screen.
 */
public class ScreenState {
    private static final ScreenState instance = new ScreenState();
    private boolean inGame;

    public static ScreenState getInstance() {
        return instance;
    }

    public void setInGame(boolean inGame) {
        this.inGame = inGame;
    }
}
