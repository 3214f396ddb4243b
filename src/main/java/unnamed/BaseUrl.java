package unnamed;

/** Base of the H5 pages, served by the same host as the API (UrlConfig), without a final slash. */
public class BaseUrl {
    public static String getBaseUrl() {
        String url = UrlConfig.getBaseUrl();
        return url.substring(0, url.length() - 1);
    }
}
