package unnamed;

/** The folders of the voice segments, one per kind, in the voice folder and in the OSS bucket alike. */
public class VoiceCodeKeys {
    public static class Code {
        public static final String OPENING = "opening/";
        public static final String CITY = "city/";
        public static final String DAY_NIGHT = "daynight/";
        public static final String WEATHER = "weather/";
        public static final String TEMPERATURE = "temperature/";
        public static final String WIND_DIRECTION = "wind_direction/";
        public static final String WIND_SCOPE = "wind_scope/";
        public static final String AQI = "aqi/";
    }
}
