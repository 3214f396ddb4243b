package unnamed;

/** The voice segment of a wind scale: "3级" is level_3. */
public class WindScopeSegment extends VoiceSegment {

    private WindScopeSegment(String fileName) {
        super(fileName);
    }

    public static WindScopeSegment from(String scope) {
        return new WindScopeSegment(scope.endsWith("级") ? "level_" + scope.substring(0, scope.length() - 1) : scope);
    }
}
