package app.parcel;

import android.os.Parcelable;
import android.support.annotation.RestrictTo;

/**
 * The base methods cast this to ParcelStreamImpl, so any other subclass fails when they are
 * called.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ParcelStream {


    public abstract boolean seekField(int i);

    public abstract void writeFieldHeader(int i);

    public abstract void flush();

    /**
     * The default comes first and the tag second; the default is returned when the tag is absent.
     */
    public int readIntField(int i, int i2) {
        if (!seekField(i2)) {
            return i;
        }
        return ((ParcelStreamImpl) this).parcel.readInt();
    }

    public void writeIntField(int i, int i2) {
        writeFieldHeader(i2);
        ((ParcelStreamImpl) this).parcel.writeInt(i);
    }

    /**
     * An absent tag returns t unchanged; a present one loads with this library's class loader.
     */
    public <T extends Parcelable> T readParcelableField(T t, int i) {
        if (!seekField(i)) {
            return t;
        }
        return ((ParcelStreamImpl) this).parcel.readParcelable(ParcelStreamImpl.class.getClassLoader());
    }

    /**
     * For example, com.x.Foo maps to com.x.FooParcelizer, loaded without running its static
     * initializer.
     */
    public static Class getParcelizerClass(Class<? extends ParcelType> cls) throws ClassNotFoundException {
        return Class.forName(String.format("%s.%sParcelizer", new Object[]{cls.getPackage().getName(), cls.getSimpleName()}), false, cls.getClassLoader());
    }

}
