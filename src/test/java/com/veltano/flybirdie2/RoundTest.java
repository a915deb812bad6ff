/*
 * Checks a round end to end, then the rules beneath it. The screen-level tests read the drawn
 * frame (the bird's yellow and the get-ready orange) and the round's ticker time. The rule tests
 * build the world, layer, bird and GameWorld directly and advance them in plain loops with no
 * ticker. They check scoring through the passed count and GameWorld.lastMillis, and death through
 * the bird's state and y.
 */
package com.veltano.flybirdie2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import a.a.a.q;

import android.graphics.Bitmap;

import com.veltano.flybirdie2.game.MyApp;
import com.veltano.flybirdie2.gameplay.GameWorld;
import com.veltano.flybirdie2.gameplay.PhysicsWorld;
import com.veltano.flybirdie2.screen.GameScreen;
import com.veltano.flybirdie2.screen.MainMenuScreen;
import com.veltano.flybirdie2.screen.PauseMenuScreen;
import com.veltano.flybirdie2.screen.ResultsScreen;
import com.veltano.flybirdie2.sprites.BirdSprite;
import com.veltano.flybirdie2.sprites.PipeSprite;
import com.veltano.flybirdie2.sprites.ScrollLayer;

import org.junit.Test;

/** Jobs 2 and 3: a round, and its pause menu; the rules of pipes, contacts and loops. */
public class RoundTest extends GameTest {
    private static final int BIRD_YELLOW = 0xFFFDD835;
    private static final int GET_READY_ORANGE = 0xFFFB8C00;

    /** The top of the bird on screen. */
    private int birdTop() {
        // Scans rows from the top within the 20 px column around x 80, the bird's x, for exactly
        // this yellow. 470, one past the last row, means no bird was found.
        Bitmap shot = app.getGameView().getScreenshot();
        for (int y = 0; y < 470; y++) {
            for (int x = 70; x < 90; x++) {
                if (shot.getPixel(x, y) == BIRD_YELLOW) {
                    return y;
                }
            }
        }
        return 470;
    }

    @Test
    public void roundGoesFromTheIntroThroughAFlapToDeathAndResults() {
        startToMenu();
        // Set again after startToMenu cleared it, so this round opens with the intro.
        MyApp.introPending = true;
        tap(160, 285);
        assertTrue(top() instanceof GameScreen);
        idleFor(300);
        // After 300 ms the get-ready art fills this box with orange.
        assertTrue(count(GET_READY_ORANGE, 60, 130, 260, 190) > 1000);
        int before = birdTop();
        // This tap both ends the intro and lifts the bird. The loop allows 2 s for the bird's top
        // to rise above where it was.
        tap(160, 100);
        long end = System.currentTimeMillis() + 2000;
        while (birdTop() >= before) {
            assertTrue("the flap lifts the bird", System.currentTimeMillis() < end);
            idleFor(5);
        }
        assertEquals(0, count(GET_READY_ORANGE, 60, 130, 260, 190));
        // With no more flaps the bird falls and the round ends on the results screen.
        waitFor(ResultsScreen.class);
    }

    @Test
    public void pauseMenuFreezesTheRoundResumesRestartsAndQuits() throws InterruptedException {
        startToMenu();
        tap(160, 285);
        GameScreen round = (GameScreen) top();
        back();
        assertTrue(top() instanceof PauseMenuScreen);
        idleFor(50);
        // Read after 50 ms, so the pause has taken hold; 200 ms later the ticker time must be
        // unchanged.
        long frozen = round.ticker.getTime();
        idleFor(200);
        assertEquals(frozen, round.ticker.getTime());
        // (100, 349) resumes the same GameScreen, and its time moves on again.
        tap(100, 349);
        assertSame(round, top());
        idleFor(100);
        assertTrue(round.ticker.getTime() > frozen);
        // Pausing and resuming the activity while the round runs brings the pause menu back.
        controller.pause().resume();
        assertTrue(top() instanceof PauseMenuScreen);
        // (100, 393) asks to restart. No keeps the pause menu; yes puts a new GameScreen on top,
        // and the old ticker ends within a second.
        tap(100, 393);
        answer("Are you sure you want to restart?", false);
        assertTrue(top() instanceof PauseMenuScreen);
        tap(100, 393);
        answer("Are you sure you want to restart?", true);
        GameScreen restarted = (GameScreen) top();
        assertNotSame(round, restarted);
        round.ticker.join(1000);
        assertFalse(round.ticker.isAlive());
        // Quitting from the restarted round's pause menu returns to the main menu and ends that
        // ticker too.
        back();
        tap(220, 393);
        answer("Are you sure you want to quit?", true);
        assertTrue(top() instanceof MainMenuScreen);
        restarted.ticker.join(1000);
        assertFalse(restarted.ticker.isAlive());
    }

    @Test
    public void aPipePairScoresOncePassedThroughItsGapAndTouchingAPipeIsAContact() {
        startToMenu();
        PhysicsWorld world = new PhysicsWorld(new q());
        ScrollLayer layer = new ScrollLayer(world);
        BirdSprite bird = new BirdSprite();
        bird.k().b = 0;
        world.a(bird);
        // lastMillis serves as the point counter here; passing the pair must raise it by exactly
        // one.
        long points = GameWorld.lastMillis;
        // Variant 2's gap is about the middle of the screen, where the bird stays.
        layer.add(new PipeSprite(2, true));
        layer.add(new PipeSprite(2, false));
        // 200 scrolls of 2 px, the game's scrollSpeed, move the pipes 400 px, more than the 320 px
        // screen. The bird must see no contact while it sits in the gap.
        for (int i = 0; i < 200; i++) {
            layer.scroll(2);
            world.c();
            assertNull(bird.m()[0]);
        }
        // Both pipes of the pair count as passed, yet the score rises by only one.
        assertEquals(2, layer.getPassedCount());
        assertEquals(points + 1, GameWorld.lastMillis);
        // Variant 0's gap is well above the bird.
        layer.add(new PipeSprite(0, true));
        layer.add(new PipeSprite(0, false));
        boolean touched = false;
        for (int i = 0; i < 200; i++) {
            layer.scroll(2);
            world.c();
            // A contact in any one of the 200 iterations is enough.
            touched |= bird.m()[0] != null;
        }
        assertTrue(touched);
    }

    @Test
    public void groundAndCeilingKillTheBirdAndTheRoundEndsAfterTheDeathAnimation() throws InterruptedException {
        startToMenu();
        GameScreen screen = new GameScreen();
        // The screen's own ticker is stopped, so only the loops below call update.
        screen.stopTicker();
        GameWorld falling = new GameWorld(screen);
        int ticks = 0;
        // update returns false while the round runs. The loop stops at state 1 or after 300 ticks,
        // and the bird must then be in the bottom 70 px.
        while (falling.getBird().getState() != 1 && ticks < 300) {
            assertFalse(falling.update());
            ticks++;
        }
        assertTrue(falling.getBird().getY() > 400);
        long died = System.currentTimeMillis();
        // After that, update keeps returning false until the round ends, which must take at least
        // 300 ms of real time.
        while (!falling.update()) {
            Thread.sleep(5);
        }
        assertTrue(System.currentTimeMillis() - died >= 300);

        // A second GameWorld on the same screen. Calling dismissIntro before every update must
        // carry the bird up to state 1 above y 30.
        GameWorld rising = new GameWorld(screen);
        for (ticks = 0; rising.getBird().getState() != 1 && ticks < 300; ticks++) {
            rising.dismissIntro();
            rising.update();
        }
        assertTrue(rising.getBird().getY() < 30);
    }
}
