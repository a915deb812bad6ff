package a.a.a;

import a.a.a.a.c_2;

import java.util.ArrayList;

/**
 * Stand-in for the 2D physics library's landscape: fixed segments that bodies touch.
 */
public class h {
    final ArrayList<int[]> segments = new ArrayList<>();
    private final a_2 body = new a_2(0, 0, n.a(0), false);

    /** Adds the segment from start to end. */
    public void a(c_2 start, c_2 end, short faces) {
        segments.add(new int[]{Math.min(start.h(), end.h()), Math.min(start.i(), end.i()),
                Math.max(start.h(), end.h()), Math.max(start.i(), end.i())});
    }

    /** The body that stands for the landscape in contacts. */
    public a_2 e() {
        return body;
    }

    /** The landscape's material settings. */
    public n f() {
        return body.shape;
    }
}
