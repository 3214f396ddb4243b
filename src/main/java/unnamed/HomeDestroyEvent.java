package unnamed;

/** Posted when the home tab is destroyed. */
public class HomeDestroyEvent {
}
