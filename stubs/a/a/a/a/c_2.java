package a.a.a.a;

/**
 * Stand-in for the 2D physics library's vector: fixed point with 12 fractional bits.
 */
public class c_2 {
    public int a;
    public int b;

    /** A vector from whole pixels. */
    public static c_2 a(int x, int y) {
        c_2 v = new c_2();
        v.a = x << 12;
        v.b = y << 12;
        return v;
    }

    /** Whole pixels of a. */
    public int h() {
        return a >> 12;
    }

    /** Whole pixels of b. */
    public int i() {
        return b >> 12;
    }
}
