/*
 * Hosts the game: onCreate records the screen size, sets the static instance that other engine
 * classes reach through getInstance, and shows the first screen on a GameView. The screens list is
 * a stack whose last element is the top. The view draws every screen bottom to top each frame,
 * while touches, back and pause/resume go to the top screen only. Drawing holds the GameLoop class
 * lock, the same lock that loop ticks take, so a tick never changes a world partway through a
 * frame.
 */
package com.calteto.engine.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.calteto.engine.screen.Screen;
import com.calteto.engine.ui.widget.GameLoop;
import com.google.android.gms.games.GamesService;

import java.util.ArrayList;

/**
 * The game's activity: shows a game view that draws the stack of screens and hands the top one
 * touches, back and the activity's pauses.
 */
public abstract class GameActivity extends Activity {
    private static GameActivity instance;
    /** The open screens, drawn bottom to top. */
    public final ArrayList<Screen> screens = new ArrayList<>();
    private GameView gameView;
    private GamesService gameServices;
    private volatile boolean active;

    public static GameActivity getInstance() {
        return instance;
    }

    /** The screen the game opens with. */
    protected abstract Screen createFirstScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, since Screen's field initialisers call getInstance and read
        // the screen size when a screen is built.
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Display.screenWidth = metrics.widthPixels;
        Display.screenHeight = metrics.heightPixels;
        gameServices = new GamesService(this);
        gameView = new GameView(this);
        setContentView(gameView);
        // Runs after Display and the view exist, because a Screen copies the size at construction
        // and showScreen posts an invalidate to this view.
        Screen.showScreen(createFirstScreen());
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        if (getTopScreen() != null) {
            getTopScreen().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the screen callbacks run, so isActive is already false inside them;
        // onInterrupt comes first, then onPause.
        active = false;
        Screen top = getTopScreen();
        if (top != null) {
            top.onInterrupt();
            top.onPause();
        }
    }

    /** Back goes to the top screen, which decides; the activity never ends by itself here. */
    @Override
    public void onBackPressed() {
        if (getTopScreen() != null) {
            getTopScreen().onBackPressed();
        }
    }

    public Screen getTopScreen() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    public boolean isActive() {
        return active;
    }

    public GameView getGameView() {
        return gameView;
    }

    public GamesService getGameServices() {
        return gameServices;
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public class GameView extends View {
        private float lastX;
        private float lastY;

        GameView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            GameCanvas c = new GameCanvas(canvas);
            // Loop ticks change the screens' worlds; they wait while a frame is drawn.
            synchronized (GameLoop.class) {
                // Iterates a copy, so screens shown or closed during the pass do not disturb it;
                // each screen's background goes down before its content, and later screens are
                // drawn over earlier ones.
                for (Screen screen : new ArrayList<>(screens)) {
                    screen.drawBackground(c);
                    screen.draw(c);
                }
            }
        }

        /** The screens drawn into a new bitmap. */
        public Bitmap getScreenshot() {
            // Sized from Display, not from the view's own measurements.
            Bitmap bitmap = Bitmap.createBitmap(Display.screenWidth, Display.screenHeight, Bitmap.Config.ARGB_8888);
            onDraw(new Canvas(bitmap));
            return bitmap;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Screen top = getTopScreen();
            if (top != null) {
                // The scroll delta is measured from the previous event's position: down at (100,
                // 200) then a move to (100, 180) gives onScroll(0, -20).
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    top.onScroll(event.getX() - lastX, event.getY() - lastY);
                }
                top.onTouch(new TouchEvent(event.getActionMasked(), event.getX(), event.getY()));
            }
            // Recorded even when there is no screen, so the next move still measures from this
            // event.
            lastX = event.getX();
            lastY = event.getY();
            // Always true, so the view keeps receiving the rest of each gesture.
            return true;
        }
    }
}
