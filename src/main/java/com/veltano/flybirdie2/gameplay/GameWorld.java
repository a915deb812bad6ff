/*
 * Runs one round of play. It builds a walled physics world, puts a BirdSprite in it and a
 * ScrollLayer of pipes and grass beside it, then advances and draws them. The screen calls update
 * each tick and render each frame. update moves the bird, checks its contacts, spawns pipe pairs
 * and grass at scroll-distance intervals, and scrolls the layer by the bird's speed. An optional
 * intro freezes all of this for 3000 ticker units or until dismissIntro is called. The static
 * lastMillis and startMillis are shared with ScrollLayer, which increments lastMillis for each
 * pipe pair passed.
 */
package com.veltano.flybirdie2.gameplay;

import a.a.a.a.c_2;
import a.a.a.d_2;
import a.a.a.q;

import android.graphics.Color;
import android.graphics.Paint;

import com.calteto.engine.core.Display;
import com.calteto.engine.core.Graphics;
import com.calteto.engine.sound.NumberRenderer;
import com.calteto.engine.sound.RandomUtils;
import com.veltano.flybirdie2.game.BitmapLoader;
import com.veltano.flybirdie2.game.GameAssets;
import com.veltano.flybirdie2.game.GameConstants;
import com.veltano.flybirdie2.game.MyApp;
import com.veltano.flybirdie2.sprites.BirdSprite;
import com.veltano.flybirdie2.sprites.Obstacle;
import com.veltano.flybirdie2.sprites.PipeSprite;
import com.veltano.flybirdie2.sprites.ScrollLayer;
import com.veltano.flybirdie2.screen.GameScreen;
import com.veltano.flybirdie2.sound.SoundManager;

public class GameWorld implements GameAssets, GameConstants {
    /**
     * Holds wall-clock milliseconds spent in the last update call; while update runs it
     * temporarily holds that call's start time.
     */
    public long updateDuration;
    /**
     * Starts equal to startMillis and is incremented by ScrollLayer.scroll on every second passed
     * pipe, so lastMillis minus startMillis equals the number of pipe pairs passed.
     */
    public static long lastMillis;
    public static long startMillis;
    private PhysicsWorld physics;
    /**
     * Scroll distance beyond which the next grass tuft may appear; starts at 0.
     */
    private long lastGrassDistance;
    private long introStartTime;
    private boolean introActive;
    private GameScreen screen;
    private ScrollLayer obstacles;
    private BirdSprite bird;
    /**
     * Scroll distance from which the next pipe gap is measured; seeded with the screen width and
     * set four pipe widths ahead of each new pair.
     */
    private long lastPipeDistance;

    public GameWorld(GameScreen gameScreen) {
        this.screen = gameScreen;
        // buildWorld must run first, because the ScrollLayer and the bird are both bound to
        // this.physics.
        buildWorld();
        this.obstacles = new ScrollLayer(this.physics);
        this.bird = new BirdSprite();
        this.physics.a(this.bird);
        this.lastPipeDistance = Display.screenWidth;
        startMillis = System.currentTimeMillis();
        lastMillis = startMillis;
        // Runs last so the intro start time is read after everything exists; it consumes
        // MyApp.introPending, so only the first world built after the flag is set shows the intro.
        startIntroIfPending();
    }

    /**
     * Clears the global flag before enabling the intro, so a second call does nothing until
     * MyApp.introPending is set again.
     */
    public void startIntroIfPending() {
        if (MyApp.introPending) {
            MyApp.introPending = false;
            this.introActive = true;
            this.introStartTime = this.screen.ticker.getTime();
        }
    }

