package app.ads.util;

public class AdUtils {

    // ---- ad members (aggregator) ----

    // ---- date helpers (date app) ----
}
