package f.d.a.t.i;

import android.support.annotation.NonNull;

import java.util.ArrayList;

// Creates the empty lists handed out by the list pool.
public class b_2 implements a.b_2 {
    /**
     * Every call returns a new ArrayList, so no list is ever shared between callers.
     */
    @NonNull
    @Override
    public Object a() {
        return new ArrayList<>();
    }
}