    private void buildWorld() {
        // The walls reach a third of the screen width beyond each side; for example, a 720 px wide
        // screen gives a margin of 240, putting the walls at x = -240 and x = 960.
        int worldMargin = Display.screenWidth / 3;
        // The floor sits a sixteenth of the screen height above the bottom edge; with a height of
        // 1280 the offset is -80, so the floor is at y = 1200.
        int worldVOffset = (-Display.screenHeight) / 16;
        q world = new q();
        world.b(worldGravity);
        world.c(0);
        PlayerActor bounds = new PlayerActor();
        // The four segments form a closed rectangle (top, right, bottom, left), each starting
        // where the previous one ends.
        bounds.a(c_2.a(-worldMargin, 0), c_2.a(Display.screenWidth + worldMargin, 0), (short) 2);
        bounds.a(c_2.a(Display.screenWidth + worldMargin, 0), c_2.a(Display.screenWidth + worldMargin, Display.screenHeight + worldVOffset), (short) 2);
        bounds.a(c_2.a(Display.screenWidth + worldMargin, Display.screenHeight + worldVOffset), c_2.a(-worldMargin, Display.screenHeight + worldVOffset), (short) 2);
        bounds.a(c_2.a(-worldMargin, Display.screenHeight + worldVOffset), c_2.a(-worldMargin, 0), (short) 2);
        bounds.f().d(1);
        bounds.f().f(1);
        bounds.f().b(0);
        world.a(bounds);
        world.a(-worldMargin, worldMargin + Display.screenWidth);
        this.physics = new PhysicsWorld(world);
        this.physics.a(105);
    }

    public void drawScore(Graphics canvas) {
        // Centres the score at half the screen width and at 0.6 of a digit bitmap's height from
        // the top, using the first digit set.
        NumberRenderer.draw(canvas, Display.screenWidth / 2, (BitmapLoader.gameScreenDigitBitmaps[0][0].getHeight() * 6) / 10, BitmapLoader.gameScreenDigitBitmaps[0], getScoreDisplay(), -1, (byte) 1, 999999);
    }


    /**
     * Draw order sets the layering: background first, then pipes and grass, then the bird and the
     * score, and the intro overlay last so it tints everything beneath it.
     */
    public void render(Graphics canvas) {
        this.obstacles.drawBackground(canvas);
        this.obstacles.draw(canvas);
        this.bird.draw(canvas);
        drawScore(canvas);
        drawIntroOverlay(canvas);
    }

    /**
     * Fills the screen with light grey at alpha 130 of 255 and then restores the previous alpha.
     * It then redraws the bird over the tint so the bird stays untinted, with the speech balloon
     * just above it and the ready image centred above the balloon.
     */
    private void drawIntroOverlay(Graphics canvas) {
        if (this.introActive) {
            canvas.getPaint().setStyle(Paint.Style.FILL);
            canvas.setColor(Color.LTGRAY);
            int prevOpacity = canvas.getAlpha();
            canvas.setAlpha(130);
            canvas.fillRect(0, 0, Display.screenWidth, Display.screenHeight);
            canvas.setAlpha(prevOpacity);
            canvas.drawBitmap(this.bird.getX(), this.bird.getY() - BitmapLoader.speechBalloonBitmap.getHeight(), BitmapLoader.speechBalloonBitmap.getWidth(), BitmapLoader.speechBalloonBitmap.getHeight(), BitmapLoader.speechBalloonBitmap, 0, 0);
            this.bird.draw(canvas);
            canvas.drawBitmap((Display.screenWidth - BitmapLoader.getReadyBitmap.getWidth()) / 2, (this.bird.getY() - BitmapLoader.speechBalloonBitmap.getHeight()) - BitmapLoader.getReadyBitmap.getHeight(), BitmapLoader.getReadyBitmap.getWidth(), BitmapLoader.getReadyBitmap.getHeight(), BitmapLoader.getReadyBitmap, 0, 0);
        }
    }

    /**
     * Returns true once the bird's death animation has ended. While the intro is active nothing
     * moves, and the intro ends on the first call after more than 3000 ticker units have passed.
     */
    public boolean update() {
        this.updateDuration = System.currentTimeMillis();
        if (!this.introActive) {
            this.bird.update(0);
            // speed stays 0 once the bird is in state 1, so the layer stops scrolling and nothing
            // new spawns, while the bird's own animation still runs.
            int speed = 0;
            if (this.bird.getState() != 1) {
                speed = (int) this.bird.getSpeed();
                handleCollisions();
                spawnPipe();
                spawnGrass();
            }
            this.obstacles.scroll(speed);
            // Any exception from physics.c() is discarded, so update still records its duration
            // and returns the death flag.
            try {
                this.physics.c();
            } catch (Exception e) {
            }
        } else if (this.screen.ticker.getTime() - this.introStartTime > 3000) {
            this.introActive = false;
        }
        this.updateDuration = System.currentTimeMillis() - this.updateDuration;
        return this.bird.isDeathAnimationOver();
    }

