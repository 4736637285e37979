/*
 * Reads a long list of system properties through DownloadManager.getSystemProperty inside a static
 * initializer. That block runs once, the first time the class is used. Only
 * ro.product.manufacturer is kept; every other read discards its result, so those calls matter
 * only for whatever side effects getSystemProperty has. The kept manufacturer falls back to
 * Build.MANUFACTURER, so readers always see a value.
 */
package app.ad.click;

import app.callback.DownloadManager;

/**
 * 手机属性
 */
public final class BuildProps {
    /**
     * Set once during class initialization and never null afterwards, because of the fallback
     * below.
     */
    public static String manufacturer;

    static {
        // The return values of this call and the other reads in this block are ignored;
        // ro.build.date is read twice.
        DownloadManager.getSystemProperty("ro.build.date");
        DownloadManager.getSystemProperty("ro.build.display.id");
        DownloadManager.getSystemProperty("ro.build.version.incremental");
        DownloadManager.getSystemProperty("ro.build.version.sdk");
        DownloadManager.getSystemProperty("ro.build.version.codename");
        DownloadManager.getSystemProperty("ro.build.version.release");
        DownloadManager.getSystemProperty("ro.build.date");
        DownloadManager.getSystemProperty("ro.build.date.utc");
        DownloadManager.getSystemProperty("ro.build.type");
        DownloadManager.getSystemProperty("ro.build.user");
        DownloadManager.getSystemProperty("ro.build.host");
        DownloadManager.getSystemProperty("ro.build.tags");
        DownloadManager.getSystemProperty("ro.product.model");
        DownloadManager.getSystemProperty("ro.product.brand");
        DownloadManager.getSystemProperty("ro.product.name");
        DownloadManager.getSystemProperty("ro.product.device");
        DownloadManager.getSystemProperty("ro.product.cpu.abi");
        DownloadManager.getSystemProperty("ro.product.cpu.abi2");
        // This is the only property whose value is stored.
        manufacturer = DownloadManager.getSystemProperty("ro.product.manufacturer");
        if (manufacturer == null) {
            // getprop can be missing or blocked; DeviceProperty compares this value
            manufacturer = android.os.Build.MANUFACTURER;
        }
        DownloadManager.getSystemProperty("ro.product.locale.language");
        DownloadManager.getSystemProperty("ro.product.locale.region");
        DownloadManager.getSystemProperty("ro.wifi.channels");
        DownloadManager.getSystemProperty("ro.board.platform");
        DownloadManager.getSystemProperty("ro.build.description");
        DownloadManager.getSystemProperty("ro.build.product");
        DownloadManager.getSystemProperty("ro.build.fingerprint");
        DownloadManager.getSystemProperty("ro.sf.lcd_density");
        DownloadManager.getSystemProperty("dalvik.vm.heapsize");
        DownloadManager.getSystemProperty("net.bt.name");
        DownloadManager.getSystemProperty("ro.telephony.default_network");
        DownloadManager.getSystemProperty("mobiledata.interfaces");
        DownloadManager.getSystemProperty("ro.tether.denied");
        DownloadManager.getSystemProperty("ro.media.dec.jpeg.memcap");
        DownloadManager.getSystemProperty("ro.com.android.wifi-watchlist");
        DownloadManager.getSystemProperty("ro.com.android.dateformat");
        DownloadManager.getSystemProperty("ro.modversion");
        DownloadManager.getSystemProperty("ro.setupwizard.mode");
    }

    /**
     * The constructor does nothing; the static block has already run on first access, whether or
     * not an instance is created.
     */
    public BuildProps() {
    }

}
