// Stand-in for the MSA OAID SDK (com.bun miitmdid): the members this app calls; it reports the device as not supported.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
