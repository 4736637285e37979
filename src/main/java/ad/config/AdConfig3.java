/*
 * Process-wide holder of the V1 ad ids, one group of fields per platform prefix. All start empty,
 * so a V1 load made before they are filled hands "" to the SDK as its id.
 */
package ad.config;

/**
 * V1 config: the ids of each platform (filled by AdSdkInit.loadAdParams from the server list or the
 * prefs cache) and the platform order, e.g. "3,1,8".
 */
public class AdConfig3 {
    /**
     * The GDT fields may hold comma lists; AdUtils uses only the first non-blank entry, e.g. " a ,
     * b" gives "a".
     */
    public static String gdtAppId = "", gdtCpId = "", gdtBannerId = "", gdtSplashId = "", gdtRewardId = "", gdtXxlId = "", gdtFullScreenVideoId = "";
    public static String csjAppId = "", csjCpId = "", csjBannerId = "", csjSplashId = "", csjRewardId = "", csjXxlId = "", csjFullScreenVideoId = "";
    public static String xdAppId = "", xdCpId = "", xdBannerId = "", xdSplashId = "", xdRewardId = "", xdXxlId = "", xdFullScreenVideoId = "";
    public static String ymAppId = "", ymCpId = "", ymBannerId = "", ymSplashId = "", ymRewardId = "", ymXxlId = "", ymFullScreenVideoId = "";
    public static String ksAppId = "", ksCpId = "", ksBannerId = "", ksSplashId = "", ksRewardId = "", ksXxlId = "", ksFullScreenVideoId = "";
    public static String twAppId = "", twCpId = "", twBannerId = "", twSplashId = "", twRewardId = "", twXxlId = "", twFullScreenVideoId = "";
    public static String csAppId = "", csCpId = "", csBannerId = "", csSplashId = "", csRewardId = "", csXxlId = "", csFullScreenVideoId = "";
    public static String xdAppKey = "";
    /**
     * The Mintegral fields are used whole, never split: mtUnitId builds the handler, and
     * mtRewardId and mtUserId are used when showing.
     */
    public static String mtAppId = "", mtAppKey = "", mtRewardId = "", mtUserId = "", mtUnitId = "";
    public static String requestOrder = "1,2,3,4,5,6,7,8";
    public static String appId = "";
}
