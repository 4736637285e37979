/*
 * Static settings of the XD platform, plus AdEncoder, the single shared Gson used to turn ad beans
 * into JSON and back.
 */
package app.ad.config;

import com.google.gson.Gson;

/**
 * Settings of the XD ad platform, set through XDAPI.setIsDebug and XDAPI.setAdConfig.
 */
public final class AdSettings {

    public static boolean isDebug;
    public static String appId = "";
    /**
     * The app secret: the request sign ends with it.
     */
    public static String appKey = "";
    public static String bannerSlotId = "";
    public static String cpSlotId = "";
    public static String rewardVideoSlotId = "";
    public static String splashSlotId = "";
    public static String xxlSlotId = "";

    public static final class AdEncoder {
        public static final Gson gson = new Gson();

        public static String encode(Object obj) {
            return gson.toJson(obj);
        }

        /**
         * Gson returns null for null or empty input and throws JsonSyntaxException on malformed
         * JSON.
         */
        public static <T> T decode(String json, Class<T> cls) {
            return gson.fromJson(json, cls);
        }
    }
}
