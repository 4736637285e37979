package f.d.a.t.i;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.List;

/**
 * Creates {@link android.support.v4.util.Pools.Pool} instances that use the given {@link a.b_2}
 * when the pool is empty and the given {@link a.e_2} when objects are returned to the pool.
 */
public final class a {
    // Resetter that leaves returned objects unchanged.
    public static final e_2<Object> a_4 = new e_2<Object>() {
        @Override
        public void a(@NonNull Object o) {
            // Do nothing.
        }
    };

    /**
     * Pool for single-threaded use. The no-op resetter leaves returned objects unchanged, and the
     * double cast works for any T because that resetter never reads its argument.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T extends d_2> Pools.Pool<T> a(int size, @NonNull b_2<T> factory) {
        Pools.Pool<T> pool = new Pools.SimplePool<>(size);
        e_2<T> resetter = (e_2<T>) (e_2) a_4;
        return new c_2<T>(pool, factory, resetter);
    }

    /**
     * Same as a(int, b_2), but backed by a SynchronizedPool, so acquire and release may be called
     * from several threads.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T extends d_2> Pools.Pool<T> b(int size,
                                                  @NonNull b_2<T> factory) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(size);
        e_2<T> resetter = (e_2<T>) (e_2) a_4;
        return new c_2<T>(pool, factory, resetter);
    }

    /**
     * Holds up to 20 lists. Lists are cleared on release, so callers always get an empty list,
     * whether it is new or reused.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Pools.Pool<List<T>> a() {
        Pools.Pool<List<T>> listPool = new Pools.SynchronizedPool<>(20);
        b_2<List<T>> listFactory = new f.d.a.t.i.b_2();
        e_2<List<T>> listResetter = new f.d.a.t.i.c_2();
        return new c_2<>(listPool, listFactory, listResetter);
    }

    /**
     * Object that can report whether it has already been released to its pool.
     */
    public interface d_2 {

        /**
         * c_2 casts the returned tracker to d_2.b_2, so implementations must return that subclass
         * or acquire and release throw ClassCastException.
         */
        @NonNull
        f.d.a.t.i.d_2 d();
    }

    /**
     * Implement this interface to create new instances of the reused resource or data object to be
     * returned when the pool is empty.
     *
     * @param <T> The type of resource or data object that will be created.
     */
    public interface b_2<T> {

        /**
         * Returns a new instance.
         */
        T a();
    }

    /**
     * Implement this interface to clear the state, if any, of an object as it is returned to the
     * pool.
     *
     * @param <T> The type of object to be cleared.
     */
    public interface e_2<T> {
        /**
         * Clears any temporary state on the given instance so that it can be safely reused in the
         * future.
         *
         * @param object Instance of the class this factory will return.
         */
        void a(@NonNull T object);
    }

    /**
     * Wraps a plain pool. When the pool is empty it creates objects with the factory, and on
     * release it marks, resets and returns them.
     */
    public static final class c_2<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> c;
        public final b_2<T> a_4;
        public final e_2<T> b;

        public c_2(@NonNull Pools.Pool<T> pool, @NonNull b_2<T> factory,
                    @NonNull e_2<T> resetter) {
            this.c = pool;
            this.a_4 = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            T result = c.acquire();
            // An empty inner pool yields null. A new instance is made then, so callers never see
            // null as long as the factory returns one.
            if (result == null) {
                result = a_4.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // A reused object is marked live again, so its tracker stops throwing.
            if (result instanceof d_2) {
                ((f.d.a.t.i.d_2.b_2) ((d_2) result).d()).a = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T element) {
            // The released flag is set before the reset and before the object goes back. The
            // result is the inner pool's own, and when it is false the object is simply dropped.
            if (element instanceof d_2) {
                ((f.d.a.t.i.d_2.b_2) ((d_2) element).d()).a = true;
            }
            b.a(element);
            return c.release(element);
        }
    }
}
