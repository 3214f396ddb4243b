/*
 * Builds a ConfigEntry from name/value pairs read until the reader has no more. It never begins or
 * ends an object, so the caller must do that. FIELD_NAMES positions 0, 1 and 2 give the id string,
 * an integer mapped to a Mode, and the enable flag. Any other name is skipped with its value.
 * Absent fields leave id and mode null and enable false.
 */
package unnamed;

import java.io.IOException;

public class ConfigParser {
    public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("", "", "");

    public static ConfigEntry parse(JsonReader jsonReader) throws IOException {
        String id = null;
        ConfigEntry.Mode mode = null;
        boolean enable = false;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(FIELD_NAMES)) {
                case 0:
                    id = jsonReader.nextString();
                    break;
                case 1:
                    mode = ConfigEntry.Mode.forValue(jsonReader.nextInt());
                    break;
                case 2:
                    enable = jsonReader.nextBoolean();
                    break;
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        return new ConfigEntry(id, mode, enable);
    }
}
