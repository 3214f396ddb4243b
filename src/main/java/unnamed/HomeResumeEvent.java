package unnamed;

/** Posted when the home tab is resumed. */
public class HomeResumeEvent {
}
