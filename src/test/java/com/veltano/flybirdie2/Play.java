/*
 * Replays a script of steps from the steps system property against a live MyApp. Each step is
 * trimmed and split on whitespace, and an unknown first word skips the step silently. After every
 * known step the main looper is idled and one line is printed: the step, the class of the top
 * screen, and what happened since the previous line, namely new toasts, started activities, a
 * newly shown dialog, and the start of finishing. Screenshots are written as PNGs under
 * target/play.
 */
package com.veltano.flybirdie2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.veltano.flybirdie2.game.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: MyApp under Robolectric, carrying out the steps in the system property steps
 * (separated by ;): wait MS, tap X Y, drag X Y DX DY, back, yes, no, shot NAME.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
    /**
     * What has already been reported, so that happened() prints each toast count, dialog and
     * finish only once.
     */
    private int toasts;
    private AlertDialog dialog;
    private boolean finishing;

    @Test
    public void play() throws Exception {
        MyApp app = Robolectric.buildActivity(MyApp.class).setup().get();
        View view = app.getGameView();
        // Without the property, no step matches a case, so nothing runs and nothing is printed.
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split("\\s+");
            switch (words[0]) {
                case "wait":
                    // wait idles the looper every 10 ms of real time until MS have passed, and
                    // idles at least once even for 0.
                    long end = System.currentTimeMillis() + Long.parseLong(words[1]);
                    do {
                        idle();
                        Thread.sleep(10);
                    } while (System.currentTimeMillis() < end);
                    break;
                case "tap":
                    // Coordinates are parsed as floats, so fractional pixels are accepted.
                    touch(view, MotionEvent.ACTION_DOWN, words[1], words[2], 0, 0);
                    touch(view, MotionEvent.ACTION_UP, words[1], words[2], 0, 0);
                    break;
                case "drag":
                    touch(view, MotionEvent.ACTION_DOWN, words[1], words[2], 0, 0);
                    // drag moves in ten equal steps from (X, Y) to (X+DX, Y+DY), then lifts at the
                    // end point. For example, drag 100 200 50 0 moves through x 105, 110 and so on
                    // up to 150, then lifts at 150.
                    for (int i = 1; i <= 10; i++) {
                        touch(view, MotionEvent.ACTION_MOVE, words[1], words[2], Float.parseFloat(words[3]) * i / 10, Float.parseFloat(words[4]) * i / 10);
                    }
                    touch(view, MotionEvent.ACTION_UP, words[1], words[2], Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                    break;
                case "back":
                    app.onBackPressed();
                    break;
                case "yes":
                case "no":
                    ShadowAlertDialog.getLatestAlertDialog().getButton(words[0].equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
                    break;
                case "shot":
                    // The folder is created if missing, and an existing file of that NAME is
                    // overwritten.
                    new File("target/play").mkdirs();
                    try (FileOutputStream out = new FileOutputStream("target/play/" + words[1] + ".png")) {
                        app.getGameView().getScreenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    break;
                default:
                    // continue skips the idle and the printed line, so an unknown step leaves no
                    // trace in the output.
                    continue;
            }
            idle();
            // Prints none when no screen is on top.
            System.out.println(step.trim() + " | " + (app.getTopScreen() == null ? "none" : app.getTopScreen().getClass().getSimpleName()) + happened(app));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, String x, String y, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        // dx and dy shift the parsed point; the final 0 is the event's meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(x) + dx, Float.parseFloat(y) + dy, 0));
    }

    /** What happened since the step before: toasts, started activities, a dialog, the finish. */
    private String happened(MyApp app) {
        StringBuilder events = new StringBuilder();
        // Compared with the last total seen, so several toasts within one step report only the
        // latest text.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            events.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        // getNextStartedActivity removes each intent as it returns it, so every started activity
        // is printed once, in start order.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            events.append(" | started: ").append(intent.getAction()).append(intent.getData() == null ? "" : " " + intent.getData());
        }
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Compared by identity, so a dialog is reported only when it first shows, not again on
        // later steps.
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            events.append(" | dialog: ").append(shadowOf(latest).getMessage());
        }
        // The flag latches, so finishing appears only on the first step after the activity began
        // to finish.
        if (app.isFinishing() && !finishing) {
            finishing = true;
            events.append(" | finishing");
        }
        return events.toString();
    }
}
