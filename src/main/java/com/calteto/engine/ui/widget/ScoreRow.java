/*
 * Draws a leaderboard row as a filled rectangle with its text sized from the row height.
 */
package com.calteto.engine.ui.widget;

import android.graphics.Paint;

import com.calteto.engine.core.Graphics;
import com.calteto.engine.online.ScoreEntry;

/**
 * One leaderboard row: rank, name and score, in the player colour for the current player.
 */
public class ScoreRow extends Widget {
    private final ScoreEntry entry;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int backgroundColor;

    public ScoreRow(ScoreEntry entry, int width, int height, int textColor, int playerColor, int backgroundColor) {
        this.entry = entry;
        this.width = width;
        this.height = height;
        this.backgroundColor = backgroundColor;
        // Chosen once, here; later changes to the entry's flag do not recolour the row.
        this.color = entry.isCurrentPlayer() ? playerColor : textColor;
        // With a height of 50 this gives 35-pixel text on the baseline y + 40, the rank at x +
        // 12.5, the name at x + 75, and the score ending at x + width - 12.5.
        paint.setTextSize(height * 0.7f);
    }

    @Override
    public void draw(Graphics g) {
        paint.setColor(backgroundColor);
        g.canvas.drawRect(x, y, x + width, y + height, paint);
        paint.setColor(color);
        float baseline = y + height * 0.8f;
        // Reset on each draw, since drawing the score leaves the paint right-aligned.
        paint.setTextAlign(Paint.Align.LEFT);
        g.canvas.drawText(entry.getRank() + ".", x + height / 4f, baseline, paint);
        g.canvas.drawText(entry.getPlayerName(), x + height * 1.5f, baseline, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        g.canvas.drawText(String.valueOf(entry.getScore()), x + width - height / 4f, baseline, paint);
    }
}
