package a.a.a;

import a.a.a.a.c_2;

import java.util.Arrays;

/**
 * Stand-in for the 2D physics library's body: a position and a velocity in fixed point, a box
 * shape, and the contacts of the last world step. No rotation, friction or bounce.
 */
public class a_2 {
    private final c_2 position = new c_2();
    private final c_2 velocity = new c_2();
    private final d_2[] contacts = new d_2[4];
    n shape;
    final boolean dynamic;
    private boolean fresh = true;
    boolean listening = true;

    /** A body at (x, y) pixels; a dynamic one is pulled by the world's gravity. */
    public a_2(int x, int y, n shape, boolean dynamic) {
        this.position.a = x << 12;
        this.position.b = y << 12;
        this.shape = shape;
        this.dynamic = dynamic;
    }

    public a_2(a_2 body) {
        this(body.position.h(), body.position.i(), body.shape, body.dynamic);
    }

    public c_2 j() {
        return position;
    }

    public c_2 k() {
        return velocity;
    }

    /** The contacts of the last step, then nulls. */
    public d_2[] m() {
        return contacts;
    }

    public void a(n shape) {
        this.shape = shape;
    }

    /** Moves the body by the vector. */
    public void a(c_2 distance, int time) {
        position.a += distance.a;
        position.b += distance.b;
    }

    public void b(boolean fresh) {
        this.fresh = fresh;
    }

    public boolean c() {
        return fresh;
    }

    /** Whether the world collects this body's contacts. */
    public void d(boolean listening) {
        this.listening = listening;
    }

    public void a(boolean value) {
    }

    public void c(boolean value) {
    }

    public void a(int value) {
    }

    boolean overlaps(int left, int top, int right, int bottom) {
        int halfWidth = shape.width / 2;
        int halfHeight = shape.height / 2;
        return position.h() - halfWidth <= right && position.h() + halfWidth >= left
                && position.i() - halfHeight <= bottom && position.i() + halfHeight >= top;
    }

    boolean overlaps(a_2 other) {
        int halfWidth = other.shape.width / 2;
        int halfHeight = other.shape.height / 2;
        return overlaps(other.position.h() - halfWidth, other.position.i() - halfHeight,
                other.position.h() + halfWidth, other.position.i() + halfHeight);
    }

    void addContact(a_2 other) {
        int i = Arrays.asList(contacts).indexOf(null);
        if (i >= 0) {
            contacts[i] = new d_2(other);
        }
    }

    void clearContacts() {
        Arrays.fill(contacts, null);
    }
}
