package f.d.a.t.i;

/**
 * Tracks whether a pooled instance has been released, so that use after release fails early.
 */
public abstract class d_2 {
    /**
     * With a private constructor, b_2 is the only possible subclass.
     */
    private d_2() {}

    public abstract void a();

    /**
     * Holds the released state in a volatile flag set by the pool on acquire and release.
     */
    public static class b_2 extends d_2 {
        /**
         * Volatile, so a release on one thread is seen by checks on another.
         */
        public volatile boolean a;

        @Override
        public void a() {
            if (a) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
