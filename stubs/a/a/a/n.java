package a.a.a;

/**
 * Stand-in for the 2D physics library's shape: a box centred on its body. The material settings
 * of the real library (friction, bounce, density) are taken and not modelled.
 */
public class n {
    final int width;
    final int height;

    private n(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A box of that size in pixels. */
    public static n a(int width, int height) {
        return new n(width, height);
    }

    /** A square. */
    public static n a(int size) {
        return new n(size, size);
    }

    public void b(int value) {
    }

    public void c(int value) {
    }

    public void d(int value) {
    }

    public void e(int value) {
    }

    public void e() {
    }

    public void f(int value) {
    }

    public void g(int value) {
    }
}
