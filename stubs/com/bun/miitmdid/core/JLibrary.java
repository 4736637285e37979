// Stand-in for the MSA OAID SDK (com.bun miitmdid): the members this app calls; it reports the device as not supported.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {

    private JLibrary() {
    }

    /**
     * Empty here; the real SDK initialises itself in this call.
     */
    public static void InitEntry(Context context) {
    }
}
