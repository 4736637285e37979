/*
 * Reads a fixed set of Android system properties through OsUtils.getSystemProperty once, when the
 * class is first initialized. Only the manufacturer is kept, in a static field; every other result
 * is discarded.
 */
package ad.sdk.init;

/**
 * Reads device system properties; only the manufacturer is kept.
 */
public class DeviceProps {
    /**
     * Set during class initialization and never reassigned here, so the first access to this field
     * triggers the reads below.
     */
    public static String manufacturer;

    static {
        // Each of these calls runs even though its value is thrown away, so class initialization
        // costs one property read per line; ro.build.date is read twice.
        OsUtils.getSystemProperty("ro.build.date");
        OsUtils.getSystemProperty("ro.build.display.id");
        OsUtils.getSystemProperty("ro.build.version.incremental");
        OsUtils.getSystemProperty("ro.build.version.sdk");
        OsUtils.getSystemProperty("ro.build.version.codename");
        OsUtils.getSystemProperty("ro.build.version.release");
        OsUtils.getSystemProperty("ro.build.date");
        OsUtils.getSystemProperty("ro.build.date.utc");
        OsUtils.getSystemProperty("ro.build.type");
        OsUtils.getSystemProperty("ro.build.user");
        OsUtils.getSystemProperty("ro.build.host");
        OsUtils.getSystemProperty("ro.build.tags");
        OsUtils.getSystemProperty("ro.product.model");
        OsUtils.getSystemProperty("ro.product.brand");
        OsUtils.getSystemProperty("ro.product.name");
        OsUtils.getSystemProperty("ro.product.device");
        OsUtils.getSystemProperty("ro.product.cpu.abi");
        OsUtils.getSystemProperty("ro.product.cpu.abi2");
        // The only read whose result is stored; its value is whatever OsUtils.getSystemProperty
        // returns for this key, including on a device that does not set it.
        manufacturer = OsUtils.getSystemProperty("ro.product.manufacturer");
        OsUtils.getSystemProperty("ro.product.locale.language");
        OsUtils.getSystemProperty("ro.product.locale.region");
        OsUtils.getSystemProperty("ro.wifi.channels");
        OsUtils.getSystemProperty("ro.board.platform");
        OsUtils.getSystemProperty("ro.build.description");
        OsUtils.getSystemProperty("ro.build.product");
        OsUtils.getSystemProperty("ro.build.fingerprint");
        OsUtils.getSystemProperty("ro.sf.lcd_density");
        OsUtils.getSystemProperty("dalvik.vm.heapsize");
        OsUtils.getSystemProperty("net.bt.name");
        OsUtils.getSystemProperty("ro.telephony.default_network");
        OsUtils.getSystemProperty("mobiledata.interfaces");
        OsUtils.getSystemProperty("ro.tether.denied");
        OsUtils.getSystemProperty("ro.media.dec.jpeg.memcap");
        OsUtils.getSystemProperty("ro.com.android.wifi-watchlist");
        OsUtils.getSystemProperty("ro.com.android.dateformat");
        OsUtils.getSystemProperty("ro.modversion");
        OsUtils.getSystemProperty("ro.setupwizard.mode");
    }

}
