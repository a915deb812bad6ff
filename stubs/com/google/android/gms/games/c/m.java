/*
 * Wraps a scores load as an int status code and a plain in-memory list of scores, each holding a
 * rank, a name and a value.
 */
package com.google.android.gms.games.c;

import java.util.List;

/**
 * Stand-in for Play Games' leaderboard result types: a loaded page of scores and its status.
 */
public interface m {

    /** The result of a scores load. */
    class b_2 {
        private final Status status;
        private final Scores scores;

        public b_2(int statusCode, List<Score> scores) {
            this.status = new Status(statusCode);
            this.scores = new Scores(scores);
        }

        public Status a() {
            return status;
        }

        public Scores c() {
            return scores;
        }
    }

    class Status {
        private final int code;

        Status(int code) {
            this.code = code;
        }

        /** 0 on success. */
        public int f() {
            return code;
        }
    }

    class Scores {
        private final List<Score> scores;

        Scores(List<Score> scores) {
            this.scores = scores;
        }

        public int a() {
            return scores.size();
        }

        public Score b(int i) {
            return scores.get(i);
        }

        /** Releases the buffer; an in-memory list holds nothing to release. */
        public void b() {
        }
    }

    class Score {
        private final long rank;
        private final String name;
        private final long score;

        public Score(long rank, String name, long score) {
            this.rank = rank;
            this.name = name;
            this.score = score;
        }

        public long g() {
            return rank;
        }

        public String d() {
            return name;
        }

        public long b() {
            return score;
        }
    }
}
