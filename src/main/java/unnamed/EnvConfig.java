package unnamed;

/** The server environment the app talks to, from the system property "weather.env" (default Product). */
public class EnvConfig {
    public enum EnvType { Dev, Test, Uat, Product }

    public static EnvType getEnv() {
        try {
            return EnvType.valueOf(System.getProperty("weather.env", EnvType.Product.name()));
        } catch (IllegalArgumentException e) {
            return EnvType.Product;
        }
    }

    /** Switches the environment (the debug screen). */
    public static void setEnvironment(EnvType type) {
        System.setProperty("weather.env", type.name());
    }
}
