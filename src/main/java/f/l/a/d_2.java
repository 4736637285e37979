package f.l.a;

import java.lang.reflect.Field;

/**
 * Maps a reflected Field to a String.
 */
public interface d_2 {
    String a(Field f);
}
