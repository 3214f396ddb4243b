package unnamed;

/** The voice segments of temperatures: the words "lowest"/"highest" and each degree (minus_3 for -3). */
public class TemperatureSegment extends VoiceSegment {
    public static final TemperatureSegment MIN_TEMPERATURE = new TemperatureSegment("min");
    public static final TemperatureSegment MAX_TEMPERATURE = new TemperatureSegment("max");

    private TemperatureSegment(String fileName) {
        super(fileName);
    }

    public static TemperatureSegment from(int degrees) {
        return new TemperatureSegment(degrees < 0 ? "minus_" + -degrees : String.valueOf(degrees));
    }
}
