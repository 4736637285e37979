package app.parcel;

import android.os.Parcelable;
import android.support.annotation.RestrictTo;

/**
 * The base methods cast this to ParcelStreamImpl, so any other subclass fails when they are
 * called.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ParcelStream {


    public abstract boolean seekField(int tag);

    public abstract void writeFieldHeader(int tag);

    public abstract void flush();

    /**
     * The default comes first and the tag second; the default is returned when the tag is absent.
     */
    public int readIntField(int defaultValue, int tag) {
        if (!seekField(tag)) {
            return defaultValue;
        }
        return ((ParcelStreamImpl) this).parcel.readInt();
    }

    public void writeIntField(int value, int tag) {
        writeFieldHeader(tag);
        ((ParcelStreamImpl) this).parcel.writeInt(value);
    }

    /**
     * An absent tag returns defaultValue unchanged; a present one loads with this library's class
     * loader.
     */
    public <T extends Parcelable> T readParcelableField(T defaultValue, int tag) {
        if (!seekField(tag)) {
            return defaultValue;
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
