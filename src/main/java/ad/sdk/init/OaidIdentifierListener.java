/*
 * Receives the result of an identifier lookup, builds a text with the support flag and the OAID,
 * VAID and AAID values, passes it to Lg.d, and forwards only the OAID to the stored callback.
 */
package ad.sdk.init;

import android.support.annotation.NonNull;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.valdavo.util.Lg;

public class OaidIdentifierListener implements IIdentifierListener {

    public static interface OaidCallback {
        void OnIdsAvalid(@NonNull String oaid);
    }

    public OaidCallback callback;

    public OaidIdentifierListener(OaidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (supplier == null) {
            return;
        }
        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();

        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");

        Lg.d("MiitHelper OnSupport: " + builder.toString());
        // The callback runs whatever isSupport is, but a null supplier returns earlier, so no
        // callback runs then.
        if (callback != null)
            callback.OnIdsAvalid(oaid);
    }
}
