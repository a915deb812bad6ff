package a.a.a;

/**
 * Stand-in for the 2D physics library's contact: the body that was touched.
 */
public class d_2 {
    public final a_2 a;

    d_2(a_2 other) {
        this.a = other;
    }
}
