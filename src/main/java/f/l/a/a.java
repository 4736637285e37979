package f.l.a;

/**
 * Two overloads: one taking a b_2, one taking a Class.
 */
public interface a {
    boolean a(b_2 f);

    boolean a(Class<?> clazz);
}
