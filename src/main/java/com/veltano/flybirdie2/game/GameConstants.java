package com.veltano.flybirdie2.game;

/**
 * The game's rules, for the 320 x 470 screen that the art is drawn for. Speeds are fixed point
 * with 12 fractional bits, per tick of the 60 ticks a second.
 */
public interface GameConstants {
    /** The world's gravity: about 0.34 px per tick, each tick. */
    int worldGravity = 1400;
    /** The velocity a flap sets: 5.5 px per tick upwards. */
    int flapVelocity = -22528;
    /** The largest random part, in px, of the distance between pipe pairs. */
    int pipeSpacingSpread = 100;
    /** The bird's x; a pipe is passed once it is left of it. */
    int birdX = 80;
    /** Pixels scrolled per tick. */
    int scrollSpeed = 2;
    /** Scores that unlock the achievements, ascending. */
    int[] scoreThresholds = {1, 10, 25, 50, 100};
    /** The achievements, in the order of scoreThresholds. */
    String[] achievementIds = {"first_pipe", "ten_pipes", "twenty_five_pipes", "fifty_pipes", "hundred_pipes"};
}
