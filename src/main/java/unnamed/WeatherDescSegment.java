/*
 * Builds the voice segment of a weather text by naming each part between "转" through nameOf with
 * the NAMES table, then joining the names.
 */
package unnamed;

/** The voice segment of a weather text: "小雨" is light_rain, "小雨转阴" light_rain_to_cloudy. */
public class WeatherDescSegment extends VoiceSegment {
    private static final String[][] NAMES = {{"晴", "clear"}, {"多云", "partly_cloudy"}, {"阴", "cloudy"},
            {"小雨", "light_rain"}, {"中雨", "moderate_rain"}, {"大雨", "heavy_rain"}, {"暴雨", "storm_rain"},
            {"雨", "rain"}, {"小雪", "light_snow"}, {"雪", "snow"}, {"大雪", "heavy_snow"}, {"雾", "fog"},
            {"霾", "haze"}, {"大风", "wind"}};

    private WeatherDescSegment(String fileName) {
        super(fileName);
    }

    public static WeatherDescSegment from(String weather) {
        StringBuilder fileName = new StringBuilder();
        // Trailing empty parts are dropped by split, so "小雨转" yields a single part.
        for (String part : weather.split("转")) {
            // The separator depends on the builder's length, so "_to_" goes only between names and
            // never before the first.
            fileName.append(fileName.length() == 0 ? "" : "_to_").append(nameOf(NAMES, part));
        }
        return new WeatherDescSegment(fileName.toString());
    }
}
