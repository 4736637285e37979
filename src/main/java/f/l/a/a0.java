package f.l.a;

/**
 * The factory receives the calling j_2 together with the requested type.
 */
public interface a0 {

    /**
     * Returns a type adapter for type {@code T}.
     */
    <T> z<T> a(j_2 gson, f.l.a.c0.a<T> type);
}
