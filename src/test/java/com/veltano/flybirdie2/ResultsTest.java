/*
 * Checks the results screen and the online scores. A round is played from the menu until
 * ResultsScreen shows, or a ResultsScreen with a chosen score is pushed directly. The checks read
 * the frame (the title colours, the red of the player's row, the brown login label), the toasts,
 * the started intents, and the achievement ids logged under the GamesService tag. showResults sets
 * how many points the round counted through GameWorld's two timestamps; a score above that count
 * is treated as a cheat.
 */
package com.veltano.flybirdie2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteto.engine.screen.Screen;
import com.veltano.flybirdie2.gameplay.GameWorld;
import com.veltano.flybirdie2.screen.GameScreen;
import com.veltano.flybirdie2.screen.MainMenuScreen;
import com.veltano.flybirdie2.screen.ResultsScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 4 and 5: the results screen and the scores online. */
public class ResultsTest extends GameTest {
    private static final int PLAYER_RED = 0xFFFF0000;
    private static final int LABEL_BROWN = 0xFF685213;
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * No flaps are sent, so the round ends by itself and waitFor waits for the results.
     */
    private void playToResults() {
        tap(160, 285);
        waitFor(ResultsScreen.class);
    }

    /** The red of the player's row, in the list's first row. */
    private int playerRow() {
        // Counts red in the box from x 25 to 294 and y 122 to 139; 0 means the player's row is not
        // highlighted.
        return count(PLAYER_RED, 25, 122, 295, 140);
    }

    private List<String> unlocked() {
        List<String> ids = new ArrayList<>();
        // Each message is the prefix followed by an id. Stripping the prefix leaves the ids in
        // unlock order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GamesService")) {
            ids.add(item.msg.replace("achievement unlocked: ", ""));
        }
        return ids;
    }

    /** A results screen for the score, with that many points counted in the round. */
    private void showResults(int score, int counted) {
        // The points counted are lastMillis minus startMillis. For example, counted 12 puts
        // startMillis 12 below lastMillis.
        GameWorld.startMillis = GameWorld.lastMillis - counted;
        // Puts the results on top directly without playing a round; idling lets the change take
        // effect.
        Screen.showScreen(new ResultsScreen(score));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resultsShowTheScoreAndLeadToANewRoundOrTheMenu() {
        startToMenu();
        playToResults();
        // The title, "total score" and the score's digits.
        assertTrue(count(0xFFFF7043, 60, 13, 260, 53) > 1000);
        assertTrue(count(WHITE, 85, 55, 240, 83) > 200);
        // (220, 408) plays again and the new round ends by itself. (100, 408) then goes to the
        // main menu.
        tap(220, 408);
        assertTrue(top() instanceof GameScreen);
        waitFor(ResultsScreen.class);
        tap(100, 408);
        assertTrue(top() instanceof MainMenuScreen);
        playToResults();
        back();
        assertTrue(top() instanceof MainMenuScreen);
        // A real score never shows the cheat toast, and no toast at all appears here.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScoreAboveThePointsCountedIsACheatNeitherSubmittedNorRewarded() {
        startToMenu();
        // Signs in first, so an accepted score would be submitted at once.
        tap(50, 430);
        showResults(1, 0);
        assertEquals("Hi, cheater!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, playerRow());
        assertTrue(unlocked().isEmpty());
        // Nor does the share button submit it.
        tap(160, 364);
        // A direct load into the screen shows whether anything was submitted; the player's row
        // stays empty.
        app.getGameServices().loadScores((ResultsScreen) top(), 0, 10, "YOUR_LEADERBOARD_ID");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, playerRow());
    }

    @Test
    public void signingInFromTheListSubmitsLoadsAndHighlightsThePlayer() {
        startToMenu();
        playToResults();
        // Signed out, the list area shows the brown login label and no player row.
        assertTrue(count(LABEL_BROWN, 25, 190, 295, 335) > 100);
        assertEquals(0, playerRow());
        // (160, 240) is the label. Tapping it signs in, submits and loads, so the player's row
        // turns red.
        tap(160, 240);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getGameServices().isSignedIn());
        assertTrue(playerRow() > 20);
        // Each tab at y 102 reloads the list, and the player stays highlighted in all three.
        for (int tabX : new int[]{72, 160, 248}) {
            tap(tabX, 102);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(playerRow() > 20);
        }
        // Signed in, the button at (160, 364) opens the achievements view.
        tap(160, 364);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", nextStarted().getAction());
    }

    @Test
    public void signedInResultsSubmitAtOnceAndUnlockUpToTheFirstUnmetThreshold() {
        startToMenu();
        tap(50, 430);
        // 12 points meet the thresholds 1 and 10 and stop before 25, so exactly two ids unlock, in
        // that order.
        showResults(12, 12);
        assertTrue(playerRow() > 20);
        assertEquals(Arrays.asList("first_pipe", "ten_pipes"), unlocked());
    }

    @Test
    public void signedOutLoadIsRefusedAndTheLoginLabelStays() {
        startToMenu();
        // Signed out with 3 counted points: the load is refused, the label stays, and nothing
        // unlocks.
        showResults(3, 3);
        ResultsScreen results = (ResultsScreen) top();
        app.getGameServices().loadScores(results, 0, 10, "YOUR_LEADERBOARD_ID");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, playerRow());
        assertTrue(count(LABEL_BROWN, 25, 190, 295, 335) > 100);
        assertTrue(unlocked().isEmpty());
    }
}