    /**
     * A new pair needs two things: the scroll distance beyond lastPipeDistance must exceed
     * randomUpTo(pipeSpacingSpread), and a per-frame roll must pass with 60% odds. Because
     * lastPipeDistance is set four pipe widths ahead, consecutive pairs are at least four widths
     * plus the random part apart.
     */
    private void spawnPipe() {
        if (this.obstacles.getScrollDistance() - this.lastPipeDistance > RandomUtils.randomUpTo(pipeSpacingSpread) && random.nextFloat() > 0.4) {
            // The variant drifts from the previous pipe's by randomSpread(2.0). A result outside
            // the range is pulled back to one of the two end variants, picking the one that
            // differs from the previous pipe when the previous was one of those two; for example,
            // with 5 variants and a previous of 3, an overshoot gives 4.
            int variant = (int) (PipeSprite.pipeIndex + RandomUtils.randomSpread(2.0d));
            if (variant < 0) {
                variant = PipeSprite.pipeIndex == 1 ? 0 : 1;
            } else if (variant >= BitmapLoader.postBitmaps.length) {
                variant = PipeSprite.pipeIndex == BitmapLoader.postBitmaps.length - 2 ? BitmapLoader.postBitmaps.length - 1 : BitmapLoader.postBitmaps.length - 2;
            }
            // Both halves share a variant: true builds the lower half and false the upper. Each
            // construction also records the variant in PipeSprite.pipeIndex for the next pair.
            PipeSprite pipe1 = new PipeSprite(variant, true);
            this.obstacles.add(pipe1);
            PipeSprite pipe2 = new PipeSprite(variant, false);
            this.obstacles.add(pipe2);
            this.lastPipeDistance = pipe2.getWidth() * 4 + this.obstacles.getScrollDistance();
        }
    }

    /**
     * Grass needs the scroll distance beyond lastGrassDistance to exceed a random fraction of a
     * twentieth of the screen width, plus a 60% roll. Setting lastGrassDistance one tuft width
     * ahead means the previous tuft has moved at least its own width before the next appears.
     */
    private void spawnGrass() {
        if (this.obstacles.getScrollDistance() - this.lastGrassDistance > random.nextFloat() * Display.screenWidth / 20.0f && random.nextFloat() > 0.4) {
            // The index is uniform over grassBitmaps because nextFloat is below 1. The tuft goes
            // straight into the obstacles list, so grass is never registered with the physics
            // world.
            Obstacle obstacle = new Obstacle((int) (random.nextFloat() * BitmapLoader.grassBitmaps.length));
            this.obstacles.obstacles.add(obstacle);
            this.lastGrassDistance = this.obstacles.getScrollDistance() + obstacle.getWidth();
        }
    }

    /**
     * One tap both ends the intro and flaps, except when the bird is in state 1.
     */
    public void dismissIntro() {
        if (this.introActive) {
            this.introActive = false;
        }
        if (this.bird.getState() != 1) {
            this.bird.flap();
        }
    }

    /**
     * Stops at the first null entry of bird.m(). Every non-null entry before it plays a random
     * sound from soundIndexes, while setState(1) takes effect only once because
     * FrameSprite.setState ignores a repeated state.
     */
    private void handleCollisions() {
        if (this.bird.getState() != 1) {
            d_2[] collisions = this.bird.m();
            int i = 0;
            while (i < collisions.length) {
                if (collisions[i] != null) {
                    this.bird.setState(1);
                    SoundManager.playSound(soundIndexes[(int) RandomUtils.randomUpTo(soundIndexes.length)]);
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    public int getScoreDisplay() {
        // Each pipe pair counts twice in getPassedCount because both halves pass the bird, so
        // halving gives the number of pairs; for example, 7 passed sprites shows 3.
        return this.obstacles.getPassedCount() / 2;
    }

    public BirdSprite getBird() {
        return this.bird;
    }

    /**
     * clear detaches every pipe from the physics world before the references are dropped; after
     * this, render and update would dereference null fields.
     */
    public void dispose() {
        this.obstacles.clear();
        this.obstacles = null;
        this.physics = null;
        this.bird = null;
    }
}
