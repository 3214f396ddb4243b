/*
 * Immutable holder of the values one voice broadcast reads: every field is set once in the
 * constructor and then only read through the getters.
 */
package unnamed;

/** What a voice broadcast says: the city, day or night, the weather, temperatures, wind and air quality. */
public class VoiceWeatherInfo {
    private final String cityCode;
    private final boolean night;
    private final String weather;
    /**
     * The temperatures are boxed Integers and can be null. A caller turning one into an int, as
     * TemperatureSegment.from needs, must check it first.
     */
    private final Integer minTemperature;
    private final Integer maxTemperature;
    private final String windDirection;
    private final String windScope;
    private final String aqi;

    /**
     * Values are stored as given, without checks, so null strings pass straight through to the
     * getters.
     */
    public VoiceWeatherInfo(String cityCode, boolean night, String weather, Integer minTemperature, Integer maxTemperature,
                            String windDirection, String windScope, String aqi) {
        this.cityCode = cityCode;
        this.night = night;
        this.weather = weather;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
        this.windDirection = windDirection;
        this.windScope = windScope;
        this.aqi = aqi;
    }

    public String getCityCode() {
        return cityCode;
    }

    public boolean isNight() {
        return night;
    }

    public String getWeather() {
        return weather;
    }

    public Integer getMinTemperature() {
        return minTemperature;
    }

    public Integer getMaxTemperature() {
        return maxTemperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindScope() {
        return windScope;
    }

    public String getAqi() {
        return aqi;
    }
}
