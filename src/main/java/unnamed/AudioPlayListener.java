package unnamed;

/** Told when AudioPlayerHelper starts and stops playing. */
public interface AudioPlayListener {
    void onStart();

    void onStop();
}
