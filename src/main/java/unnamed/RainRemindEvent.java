package unnamed;

/** Posted when the rain reminder is switched off. */
public class RainRemindEvent {
}
