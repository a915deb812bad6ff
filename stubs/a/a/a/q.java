package a.a.a;

import java.util.ArrayList;

/**
 * Stand-in for the 2D physics library's world: each step pulls the dynamic bodies by gravity,
 * moves them by their velocity and collects the contacts of the listening ones.
 */
public class q {
    private int gravity;
    private int stepLength = 100;
    private h landscape;
    private final ArrayList<a_2> bodies = new ArrayList<>();

    public q() {
    }

    public q(q world) {
        this.gravity = world.gravity;
        this.stepLength = world.stepLength;
        this.landscape = world.landscape;
        this.bodies.addAll(world.bodies);
    }

    /** Gravity, in fixed point per step. */
    public void b(int gravity) {
        this.gravity = gravity;
    }

    /** The step's length, in hundredths of a step. */
    public void a(int stepLength) {
        this.stepLength = stepLength;
    }

    public void a(h landscape) {
        this.landscape = landscape;
    }

    public void a(a_2 body) {
        bodies.add(body);
    }

    public void b(a_2 body) {
        bodies.remove(body);
    }

    public void c(int value) {
    }

    /** The world's horizontal bounds; bodies are not kept inside them. */
    public void a(int left, int right) {
    }

    public void c() {
        for (a_2 body : bodies) {
            if (body.dynamic) {
                body.k().b += gravity * stepLength / 100;
                body.j().a += body.k().a * stepLength / 100;
                body.j().b += body.k().b * stepLength / 100;
            }
        }
        for (a_2 body : bodies) {
            if (!body.listening) {
                continue;
            }
            body.clearContacts();
            for (a_2 other : bodies) {
                if (other != body && body.overlaps(other)) {
                    body.addContact(other);
                }
            }
            if (landscape != null) {
                for (int[] s : landscape.segments) {
                    if (body.overlaps(s[0], s[1], s[2], s[3])) {
                        body.addContact(landscape.e());
                    }
                }
            }
        }
    }
}
