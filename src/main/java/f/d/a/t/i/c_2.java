package f.d.a.t.i;

import android.support.annotation.NonNull;

import java.util.List;

// Empties lists as they are returned to the list pool.
public class c_2 implements a.e_2 {
    /**
     * Because lists are cleared here, every list handed out by the pool starts empty.
     */
    @Override
    public void a(@NonNull Object object) {
        ((List) object).clear();
    }
}
