/*
 * Holds the mutable endpoint URLs, each built from the base URL; HzSdk's config step can overwrite
 * all five together.
 */
package unnamed;

public class ApiUrls {
    public static String BASE_URL = "http://sdk-api.example";
    public static String APP_URL = BASE_URL + "/app";
    public static String BANNER_URL = BASE_URL + "/bannerApp";
    public static String ERROR_LOG_URL = BASE_URL + "/setErrorLog";
    public static String APP_KEY_URL = BASE_URL + "/AppDemoGetAppKey";

}
