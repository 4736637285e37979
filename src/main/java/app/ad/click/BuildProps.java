package app.ad.click;

import ad.sdk.init.OsUtils;

/**
 * 手机属性
 */
public final class BuildProps {
    public static String manufacturer;

    static {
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
        manufacturer = OsUtils.getSystemProperty("ro.product.manufacturer");
        if (manufacturer == null) {
            // getprop can be missing or blocked; DeviceProperty compares this value
            manufacturer = android.os.Build.MANUFACTURER;
        }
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

    public BuildProps() {
    }

}
