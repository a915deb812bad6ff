/*
 * One leaderboard score: rank, name and score are fixed at construction, and a current-player flag
 * is set afterwards.
 */
package com.calteto.engine.online;

/**
 * One loaded leaderboard score.
 */
public class ScoreEntry {
    private final long rank;
    private final String playerName;
    private final long score;
    /**
     * Set this before building a ScoreRow, which reads it once, in its constructor, to pick its
     * colour.
     */
    private boolean currentPlayer;

    public ScoreEntry(long rank, String playerName, long score) {
        this.rank = rank;
        this.playerName = playerName;
        this.score = score;
    }

    public long getRank() {
        return rank;
    }

    public String getPlayerName() {
        return playerName;
    }

    public long getScore() {
        return score;
    }

    public boolean isCurrentPlayer() {
        return currentPlayer;
    }

    public void setCurrentPlayer(boolean currentPlayer) {
        this.currentPlayer = currentPlayer;
    }
}
