package f.l.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * The factory receives the calling j_2 together with the requested type.
 */
public interface a0 {

    /**
     * Returns a type adapter for type {@code T}.
     */
    <T> TypeAdapter<T> a(Gson gson, TypeToken<T> type);
}
