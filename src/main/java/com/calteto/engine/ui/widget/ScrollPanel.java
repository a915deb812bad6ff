/*
 * Holds child widgets in panel coordinates and shifts them by a vertical offset, which is 0 at the
 * top and negative when the panel is scrolled down.
 */
package com.calteto.engine.ui.widget;

import android.view.MotionEvent;

import com.calteto.engine.core.Graphics;
import com.calteto.engine.core.TouchEvent;

import java.util.ArrayList;

/**
 * A panel of widgets placed within it, drawn inside its bounds and scrolled vertically.
 */
public class ScrollPanel extends Widget {
    private final ArrayList<Widget> widgets = new ArrayList<>();
    private int offset;

    public ScrollPanel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void add(Widget widget, int x, int y) {
        widget.setPosition(x, y);
        widgets.add(widget);
    }

    public void removeAll() {
        widgets.clear();
        offset = 0;
    }

    /** Moves the rows by d pixels, no further than their ends. */
    public void scroll(float d) {
        int bottom = 0;
        for (Widget widget : widgets) {
            bottom = Math.max(bottom, widget.getY() + widget.getHeight());
        }
        // The offset stays within [min(0, height - bottom), 0]: a height of 300 with content
        // reaching 500 allows -200 to 0, and content that fits pins the offset at 0.
        offset = (int) Math.max(Math.min(0, height - bottom), Math.min(0, offset + d));
    }

    @Override
    public boolean onTouch(TouchEvent t) {
        // Only a press has to start inside; later moves and the release go to the children
        // wherever they happen.
        if (t.action == MotionEvent.ACTION_DOWN && !contains(t.x, t.y)) {
            return false;
        }
        // Undoes draw's translate: with the panel at y 100 and an offset of -50, a touch at y 120
        // becomes 70.
        TouchEvent inside = new TouchEvent(t.action, t.x - x, t.y - y - offset);
        boolean taken = false;
        for (int i = widgets.size() - 1; i >= 0; i--) {
            // Every child sees the event, not only the first that takes it, so all children clear
            // their pressed state on release.
            taken |= widgets.get(i).onTouch(inside);
        }
        return taken;
    }

    @Override
    public void draw(Graphics g) {
        g.canvas.save();
        g.canvas.clipRect(x, y, x + width, y + height);
        g.canvas.translate(x, y + offset);
        for (Widget widget : widgets) {
            widget.draw(g);
        }
        g.canvas.restore();
    }
}
