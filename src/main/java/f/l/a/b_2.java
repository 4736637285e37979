package f.l.a;

import java.lang.reflect.Field;

public final class b_2 {
    /**
     * A null field throws NullPointerException, because throw null raises one.
     */
    public b_2(Field f) {
        if (f == null) {
            throw null;
        }
    }
}
