package unnamed;

/**
 * Told when the user closes an interaction ad card.
 */
public interface CloseListener {

    void onClickClose();
}
