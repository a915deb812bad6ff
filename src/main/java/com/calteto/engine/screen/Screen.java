/*
 * A screen on GameActivity's stack. Static showScreen pushes one and close pops it, and both pause
 * or resume the neighbouring screen so that only the top screen is live. Each frame the activity
 * calls drawBackground and then draw. Touches go to onTouch, which offers them to the widgets, the
 * last added first, and turns a press that no widget takes into onTap. Subclasses override the
 * empty hooks and canGoBack.
 */
package com.calteto.engine.screen;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.calteto.engine.core.Display;
import com.calteto.engine.core.GameActivity;
import com.calteto.engine.core.GameCanvas;
import com.calteto.engine.core.Graphics;
import com.calteto.engine.core.TouchEvent;
import com.calteto.engine.ui.widget.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen of the activity's stack: its background, its widgets and what it draws; the top one
 * gets the touches, back and the lifecycle.
 */
public class Screen {
    /**
     * Copied when the screen is built, so a screen must be built after GameActivity.onCreate has
     * filled Display.
     */
    public int screenWidth = Display.screenWidth;
    public int screenHeight = Display.screenHeight;
    public DisplayMetrics screenInfo = GameActivity.getInstance().getResources().getDisplayMetrics();
    private final ArrayList<Widget> widgets = new ArrayList<>();
    private Bitmap background;

    /** Puts the screen on top; the one beneath is paused. */
    public static void showScreen(Screen screen) {
        Screen top = GameActivity.getInstance().getTopScreen();
        if (top != null) {
            top.onPause();
        }
        GameActivity.getInstance().screens.add(screen);
        screen.onShow();
        screen.invalidate();
    }

    /** Takes this screen off the stack; the one it uncovers is resumed. */
    public void close() {
        List<Screen> screens = GameActivity.getInstance().screens;
        // Taken before the removal, so only closing the top screen resumes the one beneath it;
        // closing a covered screen resumes nothing.
        boolean wasTop = GameActivity.getInstance().getTopScreen() == this;
        if (screens.remove(this) && wasTop && !screens.isEmpty()) {
            screens.get(screens.size() - 1).onResume();
        }
        invalidate();
    }

    public void switchTo(Screen screen) {
        // With the stack [A, B], B.switchTo(C) removes B, resumes A, then pauses A again and
        // pushes C, leaving [A, C].
        close();
        showScreen(screen);
    }

    public boolean canGoBack() {
        return true;
    }

    public boolean onBackPressed() {
        if (canGoBack()) {
            close();
            return true;
        }
        return false;
    }

    public void invalidate() {
        // postInvalidate can be called from any thread, so loop threads may repaint too.
        GameActivity.getInstance().getGameView().postInvalidate();
    }

    public void repaint() {
        invalidate();
    }

    /** Lets go of what the screen loaded. */
    public void release() {
        background = null;
    }

    public void setBackground(Bitmap background) {
        this.background = background;
    }

    public Bitmap getBackground() {
        return background;
    }

    public void drawBackground(GameCanvas c) {
        if (background != null) {
            // Drawn at the origin at the bitmap's own size, not stretched to fit the screen.
            c.drawBitmap(0, 0, background.getWidth(), background.getHeight(), background, 0, 0);
        }
    }

    public void addWidget(Widget widget, int x, int y) {
        widget.setPosition(x, y);
        widgets.add(widget);
    }

    /** Hands the touch to the widgets, top first; a press no widget takes is a tap. */
    public boolean onTouch(TouchEvent t) {
        // The widget added last is drawn last, and so on top, and it gets the touch first; the
        // first widget that takes the touch ends the search.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            if (widgets.get(i).onTouch(t)) {
                return true;
            }
        }
        if (t.action == MotionEvent.ACTION_DOWN) {
            onTap(t.x, t.y);
        }
        return false;
    }

    public void onTap(float x, float y) {
    }

    /** A drag by (dx, dy) pixels. */
    public void onScroll(float dx, float dy) {
    }

    public void onShow() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** The activity is being interrupted; onPause follows. */
    public void onInterrupt() {
    }

    public void draw(GameCanvas c) {
        draw((Graphics) c);
    }

    public void draw(Graphics g) {
        for (Widget widget : widgets) {
            widget.draw(g);
        }
    }
}
