package app.parcel;

import android.support.annotation.RestrictTo;

/**
 *  该接口用于标识被做了序列化和反序列化的类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ParcelType {
}
