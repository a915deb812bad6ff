/*
 * Checks launch and the main menu by tapping buttons at fixed layout coordinates. Each test then
 * checks the top screen, the stored Settings, the intents started and the colours drawn. The
 * rate-prompt tests work through the stored rate_count: with 4 stored, the next Play tap shows the
 * rate overlay instead of starting the round. The last test collects the messages logged under the
 * EventDispatcher tag to check which screen events fire and in what order.
 */
package com.veltano.flybirdie2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calteto.engine.util.Settings;
import com.calteto.sound.SoundPlayer;
import com.veltano.flybirdie2.game.BitmapLoader;
import com.veltano.flybirdie2.game.MyApp;
import com.veltano.flybirdie2.screen.GameScreen;
import com.veltano.flybirdie2.screen.ImageOverlayScreen;
import com.veltano.flybirdie2.screen.LoadingScreen;
import com.veltano.flybirdie2.screen.MainMenuScreen;
import com.veltano.flybirdie2.screen.PauseMenuScreen;
import com.veltano.flybirdie2.screen.ResultsScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 1 and 6 to 11: launch and the main menu's buttons, the rate prompt, quit, screen events. */
public class MenuTest extends GameTest {
    /**
     * The colours of the sound toggle when on and when off. count() matches them within its
     * tolerance.
     */
    private static final int SOUND_ON_GREEN = 0xFF43A047;
    private static final int SOUND_OFF_GREY = 0xFF757575;

    @Test
    public void launchLoadsEveryImageThenOpensTheMainMenu() {
        // Built with create() only, so the loading screen can be seen on top before start and
        // resume let loading finish.
        controller = Robolectric.buildActivity(MyApp.class).create();
        app = controller.get();
        assertTrue(top() instanceof LoadingScreen);
        controller.start().resume().visible();
        waitFor(MainMenuScreen.class);
        assertTrue(BitmapLoader.firstLoadDone);
        assertEquals(5, BitmapLoader.postBitmaps.length);
        assertNotNull(BitmapLoader.resultTitleBitmap);
    }

    @Test
    public void leaderboardsAndAchievementsSignInAndOpenTheirViews() {
        startToMenu();
        // (50, 430) is the leaderboards button and (260, 430) the achievements button. The first
        // tap signs in before opening its view.
        tap(50, 430);
        assertTrue(app.getGameServices().isSignedIn());
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", nextStarted().getAction());
        tap(260, 430);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", nextStarted().getAction());
    }

    @Test
    public void soundToggleIsStoredSharedByBothMenusAndSilencesSounds() {
        startToMenu();
        // With the same arguments, playSound returns 1 while sound is on and 0 once it is off.
        assertEquals(1, new SoundPlayer().playSound(false, 1));
        // (263, 33) is the main menu's sound toggle.
        tap(263, 33);
        assertFalse(Settings.isSoundOn());
        assertEquals(0, new SoundPlayer().playSound(false, 1));
        // Play followed by back opens the pause menu. Its toggle strip at x 174 to 178 shows grey,
        // proving it reads the setting stored from the main menu.
        tap(160, 285);
        back();
        assertTrue(count(SOUND_OFF_GREY, 174, 335, 178, 360) > 0);
        // (220, 349) is the pause menu's sound toggle.
        tap(220, 349);
        assertTrue(Settings.isSoundOn());
        assertTrue(count(SOUND_ON_GREEN, 174, 335, 178, 360) > 0);
        tap(220, 393);
        // Quitting the round returns to the main menu, whose toggle now shows green, so the change
        // made in the pause menu holds there too.
        answer("Are you sure you want to quit?", true);
        assertTrue(count(SOUND_ON_GREEN, 215, 20, 219, 45) > 0);
    }

    @Test
    public void storeButtonOpensTheSearchLink() {
        startToMenu();
        tap(40, 31);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(MyApp.storeSearchUrl, intent.getDataString());
    }

    @Test
    public void rateOnTheFifthPlayOpensTheStoreAndIsNotAskedAgain() {
        startToMenu();
        // With 4 stored, the next Play tap is the fifth play, so the overlay shows instead of the
        // round.
        Settings.putInt("rate_count", 4);
        tap(160, 285);
        assertTrue(top() instanceof ImageOverlayScreen);
        // (220, 358) accepts. The round still starts, the store details link is opened and the
        // rated flag is stored.
        tap(220, 358);
        assertTrue(top() instanceof GameScreen);
        assertEquals(MyApp.storeDetailsUrl, nextStarted().getDataString());
        assertTrue(Settings.isRated());
    }

    @Test
    public void ratePromptNeverBeforeTheFifthPlayNorOnceRated() {
        startToMenu();
        // Starting from the count of a fresh app, four plays never prompt. Each round is quit
        // through the pause menu to get back to the menu.
        for (int play = 1; play <= 4; play++) {
            tap(160, 285);
            assertTrue(top() instanceof GameScreen);
            quitRound();
        }
        tap(160, 285);
        assertTrue(top() instanceof ImageOverlayScreen);
        // (100, 358) declines, and the round starts anyway.
        tap(100, 358);
        assertTrue(top() instanceof GameScreen);
        quitRound();
        // Same count of 4, but now rated: the fifth play goes straight into the round, so being
        // rated overrides the count.
        Settings.putInt("rate_count", 4);
        Settings.setRated(true);
        tap(160, 285);
        assertTrue(top() instanceof GameScreen);
    }

    private void quitRound() {
        back();
        tap(220, 393);
        answer("Are you sure you want to quit?", true);
        assertTrue(top() instanceof MainMenuScreen);
    }

    @Test
    public void backAsksBeforeQuitting() {
        startToMenu();
        // Back on the main menu asks first. Answering no keeps the menu up and the activity
        // running.
        back();
        answer("Are you sure you want to quit?", false);
        assertTrue(top() instanceof MainMenuScreen);
        assertFalse(app.isFinishing());
        back();
        answer("Are you sure you want to quit?", true);
        assertTrue(app.isFinishing());
    }

    @Test
    public void screenChangesHandTheirActionToTheEventStandIn() {
        startToMenu();
        tap(160, 285);
        back();
        assertTrue(top() instanceof PauseMenuScreen);
        // (100, 349) resumes the round. With no flaps it runs on until the bird dies and results
        // show.
        tap(100, 349);
        waitFor(ResultsScreen.class);
        // The first back goes from results to the main menu; the second one asks to quit.
        back();
        back();
        answer("Are you sure you want to quit?", true);
        List<String> actions = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventDispatcher")) {
            actions.add(item.msg);
        }
        // Equality fixes both order and count, so each screen change must log exactly once.
        assertEquals(Arrays.asList("onMainMenu", "onGameScreen", "onPauseMenu", "onResultsScreen", "onMainMenuFromResultScreen", "onExit"), actions);
    }
}
