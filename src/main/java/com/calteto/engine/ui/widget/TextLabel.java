/*
 * Splits text into lines that fit a width and draws them one font spacing apart with the caller's
 * paint, which it keeps by reference; each draw restores that paint's alpha.
 */
package com.calteto.engine.ui.widget;

import android.graphics.Paint;

import com.calteto.engine.core.Graphics;

import java.util.ArrayList;

/**
 * Text wrapped at word ends within a width, drawn with the given paint; not clickable unless set.
 */
public class TextLabel extends Widget {
    private final Paint paint;
    private final ArrayList<String> lines = new ArrayList<>();
    private boolean pressEffect = true;

    public TextLabel(String text, int maxWidth, Paint paint) {
        this.paint = paint;
        setClickable(false);
        setText(text, maxWidth);
    }

    public void setText(String text, int maxWidth) {
        lines.clear();
        String line = "";
        for (String word : text.split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            // Greedy wrap: a word starts a new line once the current line plus that word is too
            // wide, and a word wider than maxWidth still sits alone on its own line.
            if (!line.isEmpty() && paint.measureText(longer) > maxWidth) {
                lines.add(line);
                line = word;
            } else {
                line = longer;
            }
        }
        lines.add(line);
        width = maxWidth;
        // The width is always maxWidth, not the width of the widest line, and empty text still
        // gives a height of one line.
        height = (int) (lines.size() * paint.getFontSpacing());
    }

    /** Whether the label dims while pressed. */
    public void setPressEffect(boolean pressEffect) {
        this.pressEffect = pressEffect;
    }

    @Override
    public void draw(Graphics g) {
        int alpha = paint.getAlpha();
        if (pressed && pressEffect) {
            paint.setAlpha(alpha / 2);
        }
        // Left, centre and right alignment start at 0, 1/2 and all of the width.
        float textX = x + width * paint.getTextAlign().ordinal() / 2f;
        for (int i = 0; i < lines.size(); i++) {
            // The ascent is negative, so subtracting it puts the top of the first line at y.
            g.canvas.drawText(lines.get(i), textX, y + i * paint.getFontSpacing() - paint.ascent(), paint);
        }
        paint.setAlpha(alpha);
    }
}
