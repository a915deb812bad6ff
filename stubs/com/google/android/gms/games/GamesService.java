/*
 * Signs in one local player without any UI and keeps that player's scores in memory, so boards
 * never list other players.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calteto.engine.online.SignInHelper;
import com.google.android.gms.common.api.g;
import com.google.android.gms.games.c.m;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play Games sign-in, leaderboard and achievement service: one local player,
 * whose submitted scores are kept in memory on this machine.
 */
public class GamesService {
    /** Play services' status code for a request that needs a signed-in player. */
    public static final int SIGN_IN_REQUIRED = 4;

    private final Activity activity;
    private final Map<String, List<long[]>> submissions = new HashMap<>();
    private boolean signedIn;

    public GamesService(Activity activity) {
        this.activity = activity;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    /** Signs the local player in. */
    public void signIn(SignInHelper.SignInCallback callback) {
        signedIn = true;
        // This always succeeds at once, unlike Play Games sign-in, which may show UI or fail.
        callback.onResult(true);
    }

    public String getPlayerName() {
        return "Player";
    }

    /** Keeps the score, with its time, on the board, then runs then. */
    public void submitScore(Runnable then, long score, String boardId) {
        if (signedIn) {
            if (!submissions.containsKey(boardId)) {
                submissions.put(boardId, new ArrayList<>());
            }
            submissions.get(boardId).add(new long[]{System.currentTimeMillis(), score});
        }
        then.run();
    }

    /**
     * Hands the callback, on the UI thread, the board's best score of the span (0 today, 1 this
     * week, 2 all time), ranked; a signed-out player gets SIGN_IN_REQUIRED.
     */
    public void loadScores(final g<m.b_2> callback, int span, int max, String boardId) {
        Calendar since = Calendar.getInstance();
        since.set(Calendar.HOUR_OF_DAY, 0);
        since.set(Calendar.MINUTE, 0);
        since.set(Calendar.SECOND, 0);
        since.set(Calendar.MILLISECOND, 0);
        if (span == 1) {
            since.set(Calendar.DAY_OF_WEEK, since.getFirstDayOfWeek());
        } else if (span == 2) {
            since.setTimeInMillis(0);
        }
        long best = -1;
        if (submissions.containsKey(boardId)) {
            for (long[] submission : submissions.get(boardId)) {
                if (submission[0] >= since.getTimeInMillis()) {
                    best = Math.max(best, submission[1]);
                }
            }
        }
        List<m.Score> scores = new ArrayList<>();
        if (best >= 0 && max > 0) {
            scores.add(new m.Score(1, getPlayerName(), best));
        }
        final m.b_2 result = new m.b_2(signedIn ? 0 : SIGN_IN_REQUIRED, scores);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(result);
            }
        });
    }

    public void unlockAchievement(String id) {
        // This only logs the id, whereas the real service records the unlock for the signed-in
        // player.
        Log.i("GamesService", "achievement unlocked: " + id);
    }

    public void showLeaderboards() {
        activity.startActivity(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
    }

    public void showAchievements() {
        activity.startActivity(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }
}
