package unnamed;

/** Host of the protocol and city pages: the weather server's H5 base (BaseUrl). */
public class AppHostConfig {
    public static String getPullCityListHost() {
        return BaseUrl.getBaseUrl();
    }
}
