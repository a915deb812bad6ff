/*
 * Base for the screen-level tests. It launches MyApp, drives it with synthetic taps and back
 * presses, answers alert dialogs and counts colours in the drawn frame. Every action helper idles
 * the main looper afterwards, so posted screen changes and dialog clicks have run before the test
 * reads top(). waitFor and idleFor let wall-clock time pass as well, because a round ticks on its
 * own thread, which idling the looper alone does not run. After each test, stopRounds ends those
 * threads.
 */
package com.veltano.flybirdie2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calteto.engine.screen.Screen;
import com.veltano.flybirdie2.game.MyApp;
import com.veltano.flybirdie2.screen.GameScreen;
import com.veltano.flybirdie2.screen.MainMenuScreen;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the game as a player would on Robolectric's 320 x 470 screen: taps, back, dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
    /**
     * startToMenu sets these, or a test that builds the activity itself does. Every helper and
     * stopRounds read app, so it must be set before any of them is used.
     */
    protected ActivityController<MyApp> controller;
    protected MyApp app;

    /** Launches the game and waits for the main menu; rounds start without the intro. */
    protected void startToMenu() {
        // Cleared before launch so that rounds started from the menu skip the get-ready intro; a
        // test that wants the intro sets it again after this call.
        MyApp.introPending = false;
        // setup() runs create, start, resume and visible, so the game view exists and the loading
        // screen can hand over to the menu.
        controller = Robolectric.buildActivity(MyApp.class).setup();
        app = controller.get();
        waitFor(MainMenuScreen.class);
    }

    protected Screen top() {
        return app.getTopScreen();
    }

    /** Idles the UI thread until the screen is on top, for at most 10 s. */
    protected void waitFor(Class<? extends Screen> screen) {
        // The deadline is wall-clock time because idleFor sleeps in real time. On timeout the
        // failure names the screen that was on top instead.
        long end = System.currentTimeMillis() + 10000;
        while (!screen.isInstance(top())) {
            if (System.currentTimeMillis() > end) {
                fail("no " + screen.getSimpleName() + ", top: " + top());
            }
            idleFor(10);
        }
    }

    /** Real time passing, the UI thread idled meanwhile. */
    protected void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        // A do-while, so even an ms of 0 idles the looper once. Each pass drains the main looper,
        // then sleeps 5 ms so other threads can post more work, so the call may overrun ms by up
        // to one sleep.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked, so the helpers need no throws clause.
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    protected void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time, with no move between, make a tap; x and y
        // are view pixels.
        app.getGameView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        app.getGameView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idling here makes the screen change or dialog that a tap posts happen before the caller
        // asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void back() {
        app.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the open dialog, whose message must be the given one. */
    protected void answer(String message, boolean yes) {
        // The test fails before any button is clicked if the latest dialog is not showing, or if
        // it asks something else.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** How many pixels of the screen in the box are near the colour. */
    protected int count(int color, int left, int top, int right, int bottom) {
        // One screenshot is taken per call, so the count reflects the frame drawn at that moment.
        Bitmap shot = app.getGameView().getScreenshot();
        int n = 0;
        // left and top are inclusive, while right and bottom are exclusive. A box reaching outside
        // the bitmap makes getPixel throw.
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int p = shot.getPixel(x, y);
                // Alpha is ignored, and the summed red, green and blue differences must stay under
                // 30. For example, 0xFF45A247 against 0xFF43A047 differs by 2 + 2 + 0 = 4 and
                // counts.
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color)) + Math.abs(Color.blue(p) - Color.blue(color)) < 30) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Ends the rounds left running, so that none opens a screen in a later test. */
    @After
    public void stopRounds() throws InterruptedException {
        // Iterates a copy of the list, so the screens may change while the rounds are being
        // stopped.
        for (Screen screen : app.screens.toArray(new Screen[0])) {
            if (screen instanceof GameScreen) {
                ((GameScreen) screen).stopTicker();
                ((GameScreen) screen).ticker.join();
            }
        }
        // Runs whatever the ending tickers posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
