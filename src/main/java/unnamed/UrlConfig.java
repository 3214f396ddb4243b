package unnamed;

/**
 * Base URL of the weather server's API. It is read from the system property "weather.base.url"
 * (tests and the start script point it at the server stand-in on this machine), else localhost.
 */
public class UrlConfig {
    public static final String BASE_URL_PROPERTY = "weather.base.url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8181/";

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }
}
