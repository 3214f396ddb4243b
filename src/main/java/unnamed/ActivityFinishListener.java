package unnamed;

/** Closes the screen that handed it out once its work is handled elsewhere. */
public interface ActivityFinishListener {
    void onFinish();
}
