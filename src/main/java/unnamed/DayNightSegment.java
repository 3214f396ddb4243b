package unnamed;

/** The voice segment that says which span is forecast: today to tonight, or tonight to tomorrow. */
public enum DayNightSegment {
    DAY_TO_NIGHT("day_to_night"),
    NIGHT_TO_DAY("night_to_day");

    private final String fileName;

    DayNightSegment(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
