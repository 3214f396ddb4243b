/*
 * Makes the voice segment of a wind direction text; its file name is whatever nameOf returns for
 * the text against the NAMES table.
 */
package unnamed;

/** The voice segment of a wind direction: "东风" is east. */
public class WindDirectionSegment extends VoiceSegment {
    private static final String[][] NAMES = {{"北风", "north"}, {"东北风", "northeast"}, {"东风", "east"},
            {"东南风", "southeast"}, {"南风", "south"}, {"西南风", "southwest"}, {"西风", "west"},
            {"西北风", "northwest"}, {"无持续风向", "variable"}};

    private WindDirectionSegment(String fileName) {
        super(fileName);
    }

    public static WindDirectionSegment from(String direction) {
        return new WindDirectionSegment(nameOf(NAMES, direction));
    }
}
